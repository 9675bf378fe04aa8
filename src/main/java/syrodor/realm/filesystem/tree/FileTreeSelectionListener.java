package syrodor.realm.filesystem.tree;

/** Tree selection listener used for tree files.
 */
final class FileTreeSelectionListener 
	implements javax.swing.event.TreeSelectionListener {
	
	
// Attributes.	
	
/** The file tree which fires us events.
 */
	private FileTree tree;


// Construction.	
	
	FileTreeSelectionListener (
		FileTree inTree) {
		tree = inTree;
	}
	


// On-line.
	
/**
 * Called whenever the value of the selection changes.
 * @param inEvent the event that characterizes the change.
 * @implements	valueChanged(javax.swing.event.TreeSelectionEvent).
 */
	public final void valueChanged (
		javax.swing.event.TreeSelectionEvent inEvent) {
		// Each change rebuilds the selection from the tree and sends it to the tree's own
		// listeners.
		tree.notifySelectionListeners ();
	}	
}
