package com.slg.j2me.game;

import com.slg.j2me.lib.sys.Application;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import unnamed.GameMenu;
import unnamed.Component;
import unnamed.ak;
import unnamed.r;
import unnamed.z;

/**
 * The MIDlet: owns the stages of the game and the saved matches.
 */
public final class GameApp extends Application {

    /**
     * The stage: 0 the title, 1 the menus, 2 a match is played, 3 a match has ended.
     */
    public static int a_10 = 0;

    /**
     * The match.
     */
    public static ak a_8;

    private static GameMenu menu;

    protected void start() {
        menu = new GameMenu();
        menu.loadMenuImages();
        loadSettings();
        a_8 = new ak();
        menu.resetState();
    }

    protected void update() {
        if (a_10 == 0)
            menu.updateLoading();
        else if (a_10 == 1)
            menu.update();
    }

    protected void paused(boolean paused) {
        if (paused)
            menu.hideScreen();
        else if (a_10 != 2) {
            menu.showScreen();
            // The title keeps its own image in place of the menu background
            if (a_10 == 0)
                menu.loadBackground("/title.png");
        }
    }

    /**
     * Draws the current stage.
     */
    public static void paint(Graphics g) {
        if (a_10 != 2)
            menu.paintScreen(g);
        else if (!c)
            a_8.paint(g);
    }

    /**
     * Hands a key (its bit in MainCanvas.keysHeld) to the current stage.
     */
    public static void key(int key) {
        if (a_10 != 2)
            menu.handleKey(key);
        else if (!c)
            a_8.key(key);
    }

    /**
     * Switches the stage: 2 hides the menus and plays the match, 3 ends the match and brings the
     * menus back.
     */
    public static void a(int stage) {
        a_10 = stage;
        if (stage == 2) {
            menu.hideScreen();
            r.b_4 = false;
        } else if (stage == 3) {
            // A league under way is kept for CONTINUE; a finished match leaves no saved copy
            if (GameMenu.gameMode == 1 && z.d_3)
                save(0);
            else
                b(GameMenu.selectedMode);
            boolean completed = GameMenu.gameCompleted;
            b();
            if (completed) {
                GameMenu.gameCompleted = true;
                menu.push(GameMenu.creditsScreen);
            }
        }
    }

    /**
     * To the menus: the main menu. A match left unfinished is saved for its mode.
     */
    public static void b() {
        if (ak.a_9())
            save(GameMenu.selectedMode);
        a_10 = 1;
        menu.showScreen();
        menu.resetMenuState();
    }

    /**
     * To the menus with that screen shown.
     */
    public static void a(Component screen) {
        a_10 = 1;
        menu.showScreen();
        menu.showOnly(screen);
    }

    /**
     * Returns true if a match is saved for the mode (0 league, 1 quick match, 2 multiplayer).
     */
    public static boolean a_4(int mode) {
        return read("match" + mode) != null;
    }

    /**
     * Deletes the match saved for the mode.
     */
    public static void b(int mode) {
        try {
            RecordStore.deleteRecordStore("match" + mode);
        } catch (Exception ex) {
            // nothing saved
        }
    }

    /**
     * Loads the match saved for the mode.
     */
    public static void c(int mode) {
        DataInputStream in = read("match" + mode);
        try {
            r.m = in.readInt();
            r.w = in.readInt();
            r.n = in.readInt();
            r.p_3 = in.readInt();
            r.b_4 = in.readBoolean();
            ak.load(in);
            z.load(in);
        } catch (Exception ex) {
            System.out.println("Saved match not read: " + ex);
        }
    }

    private static void save(int mode) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(r.m);
            out.writeInt(r.w);
            out.writeInt(r.n);
            out.writeInt(r.p_3);
            out.writeBoolean(r.b_4);
            ak.save(out);
            z.save(out);
            write("match" + mode, bytes.toByteArray());
        } catch (Exception ex) {
            System.out.println("Match not saved: " + ex);
        }
    }
}
