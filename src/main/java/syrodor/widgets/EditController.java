/*
 * Keeps a set of edit actions enabled or disabled to match a component host's selection and a held
 * value. setSelection moves the selection listener from the old host to the new one and refreshes
 * the actions. setValue stores the value and refreshes too, so a host must be set first. The
 * refresh in valueRemoved queries the host's cut, copy and paste abilities.
 */
package syrodor.widgets;

import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

public final class EditController implements SelectionListener
{

   public WidgetAction cutAction = new CutAction2(this);
   public WidgetAction copyAction = new CopyAction(this);
   public WidgetAction pasteAction = new PasteAction(this);
   public WidgetAction deleteAction = new DeleteAction(this);
   public WidgetAction undoAction = new DuplicateAction(this);
   private String name = null;
   ComponentHost selection = null;
   private Object value = null;

   public EditController()
   {
      this("");
   }

   private EditController(String name)
   {
      this.name = name;
   }

   /**
    * Detaching from the previous host before attaching keeps the controller from listening to two
    * hosts; with no host, every action is disabled.
    */
   public final void setSelection(ComponentHost selection)
   {
      if (this.selection != null)
         this.selection.removeSelectionListener(this);
      this.selection = selection;
      if (this.selection != null)
      {
         this.selection.addSelectionListener(this);
         valueRemoved(null);
      }
      else
      {
         this.cutAction.setEnabled(false);
         this.copyAction.setEnabled(false);
         this.pasteAction.setEnabled(false);
         this.deleteAction.setEnabled(false);
         this.undoAction.setEnabled(false);
      }
   }

   public final Object getValue()
   {
      return this.value;
   }

   public final void setValue(Object value)
   {
      this.value = value;
      valueRemoved(null);
   }

   /**
    * Only paste depends on the held value: with none, paste stays disabled whatever the host
    * allows. Delete follows canCopy and the duplicate action follows canCut.
    */
   public final void valueRemoved(SelectionEvent event)
   {
      if (this.selection.getSelection() != null)
      {
         this.cutAction.setEnabled(this.selection.canCut());
         this.copyAction.setEnabled(this.selection.hasSelection());
         this.deleteAction.setEnabled(this.selection.canCopy());
         this.undoAction.setEnabled(this.selection.canCut());
      }
      else
      {
         this.cutAction.setEnabled(false);
         this.copyAction.setEnabled(false);
         this.deleteAction.setEnabled(false);
         this.undoAction.setEnabled(false);
      }
      if (this.value != null)
         this.pasteAction.setEnabled(this.selection.canPaste());
      else
         this.pasteAction.setEnabled(false);
   }

   public final String toString()
   {
      EditController controller = this;
      return controller.name;
   }

   public final void valueChanged(SelectionEvent event)
   {
   }

}
