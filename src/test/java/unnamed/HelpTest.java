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
        press('*');
    }

    @Test
    public void test1HelpMenuAndBack() throws Exception {
        press(DOWN, FIRE);
        assertEquals("HELP\nCONTROLS\nHOW TO PLAY\nGET MORE GAMES\nCREDITS\n", captions(GameMenu.helpMenu));
        press(SOFT_RIGHT);
        assertSame(GameMenu.mainMenu, menu.a_8);
    }

    @Test
    public void test2ControlsAndHowToPlayScroll() throws Exception {
        press(DOWN, FIRE, FIRE);
        g screen = (g) menu.a_8;
        assertTrue(text(screen.a).startsWith("\nCONTROLS\n\n\nTOP DOWN VIEW MODE\n"));
        for (int i = 0; i < screen.a.lines.size(); i++)
            assertTrue(((d) screen.a.lineFonts.elementAt(i)).a((String) screen.a.lines.elementAt(i))
                <= screen.a.a_2.c);
        assertTrue("the stick hint, frame 3", shows(0xc0c0e0, GameMenu.softKeyY, GameMenu.softKeyY + 14));
        hold(DOWN, 400);
        assertTrue(screen.a.d < 0);
        assertEquals("the marker follows", -screen.a.d, screen.a_5.scrolled);
        hold('2', 1000);
        assertEquals(0, screen.a.d);
        press(SOFT_RIGHT);
        assertSame(GameMenu.helpMenu, menu.a_8);

        press(DOWN, FIRE);
        assertTrue(text(((g) menu.a_8).a).startsWith("\nHOW TO PLAY\n\nQUICK MATCH\n"));
        press(SOFT_RIGHT, SOFT_RIGHT);
    }

    @Test
    public void test3AboutShowsTheVersion() throws Exception {
        press(DOWN, DOWN, FIRE);
        assertTrue(text(((g) menu.a_8).a).contains("\nV1.0.0\n"));
        assertEquals("BACK only", 1, menu.f);
        press(SOFT_RIGHT);
    }

    @Test
    public void test4CreditsScrollAndLeaveByThemselves() throws Exception {
        press(DOWN, FIRE, UP, FIRE);
        assertSame(GameMenu.creditsScreen, menu.a_8);
        Thread.sleep(300);
        assertTrue(GameMenu.creditsScreen.d < 0);
        press(SOFT_RIGHT);
        assertSame(GameMenu.helpMenu, menu.a_8);

        GameMenu.c_3 = true;
        press(UP, FIRE);
        assertTrue(text(GameMenu.creditsScreen).contains("WELL PLAYED!"));
        assertEquals("no soft keys", 0, menu.f);
        press(SOFT_RIGHT);
        assertSame(GameMenu.creditsScreen, menu.a_8);
        nearEndOfCredits();
        assertSame(GameMenu.helpMenu, menu.a_8);
        assertFalse(GameMenu.c_3);
    }

    @Test
    public void test5TextBlockWrapsMixesFontsAndStopsAtItsEnds() {
        aj block = new aj();
        block.a_2.c = 60;
        block.a_2.d = 30;
        block.a(menu.b_3, "ONE TWO THREE FOUR\nFIVE");
        block.a(menu.a_10, " SIX\n\nSEVENTEENTHS");
        block.e();
        assertEquals("ONE TWO\nTHREE FOUR\nFIVE SIX\n\nSEVENTEENTHS\n", text(block));
        assertSame(menu.b_3, block.lineFonts.elementAt(2));
        assertSame(menu.a_10, block.lineFonts.elementAt(3));
        assertEquals(3 * menu.b_3.a() + 2 * menu.a_10.a(), block.b_3.d);

        assertTrue(block.b(-10 << 16));
        assertFalse(block.b(-100 << 16));
        assertEquals(30 - block.b_3.d << 16, block.d);
        assertTrue(block.b(5 << 16));
        assertFalse(block.b(100 << 16));
        assertEquals(0, block.d);

        aj centred = new aj();
        centred.a_2.c = 60;
        centred.a_2.d = 30;
        centred.a_4 = 3;
        centred.a(menu.b_3, "AB");
        centred.e();
        assertEquals((60 - menu.b_3.a("AB")) / 2, centred.b_3.a);
        assertEquals((30 - menu.b_3.a()) / 2, centred.b_3.b);
        assertFalse("a short text does not scroll", centred.b(-1 << 16));
    }
}
