package syrodor.widgets;

import java.awt.Component;

import javax.swing.plaf.metal.MetalToolBarUI;

/**
 * A component UI for ToolBar that clears out the normal border setting.
 */
public final class FlatToolBarUI extends MetalToolBarUI
{
  /**
   * Constructs a Flat Toolbar UI.
   * @param layout the ToolBarLayout that this UI is associated with.
   */
  public FlatToolBarUI(ToolBarLayout layout)
  {
  }

  /**
   * Leaves the component's border unchanged.
   */
  protected final void setBorderToNormal(Component component)
  {
  }
}
