package unnamed;

/**
 * Fixed-point arithmetic.
 */
public final class af {

    /**
     * Multiplies two 16.16 fixed-point numbers.
     */
    public static int b(int x, int factor) {
        return (int) (((long) x * factor) >> 16);
    }
}
