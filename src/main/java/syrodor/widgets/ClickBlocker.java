/*
 * Swallows mouse presses on the owning overlay while its enabled flag is set, beeping instead, so
 * later handling sees the event already consumed.
 */
package syrodor.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class ClickBlocker extends MouseAdapter
{

   private OverlayPanel owner;

   protected ClickBlocker(OverlayPanel owner)
   {
      this.owner = owner;
   }

   public final void mousePressed(MouseEvent event)
   {
      if (this.owner.enabled)
      {
         event.getComponent().getToolkit().beep();
         event.consume();
      }
   }

}
