/*
 * A stand-in for the match: no snooker table is simulated. It shows the frame as it was set up
 * (the players, the number of reds, the scores) and lets the user say who wins it: LEFT and RIGHT
 * mark a player, FIRE ends the frame, the right soft key opens the in-game menu.
 */
package unnamed;

import com.slg.j2me.game.GameApp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * The match.
 */
public final class Match {

    /**
     * The reds chosen: 1 six, 2 ten, 3 fifteen.
     */
    public static int redsChoice = 3;

    public static boolean a_7 = false, b = false, h_2 = false;

    /**
     * The player at the table.
     */
    public static Player player = new Player();

    /**
     * The in-game menu: RESUME runs command 24, QUIT command 12 and BACK command 23.
     */
    public static Menu inGameMenu = new Menu() {
        public boolean takeKey(int key) {
            // The right soft key is BACK (23). FIRE or the left soft key runs the marked item: 24
            // for the first, RESUME, and 12 for any other.
            int command = key == 0x400 ? 23 : (key & 0x210) != 0 ? (marked == 0 ? 24 : 12) : 0;
            if (command != 0)
                GameMenu.instance.handleCommand(command);
            // Other keys are left to the menu, which moves the mark.
            return command != 0;
        }
    };

    /**
     * The two players, indexes in VersusScreen.names, and the frames they have won.
     */
    public static int[] players = { 0, 1 };

    public static int[] scores = new int[2];

    static int reds = 15;

    /**
     * The player marked as the frame's winner.
     */
    static int winner = 0;

    private static boolean underWay = false;

    private static final String[] CONTROL_MODES = { "VIEW", "AIM", "SPIN", "POWER" };

    private TextBlock text = new TextBlock();

    public Match() {
        String[] labels = { "RESUME", "QUIT" };
        // Added in label order, so item 0 is RESUME as takeKey expects.
        for (int i = 0; i < labels.length; i++) {
            MenuItem item = new MenuItem(true);
            item.caption = new TextLine(GameMenu.instance.smallFont, labels[i]);
            inGameMenu.add(item);
        }
        inGameMenu.bounds.y = GameMenu.menuTop;
        inGameMenu.bounds.height = GameMenu.menuHeight;
        text.alignment = 1;
        text.bounds.height = (short) (MainCanvas.height - GameMenu.instance.buttonHeight);
    }

    /**
     * Racks the table for the reds chosen.
     */
    public static void rack(int choice) {
        // Any choice other than 1 or 2 gives 15 reds.
        reds = choice == 1 ? 6 : choice == 2 ? 10 : 15;
    }

    /**
     * Resets the frame, with the player (1 or 2) at the table marked.
     */
    public static void resetFrame(int playerAtTable) {
        // playerAtTable 1 or 2 marks players[0] or players[1].
        winner = playerAtTable - 1;
        underWay = false;
        player.setControlMode(1);
    }

    /**
     * Returns true while a frame is under way.
     */
    public static boolean isUnderWay() {
        return underWay;
    }

    /**
     * Starts a new match with the scores at zero; a league match is the human player against the
     * league's next opponent.
     */
    public void start() {
        scores[0] = 0;
        scores[1] = 0;
        // A league match overrides the settings: the human player against the league's next
        // opponent, at the league's level.
        if (GameMenu.gameMode == 1) {
            players[0] = 0;
            players[1] = LeagueScreen.round;
            MatchSettings.againstComputer = 1;
            MatchSettings.computerSkill = LeagueScreen.level;
        }
        resetFrame(1);
        underWay = true;
    }

    public void paint(Graphics g) {
        GameMenu menu = GameMenu.instance;
        // An earlier drawFrame may have narrowed the clip, which would cut the fill.
        ImageStrip.resetClip(g);
        g.setColor(0x0a5a2a);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        text.clear();
        text.append(menu.largeFont, "\nMATCH STAND-IN\n\n");
        text.append(menu.smallFont, (GameMenu.gameMode == 1
            ? GameMenu.getSkillName(LeagueScreen.level) + " LEAGUE"
            : MatchSettings.againstComputer == 1 ? "QUICK MATCH" : "MULTIPLAYER")
            + (MatchSettings.againstComputer == 1
                ? "\nCOMPUTER: " + GameMenu.getSkillName(MatchSettings.computerSkill)
                : "\nTWO PLAYERS")
            + "\n" + reds + " REDS\n\n");
        for (int i = 0; i < 2; i++)
            text.append(menu.largeFont, (winner == i ? "> " : "") + VersusScreen.names[players[i]] + " " + scores[i] + "\n");
        // controlMode indexes CONTROL_MODES, so it must stay between 0 and 3.
        text.append(menu.smallFont, "\n" + CONTROL_MODES[player.controlMode]
            + " MODE\n\nLEFT/RIGHT: WHO WINS\nFIRE: END THE FRAME");
        text.layout();
        text.paint(g);
        menu.paintSoftKey(g, 1, "MENU", MainCanvas.height - menu.buttonHeight, 0, 2);
    }

    /**
     * LEFT and RIGHT mark the frame's winner, FIRE ends the frame, the right soft key opens the
     * in-game menu.
     */
    public void key(int key) {
        // Keys are single bits, so only a lone LEFT, RIGHT, FIRE or right soft key acts.
        if (key == 2 || key == 4)
            winner = key == 2 ? 0 : 1;
        else if (key == 0x10)
            endFrame();
        else if (key == 0x400)
            GameApp.toMenus(inGameMenu);
    }

    /**
     * Ends the frame with the marked player as its winner and shows the result. A human win of a
     * league match raises the progress; at PRO it completes the game.
     */
    private static void endFrame() {
        scores[winner]++;
        // Cleared here so a later GameApp.toMenus() does not save the finished frame as
        // unfinished.
        underWay = false;
        if (GameMenu.gameMode == 1) {
            // The league is given the name index, not 0 or 1. Only a win by the human player
            // raises progress: a best score of 1 to 3 for ROOKIE to PRO.
            LeagueScreen.record(players[winner]);
            if (winner == 0) {
                GameMenu.updateBestScore(1, LeagueScreen.level + 1);
                if (LeagueScreen.level == 2)
                    GameMenu.gameCompleted = true;
            }
        }
        TextScreen message = GameMenu.messageScreen;
        message.text.clear();
        message.text.append(GameMenu.instance.largeFont, "\n" + VersusScreen.names[players[winner]] + " WINS THE FRAME\n\n"
            + scores[0] + " - " + scores[1]);
        GameApp.toMenus(message);
    }

    public static void save(DataOutputStream out) throws IOException {
        // Fields are written in the order load reads them.
        out.writeInt(redsChoice);
        for (int i = 0; i < 2; i++) {
            out.writeInt(players[i]);
            out.writeInt(scores[i]);
        }
        out.writeInt(winner);
        out.writeBoolean(underWay);
    }

    public static void load(DataInputStream in) throws IOException {
        redsChoice = in.readInt();
        for (int i = 0; i < 2; i++) {
            players[i] = in.readInt();
            scores[i] = in.readInt();
        }
        winner = in.readInt();
        underWay = in.readBoolean();
        // reds is not saved, so it is rebuilt from redsChoice.
        rack(redsChoice);
    }
}
