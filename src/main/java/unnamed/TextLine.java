package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text, centred across its bounds.
 */
public final class TextLine extends Component {

    private d font;

    String text;

    public TextLine(d font, String text) {
        this.font = font;
        this.text = text;
        bounds.height = (short) font.a();
    }

    /**
     * Replaces the text.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        font.a(g, text, bounds.x + (bounds.width - font.a(text)) / 2, bounds.y, y.a_3);
    }
}
