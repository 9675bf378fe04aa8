package syrodor.knowledge.modellers;

import java.util.Properties;

/**
 * The molar heat capacity of a solution in J/(mol K) (water: 75.3), per mole of its species.
 * MODELLER attribute: value.
 */
public final class SpecificHeat {
    private static final double DEFAULT = 75.3;

    private static double value = DEFAULT;

    private SpecificHeat() {
    }

    /**
     * Restores water's value so a later problem starts from the default.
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
