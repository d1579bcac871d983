package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A layout: 2 puts its children one under another, 1 side by side.
 */
public final class q extends ac {

    private int direction;

    private Vector children = new Vector();

    private Vector sizes = new Vector();

    public q(int direction) {
        this.direction = direction;
    }

    /**
     * Adds a child that takes size pixels.
     */
    public void a(ac child, int size) {
        children.addElement(child);
        sizes.addElement(new Integer(size));
    }

    public void e() {
        int at = direction == 2 ? a_2.b : a_2.a;
        for (int i = 0; i < children.size(); i++) {
            Bounds bounds = ((ac) children.elementAt(i)).a_2;
            short size = (short) ((Integer) sizes.elementAt(i)).intValue();
            if (direction == 2) {
                bounds.a = a_2.a;
                bounds.b = (short) at;
                bounds.c = a_2.c;
                bounds.d = size;
            } else {
                bounds.a = (short) at;
                bounds.b = a_2.b;
                bounds.c = size;
                bounds.d = a_2.d;
            }
            at += size;
            ((ac) children.elementAt(i)).e();
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < children.size(); i++)
            ((ac) children.elementAt(i)).paint(g);
    }
}
