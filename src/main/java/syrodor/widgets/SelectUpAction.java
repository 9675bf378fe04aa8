package syrodor.widgets;

import syrodor.widgets.elements.Element;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The action for selecting the next upmost component within a ComponentPane.
 */
public final class SelectUpAction extends WidgetAction
{
  /**
   * The component pane that owns this action.
   */
  private ComponentPane owner;

  /**
   * Constructs a new SelectUpAction.
   * @param owner the component pane that owns this action.
   */
  protected SelectUpAction(ComponentPane owner)
  {
    super("Select Up");
    this.owner = owner;

    // assign the accelerator and the short description
    KeyStroke accel;
    int mask = 0;
    accel = KeyStroke.getKeyStroke(KeyEvent.VK_UP, mask);
    putValue("accelerator", accel);
    putValue(Action.SHORT_DESCRIPTION, "Select the next upmost component.");
    setEnabled(false);
  }

  /**
   * Selects the upmost component from the last selected component.
   * @param event the event that represents the action actually occurring.
   */
  public final void actionPerformed(ActionEvent event)
  {
    // if there are no elements, do nothing.
    if (owner.selection.size() == 0)
    { return; }

    // The first element in the vector is treated as the last selected one and is the reference
    // point.
    Element last = (Element)owner.selection.elementAt(0);
    Element closest = null;
    // Holds the greatest top found so far that is still above the reference, so the nearest
    // element above wins.
    int closestTop = Integer.MIN_VALUE;

    for (int i = 0; i < owner.getElementCount(); i++)
    {
      Element element = owner.getElement(i);

      // Focused elements are skipped, which also excludes the reference element when it is
      // focused.
      if (!element.isFocused())
      {
        // Only elements strictly above are taken; elements with equal tops are ignored, and among
        // ties the first found wins.
        if (element.getTop() < last.getTop() &&
            element.getTop() > closestTop)
        {
          closest = element;
          closestTop = element.getTop();
        }
      }
    }

    // if we found a closest element, select it.
    if (closest != null)
    { owner.setSelection(closest); }
  }
}
