package syrodor.solution.event;

/**
 * Told whenever a solution changes (amounts, volume, temperature or name).
 */
public interface ChangeListener {
    /**
     * Takes no argument; the listener reads the solution itself.
     */
    void solutionChanged();
}
