/*
 * Follows the first screens: the blinking title prompt, the main menu and its navigation, and
 * QUIT. The title is stage 0 and survives a host pause. Any key moves to stage 1 and the main
 * menu, where UP and DOWN, or '2' and '8', move over selectable items only and wrap around. QUIT
 * asks first: NO returns to the menu and YES ends the MIDlet. Tests run in name order on one
 * MIDlet, each continuing from the screen the previous one left.
 */
package unnamed;

import static org.junit.Assert.*;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The start: the title, the main menu and QUIT.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends Phone {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
    }

    @Test
    public void test1TitleBlinksThenAnyKeyShowsMainMenu() throws Exception {
        assertEquals(0, GameApp.stage);
        // Converts a row given for the layout into a screen row; the prompt is looked for in the
        // 10 rows from there.
        int prompt = MainCanvas.scaleY(290);
        boolean on = false, off = false;
        // 24 paintings 50 ms apart, about 1.2 s. The prompt must be painted in at least one and
        // missing in another.
        for (int i = 0; i < 24; i++, Thread.sleep(50))
            if (shows(0xffffff, prompt, prompt + 10))
                on = true;
            else
                off = true;
        assertTrue("PRESS ANY KEY blinks", on && off);
        host().pauseApp();
        host().startApp();
        // After a pause and resume, the title image is painted again in the top 10 rows.
        assertTrue("the title image after a pause", shows(0x0e3a20, 0, 10));

        press('*');
        assertEquals(1, GameApp.stage);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        assertEquals("START\nHELP\nABOUT\nQUIT\n", captions(GameMenu.mainMenu));
        // A value of 2 means SELECT with no BACK.
        assertEquals("SELECT, no BACK", 2, menu.softKeys);
        MenuItem start = (MenuItem) GameMenu.mainMenu.items.elementAt(GameMenu.mainMenu.marked);
        assertEquals("START", caption(start));
        // The top row of the marked item is painted in the highlight colour.
        assertTrue("highlight bar", shows(0x2e8a4a, start.bounds.y, start.bounds.y + 1));
        // White appears between the item's bottom and 18 rows below its top.
        assertTrue("separator",
            shows(0xffffff, start.bounds.y + start.bounds.height, start.bounds.y + 18));
    }

    @Test
    public void test2UpDownMoveOverSelectableItemsOnly() throws Exception {
        press(DOWN);
        assertEquals(1, GameMenu.mainMenu.marked);
        // '8' acts as DOWN, taking the mark from 1 to 2. Below, '2' acts as UP, so '2' then UP
        // goes from 2 to 0.
        press('8');
        assertEquals(2, GameMenu.mainMenu.marked);
        press('2', UP);
        assertEquals(0, GameMenu.mainMenu.marked);

        press(DOWN, FIRE);
        assertSame(GameMenu.helpMenu, menu.currentScreen);
        // Item 0 of the help menu is a header, so the mark starts on item 1. UP from there skips
        // it and wraps to the last item.
        assertEquals("the header is passed", 1, GameMenu.helpMenu.marked);
        press(UP);
        assertEquals("wraps to the last item", GameMenu.helpMenu.items.size() - 1,
            GameMenu.helpMenu.marked);
        press(DOWN);
        assertEquals(1, GameMenu.helpMenu.marked);
        press(SOFT_RIGHT);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test3QuitAsksThenEndsTheMidlet() throws Exception {
        // From START, at index 0, UP wraps to QUIT.
        press(UP, FIRE);
        assertSame(menu.messageBox, menu.currentScreen);
        assertEquals("ARE YOU SURE YOU WANT TO QUIT?",
            text(menu.messageBox.text).replace('\n', ' ').trim());
        press(SOFT_RIGHT);
        assertSame(GameMenu.mainMenu, menu.currentScreen);

        // SOFT_LEFT confirms, and MicroEmulator then holds no context for the MIDlet.
        press(UP, FIRE, SOFT_LEFT);
        assertNull("the MIDlet has ended", MIDletBridge.getMIDletContext(Application.inst));
    }
}
