package homework;

import javax.swing.tree.DefaultMutableTreeNode;

// A named group of nodes that remembers the index it was loaded from.
final class GroupNode extends DefaultMutableTreeNode {
	private String source = null;

	GroupNode(String ttl, String src) {
		super(ttl, true);
		source = src;
	}

	/**
	 * Index location the group came from; relative repository URLs inside it resolve against this.
	 */
	public final String getSource() {
		return source;
	}
}
