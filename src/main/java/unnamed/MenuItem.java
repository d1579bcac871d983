package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A menu item.
 */
public final class MenuItem extends Component {

    /**
     * The caption.
     */
    public Component caption;

    /**
     * Hidden.
     */
    public boolean hidden = false;

    /**
     * Selectable; false for a header line.
     */
    public boolean selectable;

    /**
     * The screen that choosing the item opens, or null.
     */
    public Component target;

    /**
     * A false value makes a header line that the mark always skips.
     */
    public MenuItem(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * An item with a target is always selectable.
     */
    public MenuItem(Component target) {
        this(true);
        this.target = target;
    }

    /**
     * The caption gets the item's place and width; Menu sets the item's height from the caption.
     */
    public void layout() {
        caption.bounds.x = bounds.x;
        caption.bounds.y = bounds.y;
        caption.bounds.width = bounds.width;
        caption.layout();
    }

    public void paint(Graphics g) {
        caption.paint(g);
    }
}
