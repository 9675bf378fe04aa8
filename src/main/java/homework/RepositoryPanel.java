/*
 * Builds a panel that shows the problem repository as a tree beside a header image, with read-only
 * title, author and description areas beneath. The tree model is built from an XML index and kept
 * in a static cache shared by every panel until clearCache is called. A
 * RepositorySelectionListener fills the text areas from the selected node and notifies the
 * selection listeners registered here, while currentUrl holds the resolved URL of the selected
 * problem.
 */
package homework;

import syrodor.international.Messages;
import syrodor.storage.text.TextLoader;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.IconLoader;
import syrodor.widgets.ThemedLabel;
import syrodor.widgets.TreeView;
import syrodor.widgets.events.SelectionListener;
import syrodor.widgets.treeTable.TreeTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

//This panel shows a header image beside the repository tree view,
//with title, author and description areas below for the selected
//problem. It notifies selection listeners of the selected problem's URL.

public final class RepositoryPanel extends JPanel {

	private VirtualLab applet = null;
	TreeView tree;
	JTextArea titleArea;
	ThemedLabel authorLabel = new ThemedLabel(
			Messages.translate("Author:"));
	JTextArea authorArea;
	ThemedLabel descriptionLabel = new ThemedLabel(
			Messages.translate("Description:"));
	JTextArea descriptionArea;
	/**
	 * Written by RepositorySelectionListener; null while a group, directory or repository node is
	 * selected.
	 */
	String currentUrl = null;
	/**
	 * SelectionListener instances, notified in insertion order by RepositorySelectionListener on
	 * each selection change.
	 */
	Vector listeners = new Vector();
	/**
	 * Static, so a later panel reuses the first panel's nodes, including repository children
	 * already loaded.
	 */
	private static TreeTableModel cachedModel;

	private static ImageIcon headerIcon = IconLoader
			.loadImageIcon("images/repositoryHeader.gif");

	public RepositoryPanel(VirtualLab applet) {
		// set applet attribute to assist with access to remote repository
		this.applet = applet;
		// tree components--------------------------------------------
		tree = new TreeView(createTreeModel());
		JTree moTree = tree.getTree();

		ThemedLabel headerLabel = new ThemedLabel(headerIcon);
		titleArea = new JTextArea();
		authorArea = new JTextArea();
		descriptionArea = new JTextArea();

		JTextArea[] problemText = { titleArea, authorArea, descriptionArea };
		for (int x = 0; x < problemText.length; x++) {
			problemText[x].setEditable(false);
			problemText[x].setRequestFocusEnabled(false);
			problemText[x].setLineWrap(true);
			problemText[x].setWrapStyleWord(true);
		}

		// Attach the listener to the tree...
		RepositorySelectionListener trs = new RepositorySelectionListener(this);
		ListSelectionModel lsm = tree.getSelectionModel();
		// Attached before the initial selection below, so choosing the first problem already fills
		// the text areas and sets currentUrl; listeners added later through addSelectionListener
		// miss that event and can read getCurrentUrl instead.
		lsm.addListSelectionListener(trs);

		// Expand the nodes, and select the first problem in the list
		moTree.setRootVisible(false);
		// Expand all groups and every row up to the first problem...
		boolean foundNode = false;
		int firstRow = -1;
		// getRowCount is re-read each pass because expanding a row adds visible rows, which the
		// loop then visits. Every group is expanded, as is every row up to and including the first
		// problem; expanding a repository row asks for its child count and so loads its index.
		for (int x = 0; x < moTree.getRowCount(); x++) {
			TreePath p = moTree.getPathForRow(x);
			Object o = p.getLastPathComponent();
			if (o instanceof GroupNode || !foundNode)
				moTree.expandRow(x);
			if (o instanceof ProblemNode && !foundNode) {
				foundNode = true;
				firstRow = x;
			}
		}
		if (foundNode)
			tree.getTree().setSelectionRow(firstRow);

		// Set the panel background to the tree background...
		setBackground(moTree.getBackground());
		moTree.setScrollsOnExpand(true);
		moTree.putClientProperty("JTree.lineStyle", "Angled");
		moTree.setCellRenderer(new RepositoryTreeCellRenderer());
		JScrollPane treeScroller = new JScrollPane(tree);
		treeScroller.setBorder(BorderFactory.createEmptyBorder());
		// The tree's parent is now the scroll pane's viewport, so this has to follow creating the
		// scroller.
		tree.getParent().setBackground(tree.getBackground());

		// Make the title and the labels bold...
		Font oldFont = headerLabel.getFont();
		Font newFont = new Font(oldFont.getName(), Font.BOLD, oldFont
				.getSize());
		titleArea.setFont(newFont);
		authorLabel.setFont(newFont);
		authorArea.setForeground(Color.gray);
		descriptionLabel.setFont(newFont);
		descriptionArea.setForeground(Color.gray);

		GridBagLayout l = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		this.setLayout(l);

		c.gridy = 0; // first row
		c.gridx = GridBagConstraints.RELATIVE;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 0, 0, 0);
		l.setConstraints(headerLabel, c);
		this.add(headerLabel);

