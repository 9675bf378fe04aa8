package syrodor.util;

/**
 * One piece of glassware holding a solution. Every solution gets its own instance, taken from
 * syrodor.solution.GlasswareCatalog. Volumes are in litres and times in milliseconds; the
 * transfer bar multiplies volumes by 1000 to show mL (g for the solid containers 16 and 21).
 */
public final class Vessel {
    /**
     * The catalog id, which getType() also returns.
     */
    private final int id;

    private final String name;

    private final double capacity;          // L

    private final double maximumVolume;     // L, the largest amount one transfer moves

    private final double minimumVolume;     // L, the smallest amount one transfer moves

    /**
     * For example, 0.0001 L shows readings to 0.1 mL.
     */
    private final double precision;         // L, the last significant digit of a reading

    private final boolean pipet;

    private final boolean heatable;

    private final boolean weighable;

    private final boolean continuous;

    private final boolean fraction;

    private final double reactionTime;      // ms before a held pour starts to flow

    private final int totalTime;            // ms a held pour takes to reach the maximum volume

    private final double scaleBase;         // base of the hold-to-pour scale, 0 = linear

    private final double energy;


    /**
     * Stores every value as given, with no checks of range or order between the volumes.
     */
    public Vessel(int id, String name, double capacity, double maximumVolume, double minimumVolume,
            double precision, boolean pipet, boolean heatable, boolean weighable, boolean continuous,
            boolean fraction, double reactionTime, int totalTime, double scaleBase, double energy) {
        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.maximumVolume = maximumVolume;
        this.minimumVolume = minimumVolume;
        this.precision = precision;
        this.pipet = pipet;
        this.heatable = heatable;
        this.weighable = weighable;
        this.continuous = continuous;
        this.fraction = fraction;
        this.reactionTime = reactionTime;
        this.totalTime = totalTime;
        this.scaleBase = scaleBase;
        this.energy = energy;
    }


    public int getId() {
        return id;
    }

    /**
     *  The type code is the catalog id (2 = 600 mL beaker, 15 = buret, 16 = weighing boat,
     *  21 = solids jar, ...).
     */
    public int getType() {
        // Same value as getId(), so the two are interchangeable.
        return id;
    }

    public String getName() {
        return name;
    }

    public double getCapacity() {
        return capacity;
    }

    public double getMaximumVolume() {
        return maximumVolume;
    }

    public double getMinimumVolume() {
        return minimumVolume;
    }

    public double getPrecision() {
        return precision;
    }

    public boolean isPipet() {
        return pipet;
    }

    public boolean isHeatable() {
        return heatable;
    }

    public boolean isWeighable() {
        return weighable;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public boolean hasFraction() {
        return fraction;
    }

    public double getReactionTime() {
        return reactionTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public double getScaleBase() {
        return scaleBase;
    }

    public double getEnergy() {
        return energy;
    }

    @Override
    public String toString() {
        // Only the name, so a Vessel in a list reads as its name.
        return name;
    }
}
