package unnamed;

/**
 * A sprite: one frame of an image strip.
 */
public final class ab {

    public c image;

    public int frame;

    public ab(c image, int frame) {
        this.image = image;
        this.frame = frame;
    }
}
