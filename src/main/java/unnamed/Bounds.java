package unnamed;

/**
 * The bounds of a screen or an item: x, y, width and height.
 */
public final class Bounds {

    /**
     * Stored as shorts, so values above 32767 wrap.
     */
    public short x, y, width, height;
}
