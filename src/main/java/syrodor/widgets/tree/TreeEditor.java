package syrodor.widgets.tree;

import syrodor.widgets.CellRendererTree;

import javax.swing.tree.DefaultTreeCellEditor;

/**
 * Tree editor. This accepts a replacement renderer so that the renderer used by the editor can be
 * separated from the renderer of the tree in <CODE>DefaultTreeCellEditor</CODE>.
 */
public class TreeEditor extends DefaultTreeCellEditor {
    /**
     * Creates and returns a new instance of the tree editor.
     * 
     * @param tree Tree to render.
     * @param cellRenderer Renderer, used as base on which editor is built.
     */
    public TreeEditor(CellRendererTree tree, CloneableTreeCellRenderer cellRenderer) {
        // The editor starts by sharing the tree's renderer. setRenderer swaps in a separate one,
        // so later changes to the tree's renderer no longer alter how the editor draws.
        super(tree, cellRenderer);
    }

    /**
     * Replaces the renderer used by the editor.
     */
    public final void setRenderer(CloneableTreeCellRenderer newRenderer) {
        // disconnect from real renderer
        renderer = newRenderer;
    }
}
