package syrodor.widgets;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * A toolbar button that shows a close icon.
 */
public final class CloseButton extends ToolBarButton
{
  /**
   * The icon for the close button.
   */
  static ImageIcon closeIcon;
  static
  {
    closeIcon = IconLoader.loadImageIcon("images/closeMinor.gif");
  }

  /**
   * The icon for the pressed close button.
   */
  static ImageIcon closePressedIcon;
  static
  {
    closePressedIcon = IconLoader.loadImageIcon("images/closeMinorPressed.gif");
  }

  /**
   * Creates a CloseButton.
   */
  public CloseButton()
  {
    // Static icons are loaded once when the class loads and are shared by every CloseButton.
    super(closeIcon);
    addMouseListener(new CloseButtonMouseAdapter(this));
  }

  /**
   * Updates the button's UI.
   * Inherited from ToolBarButton, modified to keep the button's background
   * color and prevent the button from having a border.
   */
  public final void updateUI()
  {
    Color background;
    // The background is saved first because super.updateUI may reset it to the look and feel
    // default.
    background = getBackground();

    super.updateUI();

    setBackground(background);

    // make sure there is no border
    setBorder(BorderFactory.createEmptyBorder());
  }
}
