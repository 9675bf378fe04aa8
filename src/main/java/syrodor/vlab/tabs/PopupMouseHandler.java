package syrodor.vlab.tabs;

import syrodor.widgets.tabs.TabStrip;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Listens for right-mouse clicks on the tabs of the workbench's tab bar and
 * displays a popup menu.
 *
 */
public final class PopupMouseHandler extends MouseAdapter {

    final TabbedWorkbench workbench;

    /**
     * Tab that was clicked while another popup menu was still visible.
     */
    Component pendingSource = null;

    /**
     * MouseEvent that triggered the closing of some other popup menu.
     */
    MouseEvent pendingEvent = null;

    protected PopupMouseHandler(TabbedWorkbench workbench) {
        this.workbench = workbench;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM MOUSELISTENER INTERFACE
    //------------------------------------------------------------------------

    /**
     * Shows the popup menu when a tab is right-clicked.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // The source is the tab that was right-clicked.
            Component tab = (Component)e.getSource();
            TabStrip tabStrip = workbench.tabBar.getTabStrip();
            // Linear search for the clicked tab; ending at getComponentCount() means the source is
            // not a tab of this strip, and no menu is shown.
            int index = 0;
            while (index < tabStrip.getComponentCount() &&
                   tabStrip.getComponentAtIndex(index) != tab) {
                index++;
            }
            if (index < tabStrip.getComponentCount()) {
                // If the popup menu is still visible, show it again later.
                if (workbench.popupMenu.isVisible()) {
                    // This press also closes the visible menu, so it is reshown later from the
                    // stored tab and event instead of now.
                    pendingSource = tab;
                    pendingEvent = e;
                    SwingUtilities.invokeLater(new TabMenuLauncher(this));
                } else {
                    // The coordinates are relative to the tab, because the tab is the source of
                    // the event.
                    workbench.popupMenu.show(tab, e.getX(), e.getY());
                }
            }
        }
    }
}
