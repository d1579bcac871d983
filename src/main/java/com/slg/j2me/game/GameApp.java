package com.slg.j2me.game;

import com.slg.j2me.lib.sys.Application;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import unnamed.GameMenu;
import unnamed.Component;
import unnamed.Match;
import unnamed.MatchSettings;
import unnamed.LeagueScreen;

/**
 * The MIDlet: owns the stages of the game and the saved matches.
 */
public final class GameApp extends Application {

    /**
     * The stage: 0 the title, 1 the menus, 2 a match is played, 3 a match has ended.
     */
    public static int stage = 0;

    /**
     * The match.
     */
    public static Match match;

    private static GameMenu menu;

    /**
     * The menus are built first: loadSettings writes into GameMenu.instance, and the Match
     * constructor reads the menus' fonts and positions.
     */
    protected void start() {
        menu = new GameMenu();
        menu.loadMenuImages();
        loadSettings();
        match = new Match();
        menu.resetState();
    }

    /**
     * Only the title and the menus run per frame. A match changes only on keys, and stage 3 never
     * lasts past setStage.
     */
    protected void update() {
        if (stage == 0)
            menu.updateLoading();
        else if (stage == 1)
            menu.update();
    }

    protected void paused(boolean paused) {
        // On resume the menus come back, unless a match is being played.
        if (paused)
            menu.hideScreen();
        else if (stage != 2) {
            menu.showScreen();
            // The title keeps its own image in place of the menu background
            if (stage == 0)
                menu.loadBackground("/title.png");
        }
    }

    /**
     * Draws the current stage.
     */
    public static void paint(Graphics g) {
        // While the host has paused the MIDlet, a match is neither painted nor given keys.
        if (stage != 2)
            menu.paintScreen(g);
        else if (!pausedByHost)
            match.paint(g);
    }

    /**
     * Hands a key (its bit in MainCanvas.keysHeld) to the current stage.
     */
    public static void key(int key) {
        if (stage != 2)
            menu.handleKey(key);
        else if (!pausedByHost)
            match.key(key);
    }

    /**
     * Switches the stage: 2 hides the menus and plays the match, 3 ends the match and brings the
     * menus back.
     */
    public static void setStage(int newStage) {
        stage = newStage;
        if (newStage == 2) {
            menu.hideScreen();
            MatchSettings.leagueMatchPending = false;
        } else if (newStage == 3) {
            // A league under way is kept for CONTINUE; a finished match leaves no saved copy
            if (GameMenu.gameMode == 1 && LeagueScreen.underWay)
                saveMatch(0);
            else
                deleteSavedMatch(GameMenu.selectedMode);
            // The flag is read before toMenus and set again after it, so a completed game still
            // opens the credits whatever toMenus does to it.
            boolean completed = GameMenu.gameCompleted;
            toMenus();
            if (completed) {
                GameMenu.gameCompleted = true;
                menu.push(GameMenu.creditsScreen);
            }
        }
    }

    /**
     * To the menus: the main menu. A match left unfinished is saved for its mode.
     */
    public static void toMenus() {
        // A frame ended by endFrame is no longer under way, so only a match left mid-frame is
        // saved here.
        if (Match.isUnderWay())
            saveMatch(GameMenu.selectedMode);
        stage = 1;
        menu.showScreen();
        menu.resetMenuState();
    }

    /**
     * To the menus with that screen shown.
     */
    public static void toMenus(Component screen) {
        stage = 1;
        menu.showScreen();
        menu.showOnly(screen);
    }

    /**
     * Returns true if a match is saved for the mode (0 league, 1 quick match, 2 multiplayer).
     */
    public static boolean hasSavedMatch(int mode) {
        // True only when the store exists and holds record 1.
        return read("match" + mode) != null;
    }

    /**
     * Deletes the match saved for the mode.
     */
    public static void deleteSavedMatch(int mode) {
        try {
            RecordStore.deleteRecordStore("match" + mode);
        } catch (Exception ex) {
            // nothing saved
        }
    }

    /**
     * Loads the match saved for the mode.
     */
    public static void loadSavedMatch(int mode) {
        // The fields are read in the order saveMatch writes them. With no save, in is null and the
        // first read throws; that is caught, and the fields read so far stay set.
        DataInputStream in = read("match" + mode);
        try {
            MatchSettings.againstComputer = in.readInt();
            MatchSettings.computerSkill = in.readInt();
            MatchSettings.n = in.readInt();
            MatchSettings.p_3 = in.readInt();
            MatchSettings.leagueMatchPending = in.readBoolean();
            Match.load(in);
            LeagueScreen.load(in);
        } catch (Exception ex) {
            System.out.println("Saved match not read: " + ex);
        }
    }

    /**
     * Written in the order loadSavedMatch reads. setStage saves a league under way to slot 0, and
     * toMenus saves under GameMenu.selectedMode.
     */
    private static void saveMatch(int mode) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(MatchSettings.againstComputer);
            out.writeInt(MatchSettings.computerSkill);
            out.writeInt(MatchSettings.n);
            out.writeInt(MatchSettings.p_3);
            out.writeBoolean(MatchSettings.leagueMatchPending);
            Match.save(out);
            LeagueScreen.save(out);
            write("match" + mode, bytes.toByteArray());
        } catch (Exception ex) {
            System.out.println("Match not saved: " + ex);
        }
    }
}
