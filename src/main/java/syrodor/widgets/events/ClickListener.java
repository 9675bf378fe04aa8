package syrodor.widgets.events;

/**
 * Listener that is notified when it should refresh.
 */
public interface ClickListener {
    /**
     * Refresh handler notifies listeners that they should refresh.
     */
    public void refresh();
}
