package unnamed;

/**
 * The match settings.
 */
public final class MatchSettings {

    /**
     * 1 against the computer, 0 two players.
     */
    public static int againstComputer = 1;

    /**
     * The computer's skill: 0 ROOKIE, 1 AMATEUR, 2 PRO.
     */
    public static int computerSkill = 0;

    /**
     * Static like the other settings, so its value lasts across screens and matches until
     * reassigned.
     */
    public static int n = 0;

    public static int p_3 = 0;

    /**
     * The next league match has not begun.
     */
    public static boolean leagueMatchPending = false;
}
