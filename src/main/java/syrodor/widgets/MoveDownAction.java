package syrodor.widgets;

import syrodor.widgets.elements.Element;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The action for selecting the next downmost component within a ComponentPane.
 */
public final class MoveDownAction extends WidgetAction
{
  /**
   * The component pane that owns this action.
   */
  private ComponentPane owner;

  /**
   * Constructs a new MoveDownAction.
   * @param owner the component pane that owns this action.
   */
  protected MoveDownAction(ComponentPane owner)
  {
    super("Select Down");
    this.owner = owner;

    // assign the accelerator and the short description
    KeyStroke accel;
    int mask = 0;
    // A mask of 0 means the plain Down arrow, with no modifier.
    accel = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, mask);
    putValue("accelerator", accel);
    putValue(Action.SHORT_DESCRIPTION, "Select the next downmost component.");
    // Starts disabled until the pane enables it.
    setEnabled(false);
  }

  /**
   * Selects the downmost component from the last selected component.
   * @param event the event that represents the action actually occurring.
   */
  public final void actionPerformed(ActionEvent event)
  {
    // if there are no elements, do nothing.
    if (owner.selection.size() == 0)
    { return; }

    // The first element in the vector is the reference point.
    Element last = (Element)owner.selection.elementAt(0);
    Element closest = null;
    // Holds the smallest top found so far that is still below the reference.
    int closestTop = Integer.MAX_VALUE;

    // Only vertical position counts; horizontal distance is ignored.
    for (int i = 0; i < owner.getElementCount(); i++)
    {
      Element element = owner.getElement(i);

      // Focused elements are never candidates.
      if (!element.isFocused())
      {
        // The strict comparisons skip elements at the reference's own top. Among equal tops, the
        // lowest index wins. With the reference at 40 and others at 40, 90 and 60, the element at
        // 60 is chosen.
        if (element.getTop() > last.getTop() &&
            element.getTop() < closestTop)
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
