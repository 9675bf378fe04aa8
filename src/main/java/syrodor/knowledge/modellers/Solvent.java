package syrodor.knowledge.modellers;

import syrodor.solution.Connection;
import syrodor.solution.Sample;

import java.util.Properties;

/**
 * Which species is the solvent: the id the MODELLER names (attribute species), or else the first
 * species of kind 0 in the solution.
 */
public final class Solvent {
    /**
     * -1 means no species is named, and the first species of kind 0 is the solvent.
     */
    private static int species = -1;

    private Solvent() {
    }

    public static void reset() {
        species = -1;
    }

    public static void load(Properties attributes) {
        String v = attributes.getProperty("species");
        if (v != null) {
            // Spaces are trimmed; a value that is not an integer throws NumberFormatException.
            species = Integer.parseInt(v.trim());
        }
    }

    /**
     *  Returns the solution's solvent sample, or null if it has none.
     */
    public static Sample find(Connection s) {
        for (int i = 0; i < s.getSpeciesCount(); i++) {
            Sample sample = s.getSpecies(i);
            // The first match in species order wins when several species qualify.
            if ((species == -1) ? sample.getSpecies().getKind() == 0 : sample.getSpecies().getId() == species) {
                return sample;
            }
        }
        return null;
    }
}
