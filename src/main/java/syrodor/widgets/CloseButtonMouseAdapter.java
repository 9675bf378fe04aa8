package syrodor.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to mouse events on the CloseButton and notifies it accordingly.
 */
public final class CloseButtonMouseAdapter extends MouseAdapter
{
  /**
   * The owner of this mouse adapter.
   */
  private CloseButton owner;

  /**
   * Constructs a CloseButtonMouseAdapter.
   * @param owner the CloseButton that owns this adapter.
   */
  protected CloseButtonMouseAdapter(CloseButton owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * Shows the pressed icon on the owner if it is enabled.
   * @param event the MouseEvent that triggers this mouse adapter.
   */
  public final void mousePressed(MouseEvent event)
  {
    if (owner.isEnabled())
    {
      // The pressed icon appears only on an enabled button, but the release handler below always
      // restores the normal icon.
      owner.setIcon(CloseButton.closePressedIcon);
    }
  }

  /**
   * Restores the normal icon on the owner.
   * @param event the MouseEvent that triggers this mouse adapter.
   */
  public final void mouseReleased(MouseEvent event)
  {
    owner.setIcon(CloseButton.closeIcon);
  }
}
