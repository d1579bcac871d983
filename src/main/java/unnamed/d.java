package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bitmap font: its glyphs are the frames of a frame set, from ' ' upward.
 */
public final class d {

    /**
     * Extra space between letters.
     */
    public int d = 0;

    /**
     * Extra space between lines.
     */
    public int e = 0;

    /**
     * The colour the glyphs are drawn in: 0 keeps their own colours, -1 is white.
     */
    public int a_5 = 0;

    private c glyphs;

    private c tintedGlyphs;

    private int tintColour;

    public d(i anim, String frameSet) {
        glyphs = anim.a_3(frameSet);
    }

    public d(d font) {
        glyphs = font.glyphs;
        d = font.d;
        e = font.e;
        a_5 = font.a_5;
    }

    /**
     * Returns the line height.
     */
    public int a() {
        return glyphs.d(0) + e;
    }

    /**
     * Returns the width of the text.
     */
    public short a(String text) {
        return (short) (text.length() * (glyphs.c(0) + d));
    }

    public void a(Graphics g, String text, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0)
            x -= a(text) / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= a(text);
        c strip = glyphs;
        if (a_5 != 0) {
            if (tintedGlyphs == null || tintColour != a_5) {
                tintedGlyphs = glyphs.tinted(a_5);
                tintColour = a_5;
            }
            strip = tintedGlyphs;
        }
        for (int i = 0; i < text.length(); i++) {
            int frame = text.charAt(i) - ' ';
            if (frame > 0 && frame < 95)
                strip.a(g, frame, x, y);
            x += glyphs.c(0) + d;
        }
    }
}
