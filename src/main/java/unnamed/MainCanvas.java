package unnamed;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The display: a full screen canvas whose painting and keys go to GameApp for the current stage.
 */
public final class MainCanvas extends Canvas {

    /**
     * The screen width and height.
     */
    public static int width, height;

    /**
     * The keys held: 1 UP, 2 LEFT, 4 RIGHT, 8 DOWN, 0x10 FIRE, 0x200 left and 0x400 right soft key.
     */
    public static int keysHeld = 0;

    /**
     * The anchor for text.
     */
    public static int textAnchor = Graphics.TOP | Graphics.LEFT;

    /**
     * The screen scale, height / 320 in 16.16 fixed point.
     */
    public static int scale;

    public MainCanvas() {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        // A 240 pixel high screen gives (240 << 16) / 320 = 49152, which is 0.75.
        scale = (height << 16) / 320;
    }

    /**
     * Scales a width from a 240 pixel wide design.
     */
    public static int scaleX(int designWidth) {
        // Multiplying first keeps precision: 120 at a width of 176 gives 88.
        return designWidth * width / 240;
    }

    /**
     * Scales a height from a 320 pixel high design.
     */
    public static int scaleY(int designHeight) {
        return designHeight * height / 320;
    }

    /**
     * Forgets the keys held.
     */
    public static void clearKeys() {
        keysHeld = 0;
    }

    /**
     * Returns the bit in keysHeld of a key code, or 0 for a key that the game does not use.
     */
    private int keyBit(int keyCode) {
        // The key codes are tried before game actions, so the number keys never depend on
        // getGameAction.
        switch (keyCode) {
            case -6:
                return 0x200;
            case -7:
                return 0x400;
            case KEY_NUM2:
                return 1;
            case KEY_NUM4:
                return 2;
            case KEY_NUM6:
                return 4;
            case KEY_NUM8:
                return 8;
            case KEY_NUM5:
                return 0x10;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 1;
            case LEFT:
                return 2;
            case RIGHT:
                return 4;
            case DOWN:
                return 8;
            case FIRE:
                return 0x10;
        }
        // Unused keys give 0, which GameApp.key still passes on.
        return 0;
    }

    protected void paint(Graphics g) {
        synchronized (Application.inst) {
            GameApp.paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        // Taken under the frame loop's lock, so a key lands between frames.
        synchronized (Application.inst) {
            int key = keyBit(keyCode);
            keysHeld |= key;
            GameApp.key(key);
        }
    }

    protected void keyReleased(int keyCode) {
        // Not locked; it only clears the bit.
        keysHeld &= ~keyBit(keyCode);
    }
}
