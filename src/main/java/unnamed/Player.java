package unnamed;

/**
 * The player at the table.
 */
public final class Player {

    /**
     * The control mode: 0 view, 1 aim, 2 spin, 3 power.
     */
    public int controlMode = 1;

    /**
     * Takes the mode unchecked; only 0 to 3 have a meaning.
     */
    public void setControlMode(int mode) {
        controlMode = mode;
    }
}
