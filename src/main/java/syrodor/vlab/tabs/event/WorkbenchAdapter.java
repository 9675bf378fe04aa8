package syrodor.vlab.tabs.event;

/**
 * Adapter class with empty handlers for workbench events.
 */
public class WorkbenchAdapter {

    /**
     * Called when an item is added to the workbench.
     */
    public void itemAdded(WorkbenchEvent e) {
    }


    /**
     * Called when an item is removed from the workbench.
     */
    public void itemRemoved(WorkbenchEvent e) {
    }

    
    /**
     * Called when the displayed item is changed.
     */
    public void itemSelected(WorkbenchEvent e) {
    }

    /**
     * Called when the tab needs a refresh
     */
    public void refresh() {
    }
}
