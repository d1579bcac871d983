package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Get more games: Operator-Mode 3 with a logo that the jar does not hold.
 */
public class OperatorLogoTest extends Phone {

    @Test
    public void missingLogoIsClearedAndNoItemIsAdded() throws Exception {
        start("Operator-Mode: 3", "Operator-Logo: missing.png", "Operator-Menu: More",
            "Operator-URL: http://games.example/");
        // A logo that fails to load is cleared, and no item is added even though a URL is given.
        assertNull(GameMenu.operatorLogo);
        assertEquals("HELP\nCONTROLS\nHOW TO PLAY\nCREDITS\n", captions(GameMenu.helpMenu));
    }
}
