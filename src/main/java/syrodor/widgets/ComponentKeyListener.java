package syrodor.widgets;

import java.awt.event.KeyAdapter;

/**
 * An empty <code>KeyListener</code> for an <code>InteractiveCanvas</code>.
 *
 */
final class ComponentKeyListener extends KeyAdapter {
    
    /**
     * Constructs this <code>ComponentKeyListener</code>.
     * @param canvas the parent canvas of this listener.
     */
    ComponentKeyListener(final InteractiveCanvas canvas) { }
}
