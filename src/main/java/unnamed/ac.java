package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen and menu item: it paints itself and lays out its children inside
 * its bounds a_2, which start as the whole screen.
 */
public class ac {

    public Bounds a_2 = new Bounds();

    public ac() {
        a_2.c = (short) y.j;
        a_2.d = (short) y.k;
    }

    /**
     * Releases what the screen holds when the menus are hidden.
     */
    public void d() {
    }

    /**
     * Lays out the children inside a_2.
     */
    public void e() {
    }

    public void paint(Graphics g) {
    }

    /**
     * Per frame work while this is the current screen.
     */
    public void update() {
    }

    /**
     * Takes a key (its bit in y.q) and returns true, or returns false to leave it to the menus.
     */
    public boolean takeKey(int key) {
        return false;
    }
}
