/*
 * Close-button handler for the view panel that removes the tab currently displayed there from the
 * workbench. While the placeholder is shown the button is disabled, so the cast receives a tab.
 */
package syrodor.vlab.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TabBarActionListener implements ActionListener
{
    private TabBar tabBar;

    TabBarActionListener(TabBar tabBar)
    {
        this.tabBar = tabBar;
    }

    public final void actionPerformed(ActionEvent e)
    {
        tabBar.workbench.removeTab((WorkbenchItem) tabBar.content);
    }
}
