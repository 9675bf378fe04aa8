package syrodor.solution;

/**
 * One knowledge-base record: a chemical species with its phase, colour and thermodynamic data.
 * Species are compared by id, and a Species also equals a Sample of itself, so a Species can be
 * looked up in a solution's Vector of Samples.
 */
public final class Species {
    private final int id;

    /**
     * Kept with its markup. toString shows it as it stands.
     */
    private final String name;          // may hold <sub>/<sup> markup

    /**
     * Compared with equals: "aq" decides what counts as dissolved in reactions and molality, and
     * "s" decides isSolid().
     */
    private final String phase;         // "s", "aq", "l" or "g"

    /**
     * Kind 0 is left out of the reaction quotient.
     */
    private final int kind;             // 0 = solvent

    private final double molecularWeight;   // g/mol

    private final double density;           // g/mL

    private final double enthalpy;          // standard enthalpy of formation, kJ/mol

    private final double entropy;           // standard entropy, J/(mol K)

    private final double heatCapacity;      // J/(mol K)

    private final double hue;               // 0-360

    private final double saturation;        // 0-100

    private final double brightness;        // 0-100

    private final double extinction;        // 0 = colourless


    public Species(int id, String name, String phase, int kind, double molecularWeight, double density,
            double enthalpy, double entropy, double heatCapacity,
            double hue, double saturation, double brightness, double extinction) {
        this.id = id;
        this.name = name;
        this.phase = phase;
        this.kind = kind;
        this.molecularWeight = molecularWeight;
        this.density = density;
        this.enthalpy = enthalpy;
        this.entropy = entropy;
        this.heatCapacity = heatCapacity;
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.extinction = extinction;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhase() {
        return phase;
    }

    public int getKind() {
        return kind;
    }

    public double getMolecularWeight() {
        return molecularWeight;
    }

    public double getDensity() {
        return density;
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

    public double getHue() {
        return hue;
    }

    public double getSaturation() {
        return saturation;
    }

    public double getBrightness() {
        return brightness;
    }

    public double getExtinction() {
        return extinction;
    }

    /**
     *  True for a Species of the same id, and for a Sample holding such a Species.
     */
    @Override
    public boolean equals(Object o) {
        // Unwraps a Sample, so species.equals(sample) holds for a sample of this species.
        if (o instanceof Sample) {
            o = ((Sample) o).getSpecies();
        }
        // Only the id counts. Two records with the same id but different data are equal, and the
        // index keeps the later one.
        return (o instanceof Species) && ((Species) o).id == id;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes. Sample hashes the same way.
        return id;
    }

    @Override
    public String toString() {
        // Name plus phase, for example "X (aq)", so the same name in two phases can be told apart.
        return name + " (" + phase + ")";
    }
}
