/*
 * Draws a two-pixel horizontal etched line in the Metal shadow and highlight colours. Its height
 * is fixed by the line plus its border insets, while its width follows the layout.
 */
package syrodor.widgets;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class BevelSeparator extends JPanel
{

   private int padding = 2;

   public BevelSeparator()
   {
      this(2);
   }

   private BevelSeparator(int padding)
   {
      // The border uses the padding field, which is 2, so the line sits 3 pixels below the top and
      // 2 above the bottom.
      this.setBorder(BorderFactory.createEmptyBorder(this.padding + 1, 0, this.padding, 0));
   }

   public final Dimension getMinimumSize()
   {
      Insets insets = this.getInsets();
      Dimension size = super.getMinimumSize();
      // Height is 2 for the line plus the insets, e.g. 2 + 3 + 2 = 7 with the default border; the
      // maximum allows 4 instead of 2.
      size.height = 2 + insets.top + insets.bottom;
      return size;
   }

   public final Dimension getPreferredSize()
   {
      Insets insets = this.getInsets();
      Dimension size = super.getPreferredSize();
      size.height = 2 + insets.top + insets.bottom;
      return size;
   }

   public final Dimension getMaximumSize()
   {
      Insets insets = this.getInsets();
      Dimension size = super.getMaximumSize();
      size.height = 4 + insets.top + insets.bottom;
      return size;
   }

   public final void paintComponent(Graphics g)
   {
      super.paintComponent(g);

      Insets insets = this.getInsets();
      int width = this.getWidth() - insets.left - insets.right;
      g.setColor(MetalLookAndFeel.getControlShadow());
      // Shadow goes on the first row and highlight below it, with a one-pixel highlight tick
      // closing the right end so the line looks sunken.
      g.drawLine(insets.left, insets.top, insets.left + (width - 2), insets.top);
      g.setColor(MetalLookAndFeel.getControlHighlight());
      g.drawLine(insets.left, insets.top + 1, insets.left + (width - 2), insets.top + 1);
      g.drawLine(insets.left + (width - 1), insets.top, insets.left + (width - 1), insets.top + 1);
   }

}
