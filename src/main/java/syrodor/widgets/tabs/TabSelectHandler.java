package syrodor.widgets.tabs;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handler that receives a mouse press on a tab button and passes the index of the pressed tab to
 * the tab selector.
 */
final class TabSelectHandler extends MouseAdapter {
    // Fields
    // ------
    private TabStrip tabBar = null;

    // Constructors
    // ------------

    /*
     * Creates and returns a new instance of the tab selection handler.
     *
     * @param bar Tab bar from which handler is being instantiated.
     */
    TabSelectHandler(TabStrip bar) {
        super();

        // save field
        tabBar = bar;
    }

    // Event Handlers
    // --------------

    /*
     * Activates the tab that was pressed.
     *
     * @param e Originating mouse event.
     *
     * @hidden @see java.awt.event.MouseAdapter#mousePressed(MouseEvent)
     */
    public final void mousePressed(MouseEvent e) {
        // notify tab selector of new binding
        Component src = (Component) e.getSource();
        int index = -1;

        // A source not in tabs is ignored. Otherwise its index is passed on, so the selector's
        // order must match the tabs list.
        if ((index = tabBar.tabs.indexOf(src)) != -1) {
            tabBar.tabSelector.setSelectedIndex(index);
        }
    }
}
