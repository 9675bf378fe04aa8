package syrodor.widgets;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * A toolbar button that has more capabilities than JButton.
 */
public class ToolBarButton extends JButton implements PropertyChangeListener
{
  /**
   * The action to which this button listens.
   */
  private WidgetAction action = null;

  /**
   * If true, this button has been sourced by an action;
   */
  private boolean actionSourced = false;

  /**
   * Creates a ToolBarButton.
   */
  public ToolBarButton()
  {
  }

  /**
   * Shows only the icon; the action is attached later through setAction, which also syncs the
   * enabled state.
   */
  public ToolBarButton(Icon icon)
  {
    super(icon);
  }

  public ToolBarButton(String text)
  {
    super(text);
  }

  public ToolBarButton(String text, Icon icon)
  {
    super(text, icon);
  }

  /**
   * Sets the action for this button.
   * @param action the action to listen to
   */
  public final void setAction(WidgetAction action)
  {
    // Detach from the previous action first, so it stops firing this button and stops receiving
    // its property changes.
    if (this.action != null)
    {
      removeActionListener(this.action);
      this.action.removePropertyChangeListener(this);
    }

    this.action = action;
    if (this.action != null)
    {
      // Copy the action's current enabled state now, because later changes arrive only through
      // propertyChange.
      setEnabled(this.action.isEnabled());
      addActionListener(this.action);
      this.action.addPropertyChangeListener(this);
    }
    else
    {
      // With no action the button would do nothing when pressed, so it is disabled.
      setEnabled(false);
    }
  }


  /**
   * Sets a new Border.
   * If this button is a child of a JToolBar and the default button border is
   * given, a blank border is used instead.
   * @param border the border to set as the new border
   */
  public void setBorder(Border border)
  {
    boolean isDefaultBorder;
    // Identity comparison: only the exact shared default border from the look and feel is swapped,
    // not an equal copy of it.
    isDefaultBorder = (border == UIManager.get("Button.border"));
    boolean isChildOfToolBar;
    isChildOfToolBar = (getParent() instanceof JToolBar);

    // if this button is a child of a JToolBar, stick with a blank border.
    if (isDefaultBorder && isChildOfToolBar)
    {
      Border tempBorder;
      tempBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);
      // Wrapped as a UI resource so a later look-and-feel change may replace it, just as it would
      // the default.
      super.setBorder(new BorderUIResource(tempBorder));
    }
    else
    {
      super.setBorder(border);
    }
  }


  /**
   * Creates a new tooltip for this button.
   * @return the newly constructed tool tip
   */
  public JToolTip createToolTip()
  {
    JToolTip tip;
    tip = super.createToolTip();
    // Tool tips for every button get the Metal text highlight color, whatever the current look and
    // feel.
    tip.setBackground(MetalLookAndFeel.getTextHighlightColor());
    return tip;
  }

  /**
   * Listens to the corresponding action for some properties.
   * Specifically, if the action is disabled or enabled, the button will change
   * its property accordingly.
   * @param event the property change event that was broadcast
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    String name;
    name = event.getPropertyName();

    // if the action's enabled property changed...
    if (name.equals("enabled"))
    {
      // set this button to have the new actions enabled property.
      Boolean actionEnabled = (Boolean)event.getNewValue();
      // The event's new value is expected to be a Boolean; any other type fails the cast.
      setEnabled(actionEnabled.booleanValue());
    }
    // if the action's selected property changed...
    else if (name.equals("selected"))
    {
      // set this button to have the new actions selected property.
      Boolean selected = (Boolean)event.getNewValue();
      setSelected(selected.booleanValue());
    }
  }

  /**
   * Sets whether this button is enabled or not.
   * In addition, if this button is disabled, it will also set the button's
   * rollover to be off.
   * @param enabled if true, this button is enabled.
   */
  public void setEnabled(boolean enabled)
  {
    // Clears rollover before disabling, so a disabled button does not keep painting as if the
    // mouse were over it.
    if (!enabled && getModel().isRollover())
    { getModel().setRollover(false); }

    super.setEnabled(enabled);
  }
}
