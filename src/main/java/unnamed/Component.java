package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen and menu item: it paints itself and lays out its children inside
 * its bounds, which start as the whole screen.
 */
public class Component {

    public Bounds bounds = new Bounds();

    /**
     * Reads MainCanvas.width and height, so a component built before the canvas starts with zero
     * size.
     */
    public Component() {
        bounds.width = (short) MainCanvas.width;
        bounds.height = (short) MainCanvas.height;
    }

    /**
     * Releases what the screen holds when the menus are hidden.
     */
    public void release() {
    }

    /**
     * Lays out the children inside the bounds.
     */
    public void layout() {
    }

    public void paint(Graphics g) {
    }

    /**
     * Per frame work while this is the current screen.
     */
    public void update() {
    }

    /**
     * Takes a key (its bit in MainCanvas.keysHeld) and returns true, or returns false to leave it
     * to the menus.
     */
    public boolean takeKey(int key) {
        // By default every key is left to the menus.
        return false;
    }
}
