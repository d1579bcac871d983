package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A block of text: "\n" starts a line, words wrap at the width, and each line keeps the font it
 * was appended with.
 */
public final class TextBlock extends Component {

    /**
     * Alignment flags: 1 centred across, 2 centred down.
     */
    public int alignment = 0;

    /**
     * The line height; 0 takes each line's font height.
     */
    public int lineHeight = 0;

    /**
     * The bounds of the laid-out text.
     */
    public Bounds textBounds = new Bounds();

    /**
     * The scroll offset: 0 or less, in 16.16 fixed point.
     */
    public int scroll = 0;

    /**
     * fonts and texts run in parallel, one entry per line of source text.
     */
    private Vector fonts = new Vector();

    private Vector texts = new Vector();

    /**
     * lineFonts and lines run in parallel and are rebuilt by each layout().
     */
    Vector lineFonts = new Vector();

    Vector lines = new Vector();

    /**
     * Empties the text.
     */
    public void clear() {
        fonts.removeAllElements();
        texts.removeAllElements();
    }

    /**
     * Appends text: its first line goes on with the last line, each "\n" starts a new one.
     */
    public void append(BitmapFont font, String text) {
        // Runs to i == length so the part after the last "\n" is kept. Example: "A\nB" on a last
        // line "X" gives "XA", then a new line "B".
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
                // A line that is still empty takes the new font, so a line keeps the font of its
                // first text.
                if (((String) texts.elementAt(last)).length() == 0)
                    fonts.setElementAt(font, last);
                texts.setElementAt(texts.elementAt(last) + part, last);
            }
            start = i + 1;
        }
    }

    /**
     * Lays out the text: wraps the words at the width, sets textBounds and scrolls back to the top.
     */
    public void layout() {
        lineFonts.removeAllElements();
        lines.removeAllElements();
        int width = 0;
        int height = 0;
        for (int i = 0; i < texts.size(); i++) {
            BitmapFont font = (BitmapFont) fonts.elementAt(i);
            String text = (String) texts.elementAt(i);
            do {
                int end = text.length();
                // Cuts back to the last space before end until the line fits.
                while (font.width(text.substring(0, end)) > bounds.width) {
                    int space = text.lastIndexOf(' ', end - 1);
                    // No space in the line after index 0, so the line breaks at the first space.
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
                width = Math.max(width, font.width(line));
                // A fixed lineHeight overrides the font height for every line.
                height += lineHeightOf(font);
                // trim drops the space at the break; the do-while still makes one empty line for
                // an empty text, so "\n\n" keeps a blank line.
                text = text.substring(end).trim();
            } while (text.length() > 0);
        }
        textBounds.width = (short) width;
        textBounds.height = (short) height;
        textBounds.x = (short) (bounds.x + ((alignment & 1) != 0 ? (bounds.width - width) / 2 : 0));
        textBounds.y = (short) (bounds.y
            + ((alignment & 2) != 0 && height < bounds.height ? (bounds.height - height) / 2 : 0));
        scroll = 0;
    }

    private int lineHeightOf(BitmapFont font) {
        return lineHeight > 0 ? lineHeight : font.height();
    }

    /**
     * Scrolls by delta (16.16) within the text; returns false once it can go no further in that
     * direction.
     */
    public boolean scrollBy(int delta) {
        // The lowest allowed scroll; 0 when the text fits. Example: 30-pixel bounds and 50-pixel
        // text give -20 << 16.
        int end = Math.min(0, bounds.height - textBounds.height) << 16;
        scroll = Math.max(end, Math.min(0, scroll + delta));
        // Returns true while there is still room beyond the new scroll in delta's direction.
        return delta < 0 ? scroll > end : scroll < 0;
    }

    /**
     * Draws the lines that stand wholly inside the bounds.
     */
    public void paint(Graphics g) {
        int top = textBounds.y + (scroll >> 16);
        for (int i = 0; i < lines.size(); i++) {
            BitmapFont font = (BitmapFont) lineFonts.elementAt(i);
            String line = (String) lines.elementAt(i);
            // A line only partly inside the bounds is left out, not clipped.
            if (top >= bounds.y && top + font.height() <= bounds.y + bounds.height)
                font.draw(g, line, (alignment & 1) != 0
                    ? bounds.x + (bounds.width - font.width(line)) / 2 : bounds.x, top,
                    MainCanvas.textAnchor);
            top += lineHeightOf(font);
        }
    }
}
