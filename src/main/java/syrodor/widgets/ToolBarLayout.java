/*
 * Toolbar that always installs a FlatToolBarUI, replacing any other UI it is given with a new one.
 */
package syrodor.widgets;

import javax.swing.JToolBar;
import javax.swing.plaf.ToolBarUI;

public class ToolBarLayout extends JToolBar
{

   public ToolBarLayout()
   {
      super();
   }

   public void setUI(ToolBarUI ui)
   {
      if (!(ui instanceof FlatToolBarUI))
         ui = new FlatToolBarUI(this);
      super.setUI(ui);
   }

}
