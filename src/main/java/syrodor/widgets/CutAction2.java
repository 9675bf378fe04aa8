package syrodor.widgets;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import syrodor.international.Messages;

/**
 * An edit menu option that cuts the current selection
 *
 */
public final class CutAction2 extends WidgetAction {
   /** Associated edit controller */
   private EditController owner;
   
   /** Creates a disabled cut action for the given controller */
   CutAction2(EditController parent) {
      super(Messages.translate("Cut"));
      this.owner = parent;
      // Starts disabled, so nothing can be cut until something else enables the action.
      this.setEnabled(false);
      
      this.putValue(Action.SHORT_DESCRIPTION, Messages.translate("Cut"));
      this.putValue(Action.LONG_DESCRIPTION, Messages.translate("Remove your current selection and place it in the clipboard."));
   } // end of ctor
   
   /** Cuts the selection and notifies the controller of the removal */
   public final void actionPerformed(ActionEvent evt) {
      // Cut runs before the notification so the controller sees the state after removal; null is
      // passed as the removed value.
      owner.selection.cut();
      owner.valueRemoved(null);
   } // end of CutAction2.actionPerformed(ActionEvent)
} // end of CutAction2
