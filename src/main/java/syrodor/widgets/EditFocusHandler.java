package syrodor.widgets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands the pane to the shared edit controller when it gains the focus, so the Edit actions work
 * on the pane the user is in.
 */
final class EditFocusHandler extends FocusAdapter
{
  /**
   * The pane that owns this handler.
   */
  private ComponentPane owner;

  /**
   * Constructs an EditFocusHandler.
   * @param owner the ComponentPane that owns this handler.
   */
  EditFocusHandler(ComponentPane owner)
  {
    this.owner = owner;
  }

  /**
   * Makes the owner the edit controller's selection host.
   * @param event the event that represents the focus gain.
   */
  public final void focusGained(FocusEvent event)
  {
    WidgetLookup.getActions().setSelection(owner);
  }
}
