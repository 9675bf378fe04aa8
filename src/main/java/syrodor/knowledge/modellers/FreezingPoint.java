package syrodor.knowledge.modellers;

import java.util.Properties;

/**
 * The solvent's freezing point (K) and its cryoscopic constant (K kg/mol), lowered by the
 * molality of the dissolved species. MODELLER attributes: value, constant.
 */
public final class FreezingPoint {
    private static double value = 273.15;

    private static double constant = 1.86;

    private FreezingPoint() {
    }

    /**
     * Restores the water defaults, so values loaded for one problem do not carry over to the next.
     */
    public static void reset() {
        value = 273.15;
        constant = 1.86;
    }

    /**
     * Only attributes present change. A number that does not parse throws NumberFormatException,
     * and a value read before it stays changed.
     */
    public static void load(Properties attributes) {
        String v = attributes.getProperty("value");
        if (v != null) {
            value = Double.parseDouble(v);
        }
        v = attributes.getProperty("constant");
        if (v != null) {
            constant = Double.parseDouble(v);
        }
    }

    public static double getValue() {
        return value;
    }

    public static double getConstant() {
        return constant;
    }
}
