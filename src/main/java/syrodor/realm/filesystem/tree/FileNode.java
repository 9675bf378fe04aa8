package syrodor.realm.filesystem.tree;

import syrodor.realm.filesystem.VirtualFile;

/**
 * Tree node for a VirtualFile. It shows a fixed label when one is set, otherwise the file's
 * current name. It knows its FileTree so it can fire model events.
 */
public final class FileNode
	extends javax.swing.tree.DefaultMutableTreeNode {


// Attributes.

/** The tree in which this file is located.
 */
	protected FileTree tree;
	
/** This node's label, or null to revert to the display
 * of the file's name.
 */
	private String label;



// Construction.	

	public FileNode (
		String inLabel) {
		// The label-only constructor is for the hidden root. It has no file, so toString relies on
		// the label.
		allowsChildren = true;
		label = inLabel;
	}

	public FileNode (
		VirtualFile inFile) {
		this (inFile, null);
	}

/**
 * Construct a file node with the specified file and label.
 * @param inFile the file which this node represents
 * @param inLabel the name for the file within the tree.
 */
	public FileNode (
		VirtualFile inFile,
		String inLabel) {
		
		super ();
		label = inLabel;
		setUserObject (inFile);
		allowsChildren = inFile.isDirectory ();
		// Every node adds a listener to its file. Files are never shown to remove them, so a file
		// shown in several trees notifies every one of them.
		inFile.addListener (new FileTreeListener (this));
	}


// Modification.	

/** Add the specified <I>inChild</I> to the list of
 * children for this node.
 * @param inChild the child to add.
 * @return the index at which child was added.
 */
	public final int addChild (
		FileNode inChild) {
		
		syrodor.widgets.elements.Check.check (inChild != null);
		
		// Appends at the end; for three existing children the new index is 3, which is reported to
		// the model.
		int index = getChildCount ();
		
		insert (inChild, index);
		inChild.setTree (tree);
		
		if (tree != null) {
			int[] array = new int[1];
			array[0] = index;
			tree.getTreeModel ().nodesWereInserted (this, array);
		}
		
		return index;
	}
	
	public final void remove (
		int inIndex) {
			
		FileNode node = (FileNode)getChildAt (inIndex);
		
		// The node is detached before removal, so its subtree's listeners stop updating the model.
		node.setTree (null);	
		super.remove (inIndex);
		
     	if (tree != null) {
        	tree.getTreeModel ().nodesWereRemoved (this, 
        		new int[] {inIndex}, new Object[] { node });
	    }
	}

	public final FileTree getTree () {
		return tree;
	}
	
	/**
	 * Spreads recursively to all descendants, so a whole subtree joins or leaves a tree together.
	 */
	public final void setTree (
		FileTree inTree) {
		tree = inTree;
		java.util.Enumeration e = children ();
		
		while (e.hasMoreElements ()) {
			FileNode child = (FileNode)e.nextElement ();
			child.setTree (inTree);
		}
	}
	
	public final String toString () {
		
		if (label != null)
			return label;
			
		if (userObject == null) {
			System.out.println ("USER OBJECT NULL!");
		}
		
		if (!(userObject instanceof VirtualFile)) {
			System.out.println ("USER OBJECT NOT FILE!");
			System.out.println (userObject);
		}
		
		// If the user object is null or not a VirtualFile, this still throws after the diagnostics
		// above are printed.
		String text = ((VirtualFile)userObject).getName ();
		return text;
	}
}
