package syrodor.widgets.tabs;

import syrodor.widgets.events.MoveEvent;
import syrodor.widgets.events.MoveListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Mouse event adapter to allow dragging tab buttons. This works together with the
 * <CODE>TabStrip</CODE> class to perform drag-and-drop reordering of headings. Once the user has
 * finished dragging a tab to its new location, it is committed to the delegator by firing a
 * <CODE>MoveEvent</CODE>.
 */
final class TabDragHandler extends MouseAdapter implements MouseMotionListener {
    // Fields
    // ------
    private TabStrip tabBar = null;

    // Constructors
    // ------------

    /*
     * Creates and returns a new instance of the tab drag handler.
     *
     * @param bar Tab bar from which handler is being instantiated.
     */
    TabDragHandler(TabStrip bar) {
        super();

        // save field
        tabBar = bar;
    }

    // Event Handlers
    // --------------

    /*
     * Prepares the tab for dragging. Although an instance of this event handler is registered
     * with all tabs, it is the currently selected tab which is flagged as moving.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseMotionListener#mouseDragged(MouseEvent)
     */
    public final void mouseDragged(MouseEvent e) {
        // prepare for tab move
        if (!tabBar.dragging && SwingUtilities.isLeftMouseButton(e)) {
            // update events
            tabBar.dragging = true;
            // The moved tab is always the selected one, whichever tab fired the drag. Starting the
            // target at that tab means a release without moving does nothing.
            tabBar.dropTarget = tabBar.selectedTab;

            // trigger redraw
            tabBar.repaint();
        }
    }

    /*
     * Does nothing. This is only needed as part of the <CODE>MouseMotionListener</CODE> interface.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseMotionListener#mouseMoved(MouseEvent)
     */
    public final void mouseMoved(MouseEvent e) {
    }

    /*
     * Records the mouse entry event for a tab. If the user is dragging a heading over a tab,
     * this is used to show the position where it would be dropped in a feedback marker.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseAdapter#mouseEntered(MouseEvent)
     */
    public final void mouseEntered(MouseEvent e) {
        // update drop target
        if (tabBar.dragging && tabBar.dropTarget != e.getSource()) {
            // update event
            tabBar.dropTarget = (TabButton) e.getSource();

            // trigger redraw
            tabBar.repaint();
        }
    }

    /*
     * Updates the tab bar after a drag operation. This performs the actual move, firing a
     * <CODE>MoveEvent</CODE> to notify the delegator of changes.
     *
     * @param e Mouse event that triggered call.
     *
     * @hidden @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
     */
    public final void mouseReleased(MouseEvent e) {
        // update heading order
        if (tabBar.dragging) {
            // get positions
            int from = tabBar.tabs.indexOf(tabBar.selectedTab);
            // With no drop target the tab goes to the end. Of 5 tabs, one at 2 gets 5, which is
            // corrected to 4.
            int to = tabBar.tabs.size();

            if (tabBar.dropTarget != null) {
                to = tabBar.tabs.indexOf(tabBar.dropTarget);
            }

            // correct position for occupied slot
            if (from < to) {
                // Taking the tab out shifts later tabs left by one, so a move from 1 onto target 4
                // gives 3. Moving left, from 3 onto 1, needs no change.
                to = to - 1;
            }

            // update tab position
            if (from != to) {
                // remove draggee
                Border border = tabBar.selectedTab.getBorder();

                // The border is read before removal and set again after re-adding, so the move
                // keeps it. tabs must hold the same buttons in the same order as the bar's
                // children, since its indices place the component.
                tabBar.remove(tabBar.selectedTab);
                tabBar.add(tabBar.selectedTab, to);

                // inject new component
                tabBar.selectedTab.setBorder(border);
                tabBar.tabs.insertElementAt(tabBar.selectedTab, to);

                // notify delegator of changes
                MoveEvent event = new MoveEvent(tabBar, from, to);

                // Listeners hear only real moves, and only after both the bar and tabs are
                // updated.
                for (int i = 0; i < tabBar.dragListeners.size(); i++) {
                    MoveListener cast = null;

                    cast = (MoveListener) tabBar.dragListeners.elementAt(i);
                    cast.tabMoved(event);
                }
            }
            
            // release tab
            tabBar.dragging = false;

            // trigger redraw
            tabBar.revalidate();
            // The dragging flag is cleared on every release, so a drop in place still ends the
            // drag.
            tabBar.repaint();
        }
    }
}
