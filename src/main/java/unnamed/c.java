package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image strip: frames of one size side by side.
 */
public final class c {

    /**
     * Set when a frame was drawn, so the clip is narrowed to that frame.
     */
    public static boolean b_2 = false;

    Image image;

    private String path;

    private short frameWidth;

    private short frameHeight;

    public c(String path, int frameWidth, int frameHeight) {
        this.path = path;
        this.frameWidth = (short) frameWidth;
        this.frameHeight = (short) frameHeight;
        b();
    }

    /**
     * Loads a PNG as a strip of one frame, or returns null if it is missing.
     */
    public static c a_4(String path) {
        c strip = new c(path, 0, 0);
        if (strip.image == null)
            return null;
        strip.frameWidth = (short) strip.image.getWidth();
        strip.frameHeight = (short) strip.image.getHeight();
        return strip;
    }

    public short c(int frame) {
        return frameWidth;
    }

    public short d(int frame) {
        return frameHeight;
    }

    /**
     * Draws a frame with its top left corner at x, y by clipping the strip to it.
     */
    public void a(Graphics g, int frame, int x, int y) {
        g.setClip(x, y, frameWidth, frameHeight);
        g.drawImage(image, x - frame * frameWidth, y, Graphics.TOP | Graphics.LEFT);
        b_2 = true;
    }

    /**
     * Releases the image.
     */
    public void a() {
        image = null;
    }

    /**
     * Loads the image again after a().
     */
    public void b() {
        if (image == null && path != null) {
            try {
                image = Image.createImage(path);
            } catch (Exception e) {
                System.out.println("Missing image " + path);
            }
        }
    }

    /**
     * Returns a copy of the strip with every visible pixel in the given colour.
     */
    public c tinted(int colour) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] >>> 24) != 0)
                rgb[i] = (rgb[i] & 0xff000000) | (colour & 0xffffff);
        c copy = new c(null, frameWidth, frameHeight);
        copy.image = Image.createRGBImage(rgb, width, height, true);
        return copy;
    }

    /**
     * Widens the clip to the whole screen again after frames were drawn.
     */
    public static void resetClip(Graphics g) {
        g.setClip(0, 0, y.j, y.k);
        b_2 = false;
    }
}
