package syrodor.vlab.tabs.event;

import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;

import java.util.EventObject;

/**
 * Event fired by a {@link TabbedWorkbench} concerning one of its items.
 */
public final class WorkbenchEvent extends EventObject {

    /**
     * The null initializer is always overwritten by the constructor.
     */
    private WorkbenchItem item = null;

    /**
     * The workbench becomes the event source; the item is stored as given, without a null check.
     */
    public WorkbenchEvent(TabbedWorkbench w, WorkbenchItem i) {
        super(w);
        item = i;
    }


    //------------------------------------------------------------------------
    // PUBLIC ACCESSOR METHODS
    //------------------------------------------------------------------------


    /**
     * Returns the associated workspace item.
     *
     */
    public final WorkbenchItem getItem() {
        return item;
    }
}
