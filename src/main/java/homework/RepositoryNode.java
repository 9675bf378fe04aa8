/*
 * Tree node for a remote repository whose children are read from an XML index on demand. The
 * constructor makes a relative index source absolute from the nearest repository or group
 * ancestor, and the first child-count request fetches and parses that index, handing its elements
 * to RepositoryXmlLoader to add the child nodes.
 */
package homework;

import syrodor.storage.text.TextLoader;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

//This is the class corresponding to a remote repository node in the tree view.

public final class RepositoryNode extends DefaultMutableTreeNode {
	private String url;
	private boolean loaded = false;

	public RepositoryNode(String ttl, String src, TreeNode parent) {
		super(ttl, true);

		// Resolve URL...
		if (!src.startsWith("http://")) {
			// The parent passed in need not be attached yet; walking up skips other nodes until a
			// repository or group supplies the prefix. Example: prefix "repos/main/index.xml" and
			// source "extra.xml" give "repos/main/extra.xml", while a prefix without "/" leaves
			// the source unchanged.
			while (parent != null && !(parent instanceof RepositoryNode)
					&& !(parent instanceof GroupNode))
				parent = parent.getParent();
			if (parent != null) {
				String prefix;
				if (parent instanceof RepositoryNode)
					prefix = ((RepositoryNode) parent).url;
				else
					prefix = ((GroupNode) parent).getSource();
				if (prefix.indexOf("/") > -1) {
					int pos = prefix.lastIndexOf("/") + 1;
					src = prefix.substring(0, pos) + src;
				}
			}
		}

		url = src;

	}

	@Override
	public final boolean isLeaf() {
		// Reporting non-leaf lets the tree show an expand handle without loading the index.
		return false;
	}

	// Children are loaded from the repository index on first request.
	@Override
	public final int getChildCount() {
		if (!loaded) {
			// Set before loading so that a failed read is not retried and the error dialog appears
			// once.
			loaded = true;
			try {
				DefaultMutableTreeNode me = this;
				String indexLocation = url;
				String repo = TextLoader.readText(indexLocation);
				XmlDocument doc = Parser.parse(repo);
				XmlElement ele = doc.getRoot();
				RepositoryXmlLoader xl = new RepositoryXmlLoader();
				xl.loadNodes(ele, me, indexLocation);
			} catch (Exception err) {
				JOptionPane
						.showMessageDialog(
								null,
								"Could not connect to the specified repository!",
								"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		return super.getChildCount();
	}

	final String getUrl() {
		return url;
	}
}
