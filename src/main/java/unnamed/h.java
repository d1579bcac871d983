package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A menu: its items stand one under another.
 */
public class h extends ac {

    /**
     * The space between two items.
     */
    private static final int ITEM_GAP = 8;

    public Vector a = new Vector();

    /**
     * The index of the marked item.
     */
    public int a_4 = -1;

    public void a(ad item) {
        a.addElement(item);
    }

    /**
     * Moves the mark to the next visible selectable item; from -1 to the first one.
     */
    public void b() {
        moveMark(1);
    }

    /**
     * Moves the mark to the previous visible selectable item.
     */
    public void markPrevious() {
        moveMark(-1);
    }

    private void moveMark(int step) {
        int count = a.size();
        for (int i = 1; i <= count; i++) {
            int index = ((a_4 + step * i) % count + count) % count;
            ad item = (ad) a.elementAt(index);
            if (item.b && !item.a_4) {
                a_4 = index;
                return;
            }
        }
    }

    public void e() {
        int top = a_2.b + ITEM_GAP / 2;
        for (int i = 0; i < a.size(); i++) {
            ad item = (ad) a.elementAt(i);
            if (item.a_4)
                continue;
            item.a_2.a = a_2.a;
            item.a_2.b = (short) top;
            item.a_2.c = a_2.c;
            item.a_2.d = item.a_3.a_2.d;
            item.e();
            top += item.a_2.d + ITEM_GAP;
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < a.size(); i++) {
            ad item = (ad) a.elementAt(i);
            if (!item.a_4)
                item.paint(g);
        }
    }
}
