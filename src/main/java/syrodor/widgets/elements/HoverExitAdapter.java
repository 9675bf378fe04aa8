package syrodor.widgets.elements;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clears the hover when the mouse leaves the pane.
 */
final class HoverExitAdapter extends MouseAdapter {
    // Enclosure
    private syrodor.widgets.elements.Check owner;

    // Constructor

    /** Creates a default adapter. @param x */
    HoverExitAdapter(final syrodor.widgets.elements.Check x) {
        owner = x;
    }

    /**
     * @see java.awt.event.MouseAdapter#mouseExited(MouseEvent)
     */
    @Override
    public final void mouseExited(final MouseEvent evt) {
        // Dragging stops before the hover clears, so no element is left dragging after the pointer
        // leaves the pane.
        if (owner.selected != null)
            owner.selected.stopDragging();
        owner.setHovered(null);
    }
}
