/*
 * Ends the whole Java process with exit status 0 as soon as a window starts closing.
 */
package syrodor.vlab.stubs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter
{
   public final void windowClosing(WindowEvent event)
   {
      System.exit(0);
   }
}
