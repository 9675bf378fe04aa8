package syrodor.widgets.events;

import java.util.EventObject;

/**
 * Event that specifies a range of elements. This class is marked final and subclasses from the
 * standard Java event class.
 */
public final class RangeEvent extends EventObject {
    // Fields
    // ------
    private int startIndex = 0;
    private int endIndex = 0;

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of <CODE>RangeEvent</CODE> from the given parameters.
     * 
     * @param source Source of the event.
     * @param start Starting index.
     * @param end Ending index.
     */
    public RangeEvent(Object source, int start, int end) {
        // initialise event
        super(source);

        // save fields
        startIndex = start;
        // Indices are stored as given. Nothing checks that start does not exceed end, or that
        // either index is in range.
        endIndex = end;
    }
}
