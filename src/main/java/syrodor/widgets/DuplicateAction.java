package syrodor.widgets;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import syrodor.international.Messages;

/**
 * Action to duplicate the currently selected iterate
 *
 */
final class DuplicateAction extends WidgetAction {
   
   /** Associated edit controller */
   private EditController owner;
   
   /** Sole ctor requiring an edit controller */
   DuplicateAction(EditController parent) {
      super(Messages.translate("Duplicate"));
      this.owner = parent;
      
      this.putValue(Action.SHORT_DESCRIPTION, Messages.translate("Create a duplicate of the currently selected solution."));
      // Starts disabled until something else enables it.
      this.setEnabled(false);
   } // end of DuplicateAction.DuplicateAction(EditController)
   
   /**
    * Duplicates the selection by copying and then pasting it
    * @param evt ActionEvent
    */
   public final void actionPerformed(ActionEvent evt) {
      // Copy must come before paste so the paste inserts the current selection.
      owner.selection.copy();
      owner.selection.paste();
   } // end of DuplicateAction.actionPerformed(ActionEvent)
   
} // end of DuplicateAction
