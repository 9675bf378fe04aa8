package syrodor.solution.calc;

import syrodor.knowledge.modellers.Weight;
import syrodor.solution.Connection;

/**
 * The density of a solution in g/mL: its weight over its total volume (NaN when empty).
 */
public final class DensityCalculator {
    private DensityCalculator() {
    }

    public static double compute(Connection s) {
        // The total volume in L times 1000 gives mL. A zero volume yields NaN or Infinity.
        return Weight.compute(s) / (s.getTotalVolume() * 1000);
    }
}
