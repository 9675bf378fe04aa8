package syrodor.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Requests focus on the pane when the mouse is pressed on it.
 */
final class FocusMouseAdapter extends MouseAdapter
{
  /**
   * The pane that owns this adapter.
   */
  private ComponentPane owner;

  /**
   * Constructs a FocusMouseAdapter.
   * @param owner the ComponentPane that owns this adapter.
   */
  FocusMouseAdapter(ComponentPane owner)
  {
    this.owner = owner;
  }

  /**
   * Requests focus on the component.
   * @param event the event that represents the mouse being pressed on the
   * 	focus region.
   */
  public final void mousePressed(MouseEvent event)
  {
    if (!owner.hasFocus())
    {
      // Focus is asked for only when the pane lacks it, so a press on an already focused pane does
      // nothing.
      owner.requestFocus();
    }
  }
}
