/*
 * Desktop pane that drags frames as outlines and only ever accepts a bounded desktop manager.
 */
package syrodor.widgets;

import javax.swing.DesktopManager;
import javax.swing.JDesktopPane;

public class DesktopPane extends JDesktopPane
{

   public DesktopPane()
   {
      setDesktopManager(new BoundedDesktopManager());
      putClientProperty("JDesktopPane.dragMode", "outline");
   }

   public void setDesktopManager(DesktopManager desktopManager)
   {
      // Non-bounded managers, null included, are ignored; a fresh bounded manager is installed
      // only when the current one is missing or of another type.
      if (desktopManager instanceof BoundedDesktopManager)
         super.setDesktopManager(desktopManager);
      else
      {
         DesktopManager manager = getDesktopManager();
         if ((manager == null) || !(manager instanceof BoundedDesktopManager))
            super.setDesktopManager(new BoundedDesktopManager());
      }
   }

}
