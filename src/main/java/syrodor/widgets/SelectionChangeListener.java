package syrodor.widgets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens for list selection changes and has the tree
 * selection model synchronize its selection from the model.
 *
 */
final class SelectionChangeListener implements ListSelectionListener {
   
   /** Selection model to synchronize */
   private SyncedTreeSelectionModel target;
   
   /** Creates a listener for the given selection model */
   SelectionChangeListener(SyncedTreeSelectionModel parent) {
      this.target = parent;
   } // end of SelectionChangeListener.SelectionChangeListener(SyncedTreeSelectionModel)
   
   /** 
    * Synchronizes the selection on every change
    * @param eve Selection Model Change Event
    */
   public final void valueChanged(ListSelectionEvent eve) {
      
      // Resyncs on every event, including those fired while the selection is still adjusting.
      target.syncSelectionFromModel();
   } // end of SelectionChangeListener.valueChanged(ListSelectionEvent)

} // end of SelectionChangeListener
