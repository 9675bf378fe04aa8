package syrodor.solution;

/**
 * Constants of the solution engine.
 */
final class Constants {
    /** K */
    static final double STANDARD_TEMPERATURE = 298.15;

    /**
     * Coefficients below this cancel in Reaction.plus; Reaction.equals uses it as a relative
     * tolerance.
     */
    static final double EPSILON = 1e-9;

    /** L */
    static final double VOLUME_EPSILON = 1e-9;

    private Constants() {
    }
}
