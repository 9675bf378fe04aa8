package syrodor.widgets;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * A JRadioButtonMenuItem that disables, enables, and note the selected state
 * of its associated action.
 */
public final class ActionRadioMenuItem extends JRadioButtonMenuItem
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
   * Creates an ActionRadioMenuItem.
   */
  public ActionRadioMenuItem()
  {
  }

  /**
   * Creates an ActionRadioMenuItem that listens to the given action.
   * @param action the action that owns this menu item
   */
  public ActionRadioMenuItem(WidgetAction action)
  {
    // The name, icon and selected state are read from the action, so the action must not be null
    // here.
    super((String)action.getValue(Action.NAME),
          (Icon)action.getValue(Action.SMALL_ICON), action.isSelected());

    // Marks that text and icon follow the action's NAME and SMALL_ICON changes from now on.
    actionSourced = true;

    // On a newly built item this field is still null, so this detach branch never runs.
    if (this.action != null)
    {
      removeActionListener(this.action);
      this.action.removePropertyChangeListener(this);
    }

    this.action = action;
    if (this.action != null)
    {
      // The accelerator comes from the action, so the menu shows and answers the action's key.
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

    // Only items built from an action follow its name and icon; the enabled, selected and
    // accelerator sync below applies in every case.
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
      // Sets only this item's own selected state; any button group it belongs to still handles the
      // other members.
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
