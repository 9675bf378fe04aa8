/*
 * Horizontal strip showing a title in white italic control-text font after a 2-pixel gap, with
 * glue taking the remaining width.
 */
package syrodor.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class TitleBar extends JPanel
{

   private JLabel label;

   public TitleBar()
   {
      this("");
   }

   public TitleBar(String title)
   {
      // Axis 0 is BoxLayout.X_AXIS, laying out children left to right.
      this.setLayout(new BoxLayout(this, 0));
      this.label = new JLabel(title);
      this.label.setForeground(Color.white);
      Font font = MetalLookAndFeel.getControlTextFont();
      // OR-ing the style with 2 adds Font.ITALIC while keeping any bold setting.
      this.label.setFont(new Font(font.getName(), font.getStyle() | 2, font.getSize()));
      this.label.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
      add(Box.createRigidArea(new Dimension(2, 0)));
      add(this.label);
      add(Box.createHorizontalGlue());
   }

   public final void updateUI()
   {
      super.updateUI();
      // JPanel's constructor calls updateUI before the label exists, so it may be null; the shadow
      // background and font are applied only under Metal.
      if (UIManager.getLookAndFeel() instanceof MetalLookAndFeel)
      {
         this.setBackground(MetalLookAndFeel.getControlShadow());
         if (this.label != null)
         {
            this.label.setForeground(Color.white);
            Font font = MetalLookAndFeel.getControlTextFont();
            this.label.setFont(new Font(font.getName(), font.getStyle() | 2, font.getSize()));
         }
      }
   }

   public final void setTitle(String title)
   {
      this.label.setText(title);
   }

}
