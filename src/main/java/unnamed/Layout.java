/*
 * Splits its bounds among its children along one axis: each child gets its given size along the
 * axis and the parent's full extent across it, then lays out its own children, and painting goes
 * to the children in the order they were added.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A layout: 2 puts its children one under another, 1 side by side.
 */
public final class Layout extends Component {

    private int direction;

    private Vector children = new Vector();

    private Vector sizes = new Vector();

    public Layout(int direction) {
        this.direction = direction;
    }

    /**
     * Adds a child that takes size pixels.
     */
    public void add(Component child, int size) {
        children.addElement(child);
        // Each size sits at its child's index, so layout pairs them by position.
        sizes.addElement(new Integer(size));
    }

    public void layout() {
        // The running offset starts at the parent's edge; with y 40 and sizes 20 and 30, the
        // children start at y 40 and 60.
        int at = direction == 2 ? bounds.y : bounds.x;
        for (int i = 0; i < children.size(); i++) {
            Bounds childBounds = ((Component) children.elementAt(i)).bounds;
            short size = (short) ((Integer) sizes.elementAt(i)).intValue();
            if (direction == 2) {
                childBounds.x = bounds.x;
                childBounds.y = (short) at;
                childBounds.width = bounds.width;
                childBounds.height = size;
            } else {
                childBounds.x = (short) at;
                childBounds.y = bounds.y;
                childBounds.width = size;
                childBounds.height = bounds.height;
            }
            at += size;
            ((Component) children.elementAt(i)).layout();
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < children.size(); i++)
            ((Component) children.elementAt(i)).paint(g);
    }
}
