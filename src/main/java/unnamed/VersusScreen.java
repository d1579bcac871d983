package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The versus screen shown before a quick match or a multiplayer match: the two players face each
 * other and are chosen one after the other.
 */
public final class VersusScreen extends Component {

    /**
     * The players' names.
     */
    public static String[] names = { "JACK HARDY", "RAY COLLINS", "OWEN PRICE", "LEE MARSH",
        "DEAN FOSTER", "ALAN CROSS" };

    /**
     * Player 1 and player 2 have been chosen.
     */
    public static boolean player1Chosen = false, player2Chosen = false;

    /**
     * Releases the versus image while the menus are hidden.
     */
    public void release() {
        GameMenu.versusImage.release();
    }

    public void paint(Graphics g) {
        ImageStrip image = GameMenu.versusImage;
        // Reloaded on each paint, since release() frees the image while the menus are hidden.
        image.reload();
        int top = (MainCanvas.height - GameMenu.instance.buttonHeight - image.getFrameHeight(0))
            / 2;
        image.drawFrame(g, 0, (MainCanvas.width - image.getFrameWidth(0)) / 2, top);
        BitmapFont label = GameMenu.instance.smallFont;
        BitmapFont name = GameMenu.instance.largeFont;
        for (int player = 0; player < 2; player++) {
            // Rows are 64 pixels apart, with the name 14 below its label and the "V" at 50 between
            // them.
            int row = top + 8 + player * 64;
            // Only the second player is labelled COMPUTER, and only in a match against the
            // computer.
            label.draw(g, player == 1 && MatchSettings.againstComputer == 1 ? "COMPUTER"
                : "PLAYER " + (player + 1), MainCanvas.width / 2, row, Graphics.HCENTER);
            name.draw(g, names[Match.players[player]], MainCanvas.width / 2, row + 14,
                Graphics.HCENTER);
            // The triangles stand beside the name being chosen
            if (player == (player1Chosen ? 1 : 0) && !player2Chosen) {
                GameMenu.leftTriImage.drawFrame(g, 0, 4, row + 14);
                GameMenu.rightTriImage.drawFrame(g, 0,
                    MainCanvas.width - 4 - GameMenu.rightTriImage.getFrameWidth(0), row + 14);
            }
        }
        name.draw(g, "V", MainCanvas.width / 2, top + 50, Graphics.HCENTER);
    }

    /**
     * LEFT and RIGHT change the name being chosen, never to the other player's; OK confirms
     * player 1, then player 2, then starts the match; BACK goes back.
     */
    public boolean takeKey(int key) {
        int player = player1Chosen ? 1 : 0;
        // Key 4 adds 1 and key 2 adds length - 1, which is one step back: with 6 names, 0 goes to
        // 5. The loop needs at least two names to end.
        if (key == 2 || key == 4) {
            do
                Match.players[player] = (Match.players[player] + (key == 4 ? 1 : names.length - 1))
                    % names.length;
            while (Match.players[player] == Match.players[1 - player]);
        } else if ((key & 0x210) != 0) {
            // The second OK sets player2Chosen before the first flag is read again; the first OK
            // sets only player1Chosen.
            if (player1Chosen)
                player2Chosen = true;
            player1Chosen = true;
            if (player2Chosen)
                GameMenu.instance.handleCommand(11);
        } else if (key == 0x400)
            GameMenu.instance.handleCommand(10);
        else
            return false;
        return true;
    }
}
