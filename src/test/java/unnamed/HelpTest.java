/*
 * Tests, run in name order, drive one MIDlet started once for the class through the help screens
 * by simulated key presses, then check TextBlock directly. The phone's state carries from one test
 * to the next, so each test must end back on the main menu for the following test's key presses to
 * reach the right items.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The HELP, ABOUT and CREDITS screens, and the rules of the text block they rest on.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpTest extends Phone {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
        // Every test starts from the screen this key press leaves.
        press('*');
    }

    @Test
    public void test1HelpMenuAndBack() throws Exception {
        press(DOWN, FIRE);
        assertEquals("HELP\nCONTROLS\nHOW TO PLAY\nGET MORE GAMES\nCREDITS\n",
            captions(GameMenu.helpMenu));
        // The right soft key has to go back to the main menu here, or the later tests' presses
        // land on the wrong items.
        press(SOFT_RIGHT);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test2ControlsAndHowToPlayScroll() throws Exception {
        press(DOWN, FIRE, FIRE);
        TextScreen screen = (TextScreen) menu.currentScreen;
        assertTrue(text(screen.text).startsWith("\nCONTROLS\n\n\nTOP DOWN VIEW MODE\n"));
        // Each wrapped line must fit the block's width; layout only breaks this for a single word
        // wider than the block.
        for (int i = 0; i < screen.text.lines.size(); i++)
            assertTrue(((BitmapFont) screen.text.lineFonts.elementAt(i))
                .width((String) screen.text.lines.elementAt(i)) <= screen.text.bounds.width);
        assertTrue("the stick hint, frame 3",
            shows(0xc0c0e0, GameMenu.softKeyY, GameMenu.softKeyY + 14));
        hold(DOWN, 400);
        // TextBlock.scroll runs from 0 down to a negative end, so a held DOWN shows as a value
        // below 0.
        assertTrue(screen.text.scroll < 0);
        // The marker takes the same distance with its sign flipped, a positive 16.16 value.
        assertEquals("the marker follows", -screen.text.scroll, screen.scrollMarker.scrolled);
        hold('2', 1000);
        // scrollBy clamps at 0, so a long hold stops exactly at the top.
        assertEquals(0, screen.text.scroll);
        press(SOFT_RIGHT);
        assertSame(GameMenu.helpMenu, menu.currentScreen);

        press(DOWN, FIRE);
        assertTrue(text(((TextScreen) menu.currentScreen).text)
            .startsWith("\nHOW TO PLAY\n\nQUICK MATCH\n"));
        // Two backs: out of HOW TO PLAY, then out of the help menu.
        press(SOFT_RIGHT, SOFT_RIGHT);
    }

    @Test
    public void test3AboutShowsTheVersion() throws Exception {
        press(DOWN, DOWN, FIRE);
        assertTrue(text(((TextScreen) menu.currentScreen).text).contains("\nV1.0.0\n"));
        // Flag 1 alone means BACK with no OK or SELECT.
        assertEquals("BACK only", 1, menu.softKeys);
        press(SOFT_RIGHT);
    }

    @Test
    public void test4CreditsScrollAndLeaveByThemselves() throws Exception {
        press(DOWN, FIRE, UP, FIRE);
        assertSame(GameMenu.creditsScreen, menu.currentScreen);
        // No key is pressed, so a scroll below 0 after the pause shows the credits moving by
        // themselves.
        Thread.sleep(300);
        assertTrue(GameMenu.creditsScreen.scroll < 0);
        press(SOFT_RIGHT);
        assertSame(GameMenu.helpMenu, menu.currentScreen);

        // With the game completed the credits change: no soft keys, and they leave only by
        // themselves, clearing the flag.
        GameMenu.gameCompleted = true;
        press(UP, FIRE);
        assertTrue(text(GameMenu.creditsScreen).contains("WELL PLAYED!"));
        assertEquals("no soft keys", 0, menu.softKeys);
        press(SOFT_RIGHT);
        // With softKeys 0, handleKey's back branch needs flag 1 and cannot run, so the credits
        // stay.
        assertSame(GameMenu.creditsScreen, menu.currentScreen);
        nearEndOfCredits();
        assertSame(GameMenu.helpMenu, menu.currentScreen);
        assertFalse(GameMenu.gameCompleted);
    }

    @Test
    public void test5TextBlockWrapsMixesFontsAndStopsAtItsEnds() {
        TextBlock block = new TextBlock();
        block.bounds.width = 60;
        block.bounds.height = 30;
        block.append(menu.smallFont, "ONE TWO THREE FOUR\nFIVE");
        block.append(menu.largeFont, " SIX\n\nSEVENTEENTHS");
        block.layout();
        assertEquals("ONE TWO\nTHREE FOUR\nFIVE SIX\n\nSEVENTEENTHS\n", text(block));
        assertSame(menu.smallFont, block.lineFonts.elementAt(2));
        assertSame(menu.largeFont, block.lineFonts.elementAt(3));
        assertEquals(3 * menu.smallFont.height() + 2 * menu.largeFont.height(),
            block.textBounds.height);

        // The end is (30 - height) << 16; -10 stops short of it and returns true, -100 clamps to
        // it and returns false.
        assertTrue(block.scrollBy(-10 << 16));
        assertFalse(block.scrollBy(-100 << 16));
        assertEquals(30 - block.textBounds.height << 16, block.scroll);
        // Moving back by 5 leaves scroll below 0, so true; +100 clamps at 0 and returns false.
        assertTrue(block.scrollBy(5 << 16));
        assertFalse(block.scrollBy(100 << 16));
        assertEquals(0, block.scroll);

        TextBlock centred = new TextBlock();
        centred.bounds.width = 60;
        centred.bounds.height = 30;
        centred.alignment = 3;
        centred.append(menu.smallFont, "AB");
        centred.layout();
        // Alignment 3 sets both flags, so x is (60 - width) / 2 and y is (30 - height) / 2, the
        // text being shorter than 30.
        assertEquals((60 - menu.smallFont.width("AB")) / 2, centred.textBounds.x);
        assertEquals((30 - menu.smallFont.height()) / 2, centred.textBounds.y);
        // Here the end is min(0, 30 - height) = 0, so scroll stays 0 and scrollBy returns false.
        assertFalse("a short text does not scroll", centred.scrollBy(-1 << 16));
    }
}
