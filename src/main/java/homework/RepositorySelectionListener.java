/*
 * Updates the repository panel each time the tree's selected row changes. A problem node fills the
 * title, author and description areas, and its URL, made absolute against the nearest repository
 * ancestor, becomes the panel's currentUrl; any other node shows its name and child count, clears
 * currentUrl and whitens the description text. Either way each registered SelectionListener
 * receives the result through valueRemoved.
 */
package homework;

import syrodor.international.Messages;
import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

import java.awt.Color;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

//Handles selection events that occur within the tree view of the
//repository panel.

final class RepositorySelectionListener implements ListSelectionListener {
	/**
	 * True while the description label and area are whitened; labelColor and textColor then hold
	 * their earlier colours for restoring.
	 */
	private boolean highlightFlag;

	private RepositoryPanel panel;

	private Color labelColor, textColor;

	RepositorySelectionListener(RepositoryPanel domain) {
		panel = domain;
		highlightFlag = false;
		labelColor = null;
		textColor = null;
	}

	public final void valueChanged(ListSelectionEvent e) {
		TreePath t = panel.tree.getTree().getPathForRow(
				panel.tree.getSelectedRow());
		// No path is found when no row is selected.
		if (t == null)
			return;
		Object o = t.getLastPathComponent();

		if (o instanceof ProblemNode) {
			ProblemNode l = (ProblemNode) o;
			if (highlightFlag) {
				panel.descriptionLabel.setForeground(labelColor);
				panel.descriptionArea.setForeground(textColor);
				highlightFlag = false;
			}
			panel.titleArea.setText(l.getTitle());
			panel.authorLabel.setText(
					Messages.translate ("Author:"));
			panel.authorArea.setText(l.getAuthor());
			panel.descriptionArea.setText(l.getDescription());
			panel.repaint();

			// Resolve relative URL's...
			String myUrl = l.getUrl();
			if (!myUrl.startsWith("http://")) {
				TreeNode s = l.getParent();
				// Only a RepositoryNode ancestor supplies the prefix here, not a GroupNode;
				// without one the URL stays as stored.
				while (s != null && !(s instanceof RepositoryNode))
					s = s.getParent();
				if (s != null) {
					String prefix = ((RepositoryNode) s).getUrl();
					if (prefix.indexOf("/") > -1) {
						int pos = prefix.lastIndexOf("/") + 1;
						myUrl = prefix.substring(0, pos) + myUrl;
					}
				}
			}
			panel.currentUrl = myUrl;

			SelectionEvent se = new SelectionEvent(panel, myUrl);
			for (int x = 0; x < panel.listeners.size(); x++) {
				SelectionListener sl = (SelectionListener) panel.listeners
						.elementAt(x);
				sl.valueRemoved(se);
			}
		} else {
			if (!highlightFlag) {
				// Colours are captured only on the first switch away from a problem, so repeated
				// non-problem selections never save white as the original.
				labelColor = panel.descriptionLabel.getForeground();
				textColor = panel.descriptionArea.getForeground();
				panel.descriptionLabel.setForeground(Color.white);
				panel.descriptionArea.setForeground(Color.white);
				highlightFlag = true;
			}
			panel.titleArea.setText(o.toString());
			panel.authorLabel.setText(Messages.translate("Contains:"));
			// For a repository node this call loads its index. One child reads "1 item", three
			// read "3 items".
			int items = ((TreeNode) o).getChildCount();
			String temp = Messages.translate("items");
			if (items == 1)
				temp = Messages.translate("item");
			panel.authorArea.setText(items + " " + temp);
			panel.repaint();

			panel.currentUrl = null;
			SelectionEvent se = new SelectionEvent(panel, null);
			for (int x = 0; x < panel.listeners.size(); x++) {
				SelectionListener sl = (SelectionListener) panel.listeners
						.elementAt(x);
				sl.valueRemoved(se);
			}
		}
	}
}
