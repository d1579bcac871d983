package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text screen: a block of text with a scroll marker on its right edge.
 */
public final class TextScreen extends Component {

    /**
     * The space between the text and the screen's sides.
     */
    private static final int MARGIN = 4;

    public TextBlock text = new TextBlock();

    public ScrollMarker scrollMarker = new ScrollMarker(this);

    /**
     * The text keeps 4 pixels from each side and takes the full height.
     */
    public void layout() {
        text.bounds.x = (short) (bounds.x + MARGIN);
        text.bounds.y = bounds.y;
        text.bounds.width = (short) (bounds.width - 2 * MARGIN);
        text.bounds.height = bounds.height;
        text.layout();
        // Matches text.layout(), which scrolls back to the top.
        scrollMarker.setScrolled(0);
    }

    public void paint(Graphics graphics) {
        text.paint(graphics);
        // Shown only for overflowing text, which keeps ScrollMarker's range above 0.
        if (text.textBounds.height > bounds.height)
            scrollMarker.paint(graphics);
    }
}
