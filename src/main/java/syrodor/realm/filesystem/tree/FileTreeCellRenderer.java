package syrodor.realm.filesystem.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Draws each file node with the open, closed or leaf icon that fits it.
 */
public class FileTreeCellRenderer
	extends syrodor.widgets.tree.CloneableTreeCellRenderer {


// Modification.
	
/** Configure the specified tree cell for rendering.
 * @param inTree the tree to which the specified tree cell belongs.
 * @param inValue the cell's value.
 * @param inIsSelected true if the cell is selected.
 * @param inExpanded true if the cell is expanded.
 * @param inLeaf true if the cell is a leaf.
 * @param inRow the row index of the cell.
 * @param inHasFocus true if the cell has the component's focus
 * @return this renderer.
 * @implements TreeCellRenderer.getTreeCellRendererComponent (JTree, 
 * Object, boolean, boolean, boolean, int, boolean).
 */
	public Component getTreeCellRendererComponent (
		JTree inTree,
		Object inValue,
		boolean inIsSelected,
		boolean inExpanded,
		boolean inLeaf,
		int inRow,
		boolean inHasFocus) {

		super.getTreeCellRendererComponent (inTree, inValue, inIsSelected,
			inExpanded, inLeaf, inRow, inHasFocus);

		// Assumes every tree value is a FileNode; any other value causes a ClassCastException.
		FileNode node = (FileNode)inValue;
        Icon icon = getFileIcon (node, inExpanded);
        
        setIcon (icon);
		
		return this;
	}

/** Clone this tree cell renderer.
 * @return a clone of this tree cell renderer.
 * @implements Cloneable.clone ().
 */
	public Object clone () {
		// Returns a new, unconfigured renderer; it does not copy this one's state.
		return new FileTreeCellRenderer ();
	}
	
/** Initialize the components when the L&F is changed to this tree's.
 * @implements JComponent.updateUI ().
 */
	public void updateUI () {
		super.updateUI ();
		// Replaces the look-and-feel UI that super.updateUI installed with the library's own label
		// UI.
		setUI (new syrodor.widgets.LabelUI ());
	}
	
	
/** Retrieve the icon for the given node, whose rendering is expanded or
 * not depending on the state of <I>inExpanded</I>.
 * @param inNode the node whose icon to obtain.
 * @param inExpanded the current expansion state of the node.
 * @return the node's icon.
 */
	public Icon getFileIcon (
		FileNode inNode,
		boolean inExpanded) {

		Icon icon = getDefaultLeafIcon ();
		
		// The icon follows allowsChildren rather than the leaf flag, so an empty folder still
		// looks like a folder.
		if (inNode.getAllowsChildren ()) {
			if (inExpanded) {
        		icon = getDefaultOpenIcon ();
        	} else {
        		icon = getDefaultClosedIcon ();
        	}
        }   
		
    	return icon;
    }
    

}
