package syrodor.solution.calc;

/**
 * The simulation mode; 0 by default. In mode 2 a solution is not evaporated to equilibrium.
 */
public final class SimulationMode {
    /**
     * A final constant, so getMode() always returns 0.
     */
    private static final int mode = 0;

    private SimulationMode() {
    }

    public static int getMode() {
        return mode;
    }
}
