package syrodor.widgets.tree;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cloneable default tree cell renderer. Unfortunately, <CODE>DefaultTreeCellRenderer</CODE> does
 * not implement the <CODE>Cloneable</CODE> interface, hence cannot be easily duplicated. Cloning
 * creates a fresh instance rather than copying state.
 */
public class CloneableTreeCellRenderer extends DefaultTreeCellRenderer implements Cloneable {
    /**
     * Creates and returns a new instance of this class.
     * 
     * @return The new instance of this class.
     */
    public Object clone() {
        // The copy is a fresh default renderer; icons, colours or fonts set on this instance are
        // not carried over.
        return new CloneableTreeCellRenderer();
    }
}
