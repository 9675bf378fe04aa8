package syrodor.widgets.treeTable;

import javax.swing.AbstractCellEditor;

/**
 * Base of the tree column editor: the tree cell is never really edited, so
 * there is no editor value.
 */
public abstract class TreeTableCellBase extends AbstractCellEditor {

   public Object getCellEditorValue() {
      // Null, because the tree column never commits an edit.
      return null;
   } // end of TreeTableCellBase.getCellEditorValue()

} // end of TreeTableCellBase
