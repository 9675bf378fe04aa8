package syrodor.widgets.elements;

/**
 * Anchor for element placement.
 */
public final class Anchor {
    // Anchor Points
    /**
     * Anchor point for centering.
     * 
     */
    public static final syrodor.widgets.elements.Anchor CENTER = new syrodor.widgets.elements.Anchor(.5, .5);

    /**
     * Anchor point for the right side.
     * 
     */
    public static final syrodor.widgets.elements.Anchor RIGHT = new syrodor.widgets.elements.Anchor(1, .5);

    /**
     * Top Right Anchor.
     * 
     */
    public static final syrodor.widgets.elements.Anchor TOP_RIGHT = new syrodor.widgets.elements.Anchor(1, 0);

    /**
     * Anchor on top middle.
     * 
     */
    public static final syrodor.widgets.elements.Anchor TOP = new syrodor.widgets.elements.Anchor(.5, 0);

    /**
     * Anchor on upper left corner.
     * 
     */
    public static final syrodor.widgets.elements.Anchor TOP_LEFT = new syrodor.widgets.elements.Anchor(0, 0);

    /**
     * Anchor on middle left side.
     * 
     */
    public static final syrodor.widgets.elements.Anchor LEFT = new syrodor.widgets.elements.Anchor(0, .5);

    /**
     * Anchor on lower left corner.
     * 
     */
    public static final syrodor.widgets.elements.Anchor BOTTOM_LEFT = new syrodor.widgets.elements.Anchor(0, 1);

    /**
     * Anchor on bottom middle.
     * 
     */
    public static final syrodor.widgets.elements.Anchor BOTTOM = new syrodor.widgets.elements.Anchor(.5, 1);

    /**
     * Anchor on lower right corner.
     * 
     */
    public static final syrodor.widgets.elements.Anchor BOTTOM_RIGHT = new syrodor.widgets.elements.Anchor(1, 1);

    /**
     * Start of a downward stack: the point on the upper element where the next one hangs (its
     * bottom middle).
     * 
     */
    public static final syrodor.widgets.elements.Anchor START = BOTTOM;

    /**
     * End of a downward stack: the point on the lower element that meets the upper one (its top
     * middle).
     * 
     */
    public static final syrodor.widgets.elements.Anchor END = TOP;

    // Properties

    private double x = 0;
    /**
     * Fractions of the width and height: 0 is the left or top edge, and 1 is the right or bottom
     * edge.
     */
    private double y = 0;

    // no instantiation
    private Anchor(final double axis_x, final double axis_y) {
        x = axis_x;
        y = axis_y;
    }

    /**
     * Computes the opposite of this anchor.
     * 
     * @return the opposite anchor.
     */
    public final syrodor.widgets.elements.Anchor opposite() {
        // Mirrors the anchor through the center. TOP_RIGHT (1,0) gives (0,1), the same values as
        // BOTTOM_LEFT but a new instance, so == against the constants is false.
        return new syrodor.widgets.elements.Anchor(1 - x, 1 - y);
    }

    /**
     * Coordinate access for the anchor.
     * 
     * @return the X coordinate.
     */
    public final double getX() {
        return x;
    }

    /**
     * Coordinate access for the anchor
     * 
     * @return the Y coordinate.
     */
    public final double getY() {
        return y;
    }
}
