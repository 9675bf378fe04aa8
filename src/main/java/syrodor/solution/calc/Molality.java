/*
 * Adds up the moles of each aqueous sample other than the solvent and divides by the solvent's
 * mass in kg; MaxTemperature and MinTemperature scale this to shift the boiling and freezing
 * points.
 */
package syrodor.solution.calc;

import syrodor.knowledge.modellers.Solvent;
import syrodor.solution.Connection;
import syrodor.solution.Sample;

/**
 * Moles of dissolved species per kg of solvent; 0 without a solvent.
 */
final class Molality {
    private Molality() {
    }

    static double compute(Connection s) {
        Sample solvent = Solvent.find(s);
        if (solvent == null || !(solvent.getMass() > 0)) {
            return 0.0;
        }
        double moles = 0.0;
        for (int i = 0; i < s.getSpeciesCount(); i++) {
            Sample sample = s.getSpecies(i);
            if (sample != solvent && sample.getSpecies().getPhase().equals("aq")) {
                moles += sample.getMoles();
            }
        }
        // Mass is in g, so 0.1 mol dissolved in 500 g of solvent gives 0.1 / 0.5 = 0.2 mol/kg.
        return moles / (solvent.getMass() / 1000);
    }
}
