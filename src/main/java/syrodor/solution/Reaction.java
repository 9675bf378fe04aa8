package syrodor.solution;

import java.util.Arrays;
import java.util.Vector;

/**
 * An equilibrium between species: sum of c_i * species_i = 0, with negative coefficients for the
 * reactants and positive ones for the products. The thermodynamic data at 298.15 K (reaction
 * enthalpy in kJ/mol, entropy and heat capacity in J/(mol K)) give K at any temperature.
 * Reactions are immutable. Two reactions are equal when they join the same species with
 * proportional coefficients, and a Reaction equals a ReactionTerm of an equal reaction.
 */
public final class Reaction {
    /** Gas constant, J/(mol K). */
    public static final double R = 8.314462618;

    private final Species[] species;

    private final double[] coefficients;

    private final double enthalpy;      // kJ/mol

    private final double entropy;       // J/(mol K)

    private final double heatCapacity;  // J/(mol K)


    /**
     *  Creates a reaction from its terms and its data at 298.15 K.
     */
    public Reaction(Species[] species, double[] coefficients, double enthalpy, double entropy, double heatCapacity) {
        // The arrays are stored, not copied, and must be the same length; changing them later
        // changes the reaction.
        this.species = species;
        this.coefficients = coefficients;
        this.enthalpy = enthalpy;
        this.entropy = entropy;
        this.heatCapacity = heatCapacity;
    }

    /**
     *  The reaction entropy (J/(mol K)) that gives the equilibrium constant 10^logK at 298.15 K
     *  together with the given reaction enthalpy (kJ/mol).
     */
    public static double entropyOf(double logK, double enthalpy) {
        // ln K = -(ΔH - TΔS)/(RT), solved for ΔS, with 1000 turning kJ into J. Example: log K = 1
        // and ΔH = 0 give 8.314 × 2.303 ≈ 19.14 J/(mol K).
        return R * logK * Math.log(10) + 1000 * enthalpy / Constants.STANDARD_TEMPERATURE;
    }


    public int getTermCount() {
        return species.length;
    }

    public Species getSpecies(int i) {
        return species[i];
    }

    public double getCoefficient(int i) {
        return coefficients[i];
    }

    /**
     *  Returns the index of the term whose species matches the given Species or Sample, else -1.
     */
    public int indexOf(Object o) {
        for (int i = 0; i < species.length; i++) {
            if (species[i].equals(o)) {
                return i;
            }
        }
        return -1;
    }

    public double getEnthalpy() {
        return enthalpy;
    }

    public double getEntropy() {
        return entropy;
    }

    public double getHeatCapacity() {
        return heatCapacity;
    }

    /**
     *  Natural logarithm of the equilibrium constant at the given temperature (K), with the
     *  enthalpy and entropy corrected by the heat capacity.
     */
    public double getLnK(double temperature) {
        double t0 = Constants.STANDARD_TEMPERATURE;
        // ΔH(T) = ΔH + ΔCp (T - T0); ΔCp is divided by 1000 to give kJ.
        double h = enthalpy + heatCapacity / 1000 * (temperature - t0);
        // ΔS(T) = ΔS + ΔCp ln(T/T0), in J/(mol K), hence the division by 1000 in g.
        double s = entropy + heatCapacity * Math.log(temperature / t0);
        double g = h - temperature * s / 1000;
        // The temperature must be above 0 K; at 0 K the logarithm and the division give infinities
        // or NaN.
        return -1000 * g / (R * temperature);
    }

    /**
     *  The reaction times f: coefficients and thermodynamic data.
     */
    public Reaction scale(double f) {
        double[] c = new double[coefficients.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = coefficients[i] * f;
        }
        // The species array is shared with the scaled reaction; a negative f reverses it.
        return new Reaction(species, c, enthalpy * f, entropy * f, heatCapacity * f);
    }

