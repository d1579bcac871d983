package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * The league screen. In a league the human player, the first name in VersusScreen.names, meets each
 * other player once; each win is a point.
 */
public final class LeagueScreen extends Component {

    /**
     * The text that shows the league.
     */
    public static TextScreen textScreen = new TextScreen();

    /**
     * The level: 0 ROOKIE, 1 AMATEUR, 2 PRO.
     */
    public static int level = 0;

    /**
     * A league is under way.
     */
    public static boolean underWay = false;

    /**
     * The opponent of the next league match, an index in VersusScreen.names.
     */
    public static int round = 0;

    /**
     * Indexed like VersusScreen.names and sized once, when the class loads.
     */
    public static int[] points = new int[VersusScreen.names.length];

    public LeagueScreen() {
        bounds.height = (short) (MainCanvas.height - GameMenu.instance.buttonHeight);
        // The text shares this screen's bounds object, so it follows them. The height leaves room
        // for the buttons.
        textScreen.bounds = bounds;
        textScreen.text.alignment = 1;
    }

    /**
     * Clears what a previous game left: the league table.
     */
    public static void clear() {
        underWay = false;
        round = 0;
        // level is kept.
        for (int i = 0; i < points.length; i++)
            points[i] = 0;
    }

    /**
     * Starts a new league.
     */
    public static void startLeague() {
        clear();
        underWay = true;
        // Index 0 is the human player, so the opponents start at 1.
        round = 1;
        MatchSettings.leagueMatchPending = true;
    }

    /**
     * Records the winner of the league match just played; the league ends after the last round.
     */
    public static void record(int winner) {
        points[winner]++;
        MatchSettings.leagueMatchPending = true;
        // With four names the rounds are 1 to 3; the third record makes round 4 and ends the
        // league. leagueMatchPending is set even then.
        if (++round == VersusScreen.names.length)
            underWay = false;
    }

    public static void save(DataOutputStream out) throws IOException {
        out.writeInt(level);
        out.writeBoolean(underWay);
        out.writeInt(round);
        // The count is not written, so load assumes the same number of names. The order must match
        // load.
        for (int i = 0; i < points.length; i++)
            out.writeInt(points[i]);
    }

    public static void load(DataInputStream in) throws IOException {
        level = in.readInt();
        underWay = in.readBoolean();
        round = in.readInt();
        for (int i = 0; i < points.length; i++)
            points[i] = in.readInt();
    }

    /**
     * Writes the league into textScreen and lays it out.
     */
    public void layout() {
        BitmapFont font = GameMenu.instance.smallFont;
        TextBlock text = textScreen.text;
        text.clear();
        text.append(GameMenu.instance.largeFont, "\n" + GameMenu.getSkillName(level) + " LEAGUE\n\n");
        for (int i = 0; i < VersusScreen.names.length; i++)
            text.append(font, VersusScreen.names[i] + "  " + points[i] + "\n");
        // names[round] is read only while under way, when round is below names.length.
        text.append(font, underWay ? "\nNEXT MATCH:\n" + VersusScreen.names[0] + " V " + VersusScreen.names[round] : "\nLEAGUE OVER");
        textScreen.layout();
    }

    public void paint(Graphics g) {
        textScreen.paint(g);
    }

    /**
     * OK plays the next league match, BACK goes back.
     */
    public boolean takeKey(int key) {
        // FIRE or the left soft key plays; the right soft key acts only when pressed alone.
        if ((key & 0x210) != 0 && underWay)
            GameMenu.instance.handleCommand(11);
        else if (key == 0x400)
            GameMenu.instance.handleCommand(10);
        else
            return false;
        return true;
    }
}
