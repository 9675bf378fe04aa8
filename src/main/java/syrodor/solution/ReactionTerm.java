package syrodor.solution;

import java.util.Vector;

/**
 * A Reaction bound to one solution's Samples, in the reaction's term order. react() moves the
 * samples toward Q = K(T), where Q is the product of the activities raised to the coefficients:
 * the molarity for a dissolved species, 1 for a solid, a liquid or the solvent when present.
 */
public final class ReactionTerm {
    // Slow reactions take half of a step larger than this (mol/L) and all of a smaller one. It is
    // twice the extent below which Connection stops reacting, so a solution never stops halfway.
    private static final double SLOW_STEP = 0.0002;

    private static final int ITERATIONS = 200;

    private final Reaction reaction;

    private final Sample[] samples;

    /** Set by react() when a sample of this reaction appeared or ran out. */
    public boolean changed;

    private double extent;      // mol/L of the last step, signed


    public ReactionTerm(Reaction reaction, Vector samples) {
        this.reaction = reaction;
        this.samples = new Sample[samples.size()];
        // Copied, so later changes to the Vector leave the terms alone. Sample i pairs with
        // coefficient i.
        samples.copyInto(this.samples);
    }


    public Reaction getReaction() {
        return reaction;
    }

    /**
     *  The extent of the last step in mol/L of liquid, positive toward the products.
     */
    public double getExtent() {
        return extent;
    }

    /**
     *  Takes one step toward equilibrium and returns its size |extent| in mol/L. A quick reaction
     *  takes the whole step, a slow one half of a large step.
     */
    public double react(boolean quick) {
        changed = false;
        extent = 0.0;

        // Needs at least one sample. The first sample's solution stands for all of them.
        Connection solution = samples[0].getSolution();
        double volume = solution.getVolume();
        if (!(volume > 0)) {
            return 0.0;
        }
        int count = samples.length;
        double[] n = new double[count];
        double[] c = new double[count];
        boolean[] dissolved = new boolean[count];
        // The extent is bounded so that no sample goes below 0 moles.
        double lo = Double.NEGATIVE_INFINITY;
        double hi = Double.POSITIVE_INFINITY;
        int loTerm = -1;
        int hiTerm = -1;
        for (int i = 0; i < count; i++) {
            n[i] = Math.max(samples[i].getMoles(), 0.0);
            c[i] = reaction.getCoefficient(i);
            Species sp = samples[i].getSpecies();
            // Only dissolved species other than the solvent (kind 0) enter Q. All others have
            // activity 1.
            dissolved[i] = sp.getPhase().equals("aq") && sp.getKind() != 0;
            // The extent at which sample i reaches 0 moles: a lower limit for a product (c > 0),
            // an upper one for a reactant. For example, 0.01 mol with c = -2 in 0.5 L gives hi =
            // 0.01 mol/L.
            double bound = -n[i] / (c[i] * volume);
            if (c[i] > 0 && bound > lo) {
                lo = bound;
                loTerm = i;
            } else if (c[i] < 0 && bound < hi) {
                hi = bound;
                hiTerm = i;
            }
        }
        // With no reactant or no product, one side is unbounded. With hi <= lo, as when both sides
        // are already empty, no step fits. In either case nothing moves.
        if (Double.isInfinite(lo) || Double.isInfinite(hi) || !(hi > lo)) {
            return 0.0;
        }

        double lnK = reaction.getLnK(solution.getTemperature());
        double x;
        // deviation only grows with x. So if Q already reaches K at lo, the nearest point is lo,
        // and if Q stays below K at hi, it is hi.
        if (deviation(lo, n, c, dissolved, volume, lnK) >= 0) {
            x = lo;
        } else if (deviation(hi, n, c, dissolved, volume, lnK) <= 0) {
            x = hi;
        } else {
            double a = lo;
            double b = hi;
            for (int k = 0; k < ITERATIONS; k++) {
                double m = 0.5 * (a + b);
                // Once a and b are adjacent doubles, the midpoint no longer falls strictly between
                // them.
                if (m <= a || m >= b) {
                    break;
                }
                if (deviation(m, n, c, dissolved, volume, lnK) < 0) {
                    a = m;
                } else {
                    b = m;
                }
            }
            x = 0.5 * (a + b);
        }

        if (!quick && Math.abs(x) > SLOW_STEP) {
            x = 0.5 * x;
        }

        for (int i = 0; i < count; i++) {
            double moles = n[i] + c[i] * x * volume;
            // The limiting sample is set to exactly 0, so rounding leaves neither a tiny remainder
            // nor a negative amount.
            if (moles < 0 || (x == lo && i == loTerm) || (x == hi && i == hiTerm)) {
                moles = 0.0;
            }
            // changed only flags a sample going from none to some, or back.
            changed |= (moles > 0) != (n[i] > 0);
            samples[i].setMoles(moles);
        }
        extent = x;
        return Math.abs(x);
    }

    /**
     *  ln Q - ln K after a step of x mol/L; Q counts only the dissolved species, whose activity
     *  is their molarity.
     */
    private static double deviation(double x, double[] n, double[] c, boolean[] dissolved, double volume, double lnK) {
        double lnQ = 0.0;
        for (int i = 0; i < n.length; i++) {
            if (dissolved[i]) {
                // At a bound, a dissolved term gives ln 0 = -Infinity, which still compares
                // correctly against 0.
                double moles = Math.max(n[i] + c[i] * x * volume, 0.0);
                lnQ += c[i] * Math.log(moles / volume);
            }
        }
        return lnQ - lnK;
    }

    @Override
    public boolean equals(Object o) {
        // Matches another term or a bare Reaction, so a Vector of terms can be searched with the
        // Reaction.
        if (o instanceof ReactionTerm) {
            o = ((ReactionTerm) o).reaction;
        }
        return reaction.equals(o);
    }

    @Override
    public int hashCode() {
        return reaction.hashCode();
    }

    @Override
    public String toString() {
        return reaction.toString();
    }
}
