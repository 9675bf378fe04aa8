package syrodor.solution.calc;

import syrodor.knowledge.modellers.FreezingPoint;
import syrodor.solution.Connection;

/**
 * The lowest temperature (K) a solution reaches: its freezing point, lowered by what is dissolved.
 */
public final class MinTemperature {
    private MinTemperature() {
    }

    public static double compute(Connection s) {
        // Molality is 0 without a solvent, so the result is then the plain freezing point.
        return FreezingPoint.getValue() - FreezingPoint.getConstant() * Molality.compute(s);
    }
}
