package syrodor.widgets;

import javax.swing.JComponent;

/**
 * A component that registers motion, mouse and key listeners on itself.
 */
public final class InteractiveCanvas extends JComponent
{
  /**
   * Constructs a new InteractiveCanvas component.
   * @param workspace the workspace that owns this component.
   */
  public InteractiveCanvas(Workspace workspace)
  {
    super();

    // Motion, mouse and key listeners are each registered on the canvas itself.
    ComponentMotionAdapter motion;
    motion = new ComponentMotionAdapter(this);
    addMouseMotionListener(motion);

    ComponentMouseListener listener;
    listener = new ComponentMouseListener(this);
    addMouseListener(listener);

    ComponentKeyListener keys;
    keys = new ComponentKeyListener(this);
    addKeyListener(keys);
  }
}
