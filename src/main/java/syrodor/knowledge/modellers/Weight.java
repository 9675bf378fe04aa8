package syrodor.knowledge.modellers;

import syrodor.solution.Connection;

import java.util.Properties;

/**
 * The weight of a solution: the sum of its species' masses (moles times molecular weight).
 * The MODELLER element has no attributes of its own.
 */
public final class Weight {
    private Weight() {
    }

    /**
     * Nothing is read from the attributes.
     */
    public static void load(Properties attributes) {
    }

    /**
     *  Returns the weight in g.
     */
    public static double compute(Connection s) {
        // A solution with no species weighs 0 g.
        double grams = 0.0;
        for (int i = 0; i < s.getSpeciesCount(); i++) {
            grams += s.getSpecies(i).getMass();
        }
        return grams;
    }
}
