/*
 * Right-click menu for tabs that holds the workbench's rename and delete actions, so it shows
 * their current names and enabled state.
 */
package syrodor.vlab.tabs;

import javax.swing.JPopupMenu;

public final class TabPopupMenu extends JPopupMenu
{
    TabPopupMenu(TabbedWorkbench workbench)
    {
        add(workbench.renameAction);
        add(workbench.deleteAction);
    }
}
