/*
 * When the host frame becomes active, focus goes to the first entry of its components array, which
 * must be non-empty.
 */
package syrodor.widgets;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public final class FrameFocusHandler extends InternalFrameAdapter
{

   private ClosableFrame host;

   protected FrameFocusHandler(ClosableFrame host)
   {
      this.host = host;
   }

   public final void internalFrameActivated(InternalFrameEvent event)
   {
      this.host.components[0].grabFocus();
   }

}
