/*
 * Checks that quitting a match from the in-game menu leaves a saved match for its mode, and that
 * the mode's menu then offers CONTINUE and RESTART. Index 1 belongs to QUICK MATCH, whose RESTART
 * clears it, 0 to the league, and 2 to the other mode played. The tests run in name order on one
 * MIDlet. Each ends back at the menus, and the saves made by one test are used by the next.
 */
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
        assertTrue(GameApp.hasSavedMatch(1) && GameApp.hasSavedMatch(2));
        assertFalse(GameApp.hasSavedMatch(0));

        // START, then the first mode: with a save present, the continue menu opens instead of the
        // match.
        press(FIRE, FIRE);
        assertSame(GameMenu.continueMenu, menu.currentScreen);
        assertEquals("QUICK MATCH\nCONTINUE\nRESTART\n", captions(GameMenu.continueMenu));
    }

    @Test
    public void test2ContinueLoadsTheSavedMatch() throws Exception {
        // Overwrites the match state in memory, so the checks after CONTINUE can only pass if they
        // were loaded from the save. The expected 2 is the third name and 15 the reds chosen in
        // test1.
        Match.players[0] = 5;
        Match.redsChoice = 1;
        Match.rack(1);
        press(FIRE);
        assertEquals(2, GameApp.stage);
        assertEquals(2, Match.players[0]);
        assertEquals(1, Match.players[1]);
        assertEquals(15, Match.reds);
        assertEquals(0, Match.scores[0] + Match.scores[1]);
        assertTrue(Match.isUnderWay());
        // Quits through the in-game menu again, which saves this match once more for test4.
        press(SOFT_RIGHT, DOWN, FIRE);
    }

    @Test
    public void test3LeagueContinuesAtItsScreenOrInItsMatch() throws Exception {
        // A ROOKIE league whose first match the human player wins
        press(FIRE, DOWN, FIRE, FIRE, FIRE, FIRE, SOFT_LEFT);
        assertTrue(GameApp.hasSavedMatch(0));
        // Called before continuing, so the points and round checked below are what CONTINUE brings
        // back rather than what the match just played left.
        LeagueScreen.startLeague();
        press(FIRE, DOWN, FIRE);
        assertEquals("LEAGUE\nCONTINUE\nRESTART\n", captions(GameMenu.continueMenu));
        press(FIRE);
        assertSame("the next match has not begun", GameMenu.leagueScreen, menu.currentScreen);
        // After one league win: 1 point for the human player, and the second round is next.
        assertEquals(1, LeagueScreen.points[0]);
        assertEquals(2, LeagueScreen.round);

        // Starts the round-2 match from the league screen and quits it at once. CONTINUE must then
        // skip the league screen.
        press(FIRE, SOFT_RIGHT, DOWN, FIRE);
        press(FIRE, DOWN, FIRE, FIRE);
        assertEquals("straight into the match", 2, GameApp.stage);
        assertEquals(2, Match.players[1]);
        press(SOFT_RIGHT, DOWN, FIRE);
    }

    @Test
    public void test4RestartDeletesThatModeOnly() throws Exception {
        // Opens RESTART for QUICK MATCH.
        press(FIRE, FIRE, DOWN, FIRE);
        assertEquals("STARTING A NEW GAME WILL END PREVIOUS GAME, ARE YOU SURE?",
            text(menu.messageBox.text).replace('\n', ' ').trim());
        // Declining keeps the save and returns to the continue menu.
        press(SOFT_RIGHT);
        assertSame(GameMenu.continueMenu, menu.currentScreen);
        assertTrue(GameApp.hasSavedMatch(1));

        // This time the prompt is confirmed. Only mode 1's save goes, and the skill menu opens for
        // a new match.
        press(DOWN, FIRE, SOFT_LEFT);
        assertFalse(GameApp.hasSavedMatch(1));
        assertTrue(GameApp.hasSavedMatch(0) && GameApp.hasSavedMatch(2));
        assertSame(GameMenu.skillMenu, menu.currentScreen);
        press(SOFT_RIGHT);
        assertSame(GameMenu.gameModeMenu, menu.currentScreen);
    }
}
