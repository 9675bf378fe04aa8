package syrodor.solution.calc;

import syrodor.knowledge.modellers.BoilingPoint;
import syrodor.solution.Connection;

/**
 * The highest temperature (K) a solution reaches: its boiling point, raised by what is dissolved.
 */
public final class MaxTemperature {
    private MaxTemperature() {
    }

    public static double compute(Connection s) {
        // Molality is 0 without a solvent, so the result is then the plain boiling point.
        return BoilingPoint.getValue() + BoilingPoint.getConstant() * Molality.compute(s);
    }
}
