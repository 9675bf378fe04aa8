package syrodor.widgets.events;

import java.util.EventObject;

/**
 * Event that carries information about a selection change. Though this class is marked <CODE>final</CODE>
 * it still subclasses from the standard Java event class.
 */
public final class SelectionEvent extends EventObject {
    // Fields
    // ------
    private Object value = null;

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of <CODE>SelectionEvent</CODE> from the specified value.
     * 
     * @param source Source of the event.
     * @param data Selection value.
     */
    public SelectionEvent(Object source, Object data) {
        // initialise event
        super(source);

        // save field
        value = data;
    }

    // Accessor Methods
    // ----------------

    /**
     * Returns the data value for this event.
     * 
     * @return The data value for this event.
     */
    public final Object getValue() {
        // This is the same reference passed to the constructor and may be null, so an event may
        // carry no data.
        return value;
    }
}
