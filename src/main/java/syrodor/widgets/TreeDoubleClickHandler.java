/*
 * Handles double clicks on a tree view. On a selected branch it toggles expansion unless the click
 * falls inside the widened row; on anything else it fires an "ApproveSelection" action event.
 */
package syrodor.widgets;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

final class TreeDoubleClickHandler extends MouseAdapter
{

   private TreeView tree;

   public TreeDoubleClickHandler(TreeView tree)
   {
      this.tree = tree;
   }

   public final void mouseClicked(MouseEvent event)
   {
      int selectedRow = this.tree.getSelectedRow();
      if ((event.getClickCount() == 2) && (selectedRow > -1))
      {
         TreePath path = this.tree.tree.getSelectionPath();
         Object selection = path.getLastPathComponent();
         if (!this.tree.tree.getModel().isLeaf(selection))
         {
            Rectangle bounds1 = this.tree.tree.getRowBounds(selectedRow);
            // Both names refer to one rectangle, so the row grows 20 pixels to the left with its
            // right edge fixed: x 40, width 60 becomes x 20, width 80, still ending at 100.
            Rectangle bounds2 = bounds1;
            bounds1.x -= 20;
            bounds2.width += 20;
            int clickX = event.getX();
            int clickY = event.getY();
            boolean clickInRow = (clickX <= bounds2.x + bounds2.width)
               && (clickX >= bounds2.x) && (clickY <= bounds2.y + bounds2.height)
               && (clickY >= bounds2.y);
            if (!clickInRow)
            {
               if (this.tree.tree.isExpanded(path))
                  this.tree.tree.collapsePath(path);
               else
                  this.tree.tree.expandPath(path);
               // Reselects the row after toggling.
               this.tree.addRowSelectionInterval(selectedRow, selectedRow);
            }
            // Branch double clicks never fire the approve action, whether or not they toggled.
            return;
         }
      }
      if (event.getClickCount() == 2)
      {
         ActionEvent action = new ActionEvent(this.tree, 0, "ApproveSelection");
         this.tree.fireAction(action);
      }
   }

}
