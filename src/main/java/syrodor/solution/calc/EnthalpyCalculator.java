package syrodor.solution.calc;

import syrodor.knowledge.modellers.LiquidVolume;
import syrodor.solution.Connection;

/**
 * The liquid volume (L) a solution has after its species changed, as the liquidVolume modeller
 * gives it.
 */
public final class EnthalpyCalculator {
    private EnthalpyCalculator() {
    }

    public static double compute(Connection s) {
        // The result is in litres, as LiquidVolume gives it.
        return LiquidVolume.compute(s);
    }
}
