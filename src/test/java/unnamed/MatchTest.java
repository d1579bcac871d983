package unnamed;

import static org.junit.Assert.*;

import com.slg.j2me.game.GameApp;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Setting up and playing a match: QUICK MATCH, MULTIPLAYER, LEAGUE and the match.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchTest extends Phone {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
        press('*');
    }

    @Test
    public void test1QuickMatchIsSetUpAndPlayed() throws Exception {
        press(FIRE);
        assertEquals("GAME MODE\nQUICK MATCH\nLEAGUE\nMULTIPLAYER\n", captions(GameMenu.gameModeMenu));
        press(FIRE);
        assertEquals("PRO is hidden", "GAME LEVEL\nROOKIE\nAMATEUR\n", captions(GameMenu.skillMenu));
        press(UP);
        assertEquals("the mark passes the hidden PRO", 2, GameMenu.skillMenu.marked);
        press(FIRE);
        assertEquals(1, r.w);
        assertEquals("GAME SELECT\nFAST: 6 REDS\nMEDIUM: 10 REDS\nPROPER: 15 REDS\n",
            captions(GameMenu.gameSelectMenu));
        press(DOWN, FIRE);
        assertEquals(2, ak.a_8);
        assertSame(GameMenu.gameScreen, menu.currentScreen);
        press(RIGHT);
        assertEquals("player 2's name is passed", 2, ak.players[0]);
        press(FIRE, RIGHT);
        assertTrue(a.a_10);
        assertEquals(3, ak.players[1]);
        press(FIRE);
        assertEquals(2, GameApp.a_10);
        assertEquals(10, ak.reds);
        assertTrue(ak.a_9());

        press(RIGHT, FIRE);
        assertSame(GameMenu.messageScreen, menu.currentScreen);
        assertEquals("\nLEE MARSH WINS\nTHE FRAME\n\n0 - 1\n", text(GameMenu.messageScreen.text));
        press(SOFT_LEFT);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        assertFalse("a finished match is not kept", GameApp.a_4(1));
    }

    @Test
    public void test2MultiplayerAndTheInGameMenu() throws Exception {
        press(FIRE, UP, FIRE);
        assertEquals(0, r.m);
        assertSame(GameMenu.gameSelectMenu, menu.currentScreen);
        press(FIRE, FIRE, FIRE);
        assertEquals(2, GameApp.a_10);
        assertEquals(6, ak.reds);

        press(SOFT_RIGHT);
        assertSame(ak.b_8, menu.currentScreen);
        assertEquals("RESUME\nQUIT\n", captions(ak.b_8));
        press(FIRE);
        assertEquals("RESUME", 2, GameApp.a_10);
        press(SOFT_RIGHT, SOFT_RIGHT);
        assertEquals("BACK", 2, GameApp.a_10);
        assertEquals("view mode", 0, ak.a_6.controlMode);
        press(SOFT_RIGHT, DOWN, FIRE);
        assertEquals("QUIT", 1, GameApp.a_10);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test3LeagueScreenPlaysTheNextMatch() throws Exception {
        press(FIRE, DOWN, FIRE);
        assertEquals("LEAGUE LEVEL\nROOKIE\nAMATEUR\n", captions(GameMenu.leagueLevelMenu));
        press(DOWN, FIRE);
        assertSame(GameMenu.gameplayScreen, menu.currentScreen);
        assertEquals(1, z.e);
        assertTrue(text(z.a_13.text).startsWith("\nAMATEUR LEAGUE\n\nJACK HARDY  0\n"));
        press(SOFT_RIGHT);
        assertSame(GameMenu.leagueLevelMenu, menu.currentScreen);
        press(FIRE, FIRE);
        assertEquals(2, GameApp.a_10);
        assertEquals(0, ak.players[0]);
        assertEquals(z.round, ak.players[1]);
        assertEquals(0, r.w);
        command(12);
        assertTrue("the league is kept", GameApp.a_4(0));
    }

    @Test
    public void test4HandlersReachTheirScreens() throws Exception {
        command(19);
        assertEquals(1, GameApp.a_10);
        assertSame(GameMenu.gameScreen, menu.currentScreen);
        assertFalse(a.a_10 || a.b_5);
        command(5);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        command(19);
        command(26);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test5HiddenLevelsCannotBeChosenAndRedsFollowTheChoice() {
        menu.onMenuAction(GameMenu.leagueLevelMenu, GameMenu.leagueLevelItems[2]);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        ak.i(1);
        assertEquals(6, ak.reds);
        ak.i(2);
        assertEquals(10, ak.reds);
        ak.i(3);
        assertEquals(15, ak.reds);
    }
}
