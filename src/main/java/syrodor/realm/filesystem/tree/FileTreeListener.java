package syrodor.realm.filesystem.tree;

import syrodor.realm.filesystem.FileSystemEvent;
import syrodor.realm.filesystem.FileSystemListener;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps one FileNode in step with its file, refreshing it on rename and adding a node when a child
 * is added.
 */
final class FileTreeListener
	implements FileSystemListener {
	
// Attributes.	
	
	private FileNode tree;


// Construction.	
	
	FileTreeListener (
		FileNode inTree) {
		tree = inTree;
	}

	
// On-line.

/** Method called when the file of this node is renamed.
 * @param inEvent the event which triggered this method.
 */
	public final void fileRenamed (
		FileSystemEvent inEvent) {
		
		// A detached node, with no tree, ignores events.
		if (tree.tree == null)
			return;
		
		DefaultTreeModel model 
			= (DefaultTreeModel)tree.tree.getModel ();
			
		model.nodeChanged (tree);
	}
	
/** Callback routine that notifies us a file has been added to
 * a directory that happens to be in this filetree.
 */
	public final void fileAdded (
		FileSystemEvent inEvent) {
		
		if (tree.tree == null)
			return;	
		
		// Appends the new file's node, then searches the children for it so it can be revealed.
		tree.tree.insertFileNode (tree, inEvent.getFile (), null);
		
		FileNode match = null;
		
		for (int i = 0; i < tree.getChildCount (); i ++) {
			FileNode child = (FileNode)tree.getChildAt (i);
			
			if (child.getUserObject () == inEvent.getFile ()) {
				match = child;
				break;
			}
		}
		
		if (match == null)
			return;
		
		if (tree.tree.getTreeModel () == null)
			return;
			
		DefaultTreeModel model = tree.tree.getTreeModel ();
		TreeNode[] nodePath = model.getPathToRoot (match);
		
		if (nodePath == null) {
			return;
		}
			
		TreePath path = new TreePath (nodePath);
		
		tree.tree.expandPath (path);
		tree.tree.scrollPathToVisible (path);
	}	
}
