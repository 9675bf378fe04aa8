package syrodor.widgets;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A component of zero size that paints nothing.
 */
public final class EmptyComponent extends JComponent
{
  /**
   * A dimension with a width and height of 0.
   */
  private static Dimension emptySize;
  static
  {
    // One instance is shared and returned by every size getter, so callers must not modify it.
    emptySize = new Dimension(0, 0);
  }

  /**
   * An empty border with zero insets.
   */
  private static Border emptyBorder;
  static
  {
    emptyBorder = new EmptyBorder(0, 0, 0, 0);
  }

  /**
   * Returns a dimension object representing the minimum size of this
   * component. This is always 0x0.
   * @return a dimension object representing a 0x0 size.
   */
  public final Dimension getMinimumSize()
  {
    return emptySize;
  }

  /**
   * Returns a dimension object representing the preferred size of this
   * component. This is always 0x0.
   * @return a dimension object representing a 0x0 size.
   */
  public final Dimension getPreferredSize()
  {
    return emptySize;
  }

  /**
   * Returns a dimension object representing the maximum size of this
   * component. This is always 0x0.
   * @return a dimension object representing a 0x0 size.
   */
  public final Dimension getMaximumSize()
  {
    return emptySize;
  }

  /**
   * Returns an empty border as the border of this component.
   * @return an empty border with zero insets.
   */
  public final Border getBorder()
  {
    // Always returns this border, ignoring any border set on the component.
    return emptyBorder;
  }

  /**
   * Does not paint the component.
   */
  protected final void paintComponent(Graphics g)
  {
  }

  /**
   * Does not paint the component or any of its children.
   */
  protected final void paintChildren(Graphics g)
  {
  }
}
