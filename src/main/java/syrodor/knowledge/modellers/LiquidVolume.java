package syrodor.knowledge.modellers;

import syrodor.solution.Connection;
import syrodor.solution.Sample;

import java.util.Properties;

/**
 * The liquid volume of a solution. Model "solvent" (the default): the solvent's moles over the
 * solvent concentration, so the volume follows the solvent a reaction makes or uses up. Model
 * "constant": the volume is left as it is. MODELLER attribute: model.
 */
public final class LiquidVolume {
    private static boolean fromSolvent = true;

    private LiquidVolume() {
    }

    public static void reset() {
        fromSolvent = true;
    }

    public static void load(Properties attributes) {
        String v = attributes.getProperty("model");
        if (v != null) {
            // Any model name other than "constant", whatever its case or surrounding spaces, keeps
            // the solvent model.
            fromSolvent = !v.trim().equalsIgnoreCase("constant");
        }
    }

    /**
     *  Returns the liquid volume in L. A solution without a solvent keeps its volume.
     */
    public static double compute(Connection s) {
        Sample solvent = fromSolvent ? Solvent.find(s) : null;
        // Example: 55.5 mol of solvent at 55.5 mol/L gives 1.0 L.
        double volume = (solvent == null) ? s.getVolume() : solvent.getMoles() / Concentration.getValue();
        // A negative volume, or NaN, comes back as 0.
        return (volume > 0) ? volume : 0.0;
    }
}
