package unnamed;

import static org.junit.Assert.*;

import com.slg.j2me.lib.sys.Application;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Get more games: Operator-Mode 1 quits once the URL opens; the "-en", then "-gn", then
 * plain key is read, with its \\uXXXX escapes decoded.
 */
public class OperatorQuitTest extends Phone {

    @Test
    public void localizedItemOpensTheUrlAtOnceThenQuits() throws Exception {
        // The caption comes from the "-en" key, decoded and upper-cased; the URL comes from "-gn",
        // since no "-en" URL is given.
        start("Operator-Mode: 1", "Operator-Menu-en: \\u0047et more", "Operator-Menu-gn: gn",
            "Operator-Menu: plain", "Operator-URL-gn: http://games.example/gn",
            "Operator-URL: http://games.example/plain");
        assertEquals("GET MORE", caption(GameMenu.operatorItem));
        assertEquals("http://games.example/gn", GameMenu.operatorUrl);
        press('*', DOWN, FIRE, UP, UP, FIRE);
        // A null context means the MIDlet has been destroyed.
        assertNull("the MIDlet has ended", MIDletBridge.getMIDletContext(Application.inst));
    }
}
