package homework;

import syrodor.widgets.treeTable.BaseTreeTableModel;
import syrodor.widgets.treeTable.TreeTableModel;

import javax.swing.tree.DefaultMutableTreeNode;

// Tree table model over DefaultMutableTreeNodes for the repository tree panel.

final class RepositoryTreeModel extends
		BaseTreeTableModel {
	RepositoryTreeModel(DefaultMutableTreeNode root) {
		super(root);
	}

	@Override
	public final boolean isLeaf(Object node) {
		// Delegates to the node, so repository nodes report non-leaf before they load.
		return ((DefaultMutableTreeNode) node).isLeaf();
	}

	public final Object getChild(Object parent, int index) {
		return ((DefaultMutableTreeNode) parent).getChildAt(index);
	}

	public final int getChildCount(Object parent) {
		// For a RepositoryNode, the first call loads its index.
		return ((DefaultMutableTreeNode) parent).getChildCount();
	}

	// What class is in the hierarchical column?
	public final Class getHierarchicalClass() {
		return TreeTableModel.class;
	}

	// What is the name of the tree column?
	public final String getTreeColumnName() {
		return "";
	}

	public final Object getValueOf(Object node) {
		// Returns the node itself, so the cell renderer receives the node object.
		return node;
	}
}
