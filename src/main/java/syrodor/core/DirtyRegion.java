package syrodor.core;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The union of the rectangles added to it, used to find the area to repaint. A new region is
 * empty: the first rectangle added becomes the region, later ones widen it. An empty region has
 * zero width and height.
 */
public final class DirtyRegion extends Rectangle2D.Double {
    // Fields
    // ------
    private boolean empty = true;

    // Constructors
    // ------------

    /**
     * Creates an empty region.
     */
    public DirtyRegion() {
        super();
    }

    /**
     * Creates a region that covers the given rectangle.
     * 
     * @param r Starting rectangle.
     */
    public DirtyRegion(Rectangle r) {
        // Built through add, so the starting rectangle becomes the region exactly.
        super();
        add(r);
    }

    // Modification Methods
    // --------------------

    /**
     * Adds a rectangle to the region.
     * 
     * @param r Rectangle to add.
     */
    public void add(Rectangle2D r) {
        // The first rectangle replaces the empty one instead of joining it; joining would stretch
        // the region to the origin, e.g. (10, 10, 5, 5) would give (0, 0, 15, 15).
        if (empty) {
            setRect(r);
            empty = false;
        } else {
            super.add(r);
        }
    }
}
