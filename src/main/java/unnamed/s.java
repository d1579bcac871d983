package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu controller: a stack of screens, the message box, the soft keys and the menu keys.
 */
public abstract class s {

    /**
     * The game has been completed.
     */
    public static boolean c_3 = false;

    /**
     * The current screen.
     */
    public ac a_8;

    /**
     * The screens that led to the current one.
     */
    private Vector screens = new Vector();

    /**
     * The screen that q() shows in place of the current one.
     */
    public ac b;

    /**
     * The message box.
     */
    public g b_2 = new g();

    /**
     * The message box's commands: OK (or YES) and NO, -1 where it shows OK alone.
     */
    private int okCommand;

    public int i_2 = -1;

    /**
     * Counts the message boxes shown, so a command that shows a new one keeps it.
     */
    private int boxesShown = 0;

    /**
     * The fonts: small, large and secondary.
     */
    public d b_3, a_10, c_4;

    /**
     * The soft-key button and its icons.
     */
    public c g_2, h_2;

    /**
     * The button height.
     */
    public int g;

    /**
     * The background image.
     */
    public Image a_9;

    /**
     * The background colour.
     */
    public int e;

    /**
     * Soft-key flags: 2 OK or SELECT, 1 BACK, 4 any key leaves.
     */
    public int f;

    /**
     * The menus are shown.
     */
    public boolean d = false;

    public abstract void handleCommand(int id);

    /**
     * Called each time a screen becomes the current one.
     */
    public abstract void onItemSelected(ac item);

    /**
     * Called when an item without a target is chosen.
     */
    public abstract void onMenuAction(ac menu, ad item);

    private void show(ac screen) {
        a_8 = screen;
        onItemSelected(screen);
        screen.e();
    }

    /**
     * Shows a screen on top of the current one.
     */
    public void c(ac screen) {
        if (a_8 != null)
            screens.addElement(a_8);
        show(screen);
    }

    /**
     * Goes back one screen.
     */
    public void b_3() {
        if (screens.size() > 0) {
            ac last = (ac) screens.lastElement();
            screens.removeElementAt(screens.size() - 1);
            show(last);
        }
    }

    /**
     * The back key: goes back and returns true, or returns false where there is nowhere to go.
     */
    public boolean goBack() {
        if (screens.size() == 0)
            return false;
        b_3();
        return true;
    }

    /**
     * Empties the stack and shows the screen.
     */
    public void b(ac screen) {
        screens.removeAllElements();
        show(screen);
    }

    /**
     * Shows b in place of the current screen.
     */
    public void q() {
        show(b);
    }

    /**
     * Shows the message box with YES and NO, or with OK alone where noCommand is -1; small picks
     * the small font for the text.
     */
    public void a(String text, int okCommand, int noCommand, boolean small) {
        this.okCommand = okCommand;
        i_2 = noCommand;
        boxesShown++;
        b_2.a_2.d = (short) (y.k - g);
        b_2.a.a_4 = 3;
        b_2.a.a();
        b_2.a.a(small ? b_3 : a_10, text);
        if (a_8 == b_2)
            show(b_2);
        else
            c(b_2);
    }

    /**
     * Loads the background image, null if it fails.
     */
    public void a(String path) {
        try {
            a_9 = Image.createImage(path);
        } catch (Exception ex) {
            a_9 = null;
        }
    }

    /**
     * Draws a soft key (side 0 left, 1 right) with its label and the icon frame of h_2 (0 OK, 1
     * NO, 2 BACK), inset pixels from the screen's edge.
     */
    public void a(Graphics graphics, int side, String text, int top, int inset, int icon) {
        int width = g_2.c(0);
        int x = side == 0 ? inset : y.j - width - inset;
        int iconWidth = h_2.c(icon) + 2;
        g_2.a(graphics, 0, x, top);
        h_2.a(graphics, icon, side == 0 ? x + 2 : x + width - iconWidth, top + (g - h_2.d(icon)) / 2);
        b_3.a(graphics, text, x + (side == 0 ? iconWidth : 0) + (width - iconWidth - b_3.a(text)) / 2,
            top + (g - b_3.a()) / 2, y.a_3);
    }

    /**
     * Draws the current screen, which may be the message box; while no screen is shown, draws the
     * background image.
     */
    public void paintScreen(Graphics graphics) {
        if (a_8 != null)
            a_8.paint(graphics);
        else if (a_9 != null)
            graphics.drawImage(a_9, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Handles a key (its bit in y.q): UP and DOWN move the mark, FIRE or the left soft key
     * chooses, the right soft key goes back; a screen that takes the key gets it first.
     */
    public void handleKey(int key) {
        if (a_8 == b_2) {
            int command = key == 0x400 ? i_2 : (key & 0x210) != 0 ? okCommand : -1;
            if (command == -1)
                return;
            int shown = boxesShown;
            handleCommand(command);
            // The box is left unless the command went elsewhere or showed a new box
            if (a_8 == b_2 && boxesShown == shown)
                b_3();
        } else if (a_8 != null && !a_8.takeKey(key)) {
            if (a_8 instanceof h) {
                h menu = (h) a_8;
                if (key == 1)
                    menu.markPrevious();
                if (key == 8)
                    menu.b();
                if ((key & 0x210) != 0) {
                    ad item = (ad) menu.a.elementAt(menu.a_4);
                    if (item.target != null)
                        c(item.target);
                    else
                        onMenuAction(menu, item);
                }
            }
            if (key == 0x400 && (f & 1) != 0)
                goBack();
        }
    }

    /**
     * The per frame work of the current screen.
     */
    public void update() {
        if (a_8 != null)
            a_8.update();
    }
}
