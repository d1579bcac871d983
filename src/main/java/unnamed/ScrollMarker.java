package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll marker of a text screen: its place on the screen's right edge shows how far the
 * text is scrolled.
 */
public final class ScrollMarker {

    private static final int HEIGHT = 8;

    private g screen;

    int scrolled = 0;

    public ScrollMarker(g screen) {
        this.screen = screen;
    }

    /**
     * Takes how far the text is scrolled (16.16, 0 or more).
     */
    public void a(int scrolled) {
        this.scrolled = scrolled;
    }

    public void paint(Graphics graphics) {
        Bounds area = screen.a_2;
        long range = (long) (screen.a.b_3.d - area.d) << 16;
        c.resetClip(graphics);
        graphics.setColor(0xffffff);
        graphics.fillRect(area.a + area.c - 3, area.b + (int) (scrolled * (area.d - HEIGHT) / range),
            3, HEIGHT);
    }
}
