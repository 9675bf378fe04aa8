package syrodor.widgets.elements;

import java.awt.Graphics;

/**
 * Widget that does not show anything at all.
 */
public final class BlankWidget extends syrodor.widgets.elements.Element {
    // Constructor

    /**
     * Creates a default invisible widget.
     * 
     * @param width
     *            the width.
     * @param height
     *            the height.
     */
    public BlankWidget(final int width, final int height) {
        // Only the size is set. It paints nothing, but its bounds still count in
        // ElementContainer.layout.
        resize(width, height);
    }

    /**
     * @see syrodor.widgets.elements.Element#paintContent(java.awt.Graphics)
     */
    @Override
    public final void paintContent(final Graphics g) {
        // do NOT paint anything.
    }
}
