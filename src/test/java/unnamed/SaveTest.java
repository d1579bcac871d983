package unnamed;

import static org.junit.Assert.*;

import com.slg.j2me.game.GameApp;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Saved matches: CONTINUE and RESTART.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest extends Phone {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
        press('*');
    }

    @Test
    public void test1MatchesLeftForTheMenusAreSavedByMode() throws Exception {
        // A quick match with 15 reds, player 1 the third name, then QUIT in the in-game menu
        press(FIRE, FIRE, FIRE, UP, FIRE, RIGHT, FIRE, FIRE, SOFT_RIGHT, DOWN, FIRE);
        // A multiplayer match with 6 reds
        press(FIRE, UP, FIRE, FIRE, FIRE, FIRE, SOFT_RIGHT, DOWN, FIRE);
        assertTrue(GameApp.a_4(1) && GameApp.a_4(2));
        assertFalse(GameApp.a_4(0));

        press(FIRE, FIRE);
        assertSame(GameMenu.gameMenu, menu.currentScreen);
        assertEquals("QUICK MATCH\nCONTINUE\nRESTART\n", captions(GameMenu.gameMenu));
    }

    @Test
    public void test2ContinueLoadsTheSavedMatch() throws Exception {
        ak.players[0] = 5;
        ak.a_8 = 1;
        ak.i(1);
        press(FIRE);
        assertEquals(2, GameApp.a_10);
        assertEquals(2, ak.players[0]);
        assertEquals(1, ak.players[1]);
        assertEquals(15, ak.reds);
        assertEquals(0, ak.scores[0] + ak.scores[1]);
        assertTrue(ak.a_9());
        press(SOFT_RIGHT, DOWN, FIRE);
    }

    @Test
    public void test3LeagueContinuesAtItsScreenOrInItsMatch() throws Exception {
        // A ROOKIE league whose first match the human player wins
        press(FIRE, DOWN, FIRE, FIRE, FIRE, FIRE, SOFT_LEFT);
        assertTrue(GameApp.a_4(0));
        z.b();
        press(FIRE, DOWN, FIRE);
        assertEquals("LEAGUE\nCONTINUE\nRESTART\n", captions(GameMenu.gameMenu));
        press(FIRE);
        assertSame("the next match has not begun", GameMenu.gameplayScreen, menu.currentScreen);
        assertEquals(1, z.points[0]);
        assertEquals(2, z.round);

        press(FIRE, SOFT_RIGHT, DOWN, FIRE);
        press(FIRE, DOWN, FIRE, FIRE);
        assertEquals("straight into the match", 2, GameApp.a_10);
        assertEquals(2, ak.players[1]);
        press(SOFT_RIGHT, DOWN, FIRE);
    }

    @Test
    public void test4RestartDeletesThatModeOnly() throws Exception {
        press(FIRE, FIRE, DOWN, FIRE);
        assertEquals("STARTING A NEW GAME WILL END PREVIOUS GAME, ARE YOU SURE?",
            text(menu.messageBox.text).replace('\n', ' ').trim());
        press(SOFT_RIGHT);
        assertSame(GameMenu.gameMenu, menu.currentScreen);
        assertTrue(GameApp.a_4(1));

        press(DOWN, FIRE, SOFT_LEFT);
        assertFalse(GameApp.a_4(1));
        assertTrue(GameApp.a_4(0) && GameApp.a_4(2));
        assertSame(GameMenu.skillMenu, menu.currentScreen);
        press(SOFT_RIGHT);
        assertSame(GameMenu.gameModeMenu, menu.currentScreen);
    }
}
