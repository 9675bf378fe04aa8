package syrodor.knowledge.modellers;

import java.util.Properties;

/**
 * The solvent's boiling point (K) and its ebullioscopic constant (K kg/mol), raised by the
 * molality of the dissolved species. MODELLER attributes: value, constant.
 */
public final class BoilingPoint {
    private static double value = 373.15;

    private static double constant = 0.512;

    private BoilingPoint() {
    }

    /**
     * Restores the water defaults, so values loaded for one problem do not carry over to the next.
     */
    public static void reset() {
        value = 373.15;
        constant = 0.512;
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
