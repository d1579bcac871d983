package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A menu item.
 */
public final class ad extends ac {

    /**
     * The caption.
     */
    public ac a_3;

    /**
     * Hidden.
     */
    public boolean a_4 = false;

    /**
     * Selectable; false for a header line.
     */
    public boolean b;

    /**
     * The screen that choosing the item opens, or null.
     */
    public ac target;

    public ad(boolean selectable) {
        b = selectable;
    }

    public ad(ac target) {
        this(true);
        this.target = target;
    }

    public void e() {
        a_3.a_2.a = a_2.a;
        a_3.a_2.b = a_2.b;
        a_3.a_2.c = a_2.c;
        a_3.e();
    }

    public void paint(Graphics g) {
        a_3.paint(g);
    }
}
