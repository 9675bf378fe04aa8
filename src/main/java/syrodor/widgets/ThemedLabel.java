package syrodor.widgets;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This class mirrors a JLabel, and uses the control text font of the
 * MetalLookAndFeel.
 */
public final class ThemedLabel extends JLabel
{
  /**
   * Creates a ThemedLabel.
   */
  public ThemedLabel()
  {
  }

  public ThemedLabel(Icon icon)
  {
    super(icon);
  }

  public ThemedLabel(String text)
  {
    super(text);
  }


  /**
   * Paints the label by calling super.paint().
   * @param g the graphics context to paint into.
   */
  public final void paint(Graphics g)
  {
    super.paint(g);
  }


  /**
   * Sets the label UI, and sets the font to use the fonts from Metal Look and
   * Feel.
   */
  public final void updateUI()
  {
    // A custom LabelUI is always installed in place of the look and feel's own.
    LabelUI labelUI;
    labelUI = new LabelUI();
    setUI(labelUI);
    // The font is set again on each UI change, so it follows the current Metal theme.
    setFont(MetalLookAndFeel.getControlTextFont());
  }
}
