package syrodor.widgets;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * A tree selection model that is sync'd to the tree view's internal list
 * selection model.
 */
final class SyncedTreeSelectionModel extends DefaultTreeSelectionModel
{
  /**
   * The tree view that owns this tree selection model.
   */
  private TreeView owner;

  /**
   * Used to keep flow controlled within the model.
   */
  private boolean adjusting;

  /**
   * Constructs a SyncedTreeSelectionModel.
   * @param owner the TreeView that owns this model.
   */
  public SyncedTreeSelectionModel(TreeView owner)
  {
    super();
    this.owner = owner;
    SelectionChangeListener listener;
    listener = new SelectionChangeListener(this);
    // The list selection model's changes trigger resyncing the tree selection through the
    // listener.
    listSelectionModel.addListSelectionListener(listener);
  }

  /**
   * Returns the list selection model for this model.
   * @return a list selection model representing the selected rows for this
   *  model.
   */
  final ListSelectionModel getListSelectionModel()
  {
    return listSelectionModel;
  }

  /**
   * Resets the row selection for the tree.
   */
  public final void resetRowSelection()
  {
    // This guard stops a reset from starting again while a sync is already running.
    if (!adjusting)
    {
      adjusting = true;
      try
      { super.resetRowSelection(); }
      finally
      { adjusting = false; }
    }
  }

  /**
   * Fetches the selection for the list selection model if needed.
   */
  protected final void syncSelectionFromModel()
  {
    if (!adjusting)
    {
      adjusting = true;
      try
      {
        // A min or max of -1 means the list has no selection, and the tree selection is then left
        // empty.
        int minIndex = listSelectionModel.getMinSelectionIndex();
        int maxIndex = listSelectionModel.getMaxSelectionIndex();

        // The tree selection is cleared and rebuilt; the guard keeps this from feeding back into
        // the list model.
        clearSelection();

        if (minIndex != -1 && maxIndex != -1)
        {
          for (int i = minIndex; i <= maxIndex; i++)
          {
            if (listSelectionModel.isSelectedIndex(i))
            {
              TreePath selection;
              selection = owner.tree.getPathForRow(i);

              // Rows without a path, such as rows past the end of the tree, are skipped.
              if (selection != null)
              { addSelectionPath(selection); }
            }
          }
        }
      }
      finally
      { adjusting = false; }
    }
  }
}
