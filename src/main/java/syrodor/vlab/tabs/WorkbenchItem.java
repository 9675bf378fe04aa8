package syrodor.vlab.tabs;

import syrodor.solution.event.SolutionChangeEvent;
import syrodor.vlab.tabs.event.NameChangeListener;
import syrodor.widgets.WidgetAction;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * Base class for items shown in a {@link TabbedWorkbench}.
 *
 */
public class WorkbenchItem extends JComponent {

    /**
     * Menu action associated with this item.
     */
    public WidgetAction action = new TabCommandAction(this);

    protected TabbedWorkbench workbench;
    private String name;
    /**
     * NameChangeListeners in registration order; adding one twice makes it notified twice per
     * rename.
     */
    private Vector listeners = new Vector();


    //------------------------------------------------------------------------
    // PUBLIC CONSTRUCTORS
    //------------------------------------------------------------------------

    /**
     * Constructs an item to be associated with the specified workbench bearing
     * the indicated name.
     *
     * @param workbench the workbench to which this item will be added
     * @param name the title (which can be changed) for this item
     */
    public WorkbenchItem(TabbedWorkbench workbench, String name)
    {
        super();
        this.workbench = workbench;
        this.name = name;
        // "Name" is the Action name key, so the menu item shows the item's title.
        action.putValue("Name", name);
    }


    //------------------------------------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------------------------------------

    /**
     * Marks the {@link #action} as selected when the item is shown.
     */
    public void activate()
    {
        // The action's selected state follows which item is currently shown; deactivate clears it.
        action.setSelected(true);
    }


    /**
     * Marks the {@link #action} as not selected when the item is hidden.
     */
    public void deactivate()
    {
        action.setSelected(false);
    }


    /**
     * Optional function called when the tab item is closed.
     *
     * <p>Default action is to do nothing.</p>
     *
     */
    public void close()
    {
    }


    //------------------------------------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------------------------------------

    /**
     * Adds a {@link NameChangeListener} so that name change events are
     * forwarded.
     *
     * @param scl a triggered event is passed on to this listener
     */
    public final void addListener(
        NameChangeListener scl
    ) {
        // The listener is stored without a check; a null entry makes rename throw when it reaches
        // it.
        listeners.addElement(scl);
    }


    /**
     * Returns the title for the window.
     *
     */
    public final String getTitle() {
        return name;
    }


    /**
     * Renames the window to the indicated name.
     *
     * @param name the new title to assign to the window
     */
    public final void rename(String name)
    {
        // The name changes before listeners run, so getTitle already returns the new name inside
        // nameChanged.
        this.name = name;
        SolutionChangeEvent e = new SolutionChangeEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((NameChangeListener)listeners.elementAt(i)).nameChanged(e);
        }
        // The menu label is updated only after every listener returns, and not at all if one
        // throws.
        action.putValue("Name", name);
    }
}
