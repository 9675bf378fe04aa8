package syrodor.widgets;

import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A class that defines what action to take when the SelectablePanel receives
 * a mouse event.
 */
final class SelectionMouseAdapter extends MouseAdapter
{
  /**
   * The panel that owns this mouse adapter.
   */
  private SelectablePanel owner;

  /**
   * Creates a SelectionMouseAdapter.
   * @param owner the SelectablePanel that owns this mouse adapter.
   */
  SelectionMouseAdapter(SelectablePanel owner)
  {
    this.owner = owner;
  }

  /**
   * Removes the hovering effect when the mouse exits the SelectablePanel.
   * @param event the event that represents the mouse exiting the panel.
   */
  public final void mouseExited(MouseEvent event)
  {
    // Repaints only when a hover was shown; -1 means no item is hovered.
    if (owner.hoverIndex != -1)
    {
      owner.hoverIndex = -1;
      owner.repaint();
    }
  }

  /**
   * Selects the item that was clicked on, as long as it is not already 
   * selected.
   * @param event the mouse event that represents the panel being clicked.
   */
  public final void mousePressed(MouseEvent event)
  {
    int newIndex;
    // indexAt may return an index for empty space, and that value is still stored and sent to the
    // listeners.
    newIndex = owner.indexAt(event.getX(), event.getY());

    // Clicking the already selected item sends no event and causes no repaint.
    if (newIndex != owner.selectedIndex)
    {
      owner.selectedIndex = newIndex;
      owner.repaint();

      SelectionEvent selection;
      selection = new SelectionEvent(owner, new Integer(owner.selectedIndex));
      // Listeners are called in the order they were added, on the caller's thread.
      for (int i = 0; i < owner.items.size(); i++)
      {
        SelectionListener listener;
        listener = (SelectionListener)owner.items.elementAt(i);
        listener.valueRemoved(selection);
      }
    }
  }
}
