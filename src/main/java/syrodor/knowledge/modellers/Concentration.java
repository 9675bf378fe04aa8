package syrodor.knowledge.modellers;

import java.util.Properties;

/**
 * The concentration of the pure solvent in mol/L (water: 55.5), which turns the solvent's moles
 * into the liquid volume. MODELLER attribute: value.
 */
public final class Concentration {
    private static final double DEFAULT = 55.5;

    private static double value = DEFAULT;

    private Concentration() {
    }

    /**
     * Restores water's concentration so a later problem starts from the default.
     */
    public static void reset() {
        value = DEFAULT;
    }

    /**
     * A missing value keeps the current one; one that does not parse throws NumberFormatException.
     */
    public static void load(Properties attributes) {
        String v = attributes.getProperty("value");
        if (v != null) {
            value = Double.parseDouble(v);
        }
    }

    public static double getValue() {
        return value;
    }
}
