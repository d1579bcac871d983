/*
 * A single line of text in one font, drawn centred across its bounds, with its height fixed by
 * that font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text, centred across its bounds.
 */
public final class TextLine extends Component {

    private BitmapFont font;

    String text;

    public TextLine(BitmapFont font, String text) {
        this.font = font;
        this.text = text;
        // Only the height is set here; x, y and width come from the owner's layout, and setText
        // keeps the height because the font never changes.
        bounds.height = (short) font.height();
    }

    /**
     * Replaces the text.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        // With width 100 and text 40 wide, x is bounds.x + 30; text wider than the bounds starts
        // left of bounds.x.
        font.draw(g, text, bounds.x + (bounds.width - font.width(text)) / 2, bounds.y,
            MainCanvas.textAnchor);
    }
}
