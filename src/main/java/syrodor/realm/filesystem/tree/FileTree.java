package syrodor.realm.filesystem.tree;

import syrodor.realm.filesystem.VirtualFile;

import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Editable Swing tree of VirtualFiles under a hidden root. It also relays selection changes to
 * SelectionListeners.
 */
public class FileTree
	extends syrodor.widgets.CellRendererTree
	implements syrodor.widgets.SelectionSource {
	

// Attributes.
	
/** The tree's root node.
 */
	private FileNode root;
	
/** The selection listeners.
 */
	private java.util.Vector selectionListeners 
		= new java.util.Vector ();


// Construction.

/** Construct a new tree with a dummy root node.
 */
	public FileTree () {
		this (new FileNode ("Invisible Root"));
	}

/** Construct a new filetree with the specified root.
 */
	private FileTree (
		FileNode inRoot) {
		
		super ();
		
		root = inRoot;

		FileTreeModel model = new FileTreeModel (this, root);
		// Folders are told apart by allowsChildren rather than by having children, so empty
		// folders can still expand.
		model.setAsksAllowsChildren (true);
		setModel (model);
		
		// Called after setModel so that nodes added later can reach the model and fire insert
		// events.
		root.setTree (this);
		
		TreeSelectionModel selectionModel
			= getSelectionModel ();
		selectionModel.setSelectionMode (
			TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		FileTreeCellRenderer renderer = new FileTreeCellRenderer ();
		FileTreeCellEditor editor 
			= new FileTreeCellEditor (this, renderer);
		setCellRenderer (renderer);
		setCellEditor (editor);
		
		setRootVisible (false);
		setShowsRootHandles (false);
		setScrollsOnExpand (true);
		setEditable (true);
		// Committing rather than cancelling an edit when focus leaves sends the new name to
		// valueForPathChanged.
		setInvokesStopCellEditing (true);
			
		putClientProperty ("JTree.lineStyle", "Angled");
		addTreeSelectionListener (new FileTreeSelectionListener (this));
		
		new FileTreeHelper ();
		
		// The default root is a label-only node with no file, so construction stops here.
		if (inRoot.getUserObject () == null)
			return;
			
		VirtualFile virtualRoot = (VirtualFile)inRoot.getUserObject ();
		
		try {
			if (virtualRoot.isDirectory ()) {
				java.util.Enumeration e = virtualRoot.listFiles ();
				
				while (e.hasMoreElements ()) {
					VirtualFile file = (VirtualFile)e.nextElement ();
					addFileNode (file, file.getName ());
				}
			}
		} catch (syrodor.realm.filesystem.ChildrenUnsupportedException inException) {}
	}

/** Return the selected files.
 */
    public final Object getSelection () {
   
    	java.util.Vector files = new java.util.Vector ();
    	TreePath[] paths = getSelectionPaths ();
    	
    	if (paths != null) {
	    	for (int i = 0; i < paths.length; i ++) {
	    		FileNode node = (FileNode)paths[i].getLastPathComponent ();
	    		files.addElement (node.getUserObject ());
	    	}
    	}
    	
    	return files;
    }

   
/**
 * Add a node to the tree.
 * @param inFile the file to add to the tree.
 * @param inLabel the string to display for the file.
 */
    public final void addFileNode (
    	VirtualFile inFile,
    	String inLabel) {
    
    	FileNode fileNode = new FileNode (inFile, inLabel);
    	
    	try {
    		
	    	if (inFile.isDirectory ()) {
	    		java.util.Enumeration e = inFile.listFiles ();
	    		
	    		while (e.hasMoreElements ()) {
	    			VirtualFile file = (VirtualFile)e.nextElement ();
	    			// Children are attached before the node joins the tree, so only the top-level
	    			// insertion fires a model event.
	    			insertFileNode (fileNode, file, null);
	    		}
	    	}
    	} catch (syrodor.realm.filesystem.ChildrenUnsupportedException inException) {}
		
		root.addChild (fileNode);
		TreePath path = new TreePath (new Object[] {root, fileNode});
		expandPath (path);
	}

/** Clear the tree.
 */
    public void clear () {
    	// This fires no model event, so the view may not refresh on its own.
    	root.removeAllChildren ();
    }
     
/** Add <I>inListener</I> to the list of selection listeners
 * for this tree.
 * @param inListener the listener to add to the listener vector.
 */
	public final void addSelectionListener (
		syrodor.widgets.events.SelectionListener inListener) {
		syrodor.widgets.elements.Check.check (inListener != null);
		selectionListeners.addElement (inListener);
	}
	
/** Remove <I>inListener</I> from the list of selection listeners
 * for this tree.
 * @param inListener the listener to remove from the listener vector.
 */
	public final void removeSelectionListener (
		syrodor.widgets.events.SelectionListener inListener) {
		syrodor.widgets.elements.Check.check (inListener != null);
		selectionListeners.removeElement (inListener);
	}
	
/** Notify selection listeners that the selection has been changed.
 */
	protected final void notifySelectionListeners () {
		java.util.Vector selection = (java.util.Vector)getSelection ();
		syrodor.widgets.events.SelectionEvent event = new
			syrodor.widgets.events.SelectionEvent (this, selection);			
		
		// Listeners are called from last to first, so a listener may remove itself during
		// notification.
		for (int i = selectionListeners.size () - 1; i >= 0; i --) {
			syrodor.widgets.events.SelectionListener listener
					= (syrodor.widgets.events.SelectionListener)selectionListeners.elementAt (i);

			listener.valueRemoved (event);
		}
	}
			

/**
 * Add a node to the tree.
 * @param inParentNode the parent node for the file node to add to the tree.
 * @param inFile the file to add to the tree.
 * @param inIndex the index, relative to the parent file, at which to
 * insert the child, or null for appending.  If specified, index must
 * be a valid child index for the parent node.
 */
    protected final void insertFileNode (
    	FileNode inParentNode,
    	VirtualFile inFile,
    	Integer inIndex) {

    	syrodor.widgets.elements.Check.check (inParentNode != null);
    	syrodor.widgets.elements.Check.check (inFile != null);
    	
    	FileNode fileNode = new FileNode (inFile);
    	
    	if (inIndex == null) {
    		inParentNode.addChild (fileNode);
    	} else {
    		syrodor.widgets.elements.Check.check (fileNode != null);
    		
    		inParentNode.insert (fileNode, inIndex.intValue ());
    		fileNode.setTree (inParentNode.getTree ());
    		
    		if (inParentNode.getTree () != null) {
	    		int[] array = new int[1];
	    		array[0] = inIndex.intValue ();
	    		inParentNode.getTree ().getTreeModel ().nodesWereInserted (
	    			inParentNode, array);
    		}
    	}
    	
    	if (inFile.isDirectory ()) {
    		try {
    			java.util.Enumeration e = inFile.listFiles ();
    			
    			while (e.hasMoreElements ()) {
    				VirtualFile file = (VirtualFile)e.nextElement ();
    				insertFileNode (fileNode, file, null);
    			}
    			
    		} catch (syrodor.realm.filesystem.ChildrenUnsupportedException inException) {}
    	}
    }

/** Retrieve the tree model for this tree.
 * @return the specialized tree model for the tree.
 */
	public final javax.swing.tree.DefaultTreeModel getTreeModel () {
		javax.swing.tree.TreeModel model;
		
		// Returns null if another kind of model has been set, and callers must allow for that.
		if ((model = super.getModel ()) instanceof javax.swing.tree.DefaultTreeModel) {
			return (javax.swing.tree.DefaultTreeModel)model;
		}
		
		return null;
	}
}
