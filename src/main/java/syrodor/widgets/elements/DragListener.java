package syrodor.widgets.elements;

/**
 * Drag listener for elements
 */
public interface DragListener {
    // Interface definition

    /**
     * Begins to drag from the position (x,y)
     * @param startX begin X coordinate
     * @param startY begin Y coordinate
     */
    public abstract void beginDrag(int startX, int startY);

    /**
     * Stops the dragging
     */
    public abstract void endDrag();
}
