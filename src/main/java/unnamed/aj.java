package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A block of text: "\n" starts a line, words wrap at the width, and each line keeps the font it
 * was appended with.
 */
public final class aj extends ac {

    /**
     * Alignment flags: 1 centred across, 2 centred down.
     */
    public int a_4 = 0;

    /**
     * The line height; 0 takes each line's font height.
     */
    public int b_2 = 0;

    /**
     * The bounds of the laid-out text.
     */
    public Bounds b_3 = new Bounds();

    /**
     * The scroll offset: 0 or less, in 16.16 fixed point.
     */
    public int d = 0;

    private Vector fonts = new Vector();

    private Vector texts = new Vector();

    Vector lineFonts = new Vector();

    Vector lines = new Vector();

    /**
     * Empties the text.
     */
    public void a() {
        fonts.removeAllElements();
        texts.removeAllElements();
    }

    /**
     * Appends text: its first line goes on with the last line, each "\n" starts a new one.
     */
    public void a(d font, String text) {
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i < text.length() && text.charAt(i) != '\n')
                continue;
            String part = text.substring(start, i);
            int last = texts.size() - 1;
            if (start > 0 || last < 0) {
                fonts.addElement(font);
                texts.addElement(part);
            } else {
                if (((String) texts.elementAt(last)).length() == 0)
                    fonts.setElementAt(font, last);
                texts.setElementAt(texts.elementAt(last) + part, last);
            }
            start = i + 1;
        }
    }

    /**
     * Lays out the text: wraps the words at the width, sets b_3 and scrolls back to the top.
     */
    public void e() {
        lineFonts.removeAllElements();
        lines.removeAllElements();
        int width = 0;
        int height = 0;
        for (int i = 0; i < texts.size(); i++) {
            d font = (d) fonts.elementAt(i);
            String text = (String) texts.elementAt(i);
            do {
                int end = text.length();
                while (font.a(text.substring(0, end)) > a_2.c) {
                    int space = text.lastIndexOf(' ', end - 1);
                    if (space <= 0) {
                        // A word wider than the block stands on a line of its own
                        space = text.indexOf(' ');
                        end = space == -1 ? text.length() : space;
                        break;
                    }
                    end = space;
                }
                String line = text.substring(0, end);
                lineFonts.addElement(font);
                lines.addElement(line);
                width = Math.max(width, font.a(line));
                height += lineHeight(font);
                text = text.substring(end).trim();
            } while (text.length() > 0);
        }
        b_3.c = (short) width;
        b_3.d = (short) height;
        b_3.a = (short) (a_2.a + ((a_4 & 1) != 0 ? (a_2.c - width) / 2 : 0));
        b_3.b = (short) (a_2.b + ((a_4 & 2) != 0 && height < a_2.d ? (a_2.d - height) / 2 : 0));
        d = 0;
    }

    private int lineHeight(d font) {
        return b_2 > 0 ? b_2 : font.a();
    }

    /**
     * Scrolls by delta (16.16) within the text; returns false once it can go no further in that
     * direction.
     */
    public boolean b(int delta) {
        int end = Math.min(0, a_2.d - b_3.d) << 16;
        d = Math.max(end, Math.min(0, d + delta));
        return delta < 0 ? d > end : d < 0;
    }

    /**
     * Draws the lines that stand wholly inside the bounds.
     */
    public void paint(Graphics g) {
        int top = b_3.b + (d >> 16);
        for (int i = 0; i < lines.size(); i++) {
            d font = (d) lineFonts.elementAt(i);
            String line = (String) lines.elementAt(i);
            if (top >= a_2.b && top + font.a() <= a_2.b + a_2.d)
                font.a(g, line, (a_4 & 1) != 0 ? a_2.a + (a_2.c - font.a(line)) / 2 : a_2.a, top,
                    y.a_3);
            top += lineHeight(font);
        }
    }
}
