package syrodor.widgets.events;

import java.util.EventObject;

/**
 * Event that carries information on a move action. Though this class is marked <CODE>final</CODE>
 * it still subclasses from the standard Java event class.
 */
public final class MoveEvent extends EventObject {
    // Fields
    // ------
    private int fromIndex = -1;
    /**
     * Both indices stay -1 only until the constructor runs, and the constructor always overwrites
     * them.
     */
    private int toIndex = -1;

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of <CODE>MoveEvent</CODE> from the given parameters.
     * 
     * @param source Source of the event.
     * @param from Source index.
     * @param to Target index.
     */
    public MoveEvent(Object source, int from, int to) {
        // initialise event
        super(source);

        // save fields
        fromIndex = from;
        // toIndex is the position after the moved tab was taken out. A tab at 1 dropped before the
        // tab at 4 gives 1 and 3.
        toIndex = to;
    }

    // Accessor Methods
    // ----------------

    /**
     * Returns the index from which the move was made.
     * 
     * @return The index from which the move was made.
     */
    public final int getFromIndex() {
        return fromIndex;
    }

    /**
     * Returns the index to which the move was made.
     * 
     * @return The index to which the move was made.
     */
    public final int getToIndex() {
        return toIndex;
    }
}
