package unnamed;

/**
 * Fixed-point arithmetic.
 */
public final class FixedPoint {

    /**
     * Multiplies two 16.16 fixed-point numbers.
     */
    public static int multiply(int x, int factor) {
        // The long product keeps the high bits: 2.0 times 1.5 gives 0x30000, which is 3.0.
        return (int) (((long) x * factor) >> 16);
    }
}
