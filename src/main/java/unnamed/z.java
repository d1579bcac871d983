package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * The league screen. In a league the human player, the first name in a.a_11, meets each other
 * player once; each win is a point.
 */
public final class z extends Component {

    /**
     * The text that shows the league.
     */
    public static TextScreen a_13 = new TextScreen();

    /**
     * The level: 0 ROOKIE, 1 AMATEUR, 2 PRO.
     */
    public static int e = 0;

    /**
     * A league is under way.
     */
    public static boolean d_3 = false;

    /**
     * The opponent of the next league match, an index in a.a_11.
     */
    public static int round = 0;

    public static int[] points = new int[a.a_11.length];

    public z() {
        bounds.height = (short) (MainCanvas.height - GameMenu.instance.buttonHeight);
        a_13.bounds = bounds;
        a_13.text.alignment = 1;
    }

    /**
     * Clears what a previous game left: the league table.
     */
    public static void a() {
        d_3 = false;
        round = 0;
        for (int i = 0; i < points.length; i++)
            points[i] = 0;
    }

    /**
     * Starts a new league.
     */
    public static void b() {
        a();
        d_3 = true;
        round = 1;
        r.b_4 = true;
    }

    /**
     * Records the winner of the league match just played; the league ends after the last round.
     */
    public static void record(int winner) {
        points[winner]++;
        r.b_4 = true;
        if (++round == a.a_11.length)
            d_3 = false;
    }

    public static void save(DataOutputStream out) throws IOException {
        out.writeInt(e);
        out.writeBoolean(d_3);
        out.writeInt(round);
        for (int i = 0; i < points.length; i++)
            out.writeInt(points[i]);
    }

    public static void load(DataInputStream in) throws IOException {
        e = in.readInt();
        d_3 = in.readBoolean();
        round = in.readInt();
        for (int i = 0; i < points.length; i++)
            points[i] = in.readInt();
    }

    /**
     * Writes the league into a_13 and lays it out.
     */
    public void layout() {
        BitmapFont font = GameMenu.instance.smallFont;
        TextBlock text = a_13.text;
        text.clear();
        text.append(GameMenu.instance.largeFont, "\n" + GameMenu.getSkillName(e) + " LEAGUE\n\n");
        for (int i = 0; i < a.a_11.length; i++)
            text.append(font, a.a_11[i] + "  " + points[i] + "\n");
        text.append(font, d_3 ? "\nNEXT MATCH:\n" + a.a_11[0] + " V " + a.a_11[round] : "\nLEAGUE OVER");
        a_13.layout();
    }

    public void paint(Graphics g) {
        a_13.paint(g);
    }

    /**
     * OK plays the next league match, BACK goes back.
     */
    public boolean takeKey(int key) {
        if ((key & 0x210) != 0 && d_3)
            GameMenu.instance.handleCommand(11);
        else if (key == 0x400)
            GameMenu.instance.handleCommand(10);
        else
            return false;
        return true;
    }
}
