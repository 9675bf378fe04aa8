package syrodor.widgets.tabs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter that listens to events on the tab bar. If the mouse enters open space on the bar
 * during a drag, this class clears the drop target so that the tab is moved to the end.
 */
final class TabBarHoverHandler extends MouseAdapter {
    // Fields
    // ------
    private TabStrip tabBar = null;

    // Constructors
    // ------------

    /*
     * Creates and returns a new instance of the hover handler.
     * 
     * @param bar Tab bar on which events should be monitored.
     */
    TabBarHoverHandler(TabStrip bar) {
        // Entering the bar itself, rather than a tab, clears the drop target during a drag, so a
        // release then moves the tab to the end. Entries within the first 5 pixels keep the
        // current target.
        super();

        // save field
        tabBar = bar;
    }

    // Event Handlers
    // --------------

    /*
     * Records the mouse entry event and updates the tab bar's graphics. It is assumed that a
     * mouse entry outside the tab list means that the user has moved out of the current tab area.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseAdapter#mouseEntered(MouseEvent)
     */
    public final void mouseEntered(MouseEvent e) {
        // check position
        if (tabBar.dragging && e.getX() > 5) {
            // update events
            tabBar.dropTarget = null;

            // trigger redraw
            tabBar.repaint();
        }
    }
}
