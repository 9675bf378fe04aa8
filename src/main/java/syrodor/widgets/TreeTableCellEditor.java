package syrodor.widgets;

import syrodor.widgets.treeTable.TreeTableModel;
import syrodor.widgets.treeTable.TreeTableCellBase;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A <code>TableCellEditor</code> implementation for <code>TreeTableModel</code>s
 * associated with a <code>TreeView</code>.
 *
 */
public final class TreeTableCellEditor extends TreeTableCellBase
                                           implements TableCellEditor {
    
    /**
     * The parent tree view.
     */
    private TreeView host;
    
    //---------------------------------------------------------------
    
    /**
     * Constructs this TreeTableCellEditor for the argument treeView.
     * @param treeView the parent tree view for this cell editor.
     */
    public TreeTableCellEditor(final TreeView treeView) {
        super();
        host = treeView;
    }
    
    //---------------------------------------------------------------

    public final Component getTableCellEditorComponent(final JTable t,
            final Object obj, final boolean isSelected, final int row,
            final int col) {
        // The tree itself is returned as the editor component.
        return host.tree;
    }

    //---------------------------------------------------------------
    
    /**
     * Overrides <code>isCellEditable</code> to forward mouse events to the
     * tree; the cell itself is never edited.
     * @param e the event used to test editing.
     */
    public final boolean isCellEditable(final EventObject e) {
            if (e instanceof MouseEvent) {
                // Scan
                for (int i = host.getColumnCount() - 1; i > -1; i--) {
                    if (host.getColumnClass(i) == TreeTableModel.class) {
                        // Push the event to tree
                        // Transform mouse coords since our renderer is the tree
                        MouseEvent me = (MouseEvent)e;
                        // Row 0 is used only for the column's x; y is passed on unchanged.
                        Rectangle r = host.getCellRect(0, i, true);
                        // Dispatch
                        MouseEvent tme = new MouseEvent(host.tree, me.getID(),
                            me.getWhen(), me.getModifiers(),
                            me.getX() - r.x, me.getY(), me.getClickCount(),
                            me.isPopupTrigger());
                        // Dispatched directly to the tree, which handles expand and select itself.
                        host.tree.dispatchEvent(tme);
                        // Always false, so the table never enters editing mode; non-mouse events
                        // are also refused.
                        return false;
                    }
                }
                return false;
            }
            return false;
    }

    //---------------------------------------------------------------
}
