package syrodor.widgets;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Tree that enthuasiastically renders "table cell" representations
 * of its contents when its parent TreeView table is scrolled.
 *
 */
public final class TreeTable extends JTree implements TableCellRenderer {
   
   /** Keep track of the row currently rendered in parent table */
   private int selectedRow;
   
   /** Whether the currently rendered cell has focus */
   private boolean rowSelected;
   
   /** Parent table the tree is contained within */
   private TreeView table;
   
   /** Simple tree ctor */
   public TreeTable(TreeView parent, TreeModel model) {
      super(model);
      table = parent;
   } // end of TreeTable.TreeTable(TreeView, TreeModel)
   
   /**
    * Overridden to make the case that this tree is 
    * being used like a cell in a JTable.
    * Any renderer associated with this JTree that is
    * a (sub)type of <tt>DefaultTreeCellRenderer</tt>
    * has its colors reset here (so selected table cells/nodes
    * are properly highlighted)
    */
   public final void updateUI() {
      
      // The look and feel update runs first, so the colors below land on the renderer that update
      // leaves in place.
      super.updateUI();
      
      TreeCellRenderer currentRenderer;
      if((currentRenderer = getCellRenderer()) instanceof DefaultTreeCellRenderer) {
         
         // Change the colors accordingly
         DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)currentRenderer;
         
         // Table selection colors are used so highlighted nodes match selected table rows.
         renderer.setBorderSelectionColor(UIManager.getColor("Table.selectionBackground"));
         renderer.setTextSelectionColor(UIManager.getColor("Table.selectionForeground"));
         renderer.setBackgroundSelectionColor(UIManager.getColor("Table.selectionBackground"));
      }
   } // end of TreeTable.updateUI()
   
   /**
    * Overridden so that the parent table's row height is always
    * provided as the row height.
    * The height is NOT honored if it is <=0
    *
    * @param height What row height to use.
    *
    * @see TreeView
    */
   public final void setRowHeight(int height) {
      
      // Non-positive heights are ignored, so the table never receives a zero or negative row
      // height.
      if(height <= 0)
         return;
      
      // The null check below covers calls made before the constructor assigns table. The
      // inequality check skips setting the table when the heights already match.
      super.setRowHeight(height);
      
      // Make sure parent table has same concept of height
      if(table != null && table.getRowHeight() != height)
         table.setRowHeight(height);
   } // end of TreeTable.setRowHeight(int)
   
   
   /** Overridden to force the tree to update in synchronization with scrolling tables */
   public final void setBounds(int x, int y, int w, int h) {
      // The requested y and height are ignored. The tree always sits at y 0 and is as tall as the
      // whole table, so paint can shift to any row.
      super.setBounds(x, 0, w, table.getHeight());
   } // end of TreeTable.setBounds(int, int, int, int)
   
   /**
    * Draws the tree so that the appropriate row is rendered,
    * based on the row being rendered in the parent table
    */
   public final void paint(Graphics graphics) {
      
      // Shifting up by row times row height brings the wanted row to the cell origin. For example,
      // row 3 with height 16 translates by -48.
      graphics.translate(0, -selectedRow * getRowHeight());
      super.paint(graphics);
      
      // If the cell has focus, draw the focus box
      if(rowSelected) {
         graphics.setColor(MetalLookAndFeel.getPrimaryControlShadow());
         // This is drawn in the translated space, so y = selectedRow * rowHeight lands at the top
         // of the cell.
         graphics.drawRect(0, selectedRow * getRowHeight(), getWidth() -1 , getRowHeight() - 1);
      }
   } // end of TreeTable.paint(Graphics)
   
   /** 
    * Returns this tree configured to render the given row
    *
    * @return This tree as the cell renderer
    * @param selected Whether the cell is selected
    * @param hasFocus Whether the cell has focus
    * @param row Row in the table
    * @param column Column in the table
    */
   public final Component getTableCellRendererComponent(JTable table, Object value,
                                      boolean selected, boolean hasFocus, int row, int column) {
      
      // Set background to match value
      if(selected)
         setBackground(table.getSelectionBackground());
      else
         setBackground(table.getBackground());
      
      // Keep track of row & focus
      selectedRow = row;
      // One tree renders every row, so this state is overwritten on each call and read by the
      // paint that follows.
      rowSelected = hasFocus;
      
      return this;
   } // end of TreeTable.getTableCellRendererComponent()
   
} // end of TreeTable
