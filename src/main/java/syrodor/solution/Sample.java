package syrodor.solution;

/**
 * The amount of one species in one solution, in moles. A Sample equals a Sample of an equal
 * Species and the Species itself, so a solution's Vector of Samples can be searched with either.
 */
public final class Sample implements Cloneable {
    private Species species;

    private double moles;

    private boolean fixed = false;

    private Connection solution;


    public Sample(Species species, double moles) {
        this.species = species;
        this.moles = moles;
    }

    /**
     *  A sample with 0 moles, as a solid is listed in a serialized solution.
     */
    public Sample(Species species) {
        this(species, 0.0);
    }


    /**
     *  A shallow copy: the copy refers to the same Species and solution.
     */
    @Override
    public Object clone() {
        try {
            // Sample implements Cloneable, so this catch is never reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public Species getSpecies() {
        return species;
    }

    public void setSolution(Connection solution) {
        this.solution = solution;
    }

    Connection getSolution() {
        return solution;
    }

    public double getMoles() {
        return moles;
    }

    public void setMoles(double moles) {
        this.moles = moles;
    }

    /**
     *  The amount in moles, as a serialized solution stores it.
     */
    public double getAmount() {
        return moles;
    }

    /**
     *  Removes the given fraction of the amount; 1 empties the sample.
     */
    public void removeFraction(double fraction) {
        // A fraction of 1 leaves exactly 0. A fraction of 0.25 on 2 mol leaves 1.5 mol.
        moles -= fraction * moles;
    }

    /**
     *  Adds the amount of another sample of the same species.
     */
    public void add(Sample other) {
        // The species is not checked; the caller must pass a sample of the same species.
        moles += other.moles;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSolid() {
        return species.getPhase().equals("s");
    }

    /**
     *  Mass in g.
     */
    public double getMass() {
        return moles * species.getMolecularWeight();
    }

    /**
     *  Volume in L from the mass and the species' density (g/mL); 0 for a species of no density.
     */
    public double getVolume() {
        double density = species.getDensity();
        // For example, 18 g at 1.0 g/mL gives 18 mL, or 0.018 L.
        return (density > 0) ? getMass() / density / 1000 : 0.0;
    }

    /**
     *  Moles per litre of the solution's liquid volume; 0 without a solution or a volume.
     */
    public double getMolarity() {
        // The !(> 0) form also rejects a NaN volume.
        if (solution == null || !(solution.getVolume() > 0)) {
            return 0.0;
        }
        return moles / solution.getVolume();
    }

    public double getConcentration() {
        return getMolarity();
    }

    @Override
    public boolean equals(Object o) {
        // Compares by Species, so a Sample matches either a Sample or a Species.
        if (o instanceof Sample) {
            o = ((Sample) o).species;
        }
        return species.equals(o);
    }

    @Override
    public int hashCode() {
        // Same value as Species.hashCode(), so a Sample and its Species hash alike.
        return species.getId();
    }

    @Override
    public String toString() {
        return moles + " mol of " + species;
    }
}
