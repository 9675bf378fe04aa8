/*
 * A centred menu header drawn by its own UI, with 4 pixels of extra side padding inside the
 * inherited border.
 */
package syrodor.widgets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class MenuHeader extends PathMenu
{

   public MenuHeader(String title)
   {
      super(title);
      setHorizontalAlignment( JLabel.CENTER );
      setUI( new MenuHeaderUI() );
      Border border1 = getBorder();
      setBorder(BorderFactory.createCompoundBorder(border1, BorderFactory.createEmptyBorder(0, 4, 0, 4)));
   }

   /**
    * Reinstalls the header UI on look-and-feel changes instead of the default menu UI.
    */
   public void updateUI()
   {
      setUI( new MenuHeaderUI() );
   }

}
