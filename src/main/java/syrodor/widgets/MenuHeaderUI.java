package syrodor.widgets;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JMenuItem;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * The UI of a MenuHeader: a plain menu UI that centres its text across the width of the header.
 */
public final class MenuHeaderUI extends BasicMenuUI
{

   public MenuHeaderUI()
   {
      super();
   }

   /**
    * Paints the text centred in the menu, whatever width the menu bar gives it.
    */
   protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect, String text)
   {
      // Works on a copy so the caller's rectangle is left unchanged.
      Rectangle centred = new Rectangle(textRect);
      // A header 100 wide with text 40 wide gives x = 30. Text wider than the header gets a
      // negative x.
      centred.x = (menuItem.getWidth() - textRect.width) / 2;
      super.paintText(g, menuItem, centred, text);
   }

}
