package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A menu: its items stand one under another.
 */
public class Menu extends Component {

    /**
     * The space between two items.
     */
    private static final int ITEM_GAP = 8;

    /**
     * Holds MenuItem elements only, since moveMark, layout and paint cast each element to
     * MenuItem.
     */
    public Vector items = new Vector();

    /**
     * The index of the marked item.
     */
    public int marked = -1;

    public void add(MenuItem item) {
        items.addElement(item);
    }

    /**
     * Moves the mark to the next visible selectable item; from -1 to the first one.
     */
    public void markNext() {
        moveMark(1);
    }

    /**
     * Moves the mark to the previous visible selectable item.
     */
    public void markPrevious() {
        moveMark(-1);
    }

    /**
     * Tries each other item at most once, wrapping at either end, so a menu with no visible
     * selectable item keeps its mark.
     */
    private void moveMark(int step) {
        int count = items.size();
        for (int i = 1; i <= count; i++) {
            // Java's % keeps the dividend's sign, hence adding count. Example: 4 items, mark 0,
            // step -1 gives (-1 % 4 + 4) % 4 = 3.
            int index = ((marked + step * i) % count + count) % count;
            MenuItem item = (MenuItem) items.elementAt(index);
            if (item.selectable && !item.hidden) {
                marked = index;
                return;
            }
        }
    }

    /**
     * Hidden items take no space; each item is as high as its caption, with 4 pixels above the
     * first and 8 between items.
     */
    public void layout() {
        int top = bounds.y + ITEM_GAP / 2;
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.hidden)
                continue;
            item.bounds.x = bounds.x;
            item.bounds.y = (short) top;
            item.bounds.width = bounds.width;
            item.bounds.height = item.caption.bounds.height;
            item.layout();
            top += item.bounds.height + ITEM_GAP;
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (!item.hidden)
                item.paint(g);
        }
    }
}
