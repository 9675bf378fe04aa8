package syrodor.widgets.events;

/**
 * Event-handling class that is passed to a <CODE>TabbedContainer</CODE> and carries information on
 * tab selection, addition, and removal.
 */
public interface TabListener {
    /**
     * Notifies listeners that a tab has been selected.
     * 
     * @param e Range event.
     */
    public void onTabSelected(RangeEvent e);

    /**
     * Updates listeners after a tab has been added.
     */
    public void onTabAdded();

    /**
     * Updates listeners after a tab has been removed.
     */
    public void onTabRemoved();
}
