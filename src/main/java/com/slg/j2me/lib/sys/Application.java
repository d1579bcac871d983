package com.slg.j2me.lib.sys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.GameMenu;
import unnamed.MainCanvas;

/**
 * The MIDlet's base: the frame loop, its timing, and the settings kept in a record store.
 */
public abstract class Application extends MIDlet implements Runnable {

    private static final String SETTINGS = "settings";

    /**
     * The running MIDlet.
     */
    public static Application inst;

    /**
     * True once start-up has loaded the menus.
     */
    public static boolean ready = false;

    /**
     * True while the host has paused the MIDlet.
     */
    public static boolean pausedByHost = false;

    /**
     * The last frame's length in ms, and the same in 16.16 fixed-point seconds.
     */
    public static int frameMillis, frameSeconds;

    private static MainCanvas canvas;

    private static long frameStart;

    private boolean running = false;

    /**
     * Builds the game once the canvas is shown.
     */
    protected abstract void start();

    /**
     * Runs one frame of the current stage.
     */
    protected abstract void update();

    /**
     * Tells the game that the host paused (true) or resumed (false) the MIDlet.
     */
    protected abstract void paused(boolean paused);

    /**
     * A second call is the host resuming after pauseApp, so the game is only told to resume, not
     * built again.
     */
    protected synchronized void startApp() {
        pausedByHost = false;
        if (running) {
            paused(false);
            return;
        }
        // inst is set before the canvas exists, since the canvas paints and takes keys under a
        // lock on inst.
        inst = this;
        canvas = new MainCanvas();
        // start runs before the canvas is shown, so the first paint finds the menus built.
        start();
        Display.getDisplay(this).setCurrent(canvas);
        ready = true;
        running = true;
        // frameStart starts at 0; without this the first frame would measure the time since the
        // epoch.
        restartFrameClock();
        new Thread(this).start();
    }

    /**
     * Synchronized so the flag changes between frames, not during one.
     */
    protected synchronized void pauseApp() {
        pausedByHost = true;
        paused(true);
    }

    protected void destroyApp(boolean unconditional) {
        storeSettings();
        running = false;
    }

    public void run() {
        while (running) {
            long now = System.currentTimeMillis();
            synchronized (this) {
                frameMillis = (int) (now - frameStart);
                // For example, 40 ms gives (40 << 16) / 1000 = 2621, about 0.04 seconds.
                frameSeconds = (frameMillis << 16) / 1000;
                frameStart = now;
                if (!pausedByHost)
                    update();
            }
            // Repainting happens outside the lock: paint takes the lock on the event thread, and
            // serviceRepaints waits for that paint.
            canvas.repaint();
            canvas.serviceRepaints();
            try {
                // Aims at 40 ms a frame and always sleeps at least 10 ms. An update of 25 ms
                // sleeps 15, and one of 35 ms sleeps 10.
                Thread.sleep(Math.max(10, 40 - (System.currentTimeMillis() - now)));
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    /**
     * Frees memory while the menus' images are released and loaded again.
     */
    public static void freeMemory() {
        System.gc();
    }

    /**
     * Frees memory before an image is loaded.
     */
    public static void freeMemoryBeforeLoad() {
        System.gc();
    }

    /**
     * Stores the settings, or deletes them while GameMenu.resetRequested is set.
     */
    public static void storeSettings() {
        try {
            // With the store deleted, the next loadSettings finds nothing and the menus keep their
            // defaults.
            if (GameMenu.resetRequested) {
                RecordStore.deleteRecordStore(SETTINGS);
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GameMenu.instance.saveState(new DataOutputStream(bytes));
            write(SETTINGS, bytes.toByteArray());
        } catch (Exception ex) {
            System.out.println("Settings not stored: " + ex);
        }
    }

    /**
     * Reads back the stored settings, if any.
     */
    public static void loadSettings() {
        DataInputStream in = read(SETTINGS);
        try {
            if (in != null)
                GameMenu.instance.loadState(in);
        } catch (Exception ex) {
            System.out.println("Settings not read: " + ex);
        }
    }

    /**
     * Stores data as the one record of the named record store.
     */
    public static void write(String name, byte[] data) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        // A fresh store's first record gets id 1, so record 1 is always the one read and
        // overwritten.
        if (store.getNumRecords() == 0)
            store.addRecord(data, 0, data.length);
        else
            store.setRecord(1, data, 0, data.length);
        store.closeRecordStore();
    }

    /**
     * Returns the one record of the named record store, or null where there is none.
     */
    public static DataInputStream read(String name) {
        try {
            // Any failure, a missing store included, gives null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return new DataInputStream(new ByteArrayInputStream(data));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Quits the MIDlet: stores the settings, then tells the host it is done.
     */
    public static void quit() {
        storeSettings();
        inst.running = false;
        inst.notifyDestroyed();
    }

    /**
     * Restarts the frame clock, so time spent loading is not taken as one frame step.
     */
    public static void restartFrameClock() {
        frameStart = System.currentTimeMillis();
    }
}
