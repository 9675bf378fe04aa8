package syrodor.widgets.elements;

import java.awt.Graphics;

/**
 * Facilities for dragging.
 */
public interface DragHandler {
    /**
     * put a movable item in this handler
     * 
     * @param x
     *            x coordinate
     * @param y
     *            y coordinate
     */
    public void dragTo(final int x, final int y);

    /**
     * release a movable item from this handler
     */
    public void release();

    /**
     * paint the movable item to a graphic device
     * 
     * @param g
     *            the graphic device
     */
    public void paint(final Graphics g);

    /**
     * indicates if this handler is movable or not
     * 
     * @return true if movable
     */
    public boolean isMovable();
}
