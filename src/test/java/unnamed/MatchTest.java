/*
 * Tests, run in name order, set up and play matches in one MIDlet started once for the class, by
 * simulated key presses and by sending command ids straight to the menu. They check the shared
 * static settings (MatchSettings, Match, VersusScreen) and GameApp.stage, which reads 1 on the
 * menus and 2 in a match here. Each test must end on the main menu, since the next one presses
 * keys from there.
 */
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
        assertEquals("GAME MODE\nQUICK MATCH\nLEAGUE\nMULTIPLAYER\n",
            captions(GameMenu.gameModeMenu));
        press(FIRE);
        assertEquals("PRO is hidden", "GAME LEVEL\nROOKIE\nAMATEUR\n",
            captions(GameMenu.skillMenu));
        // moveMark wraps backwards and skips the hidden PRO, so the mark lands on AMATEUR at index
        // 2.
        press(UP);
        assertEquals("the mark passes the hidden PRO", 2, GameMenu.skillMenu.marked);
        press(FIRE);
        assertEquals(1, MatchSettings.computerSkill);
        assertEquals("GAME SELECT\nFAST: 6 REDS\nMEDIUM: 10 REDS\nPROPER: 15 REDS\n",
            captions(GameMenu.gameSelectMenu));
        press(DOWN, FIRE);
        // The second selectable line, MEDIUM, gives choice 2, which later sets 10 reds.
        assertEquals(2, Match.redsChoice);
        assertSame(GameMenu.versusScreen, menu.currentScreen);
        // takeKey's do-while skips the index player 2 holds, so a single RIGHT lands on 2.
        press(RIGHT);
        assertEquals("player 2's name is passed", 2, Match.players[0]);
        // FIRE confirms player 1, so the next RIGHT moves player 2's name and passes index 2, now
        // held by player 1.
        press(FIRE, RIGHT);
        assertTrue(VersusScreen.player1Chosen);
        assertEquals(3, Match.players[1]);
        // The second FIRE sets player2Chosen, and takeKey then sends command 11, which starts the
        // match.
        press(FIRE);
        assertEquals(2, GameApp.stage);
        assertEquals(10, Match.reds);
        assertTrue(Match.isUnderWay());

        press(RIGHT, FIRE);
        assertSame(GameMenu.messageScreen, menu.currentScreen);
        // names[3], player 2's pick, takes the frame 0 - 1.
        assertEquals("\nLEE MARSH WINS\nTHE FRAME\n\n0 - 1\n", text(GameMenu.messageScreen.text));
        press(SOFT_LEFT);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        assertFalse("a finished match is not kept", GameApp.hasSavedMatch(1));
    }

    @Test
    public void test2MultiplayerAndTheInGameMenu() throws Exception {
        // UP from QUICK MATCH wraps to MULTIPLAYER, which skips the skill menu and clears
        // againstComputer.
        press(FIRE, UP, FIRE);
        assertEquals(0, MatchSettings.againstComputer);
        assertSame(GameMenu.gameSelectMenu, menu.currentScreen);
        // FAST, then FIRE for each player on the versus screen.
        press(FIRE, FIRE, FIRE);
        assertEquals(2, GameApp.stage);
        assertEquals(6, Match.reds);

        press(SOFT_RIGHT);
        assertSame(Match.inGameMenu, menu.currentScreen);
        assertEquals("RESUME\nQUIT\n", captions(Match.inGameMenu));
        press(FIRE);
        assertEquals("RESUME", 2, GameApp.stage);
        // The first press opens the in-game menu and the second goes back to the table, leaving
        // the player in view mode.
        press(SOFT_RIGHT, SOFT_RIGHT);
        assertEquals("BACK", 2, GameApp.stage);
        assertEquals("view mode", 0, Match.player.controlMode);
        press(SOFT_RIGHT, DOWN, FIRE);
        assertEquals("QUIT", 1, GameApp.stage);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test3LeagueScreenPlaysTheNextMatch() throws Exception {
        // DOWN marks LEAGUE; PRO is hidden in the level menu too.
        press(FIRE, DOWN, FIRE);
        assertEquals("LEAGUE LEVEL\nROOKIE\nAMATEUR\n", captions(GameMenu.leagueLevelMenu));
        press(DOWN, FIRE);
        assertSame(GameMenu.leagueScreen, menu.currentScreen);
        assertEquals(1, LeagueScreen.level);
        assertTrue(text(LeagueScreen.textScreen.text)
            .startsWith("\nAMATEUR LEAGUE\n\nJACK HARDY  0\n"));
        press(SOFT_RIGHT);
        assertSame(GameMenu.leagueLevelMenu, menu.currentScreen);
        press(FIRE, FIRE);
        assertEquals(2, GameApp.stage);
        assertEquals(0, Match.players[0]);
        // The opponent's index equals the league's round.
        assertEquals(LeagueScreen.round, Match.players[1]);
        assertEquals(0, MatchSettings.computerSkill);
        // After this command a league match is saved, unlike the finished quick match in test 1.
        command(12);
        assertTrue("the league is kept", GameApp.hasSavedMatch(0));
    }

    @Test
    public void test4HandlersReachTheirScreens() throws Exception {
        // Commands reach their handlers without any key press; 19 opens the versus screen with
        // both players unchosen.
        command(19);
        assertEquals(1, GameApp.stage);
        assertSame(GameMenu.versusScreen, menu.currentScreen);
        assertFalse(VersusScreen.player1Chosen || VersusScreen.player2Chosen);
        command(5);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        command(19);
        command(26);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test5HiddenLevelsCannotBeChosenAndRedsFollowTheChoice() {
        // The hidden PRO item, chosen directly, starts nothing and the main menu stays current.
        menu.onMenuAction(GameMenu.leagueLevelMenu, GameMenu.leagueLevelItems[2]);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        // rack maps choices 1, 2 and 3 to 6, 10 and 15 reds.
        Match.rack(1);
        assertEquals(6, Match.reds);
        Match.rack(2);
        assertEquals(10, Match.reds);
        Match.rack(3);
        assertEquals(15, Match.reds);
    }
}
