package syrodor.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.TreePath;

/**
 * A custom key adapter for the TreeView class.
 */
public final class TreeKeyAdapter extends KeyAdapter
{
  /**
   * The tree view that owns this adapter.
   */
  private TreeView owner;

  /**
   * Constructs a new TreeKeyAdapter.
   * @param owner the TreeView that owns this adapter.
   */
  protected TreeKeyAdapter(TreeView owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * When enter is pressed, toggles the expansion of an internal node or fires
   * an approve selection action for a leaf. When escape is pressed, fires a
   * cancel selection action.
   *
   * @param event the event that fires this method.
   */
  public final void keyPressed(KeyEvent event)
  {
    // if the enter was pressed...
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // if this is an internal node, fire a toggle expansion event.
      TreePath selected = owner.tree.getSelectionPath();
      // Nothing to act on when no node is selected.
      if (selected == null)
      {
        return;
      }
      Object value = selected.getLastPathComponent();

      if (! owner.tree.getModel().isLeaf(value))
      {
        int row = owner.getSelectedRow();

        if (owner.tree.isExpanded(selected))
        {
          owner.tree.collapsePath(selected);
        }
        else
        {
          owner.tree.expandPath(selected);
        }

        // Reselects the row, because expanding or collapsing can change the selection.
        owner.addRowSelectionInterval(row, row);
      }
      // otherwise, fire an approve selection event.
      else
      {
        ActionEvent select;
        select = new ActionEvent(owner, 0, "ApproveSelection");
        owner.fireAction(select);
      }

      // Only Enter is consumed; Escape keeps travelling to other listeners.
      event.consume();
    }
    else if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      ActionEvent select;
      select = new ActionEvent(owner, 0, "CancelSelection");
      owner.fireAction(select);
    }
  }
}
