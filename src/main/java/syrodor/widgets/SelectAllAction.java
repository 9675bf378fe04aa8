/*
 * Action labelled with the translated "Select All" text that asks its editor to select all its
 * components. It binds Ctrl+A and a translated short description, and starts disabled, so other
 * code must enable it.
 */
package syrodor.widgets;

import syrodor.international.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class SelectAllAction extends WidgetAction
{

   private ComponentPane editor;

   protected SelectAllAction(ComponentPane editor)
   {
      super( Messages.translate("Select All") );
      this.editor = editor;
      KeyStroke accel = KeyStroke.getKeyStroke(KeyEvent.VK_A,
         InputEvent.CTRL_MASK);
      this.putValue( "accelerator", accel );
      this.putValue("ShortDescription",
         Messages.translate("Select all of the components."));
      this.setEnabled(false);
   }

   public final void actionPerformed(ActionEvent event)
   {
      this.editor.selectAll();
   }

}
