package syrodor.widgets.treeTable;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Table model with one column showing the rows of a tree: row i is the node
 * the tree shows at row i. The table changes whenever a node expands or
 * collapses.
 */
public final class TreeTableModelAdapter extends AbstractTableModel
                                         implements TreeExpansionListener {

   /** Model of the tree */
   private TreeTableModel model;

   /** Tree giving the visible rows */
   private JTree tree;

   /** Creates an adapter over the given model, as shown by the given tree */
   public TreeTableModelAdapter(TreeTableModel model, JTree tree) {
      this.model = model;
      this.tree = tree;
      // Registers itself so the rows follow expansion. It is never unregistered.
      tree.addTreeExpansionListener(this);
   } // end of ctor

   public int getColumnCount() {
      // There is always one column, so the column arguments below are ignored.
      return 1;
   } // end of TreeTableModelAdapter.getColumnCount()

   public String getColumnName(int column) {
      return model.getTreeColumnName();
   } // end of TreeTableModelAdapter.getColumnName(int)

   public Class getColumnClass(int column) {
      return model.getHierarchicalClass();
   } // end of TreeTableModelAdapter.getColumnClass(int)

   public int getRowCount() {
      // Only visible rows count; the children of collapsed nodes are not rows.
      return tree.getRowCount();
   } // end of TreeTableModelAdapter.getRowCount()

   public Object getValueAt(int row, int column) {
      TreePath path = tree.getPathForRow(row);
      // A row with no tree path, such as one out of range, shows null.
      return path == null ? null : model.getValueOf(path.getLastPathComponent());
   } // end of TreeTableModelAdapter.getValueAt(int, int)

   /**
    * The tree column accepts the mouse events its editor passes on to the
    * tree.
    */
   public boolean isCellEditable(int row, int column) {
      // Editable only when the model gives TreeTableModel.class, the class TreeView registers its
      // tree renderer and editor for.
      return getColumnClass(column) == TreeTableModel.class;
   } // end of TreeTableModelAdapter.isCellEditable(int, int)

   public void treeExpanded(TreeExpansionEvent event) {
      // Expansion inserts rows in the middle, so the whole table is announced as changed.
      fireTableDataChanged();
   } // end of TreeTableModelAdapter.treeExpanded(TreeExpansionEvent)

   public void treeCollapsed(TreeExpansionEvent event) {
      fireTableDataChanged();
   } // end of TreeTableModelAdapter.treeCollapsed(TreeExpansionEvent)

} // end of TreeTableModelAdapter
