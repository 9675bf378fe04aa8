package syrodor.widgets.events;

/**
 * Event-handling class that is notified of any value change or removal events.
 */
public interface SelectionListener {
    /**
     * Called by the delegator when a value is about to change. A listener may veto the change.
     * 
     * @param e Selection event.
     * @throws VetoException To stop the change.
     */
    public void valueChanged(SelectionEvent e) throws VetoException;

    /**
     * Called by the delegator after the value has changed or been removed.
     * 
     * @param e Selection event.
     */
    public void valueRemoved(SelectionEvent e);
}
