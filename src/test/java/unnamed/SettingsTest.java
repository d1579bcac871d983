/*
 * Covers what is kept between starts and how the MIDlet reacts to its host. League wins raise the
 * best scores, unlock PRO and, at PRO, complete the game and run the credits. A host pause stops
 * input and painting. Two reset commands leave no settings record. Quitting stores a record that
 * loadSettings reads back. Tests run in name order on one MIDlet, and the best scores raised in
 * test1 are checked in the stored record in test4.
 */
package unnamed;

import static org.junit.Assert.*;

import com.slg.j2me.lib.sys.Application;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The stored settings, the progress, and the host's pause.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsTest extends Phone {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
        press('*');
    }

    @Test
    public void test1LeagueWinsUnlockProThenCompleteTheGame() throws Exception {
        // Win the first match of an AMATEUR league
        press(FIRE, DOWN, FIRE, DOWN, FIRE, FIRE, FIRE);
        // The AMATEUR win raises bestScores[1] to 2.
        assertEquals(2, GameMenu.bestScores[1]);
        press(SOFT_LEFT, FIRE, FIRE);
        // The skill menu now offers PRO, unlocked by that win.
        assertEquals("GAME LEVEL\nROOKIE\nAMATEUR\nPRO\n", captions(GameMenu.skillMenu));
        press(SOFT_RIGHT, DOWN, FIRE, DOWN, FIRE, SOFT_LEFT);
        assertEquals("LEAGUE LEVEL\nROOKIE\nAMATEUR\nPRO\n", captions(GameMenu.leagueLevelMenu));

        // Win a PRO league match: the game is completed
        press(UP, FIRE, FIRE, FIRE);
        // Winning a PRO league match completes the game.
        assertTrue(GameMenu.gameCompleted);
        press(SOFT_LEFT);
        assertSame(GameMenu.creditsScreen, menu.currentScreen);
        assertTrue(text(GameMenu.creditsScreen).contains("WELL PLAYED!"));
        // The credits show no soft keys.
        assertEquals(0, menu.softKeys);
        // Once the credits finish by themselves they return to the main menu and clear
        // gameCompleted.
        nearEndOfCredits();
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        assertFalse(GameMenu.gameCompleted);
    }

    @Test
    public void test2PauseStopsInputAndPaintingUntilResumed() throws Exception {
        // The DOWN before the pause marks item 1. The DOWN sent while paused must be ignored, so
        // marked is still 1 after startApp.
        press(DOWN);
        host().pauseApp();
        assertTrue(Application.pausedByHost);
        assertNull("menu images released", GameMenu.titleImage.image);
        // While paused, painting must not draw the colour that appears again after resume.
        assertFalse(shows(0x2e8a4a, 0, MainCanvas.height));
        press(DOWN);
        host().startApp();
        assertFalse(Application.pausedByHost);
        assertNotNull(GameMenu.titleImage.image);
        assertSame(GameMenu.mainMenu, menu.currentScreen);
        assertEquals(1, GameMenu.mainMenu.marked);
        assertTrue(shows(0x2e8a4a, 0, MainCanvas.height));
    }

    @Test
    public void test3ResetRequestDeletesTheSettings() throws Exception {
        assertNotNull(Application.read("settings"));
        // Command 17 deletes the settings record, and 18 must not write it back.
        command(17);
        assertNull(Application.read("settings"));
        command(18);
        assertNull("18 stores nothing", Application.read("settings"));
        assertSame(GameMenu.mainMenu, menu.currentScreen);
    }

    @Test
    public void test4QuittingStoresTheSettingsForTheNextStart() throws Exception {
        press(UP, FIRE, SOFT_LEFT);
        DataInputStream stored = Application.read("settings");
        // The record starts with the count of names, then the value raised by the PRO win.
        assertEquals(VersusScreen.names.length, stored.readInt());
        assertEquals("raised by the PRO win", 3, stored.readInt());

        GameMenu.bestScores[1] = 1;
        // A 4-byte record holds one int, 9. loadSettings puts it in bestScores[0], and
        // bestScores[1] keeps the 1 set above because the record ends before a second int.
        Application.write("settings", new byte[] { 0, 0, 0, 9 });
        Application.loadSettings();
        assertEquals("a short record keeps what was read", 9, GameMenu.bestScores[0]);
        assertEquals(1, GameMenu.bestScores[1]);
    }
}
