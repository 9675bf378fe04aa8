package syrodor.widgets.events;

/**
 * Event-handling class that is notified of any value change or removal events.
 */
public interface SelectionListener {
    /**
     * Called by the delegator when a value has been changed.
     * 
     * @param e Selection event.
     */
    public void valueChanged(SelectionEvent e);

    /**
     * Called by the delegator when a value has been removed.
     * 
     * @param e Selection event.
     */
    public void valueRemoved(SelectionEvent e);
}
