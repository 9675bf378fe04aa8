package syrodor.solution;

import syrodor.util.Vessel;

/**
 * The one table of glassware. Each lookup returns a new Vessel, so no two solutions share one.
 * Volumes in L, times in ms. The ids are the vessel type codes the transfer models test
 * (2 = 600 mL beaker, 15 = buret, 16 = weighing boat, 21 = solids jar) and 7, the 250 mL beaker,
 * is the default of a serialized solution. Ids 16 and 21 hold solids, measured in g.
 */
public final class GlasswareCatalog {

    private GlasswareCatalog() {
    }

    // id, name, capacity, maximum, minimum, precision, pipet, heatable, weighable, continuous,
    // fraction, reaction time, total time, scale base
    private static final Object[][] TABLE = {
        {1, "5 mL Volumetric Pipet", 0.00566, 0.005, 0.0001, 0.00001, true, false, false, false, true, 500.0, 3000, 0.0},
        {2, "600 mL Beaker", 0.6, 0.6, 0.0005, 0.01, false, true, true, true, false, 300.0, 5000, 10.0},
        {3, "10 mL Volumetric Pipet", 0.0107, 0.01, 0.0001, 0.00002, true, false, false, false, true, 500.0, 3000, 0.0},
        {4, "25 mL Volumetric Pipet", 0.0272, 0.025, 0.0001, 0.00003, true, false, false, false, true, 500.0, 3000, 0.0},
        {5, "100 mL Volumetric Flask", 0.1035, 0.1, 0.0001, 0.0001, false, false, true, true, false, 300.0, 4000, 10.0},
        {6, "250 mL Volumetric Flask", 0.2557, 0.25, 0.0002, 0.0001, false, false, true, true, false, 300.0, 4000, 10.0},
        {7, "250 mL Beaker", 0.25, 0.25, 0.0005, 0.005, false, true, true, true, false, 300.0, 4000, 10.0},
        {8, "500 mL Volumetric Flask", 0.51, 0.5, 0.0005, 0.0002, false, false, true, true, false, 300.0, 5000, 10.0},
        {9, "1000 mL Volumetric Flask", 1.015, 1.0, 0.001, 0.0004, false, false, true, true, false, 300.0, 5000, 10.0},
        {10, "10 mL Graduated Cylinder", 0.0105, 0.01, 0.0001, 0.0001, false, false, true, true, false, 300.0, 3000, 5.0},
        {11, "25 mL Graduated Cylinder", 0.0275, 0.025, 0.0001, 0.0005, false, false, true, true, false, 300.0, 3000, 5.0},
        {12, "50 mL Graduated Cylinder", 0.057, 0.05, 0.0002, 0.001, false, false, true, true, false, 300.0, 3000, 5.0},
        {13, "250 mL Erlenmeyer Flask", 0.25, 0.25, 0.0005, 0.01, false, true, true, true, false, 300.0, 4000, 10.0},
        {14, "500 mL Erlenmeyer Flask", 0.5, 0.5, 0.0005, 0.01, false, true, true, true, false, 300.0, 5000, 10.0},
        {15, "50 mL Buret", 0.05053, 0.05, 0.00005, 0.00005, false, false, false, true, true, 500.0, 6000, 0.0},
        {16, "Weighing Boat", 0.1, 0.05, 0.00001, 0.00001, false, false, true, true, true, 300.0, 4000, 10.0},
        {17, "100 mL Bottle", 0.1015, 0.1, 0.0005, 0.005, false, false, true, true, false, 300.0, 4000, 10.0},
        {18, "Foam Cup", 0.2, 0.2, 0.0005, 0.01, false, false, true, true, false, 300.0, 4000, 10.0},
        {19, "2.5 L Stock Bottle", 2.511, 2.5, 0.001, 0.05, false, false, true, true, false, 300.0, 6000, 10.0},
        {20, "3 L Carboy", 3.06, 3.0, 0.001, 0.05, false, false, false, true, false, 300.0, 6000, 10.0},
        {21, "Solids Jar", 0.1, 0.05, 0.00001, 0.00001, false, false, true, true, true, 300.0, 4000, 10.0},
    };


    /**
     *  Returns a new vessel for the given catalog id. A number that is no id is taken as a
     *  nominal volume in mL (the first vessel in the table whose maximum is that volume);
     *  null if none.
     */
    public static Vessel getGlassware(int n) {
        // Ids are tried first. So 5 gives id 5, the 100 mL flask, and the 5 mL and 10 mL pipets
        // cannot be reached by volume.
        for (int i = 0; i < TABLE.length; i++) {
            if (((Integer) TABLE[i][0]).intValue() == n) {
                return create(TABLE[i]);
            }
        }
        for (int i = 0; i < TABLE.length; i++) {
            // The maximum in L, times 1000 and rounded. Example: 0.25 gives 250, which rows 6, 7
            // and 13 all have, so 250 gives id 6. Likewise 50 gives id 12 and 100 gives id 5.
            if (Math.round(((Double) TABLE[i][3]).doubleValue() * 1000) == n) {
                return create(TABLE[i]);
            }
        }
        // An unmatched number gives null, not the default vessel.
        return null;
    }

    /**
     * Every call builds a new Vessel, so a change to one vessel reaches no other solution.
     */
    private static Vessel create(Object[] row) {
        // The casts follow the column types. A literal of another type, such as 3000.0 in the
        // total-time column, throws ClassCastException here. The last argument is 0.0 for every
        // vessel.
        return new Vessel(((Integer) row[0]).intValue(), (String) row[1],
                ((Double) row[2]).doubleValue(), ((Double) row[3]).doubleValue(),
                ((Double) row[4]).doubleValue(), ((Double) row[5]).doubleValue(),
                ((Boolean) row[6]).booleanValue(), ((Boolean) row[7]).booleanValue(),
                ((Boolean) row[8]).booleanValue(), ((Boolean) row[9]).booleanValue(),
                ((Boolean) row[10]).booleanValue(), ((Double) row[11]).doubleValue(),
                ((Integer) row[12]).intValue(), ((Double) row[13]).doubleValue(), 0.0);
    }
}
