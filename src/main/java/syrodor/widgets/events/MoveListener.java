package syrodor.widgets.events;

/**
 * Event-handling class that is called by a <CODE>TabStrip</CODE> to notify listeners of any
 * move operations.
 */
public interface MoveListener {
    /**
     * Informs listeners that a tab has been moved.
     * 
     * @param e Move event.
     */
    public void tabMoved(MoveEvent e);
}
