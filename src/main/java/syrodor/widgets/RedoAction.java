package syrodor.widgets;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import syrodor.international.Messages;

/**
 * An edit menu option enabling the redoing of an undone action
 *
 */
public final class RedoAction extends WidgetAction {
   
   /** Associated ActionGroup */
   private ActionGroup owner;
   
   /**
    * Creates a RedoAction 
    * @param parent ActionGroup to operate on
    */
   protected RedoAction(ActionGroup parent) {
      super(Messages.translate("Redo"));
      this.owner = parent;
      
      this.setEnabled(false);
      this.putValue(Action.SHORT_DESCRIPTION, Messages.translate("Redo"));
      this.putValue(Action.LONG_DESCRIPTION, Messages.translate("Redo your last action."));
   } // end of ctor

    /**
     * Go to next redo() keyframe
     */
    public final void actionPerformed(ActionEvent evt) {
        // Pre-decrement: with count 3, element 2 is read and count becomes 2. If count is already
        // 0, this throws before any state changes.
        owner.items.elementAt(--owner.count);
        
        // Make it possible for user to undo actions again
        if(owner.count == 0)
            owner.secondary.setEnabled(false);
        // The secondary action is disabled once count reaches zero; the primary action is
        // re-enabled if it was off.
        if(!owner.primary.isEnabled())
            owner.primary.setEnabled(true);
    } // end of RedoAction.actionPerformed(ActionEvent)
    
} // end of RedoAction
