/*
 * Starts the MIDlet with these JAD values while capturing System.out, to check that the feature is
 * turned off and what it printed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Get more games: Operator-Mode 2 without a URL turns the feature off.
 */
public class OperatorDisabledTest extends Phone {

    @Test
    public void noUrlAddsNoItemAndPrintsTheValues() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            start("Operator-Mode: 2", "Operator-Menu: More games");
        } finally {
            // The stream is put back even when start throws, so later output still reaches the
            // console.
            System.setOut(out);
        }
        // Mode 0 leaves GET MORE GAMES out of the help menu.
        assertEquals(0, GameMenu.operatorMode);
        assertEquals("HELP\nCONTROLS\nHOW TO PLAY\nCREDITS\n", captions(GameMenu.helpMenu));
        assertTrue(printed.toString().contains("GetMoreGames: disabled from JAD"));
        assertTrue(printed.toString().contains("Operator-Menu=MORE GAMES"));
    }
}
