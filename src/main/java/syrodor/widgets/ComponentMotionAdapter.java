package syrodor.widgets;

import java.awt.event.MouseMotionAdapter;

/**
 * A mouse motion adapter registered on an InteractiveCanvas; it handles no
 * motion events.
 */
final class ComponentMotionAdapter extends MouseMotionAdapter
{
  /**
   * Constructs a new adapter.
   * @param owner the component that owns this adapter.
   */
  ComponentMotionAdapter(InteractiveCanvas owner)
  {
  }
}
