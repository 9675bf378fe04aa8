package syrodor.widgets.elements;

import java.awt.Graphics;

/**
 * Facilities for dragging.
 */
public interface DragHandler {
    /**
     * begins a drag in this handler
     * 
     * @param x
     *            x coordinate
     * @param y
     *            y coordinate
     */
    public void begin(final int x, final int y);

    /**
     * ends the drag in this handler
     */
    public void end();

    /**
     * paint the movable item to a graphic device
     * 
     * @param g
     *            the graphic device
     */
    public void paint(final Graphics g);

    /**
     * indicates if this handler is dragging or not
     * 
     * @return true if active
     */
    public boolean isActive();
}
