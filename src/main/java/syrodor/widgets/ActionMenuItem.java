package syrodor.widgets;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menu item that maps to a predefined <code>Action</code> object.
 * The menu item will accept events from the mapped <code>Action</code>
 * objects and update itself based on these changes.
 */
public final class ActionMenuItem extends JMenuItem implements PropertyChangeListener {

    /**
     * Action the menu item is bound to.
     */
    protected WidgetAction action = null;

    /**
     * True if the menu item follows name and icon changes of its action;
     * false otherwise.
     */
    protected boolean actionBound = false;

    /**
     * Creates a new menu item with default parameters.
     */
    public ActionMenuItem() {
        this(null, null);
    }

    /**
     * Creates a new menu item with a specific description label.
     *
     * @param description name with which the menu item will be tagged
     */
    public ActionMenuItem(String description) {
        this(description, null);
    }

    /**
     * Creates a new button that has both an icon and a name label.
     *
     * @param description name with which the button will be tagged
     * @param icon icon with which the button will be decorated
     */
    public ActionMenuItem(String description, Icon icon) {
        super(description,icon);
    }

    /**
     * Creates a menu item which maps to a given action. The tooltip is
     * the action's long description, or its short description if there
     * is no long one. The menu item follows the name and icon changes
     * of the action.
     *
     * @param action action to associate with the menu item
     */
    public ActionMenuItem(WidgetAction action) {
        // This constructor dereferences the action, so it must not be null.
        super((String)action.getValue(Action.NAME),
              (Icon)action.getValue(Action.SMALL_ICON));
        this.setToolTipText((action.getLongDescription() != null) 
                            ? action.getLongDescription() 
                            : ((String)action.getValue(Action.SHORT_DESCRIPTION)));
        // Only this constructor binds the item's text and icon to the action. Enabled, selected
        // and accelerator state are always followed.
        actionBound = true;
        setAction(action);
    }


    /**
     * Configures the menu item to display what the action tells it to display.
     * This method will register the menu item as a listener of messages
     * provided by the action. It will also un-register itself from the
     * previous action. When the action is <code>null</code>, the menu
     * item is disabled.
     *
     * @param action new action to display
     */
    public final void setAction(WidgetAction action) {
        // Detaching from the previous action first keeps it from still firing or updating this
        // item.
        if(this.action != null) {
            this.removeActionListener(this.action);
            this.action.removePropertyChangeListener(this);
        }

        this.action = action;
        if(this.action != null) {
            setAccelerator(this.action.getAccelerator());
            setEnabled(this.action.isEnabled());
            addActionListener(this.action);
            this.action.addPropertyChangeListener(this);
        }
        else {
            // With no action, the item shows no accelerator and cannot be chosen.
            setAccelerator(null);
            setEnabled(false);
        }
    }

    /**
     * Listens to updates of the <code>WidgetAction</code> instance and
     * dynamically changes the menu item to reflect these values.
     *
     * @param evt property change event
     */
    public final void propertyChange(PropertyChangeEvent evt) {
        String message = evt.getPropertyName();

        if(this.actionBound) {
            if(evt.getPropertyName().equals(Action.NAME)) {
                setText((String)evt.getNewValue());
                this.repaint();
            }
            else if(evt.getPropertyName().equals(Action.SMALL_ICON)) {
                setIcon((Icon)evt.getNewValue());
                // A new icon can change the item's size, so layout is invalidated as well as
                // repainted.
                this.invalidate();
                this.repaint();
            }
        }
        // These keys are matched as plain strings. "enabled" is the name AbstractAction uses when
        // firing setEnabled changes.
        if(message.equals("enabled")) {
            setEnabled(((Boolean)evt.getNewValue()).booleanValue());
            this.repaint();
        }
        else if(message.equals("selected")) {
            setSelected(((Boolean)evt.getNewValue()).booleanValue());
        }
        else if(message.equals("accelerator")) {
            setAccelerator((KeyStroke)evt.getNewValue());
        }
    }

}
