package syrodor.widgets.treeTable;

import javax.swing.tree.TreeModel;

/**
 * A tree model shown by a <code>TreeView</code>: the tree is drawn in one
 * table column, whose class and name the model gives.
 */
public interface TreeTableModel extends TreeModel {

   /** Returns the column class of the tree column */
   public Class getHierarchicalClass();

   /** Returns the header name of the tree column */
   public String getTreeColumnName();

   /** Returns the value shown in the tree column for the given node */
   public Object getValueOf(Object node);

} // end of TreeTableModel
