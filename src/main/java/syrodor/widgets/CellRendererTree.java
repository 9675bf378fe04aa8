package syrodor.widgets;

import syrodor.widgets.tree.CloneableTreeCellRenderer;
import syrodor.widgets.tree.TreeEditor;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A JTree version suitable for use with cell renderers.
 *
 */
public class CellRendererTree extends JTree {
   /**
    * Updates UI, preserving renderer and selections
    *
    * The renderer is cloned and handed to the cell editor
    * so the same options remain after changing look and feels.
    */
   public void updateUI() {
      CloneableTreeCellRenderer renderer = (CloneableTreeCellRenderer)this.getCellRenderer();
      TreeEditor editorServer = (TreeEditor)this.getCellEditor();
      // Renderer, editor and selection are captured before super.updateUI, which can replace or
      // reset them.
      TreePath[] items = this.getSelectionPaths();
      
      super.updateUI();
      if(renderer != null) {
         // The clone gives the new look and feel its own renderer with the same options.
         CloneableTreeCellRenderer ren = (CloneableTreeCellRenderer)renderer.clone();
         this.setCellRenderer(ren);
         // The editor gets the same instance, so editing and display match. A non-null renderer
         // requires a non-null TreeEditor here.
         editorServer.setRenderer(ren);
      }
      // Restoring null selection paths clears the selection.
      this.setSelectionPaths(items);
   } // end of CellRendererTree.updateUI()
} // end of CellRendererTree
