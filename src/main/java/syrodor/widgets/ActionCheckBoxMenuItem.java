package syrodor.widgets;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

/**
 * JCheckBoxMenuItem that disables, enables, and notes the selected state of
 * its associated action.
 */
public final class ActionCheckBoxMenuItem extends JCheckBoxMenuItem
                                          implements PropertyChangeListener
{
  /**
   * The action to which this menu item listens.
   */
  private WidgetAction action = null;

  /**
   * If true, this menu item has been sourced by an action;
   */
  private boolean actionSourced = false;

  /**
   * Creates an ActionCheckBoxMenuItem.
   */
  public ActionCheckBoxMenuItem()
  {
  }

  /**
   * Creates an ActionCheckBoxMenuItem that listens to the given action.
   * @param action the action that owns this menu item
   */
  public ActionCheckBoxMenuItem(WidgetAction action)
  {
    super((String)action.getValue(Action.NAME),
          (Icon)action.getValue(Action.SMALL_ICON), action.isSelected());

    actionSourced = true;

    if (this.action != null)
    {
      removeActionListener(this.action);
      this.action.removePropertyChangeListener(this);
    }

    this.action = action;
    if (this.action != null)
    {
      setAccelerator(this.action.getAccelerator());
      setEnabled(this.action.isEnabled());
      addActionListener(this.action);
      this.action.addPropertyChangeListener(this);
    }
    else
    {
      setAccelerator(null);
      setEnabled(false);
    }
  }

  /**
   * Listens to the corresponding action.
   * @param event the event that is broadcast when the action changes.
   */
  public final void propertyChange(PropertyChangeEvent event)
  {
    String name;
    name = event.getPropertyName();

    if (actionSourced)
    {
      if (event.getPropertyName().equals(Action.NAME))
      {
        setText((String)event.getNewValue());
      }
      else if (event.getPropertyName().equals(Action.SMALL_ICON))
      {
        setIcon((Icon)event.getNewValue());
      }
    }

    // if the action's enabled property changed...
    if (name.equals("enabled"))
    {
      // set this menu item to have the new actions enabled property.
      Boolean actionEnabled = (Boolean)event.getNewValue();
      setEnabled(actionEnabled.booleanValue());
    }
    // if the action's selected property changed...
    else if (name.equals("selected"))
    {
      // set this menu item to have the new actions selected property.
      Boolean selected = (Boolean)event.getNewValue();
      setSelected(selected.booleanValue());
    }
    // if the action's accelerator changed...
    else if (name.equals("accelerator"))
    {
      // set the new accelerator onto this menu item.
      KeyStroke accel = (KeyStroke)event.getNewValue();
      setAccelerator(accel);
    }
  }
}
