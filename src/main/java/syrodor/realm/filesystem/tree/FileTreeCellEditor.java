package syrodor.realm.filesystem.tree;

import javax.swing.JTree;

/**
 * Editor that lines the text field up past the node's icon. Editing is never started by events.
 */
public final class FileTreeCellEditor
	extends syrodor.widgets.tree.TreeEditor {
	

// Construction.

	public FileTreeCellEditor (
		FileTree inTree,
		FileTreeCellRenderer inRenderer) {
		super (inTree, inRenderer);
	}

/** Determine offsets for placing editing components.
 * @param inTree the tree in which this cell applies.
 * @param inValue the value for the node whose offset we must determine.
 * @param inIsSelected true is the cell is selected.
 * @param inExpanded true if the cell is expanded.
 * @param inLeaf true if the cell is a leaf.
 */
 	protected final void determineOffset (
 		JTree inTree, 
 		Object inValue,
		boolean inIsSelected, 
		boolean inExpanded,
		boolean inLeaf, 
		int inRow) {
    
    	FileNode fileNode = (FileNode)inValue;
    	editingIcon = ((FileTreeCellRenderer)renderer).getFileIcon (
    		fileNode, inExpanded);

        // The offset is the icon width plus the renderer's gap; a 16-pixel icon with a 4-pixel gap
        // gives 20.
        offset = 0;

        if (renderer != null) {
          offset += renderer.getIconTextGap ();
   		}

		if (editingIcon != null) {
	        offset += editingIcon.getIconWidth ();
      	}
    }
    
/** Determine whether the given event starts editing; it never does.
 * @param inEvent the object which determines the editing.
 */
	public final boolean isCellEditable (
		java.util.EventObject inEvent) {
		// Refuses every event, so editing starts only when a program requests it directly.
		return false;
	}
}
