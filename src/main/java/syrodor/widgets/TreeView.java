package syrodor.widgets;

import syrodor.widgets.treeTable.TreeTableModel;
import syrodor.widgets.treeTable.TreeTableModelAdapter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;

/**
 * A table whose first column draws a tree. The tree and the table share one
 * selection. Enter or a double click on a leaf fires "ApproveSelection" to the
 * action listeners, Escape fires "CancelSelection".
 *
 */
public class TreeView extends JTable {

   /** The tree drawn in the tree column */
   TreeTable tree;

   /** Action listeners told of approve and cancel */
   private Vector listeners = new Vector();

   /**
    * Creates a tree view of the given model.
    * @param model the tree to display
    */
   public TreeView(TreeTableModel model) {
      super();
      // The tree must exist before setModel, because the adapter takes its rows from it.
      tree = new TreeTable(this, model);
      setModel(new TreeTableModelAdapter(model, tree));

      // One selection for both: the tree's model keeps the table's list model in step.
      SyncedTreeSelectionModel sync = new SyncedTreeSelectionModel(this);
      // The tree gets the synced model first; the table then uses that model's list side, so both
      // always show the same rows selected.
      tree.setSelectionModel(sync);
      setSelectionModel(sync.getListSelectionModel());

      // The tree itself paints the cells of the tree column.
      setDefaultRenderer(TreeTableModel.class, tree);
      setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(this));
      setShowGrid(false);
      // Zero spacing lets the tree's lines join across rows without gaps.
      setIntercellSpacing(new Dimension(0, 0));
      // The row heights must match, or tree rows drift against table rows. A later change to the
      // table's row height is not copied to the tree.
      tree.setRowHeight(getRowHeight());

      addKeyListener(new TreeKeyAdapter(this));
      addMouseListener(new TreeDoubleClickHandler(this));
   } // end of TreeView.TreeView(TreeTableModel)

   /** Returns the tree drawn in the tree column */
   public JTree getTree() {
      return tree;
   } // end of TreeView.getTree()

   /** Adds a listener for "ApproveSelection" and "CancelSelection" */
   public void addActionListener(ActionListener l) {
      listeners.addElement(l);
   } // end of TreeView.addActionListener(ActionListener)

   /** Sends the event to every action listener */
   void fireAction(ActionEvent event) {
      // Listeners are told in the order added.
      for (int i = 0; i < listeners.size(); i++)
         ((ActionListener)listeners.elementAt(i)).actionPerformed(event);
   } // end of TreeView.fireAction(ActionEvent)

   /** Updates the tree with the table when the look and feel changes */
   public void updateUI() {
      super.updateUI();
      // The table's constructor calls this before the tree exists.
      if (tree != null)
         tree.updateUI();
   } // end of TreeView.updateUI()

} // end of TreeView
