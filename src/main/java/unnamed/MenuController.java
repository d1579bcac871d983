package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu controller: a stack of screens, the message box, the soft keys and the menu keys.
 */
public abstract class MenuController {

    /**
     * The game has been completed.
     */
    public static boolean gameCompleted = false;

    /**
     * The current screen.
     */
    public Component currentScreen;

    /**
     * The screens that led to the current one.
     */
    private Vector screens = new Vector();

    /**
     * The screen that showNext() shows in place of the current one.
     */
    public Component nextScreen;

    /**
     * The message box.
     */
    public TextScreen messageBox = new TextScreen();

    /**
     * The message box's commands: OK (or YES) and NO, -1 where it shows OK alone.
     */
    private int okCommand;

    /**
     * -1 means the box shows OK alone, so the right soft key does nothing there.
     */
    public int noCommand = -1;

    /**
     * Counts the message boxes shown, so a command that shows a new one keeps it.
     */
    private int boxesShown = 0;

    /**
     * The fonts: small, large and secondary.
     */
    public BitmapFont smallFont, largeFont, secondaryFont;

    /**
     * The soft-key button and its icons.
     */
    public ImageStrip buttonImage, buttonIcons;

    /**
     * The button height.
     */
    public int buttonHeight;

    /**
     * The background image.
     */
    public Image background;

    /**
     * The background colour.
     */
    public int backgroundColour;

    /**
     * Soft-key flags: 2 OK or SELECT, 1 BACK, 4 any key leaves.
     */
    public int softKeys;

    /**
     * The menus are shown.
     */
    public boolean shown = false;

    /**
     * Takes the message box's commands and the ids that screens pass in.
     */
    public abstract void handleCommand(int id);

    /**
     * Called each time a screen becomes the current one.
     */
    public abstract void onItemSelected(Component item);

    /**
     * Called when an item without a target is chosen.
     */
    public abstract void onMenuAction(Component menu, MenuItem item);

    /**
     * The callback runs before layout, so changes it makes to the screen are laid out; the screen
     * must not be null.
     */
    private void show(Component screen) {
        currentScreen = screen;
        onItemSelected(screen);
        screen.layout();
    }

    /**
     * Shows a screen on top of the current one.
     */
    public void push(Component screen) {
        // The very first screen is not stacked, so back() from it does nothing.
        if (currentScreen != null)
            screens.addElement(currentScreen);
        show(screen);
    }

    /**
     * Goes back one screen.
     */
    public void back() {
        // On an empty stack nothing changes and the current screen stays.
        if (screens.size() > 0) {
            Component last = (Component) screens.lastElement();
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
        back();
        return true;
    }

    /**
     * Empties the stack and shows the screen.
     */
    public void showOnly(Component screen) {
        // The history is dropped, so back() cannot return to an earlier screen.
        screens.removeAllElements();
        show(screen);
    }

    /**
     * Shows nextScreen in place of the current screen.
     */
    public void showNext() {
        show(nextScreen);
    }

    /**
     * Shows the message box with YES and NO, or with OK alone where noCommand is -1; small picks
     * the small font for the text.
     */
    public void showMessage(String text, int okCommand, int noCommand, boolean small) {
        // The count lets handleKey tell whether a command opened another box.
        this.okCommand = okCommand;
        this.noCommand = noCommand;
        boxesShown++;
        // The box fills the screen above the soft-key row.
        messageBox.bounds.height = (short) (MainCanvas.height - buttonHeight);
        // 3 is both TextBlock flags: centred across and down.
        messageBox.text.alignment = 3;
        messageBox.text.clear();
        messageBox.text.append(small ? smallFont : largeFont, text);
        // An open box is refilled, not stacked on itself, so a single back() leaves it.
        if (currentScreen == messageBox)
            show(messageBox);
        else
            push(messageBox);
    }

    /**
     * Loads the background image, null if it fails.
     */
    public void loadBackground(String path) {
        try {
            // Any failure leaves background null, and paintScreen then draws nothing behind an
            // empty screen.
            background = Image.createImage(path);
        } catch (Exception ex) {
            background = null;
        }
    }

    /**
     * Draws a soft key (side 0 left, 1 right) with its label and the icon frame of buttonIcons (0
     * OK, 1 NO, 2 BACK), inset pixels from the screen's edge.
     */
    public void paintSoftKey(Graphics graphics, int side, String text, int top, int inset,
        int icon) {
        // The icon sits at the key's outer edge; the label is centred in the rest. Example: width
        // 40 and icon 10 give iconWidth 12, leaving 28 pixels.
        int width = buttonImage.getFrameWidth(0);
        int x = side == 0 ? inset : MainCanvas.width - width - inset;
        int iconWidth = buttonIcons.getFrameWidth(icon) + 2;
        buttonImage.drawFrame(graphics, 0, x, top);
        buttonIcons.drawFrame(graphics, icon, side == 0 ? x + 2 : x + width - iconWidth,
            top + (buttonHeight - buttonIcons.getFrameHeight(icon)) / 2);
        smallFont.draw(graphics, text,
            x + (side == 0 ? iconWidth : 0) + (width - iconWidth - smallFont.width(text)) / 2,
            top + (buttonHeight - smallFont.height()) / 2, MainCanvas.textAnchor);
    }

    /**
     * Draws the current screen, which may be the message box; while no screen is shown, draws the
     * background image.
     */
    public void paintScreen(Graphics graphics) {
        if (currentScreen != null)
            currentScreen.paint(graphics);
        else if (background != null)
            graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Handles a key (its bit in MainCanvas.keysHeld): UP and DOWN move the mark, FIRE or the left
     * soft key chooses, the right soft key goes back; a screen that takes the key gets it first.
     */
    public void handleKey(int key) {
        if (currentScreen == messageBox) {
            // 0x400 (right soft key) gives NO; 0x210 (FIRE or left soft key) gives OK; other keys
            // are ignored.
            int command = key == 0x400 ? noCommand : (key & 0x210) != 0 ? okCommand : -1;
            if (command == -1)
                return;
            // A snapshot taken before the command, since the command may show another box.
            int shown = boxesShown;
            handleCommand(command);
            // The box is left unless the command went elsewhere or showed a new box
            if (currentScreen == messageBox && boxesShown == shown)
                back();
        } else if (currentScreen != null && !currentScreen.takeKey(key)) {
            // Key 1 is UP and key 8 is DOWN.
            if (currentScreen instanceof Menu) {
                Menu menu = (Menu) currentScreen;
                if (key == 1)
                    menu.markPrevious();
                if (key == 8)
                    menu.markNext();
                if ((key & 0x210) != 0) {
                    // Needs a mark of 0 or more when a choice is made.
                    MenuItem item = (MenuItem) menu.items.elementAt(menu.marked);
                    if (item.target != null)
                        push(item.target);
                    else
                        onMenuAction(menu, item);
                }
            }
            // Any screen that did not take the key leaves on the right soft key, but only while
            // the BACK flag is set.
            if (key == 0x400 && (softKeys & 1) != 0)
                goBack();
        }
    }

    /**
     * The per frame work of the current screen.
     */
    public void update() {
        if (currentScreen != null)
            currentScreen.update();
    }
}
