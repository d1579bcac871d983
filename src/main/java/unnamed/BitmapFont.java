package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bitmap font: its glyphs are the frames of a frame set, from ' ' upward.
 */
public final class BitmapFont {

    /**
     * Extra space between letters.
     */
    public int letterSpacing = 0;

    /**
     * Extra space between lines.
     */
    public int lineSpacing = 0;

    /**
     * The colour the glyphs are drawn in: 0 keeps their own colours, -1 is white.
     */
    public int colour = 0;

    private ImageStrip glyphs;

    private ImageStrip tintedGlyphs;

    private int tintColour;

    public BitmapFont(Animation anim, String frameSet) {
        glyphs = anim.getFrameSet(frameSet);
    }

    public BitmapFont(BitmapFont font) {
        glyphs = font.glyphs;
        letterSpacing = font.letterSpacing;
        lineSpacing = font.lineSpacing;
        colour = font.colour;
    }

    /**
     * Returns the line height.
     */
    public int height() {
        // Every glyph is taken as wide and high as frame 0.
        return glyphs.getFrameHeight(0) + lineSpacing;
    }

    /**
     * Returns the width of the text.
     */
    public short width(String text) {
        // Fixed advance: 10 characters of 8 pixel glyphs with letterSpacing 1 are 90 wide.
        return (short) (text.length() * (glyphs.getFrameWidth(0) + letterSpacing));
    }

    public void draw(Graphics g, String text, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0)
            x -= width(text) / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= width(text);
        ImageStrip strip = glyphs;
        if (colour != 0) {
            // The tinted copy is rebuilt only when colour changes. -1 tints white because only its
            // low 24 bits are used.
            if (tintedGlyphs == null || tintColour != colour) {
                tintedGlyphs = glyphs.tinted(colour);
                tintColour = colour;
            }
            strip = tintedGlyphs;
        }
        for (int i = 0; i < text.length(); i++) {
            // Frame 0, the space, and characters outside '!' to '~' draw nothing but still advance
            // x.
            int frame = text.charAt(i) - ' ';
            if (frame > 0 && frame < 95)
                strip.drawFrame(g, frame, x, y);
            x += glyphs.getFrameWidth(0) + letterSpacing;
        }
    }
}
