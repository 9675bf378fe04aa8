package syrodor.widgets.elements;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse motion adapter
 */
final class HoverMoveAdapter extends MouseMotionAdapter {

    // Enclosure
    private syrodor.widgets.elements.Check owner;

    /** Creates a default adapter. @param x */
    HoverMoveAdapter(final syrodor.widgets.elements.Check x) {
        owner = x;
    }

    /**
     * @see java.awt.event.MouseMotionAdapter#mouseMoved(MouseEvent)
     */
    @Override
    public final void mouseMoved(final MouseEvent evt) {
        // Update the hover
        int x = evt.getX();
        int y = evt.getY();
        // Read before setHovered replaces selected.
        Element oldTracked = owner.selected;
        // May be null when no element is under the pointer. setHovered accepts null.
        Element tracked = owner.host.getElementAt(x, y);
        owner.setHovered(tracked);

        // Switch dragging
        if (oldTracked != owner.selected) {
            if (oldTracked != null)
                oldTracked.stopDragging();
            if (owner.selected != null)
                owner.selected.startDragging();
        }
        // Forward the move to the hovered element
        if (owner.selected != null)
            owner.selected.handleRelease(
                    x - owner.selected.getLeft(),
                    y - owner.selected.getTop());
    }
}
