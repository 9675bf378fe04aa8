package syrodor.solution.calc;

import syrodor.knowledge.modellers.Concentration;
import syrodor.knowledge.modellers.Solvent;
import syrodor.solution.Connection;

/**
 * The moles in a solution, the basis of its heat capacity (moles times density times the molar
 * specific heat): the sum over its species, plus the solvent the liquid volume stands for when
 * the solution lists no solvent.
 */
public final class MolarityCalculator {
    private MolarityCalculator() {
    }

    public static double compute(Connection s) {
        double moles = 0.0;
        for (int i = 0; i < s.getSpeciesCount(); i++) {
            // Every phase counts, solids included.
            moles += s.getSpecies(i).getMoles();
        }
        // Without a listed solvent, the liquid volume times the Concentration value stands in for
        // the solvent's moles.
        if (Solvent.find(s) == null) {
            moles += s.getVolume() * Concentration.getValue();
        }
        return moles;
    }
}
