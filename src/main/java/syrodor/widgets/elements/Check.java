package syrodor.widgets.elements;

import syrodor.widgets.ComponentPane;

/**
 * Tracks the element under the mouse on a component pane.
 */
public class Check implements HoverListener {
    /**
     * Package-visible because the hover adapters read selected and host directly.
     */
    Element selected;
    ComponentPane host;

    public Check(final ComponentPane comp) {
        selected = null;
        host = null;
        host = comp;
        // The adapters stay registered for as long as the pane exists. Nothing here removes them.
        host.addMouseListener(new HoverExitAdapter(this));
        host.addMouseMotionListener(new HoverMoveAdapter(this));
    }

    /**
     * Updates the current selection.
     * 
     * @param element
     *            the new selection.
     */
    public final void setHovered(final Element element) {
        // The old element loses its hover before the new one gains it. Either one may be null.
        if (element != selected) {
            applySelection(selected, false);
            applySelection(element, true);
            selected = element;
        }
    }

    /**
     * Switches the hover state of a widget and repaints it.
     * 
     * @param how
     *            the widget.
     * 
     * @param verdict
     *            the new hover state.
     */
    private static void applySelection(final Element how, final boolean verdict) {
        if (how == null)
            return;
        // Skips the repaint when the state is unchanged.
        if (verdict == how.isHovered())
            return;

        how.setHovered(verdict);
        how.repaint2();
    }

    // Disable constructor
    private Check() {
        // Nothing
    }

    /**
     * Optional means for asserting.
     * 
     * @param verdict
     *            must be true
     */
    public static void check(final boolean verdict) {
        if (verdict)
            return;

        // Unchecked and not tied to Java assertions, so it is always active.
        throw new RuntimeException("Assertion failed!  Boolean is false!");
    }
}