    /**
     *  The sum of two reactions. Terms whose coefficients cancel are dropped; null if no term is
     *  left.
     */
    public Reaction plus(Reaction r) {
        Vector sp = new Vector();
        Vector co = new Vector();
        for (int i = 0; i < species.length; i++) {
            sp.addElement(species[i]);
            co.addElement(new Double(coefficients[i]));
        }
        for (int i = 0; i < r.species.length; i++) {
            // Vector.indexOf finds the species by equals.
            int index = sp.indexOf(r.species[i]);
            if (index == -1) {
                sp.addElement(r.species[i]);
                co.addElement(new Double(r.coefficients[i]));
            } else {
                double c = ((Double) co.elementAt(index)).doubleValue() + r.coefficients[i];
                co.setElementAt(new Double(c), index);
            }
        }
        // Going backwards keeps the indices of the terms not yet checked valid after a removal.
        for (int i = sp.size() - 1; i >= 0; i--) {
            // Sums within EPSILON of zero cancel, as 1 + (-1) does.
            if (Math.abs(((Double) co.elementAt(i)).doubleValue()) < Constants.EPSILON) {
                sp.removeElementAt(i);
                co.removeElementAt(i);
            }
        }
        if (sp.size() == 0) {
            return null;
        }
        Species[] s = new Species[sp.size()];
        double[] c = new double[sp.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = (Species) sp.elementAt(i);
            c[i] = ((Double) co.elementAt(i)).doubleValue();
        }
        // The thermodynamic data add as the equations do.
        return new Reaction(s, c, enthalpy + r.enthalpy, entropy + r.entropy, heatCapacity + r.heatCapacity);
    }

    /**
     *  For each species this reaction shares with r2, the pair (mf2, mf1) with
     *  c1*mf1 = c2*mf2, so that scale(mf1).plus(r2.scale(-mf2)) cancels that species. Empty when
     *  nothing is shared.
     */
    public Vector getCancelFactors(Reaction r2) {
        // The pairs are flat, [c1, c2, c1', c2', ...]. Example: c1 = 2 and c2 = 3 give (2, 3);
        // scale(3) makes 6, and r2.scale(-2) makes -6, which cancels.
        Vector factors = new Vector();
        for (int i = 0; i < species.length; i++) {
            int j = r2.indexOf(species[i]);
            if (j != -1) {
                factors.addElement(new Double(coefficients[i]));
                factors.addElement(new Double(r2.coefficients[j]));
            }
        }
        return factors;
    }

    /**
     *  True for fewer than two terms, or when all coefficients have the same sign.
     */
    public boolean isTrivial() {
        // A single term cannot balance, and an empty reaction is trivial.
        if (species.length < 2) {
            return true;
        }
        boolean positive = false;
        boolean negative = false;
        for (int i = 0; i < coefficients.length; i++) {
            positive |= coefficients[i] > 0;
            negative |= coefficients[i] < 0;
        }
        return !(positive && negative);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReactionTerm) {
            o = ((ReactionTerm) o).getReaction();
        }
        if (!(o instanceof Reaction)) {
            return false;
        }
        Reaction r = (Reaction) o;
        if (r.species.length != species.length) {
            return false;
        }
        // The ratio of the first term must hold for every term.
        double ratio = 0;
        for (int i = 0; i < species.length; i++) {
            int j = r.indexOf(species[i]);
            if (j == -1) {
                return false;
            }
            if (i == 0) {
                // Example: 2 A - B against -4 A + 2 B gives ratio -2, so a reversed reaction
                // counts as equal.
                ratio = r.coefficients[j] / coefficients[i];
            } else if (Math.abs(r.coefficients[j] - ratio * coefficients[i])
                    > Constants.EPSILON * Math.max(1, Math.abs(r.coefficients[j]))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the sorted species ids are hashed, so proportional and reversed reactions, which
        // are equal, hash alike.
        int[] ids = new int[species.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = species[i].getId();
        }
        Arrays.sort(ids);
        return Arrays.hashCode(ids);
    }

    @Override
    public String toString() {
        StringBuffer left = new StringBuffer();
        StringBuffer right = new StringBuffer();
        for (int i = 0; i < species.length; i++) {
            // Negative coefficients are the reactants and go on the left.
            StringBuffer side = (coefficients[i] < 0) ? left : right;
            if (side.length() > 0) {
                side.append(" + ");
            }
            double c = Math.abs(coefficients[i]);
            if (c != 1) {
                // Whole numbers print without decimals, so 2.0 becomes "2".
                side.append((c == Math.rint(c)) ? Long.toString((long) c) : Double.toString(c));
                side.append(' ');
            }
            side.append(species[i]);
        }
        double logK = getLnK(Constants.STANDARD_TEMPERATURE) / Math.log(10);
        // log K at 298.15 K, rounded to two decimals.
        return left + " = " + right + " (log K = " + Math.round(logK * 100) / 100.0 + ")";
    }
}
