package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll marker of a text screen: its place on the screen's right edge shows how far the
 * text is scrolled.
 */
public final class ScrollMarker {

    private static final int HEIGHT = 8;

    private TextScreen screen;

    int scrolled = 0;

    public ScrollMarker(TextScreen screen) {
        this.screen = screen;
    }

    /**
     * Takes how far the text is scrolled (16.16, 0 or more).
     */
    public void setScrolled(int scrolled) {
        this.scrolled = scrolled;
    }

    public void paint(Graphics graphics) {
        Bounds area = screen.bounds;
        // Shifted to 16.16 to match scrolled; long keeps scrolled times the track height from
        // overflowing. TextScreen paints the marker only while the text overflows, so range is
        // positive.
        long range = (long) (screen.text.textBounds.height - area.height) << 16;
        ImageStrip.resetClip(graphics);
        graphics.setColor(0xffffff);
        // Example: 100 pixels of overflow in an 80-pixel area, scrolled 50 << 16, puts the marker
        // 50 * 72 / 100 = 36 pixels down.
        graphics.fillRect(area.x + area.width - 3,
            area.y + (int) (scrolled * (area.height - HEIGHT) / range), 3, HEIGHT);
    }
}
