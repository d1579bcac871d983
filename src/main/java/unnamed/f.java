package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text, centred across its bounds.
 */
public final class f extends ac {

    private d font;

    String text;

    public f(d font, String text) {
        this.font = font;
        this.text = text;
        a_2.d = (short) font.a();
    }

    /**
     * Replaces the text.
     */
    public void a(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        font.a(g, text, a_2.a + (a_2.c - font.a(text)) / 2, a_2.b, y.a_3);
    }
}
