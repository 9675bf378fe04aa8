package syrodor.realm.filesystem.tree;

import syrodor.realm.filesystem.DuplicateFileException;
import syrodor.realm.filesystem.VirtualFile;
import syrodor.widgets.ClosableFrame;
import syrodor.widgets.Workspace;
import syrodor.widgets.WidgetLookup;

import javax.swing.tree.TreePath;

/** Tree model used to render directory trees.
 */
public final class FileTreeModel
	extends javax.swing.tree.DefaultTreeModel {
	
	
	
// Attributes.
	
/** The file tree in which this model is applied.
 */
	private FileTree tree;


// Construction.
	
/** Construct a new file tree model with the specified <I>inRootFileNode</I>.
 * @param inTree the tree in which this model is applied.
 * @param inRootFileNode the root node of this model.
 */
 	FileTreeModel (
 		FileTree inTree,
 		FileNode inRootFileNode) {
 		// The root handed in here is the invisible root created by FileTree.
 		super (inRootFileNode);
 		tree = inTree;
 	}


// Modification.
 		
/** Callback routine that notifies this listener a node has changed.
 * @param inPath the path to the node that has changed.
 * @param inNewValue the node's new value.
 */
 	public final void valueForPathChanged (
 		TreePath inPath,
 		Object inNewValue) {
 		
 		FileNode fileNode = (FileNode)inPath.getLastPathComponent ();
 		VirtualFile file = (VirtualFile)fileNode.getUserObject ();
 		VirtualFile parent = file.getParent ();
 		
// If the values to change are equal, don't do anything.
 		
 		if (file.getName ().equals (inNewValue)) {
 			return;
 		}
 		
 		// A file without a parent is never renamed, and the edit is dropped without a message.
 		if (parent != null) {
 			try {
	    	
	// Change the file's name.
	    		
	 			file.setName ((String)inNewValue);
 			
 			} catch (DuplicateFileException inException) {
 				
 				Workspace workspace = WidgetLookup.findWidget (tree);
 				
 				String message = "The name \"" + (String)inNewValue + "\" is "
 					+ "already used in this cabinet. \nPlease use a "
 					+ "different name.";
 				String title = "Renaming Error";
 				
 				// If the tree is in no workspace, the duplicate-name error is not shown to the
 				// user.
 				if (workspace != null) {
 					workspace.showModal (new ClosableFrame (message, title), true);
 				}
 				
 				return;
 			}
 		}
 	}
 	
 	
}
