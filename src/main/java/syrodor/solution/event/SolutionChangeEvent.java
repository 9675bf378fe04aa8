package syrodor.solution.event;

import java.util.EventObject;

/**
 * A change of a solution; the source is the solution (or what shows it).
 */
public class SolutionChangeEvent extends EventObject {
    public SolutionChangeEvent(Object source) {
        // EventObject throws IllegalArgumentException on a null source.
        super(source);
    }
}