		c.fill = GridBagConstraints.BOTH;
		// The tree takes the second column and spans all rows, and its horizontal weight gives it
		// the spare width while the header and text areas share the first column.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0, 3, 0, 0);
		c.weightx = 1.0;
		l.setConstraints(treeScroller, c);
		this.add(treeScroller);

		c.gridy = 1; // second row
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.gridheight = 1;
		c.insets = new Insets(2, 3, 0, 3);
		c.weightx = 0.0;
		c.weighty = 0.0;
		l.setConstraints(titleArea, c);
		this.add(titleArea);

		c.gridy = 2; // third row
		l.setConstraints(authorLabel, c);
		this.add(authorLabel);

		c.gridy = 3; // fourth row
		c.insets = new Insets(0, 3, 0, 3);
		l.setConstraints(authorArea, c);
		this.add(authorArea);

		c.gridy = 4; // fifth row
		c.insets = new Insets(2, 3, 0, 3);
		l.setConstraints(descriptionLabel, c);
		this.add(descriptionLabel);

		c.gridy = 5; // sixth row
		// Only the description area has vertical weight, so its row, and the tree beside it, take
		// the extra height.
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 3, 0, 3);
		l.setConstraints(descriptionArea, c);
		this.add(descriptionArea);

		// Focus given to the panel is passed on to the tree view.
		addFocusListener(new TreeFocusListener(this));
	}

	public final String getCurrentUrl() {
		return currentUrl;
	}

	public final void addActionListener(ActionListener l) {
		tree.addActionListener(l);
	}

	public final void addSelectionListener(SelectionListener l) {
		listeners.addElement(l);
	}

	// Clear the cache so that a fresh request will be generated.
	public static void clearCache() {
		cachedModel = null;
	}

	private TreeTableModel createTreeModel() {
		// Use the cached model if good.
		if (cachedModel != null)
			return cachedModel;

		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");

		// With a user name set, the tree holds one repository node whose index source is that user
		// name and whose title is the applet's password, or the translated "Local Problems" when
		// that is null.
		if (applet != null && applet.getUserName() != null) {
			RepositoryNode rn = new RepositoryNode(applet.getPassword() == null ? Messages
					.translate("Local Problems")
					: applet.getPassword(), applet.getUserName(), root);
			root.add(rn);
		} else {
			String indexLocation = "RepositoryIndex.xml";
			// Prefer a language-specific index if one exists.
			try {
				// Inserts the language before the extension: with language "fr" the name becomes
				// "RepositoryIndex_fr.xml". That file is used only if it reads without an
				// exception and returns non-null.
				String loc = indexLocation.substring(0, indexLocation.lastIndexOf('.')) + "_" + Messages.getLanguage() +
								indexLocation.substring(indexLocation.lastIndexOf('.'), indexLocation.length());
				String repo = TextLoader.readText(loc);
				if (repo != null)
					indexLocation = loc;
			} catch (Exception errr) {
			}

			// A failed read or parse is ignored, leaving the root without children; that empty
			// model is still cached.
			try {
				String repo = TextLoader.readText(indexLocation);
				XmlDocument doc = Parser.parse(repo);
				XmlElement ele = doc.getRoot();
				RepositoryXmlLoader xl = new RepositoryXmlLoader();
				xl.loadNodes(ele, root, indexLocation);
			} catch (Exception err) {
			}
		}
		cachedModel = new RepositoryTreeModel(root);
		return cachedModel;
	}

}
