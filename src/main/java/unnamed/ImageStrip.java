package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image strip: frames of one size side by side.
 */
public final class ImageStrip {

    /**
     * Set when a frame was drawn, so the clip is narrowed to that frame.
     */
    public static boolean clipNarrowed = false;

    Image image;

    private String path;

    private short frameWidth;

    private short frameHeight;

    public ImageStrip(String path, int frameWidth, int frameHeight) {
        this.path = path;
        this.frameWidth = (short) frameWidth;
        this.frameHeight = (short) frameHeight;
        reload();
    }

    /**
     * Loads a PNG as a strip of one frame, or returns null if it is missing.
     */
    public static ImageStrip load(String path) {
        // Built with size 0, then sized to the whole image, so it holds one frame.
        ImageStrip strip = new ImageStrip(path, 0, 0);
        if (strip.image == null)
            return null;
        strip.frameWidth = (short) strip.image.getWidth();
        strip.frameHeight = (short) strip.image.getHeight();
        return strip;
    }

    /**
     * All frames share one size, so the frame argument is not used.
     */
    public short getFrameWidth(int frame) {
        return frameWidth;
    }

    public short getFrameHeight(int frame) {
        return frameHeight;
    }

    /**
     * Draws a frame with its top left corner at x, y by clipping the strip to it.
     */
    public void drawFrame(Graphics g, int frame, int x, int y) {
        // The image is shifted left by whole frames inside the clip: frame 3 of 16 pixel frames is
        // drawn at x - 48. Call resetClip before drawing unclipped.
        g.setClip(x, y, frameWidth, frameHeight);
        g.drawImage(image, x - frame * frameWidth, y, Graphics.TOP | Graphics.LEFT);
        clipNarrowed = true;
    }

    /**
     * Releases the image.
     */
    public void release() {
        image = null;
    }

    /**
     * Loads the image again after release().
     */
    public void reload() {
        // Loads only when released. A tinted copy has no path, so once released it stays empty.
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
    public ImageStrip tinted(int colour) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        // Pixels with alpha 0 stay as they are; the rest keep their alpha and take the colour's
        // RGB.
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] >>> 24) != 0)
                rgb[i] = (rgb[i] & 0xff000000) | (colour & 0xffffff);
        ImageStrip copy = new ImageStrip(null, frameWidth, frameHeight);
        copy.image = Image.createRGBImage(rgb, width, height, true);
        return copy;
    }

    /**
     * Widens the clip to the whole screen again after frames were drawn.
     */
    public static void resetClip(Graphics g) {
        g.setClip(0, 0, MainCanvas.width, MainCanvas.height);
        clipNarrowed = false;
    }
}
