package syrodor.widgets.tabs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter that listens for mouse events. A different graphic is displayed for the
 * unselected state and the mouse hover state.
 */
final class TabHoverHandler extends MouseAdapter {
    // Field
    // -----
    private TabButton tab = null;

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of the hover handler. The handler must be registered externally with the
     * specified button after creation.
     *
     * @param button Button that hover manager applies to.
     */
    TabHoverHandler(TabButton button) {
        super();

        // save field
        tab = button;
    }

    // Event Handlers
    // --------------

    /**
     * Shows the hover icon when the mouse enters an unselected button. This does not change the button selection
     * state.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseAdapter#mouseEntered(MouseEvent)
     */
    public final void mouseEntered(MouseEvent e) {
        // update icon
        if (!tab.selected) {
            // Hover icons apply only to unselected tabs, so a selected tab keeps its selected
            // icon. A null hover icon shows the caption alone.
            tab.setIcon(tab.hoverIcon);
        }
    }

    /**
     * Restores the normal icon when the mouse leaves an unselected button.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseAdapter#mouseExited(MouseEvent)
     */
    public final void mouseExited(MouseEvent e) {
        // update icon
        if (!tab.selected) {
            // This applies to unselected tabs only; a tab deselected while hovered already got its
            // normal icon from setSelected.
            tab.setIcon(tab.normalIcon);
        }
    }
}
