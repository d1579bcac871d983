/*
 * Drives the "get more games" item of the help menu through the shipped JAD's operator settings,
 * checking both outcomes of the platform request. In the first outcome the URL is requested and
 * the MIDlet keeps running. In the second, MicroEmulator's bridge is swapped for one that refuses,
 * and the failure message must show the URL. Tests run in name order on one MIDlet started once,
 * and each starts on the screen the previous one left.
 */
package unnamed;

import static org.junit.Assert.*;

import com.slg.j2me.lib.sys.Application;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.ui.Message;

/**
 * Get more games with the shipped JAD: Operator-Mode 2.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OperatorTest extends Phone {

    static final String URL = "http://games.example/snooker/more-games?from=menu";

    /**
     * The URLs that MicroEmulator was asked to open.
     */
    static List<String> requests = new Vector<>();

    @BeforeClass
    public static void startMidlet() throws Exception {
        // Records the text of every message MicroEmulator reports, at any level, so the test can
        // check which URL was handed to the platform.
        Message.addListener((level, title, text, error) -> requests.add(text));
        start();
        // Leaves the title with any key, then opens HELP from the main menu.
        press('*', DOWN, FIRE);
    }

    @Test
    public void test1PromptThenOpenTheUrlAndStay() throws Exception {
        assertEquals("GET MORE GAMES", caption(GameMenu.operatorItem));
        press(DOWN, DOWN, FIRE);
        assertEquals("VISIT THE GAMES SITE NOW?",
            text(menu.messageBox.text).replace('\n', ' ').trim());
        // A non-negative id means the prompt offers a NO key beside YES. The refused case below
        // expects -1, with OK alone.
        assertEquals(3, menu.noCommand);
        press(SOFT_LEFT);
        // press only waits for the event thread; the sleep leaves more time before the recorded
        // messages are read.
        Thread.sleep(300);
        // A Vector prints as "[a, b]", so this checks that the last recorded text ends with the
        // URL.
        assertTrue(requests.toString(), requests.toString().endsWith(URL + "]"));
        assertSame(GameMenu.helpMenu, menu.currentScreen);
        // The MIDlet still has a context, so opening the URL did not end it.
        assertNotNull(MIDletBridge.getMIDletContext(Application.inst));
    }

    @Test
    public void test2RefusedUrlShowsTheMessageWithTheUrlBroken() throws Exception {
        // MicroEmulator's platformRequest goes through its bridge; this one refuses every URL
        MicroEmulator host = MIDletBridge.getMicroEmulator();
        // A dynamic proxy over the MicroEmulator interface throws on platformRequest and passes
        // every other call to the real host.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
            MicroEmulator.class.getClassLoader(), new Class<?>[] { MicroEmulator.class },
            (proxy, method, args) -> {
                if (method.getName().equals("platformRequest"))
                    throw new ConnectionNotFoundException(URL);
                return method.invoke(host, args);
            }));
        press(DOWN, DOWN, FIRE, SOFT_LEFT);
        // Restored right after the presses and before any assertion, so a failed check cannot
        // leave the refusing bridge in place for later code.
        MIDletBridge.setMicroEmulator(host);
        assertEquals("OK alone", -1, menu.noCommand);
        String text = text(menu.messageBox.text);
        assertTrue(text,
            text.endsWith("\n\nHTTP://GAMES.EXAMPLE/\nSNOOKER/MORE-GAMES?\nFROM=MENU\n"));
        assertTrue(text, text.replace('\n', ' ').startsWith("THE GAMES SITE COULD NOT BE OPENED."));
        press(SOFT_LEFT);
        assertSame(GameMenu.helpMenu, menu.currentScreen);
    }
}
