package syrodor.widgets.treeTable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base of the tree table models: keeps the root and the listeners. Subclasses
 * give the children and the tree column.
 */
public abstract class BaseTreeTableModel implements TreeTableModel {

   /** Root node of the tree */
   protected Object root;

   /** Registered tree model listeners */
   protected EventListenerList listenerList = new EventListenerList();

   /** Creates a model over the given root */
   public BaseTreeTableModel(Object root) {
      this.root = root;
   } // end of ctor

   public Object getRoot() {
      return root;
   } // end of BaseTreeTableModel.getRoot()

   /** A node without children is a leaf */
   public boolean isLeaf(Object node) {
      // Every node with no children is a leaf, the root included.
      return getChildCount(node) == 0;
   } // end of BaseTreeTableModel.isLeaf(Object)

   /** Nodes are not edited through this model */
   public void valueForPathChanged(TreePath path, Object newValue) {
   } // end of BaseTreeTableModel.valueForPathChanged(TreePath, Object)

   public int getIndexOfChild(Object parent, Object child) {
      // Children are compared with equals, so the first equal child wins. Returns -1 when none
      // match, as TreeModel requires.
      for (int i = 0; i < getChildCount(parent); i++) {
         if (getChild(parent, i).equals(child))
            return i;
      }
      return -1;
   } // end of BaseTreeTableModel.getIndexOfChild(Object, Object)

   public void addTreeModelListener(TreeModelListener l) {
      // EventListenerList ignores a null listener. A listener added twice is kept twice.
      listenerList.add(TreeModelListener.class, l);
   } // end of BaseTreeTableModel.addTreeModelListener(TreeModelListener)

   public void removeTreeModelListener(TreeModelListener l) {
      // Removes one registration of the listener.
      listenerList.remove(TreeModelListener.class, l);
   } // end of BaseTreeTableModel.removeTreeModelListener(TreeModelListener)

} // end of BaseTreeTableModel
