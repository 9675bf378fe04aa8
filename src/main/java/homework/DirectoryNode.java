package homework;

import javax.swing.tree.DefaultMutableTreeNode;

//This class represents a single local directory.

final class DirectoryNode extends DefaultMutableTreeNode {
	DirectoryNode(String item) {
		// Allows children; the loader attaches it, then adds the nested entries.
		super(item, true);
	}
}
