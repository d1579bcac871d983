package unnamed;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's Headless mode inside the test's JVM, and presses keys on
 * its canvas as a user would.
 */
class Phone {

    /**
     * Negative codes for the arrow, fire and soft keys; digit and '*' keys are passed as their
     * characters.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6,
        SOFT_RIGHT = -7;

    static GameMenu menu;

    static Display display;

    /**
     * Starts the MIDlet with the shipped JAD; Operator lines given replace the shipped ones.
     */
    static void start(String... operatorLines) throws Exception {
        // With no Operator lines given, the shipped ones are kept; otherwise all shipped Operator-
        // lines are dropped before the given ones are appended.
        List<String> jad = new ArrayList<>();
        for (String line : Files.readAllLines(new File("src/main/jad/snooker.jad").toPath()))
            if (operatorLines.length == 0 || !line.startsWith("Operator-"))
                jad.add(line);
        for (String line : operatorLines)
            jad.add(line);
        File file = File.createTempFile("snooker", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad);
        // The system class loader gives the MIDlet the same classes the tests load, so its statics
        // such as GameMenu.instance can be read here.
        Headless.main(new String[] { "--rms", "memory", "--usesystemclassloader", "--propertiesjad",
            file.getPath(), "com.slg.j2me.game.GameApp" });
        // Waits at most 200 × 50 ms = 10 s and goes on even if the game is not ready, so a slow
        // start shows up as a later failure.
        for (int i = 0; i < 200 && !Application.ready; i++)
            Thread.sleep(50);
        menu = GameMenu.instance;
        display = Display.getDisplay(Application.inst);
        sync();
    }

    static MIDletAccess host() {
        return MIDletBridge.getMIDletAccess(Application.inst);
    }

    /**
     * Presses and releases each key in turn; each is handled before the next.
     */
    static void press(int... keyCodes) throws Exception {
        for (int keyCode : keyCodes)
            hold(keyCode, 0);
    }

    static void hold(int keyCode, long millis) throws Exception {
        DisplayAccess keys = host().getDisplayAccess();
        keys.keyPressed(keyCode);
        // The press is handled before the hold time starts and before the release is sent.
        sync();
        Thread.sleep(millis);
        keys.keyReleased(keyCode);
        sync();
    }

    /**
     * Runs a command of GameMenu's as the frames and keys do, one at a time.
     */
    static void command(int id) {
        // The same lock is taken in shows() for painting, so a command never runs during a frame.
        synchronized (Application.inst) {
            menu.handleCommand(id);
        }
    }

    /**
     * Scrolls the credits close to their end and gives them the time to finish by themselves.
     */
    static void nearEndOfCredits() throws Exception {
        TextBlock credits = GameMenu.creditsScreen;
        // scroll has 16 fraction bits. For example, a 300-row box and a 500-row text give (300 -
        // 500 + 10) << 16, which is 10 rows short of the end.
        credits.scroll = (credits.bounds.height - credits.textBounds.height + 10) << 16;
        // The credits are left to finish on their own during this time.
        Thread.sleep(1000);
    }

    /**
     * Waits until the event thread has handled all that was sent to it before.
     */
    static void sync() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        display.callSerially(done::countDown);
        // This returns after 2 s even if the event thread never reached the latch; a stuck thread
        // then fails a later assertion.
        done.await(2, TimeUnit.SECONDS);
    }

    /**
     * Paints the current stage as the canvas does and tells whether a pixel of the colour
     * (0xRRGGBB) lies in the rows from top to bottom.
     */
    static boolean shows(int colour, int top, int bottom) {
        Image image = Image.createImage(MainCanvas.width, MainCanvas.height);
        synchronized (Application.inst) {
            GameApp.paint(image.getGraphics());
        }
        // Rows run from top inclusive to bottom exclusive, so bottom must exceed top.
        int[] rgb = new int[MainCanvas.width * (bottom - top)];
        image.getRGB(rgb, 0, MainCanvas.width, 0, top, MainCanvas.width, bottom - top);
        for (int pixel : rgb)
            if ((pixel & 0xffffff) == colour)
                return true;
        return false;
    }

    /**
     * The laid-out lines of a text block, each ended by "\n".
     */
    static String text(TextBlock block) {
        StringBuilder text = new StringBuilder();
        for (Object line : block.lines)
            text.append(line).append('\n');
        return text.toString();
    }

    static String caption(MenuItem item) {
        // This assumes every caption is a TextLine.
        return ((TextLine) item.caption).text;
    }

    /**
     * The captions of a menu's visible items, each ended by "\n".
     */
    static String captions(Menu menu) {
        StringBuilder text = new StringBuilder();
        for (Object item : menu.items)
            if (!((MenuItem) item).hidden)
                text.append(caption((MenuItem) item)).append('\n');
        return text.toString();
    }
}
