package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text screen: a block of text with a scroll marker on its right edge.
 */
public final class g extends ac {

    /**
     * The space between the text and the screen's sides.
     */
    private static final int MARGIN = 4;

    public aj a = new aj();

    public ScrollMarker a_5 = new ScrollMarker(this);

    public void e() {
        a.a_2.a = (short) (a_2.a + MARGIN);
        a.a_2.b = a_2.b;
        a.a_2.c = (short) (a_2.c - 2 * MARGIN);
        a.a_2.d = a_2.d;
        a.e();
        a_5.a(0);
    }

    public void paint(Graphics graphics) {
        a.paint(graphics);
        if (a.b_3.d > a_2.d)
            a_5.paint(graphics);
    }
}
