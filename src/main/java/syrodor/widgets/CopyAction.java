package syrodor.widgets;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import syrodor.international.Messages;

/**
 * An edit menu option that copies the current selection
 *
 */
public final class CopyAction extends WidgetAction {
   /** Associated edit controller */
   private EditController owner;
   
   /** Creates a disabled copy action for the given controller */
   CopyAction(EditController parent) {
      super(Messages.translate("Copy"));
      this.owner = parent;
      // Starts disabled; the controller enables it.
      this.setEnabled(false);
      
      this.putValue(Action.SHORT_DESCRIPTION, Messages.translate("Copy"));
      this.putValue(Action.LONG_DESCRIPTION, Messages.translate("Place a copy of your current selection in the clipboard."));
   } // end of ctor
   
   /** Copies the selection and notifies the controller */
   public final void actionPerformed(ActionEvent evt) {
      owner.selection.copy();
      // Runs after the copy, so the controller is told once the clipboard already holds the
      // selection.
      owner.valueRemoved(null);
   } // end of CopyAction.actionPerformed(ActionEvent)
} // end of CopyAction
