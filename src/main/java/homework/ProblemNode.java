package homework;

import javax.swing.tree.DefaultMutableTreeNode;

//This class corresponds to a single problem in the
//repository-panel tree.

final class ProblemNode extends DefaultMutableTreeNode {
	private String title, url, author, description;

	ProblemNode(String ttl, String l, String aut, String desc) {
		// Allows no children, so a problem is always a leaf. The title is also the node text shown
		// in the tree.
		super(ttl, false);
		title = ttl;
		url = l;
		author = aut;
		description = desc;
	}

	final String getTitle() {
		return title;
	}

	final String getUrl() {
		return url;
	}

	final String getAuthor() {
		return author;
	}

	final String getDescription() {
		return description;
	}
}
