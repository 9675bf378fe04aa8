/*
 * Menu action, labelled with the translated "Delete Tab", that removes the workbench's currently
 * selected tab when fired.
 */
package syrodor.vlab.tabs;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

public final class DeleteTabAction extends WidgetAction
{
    private TabbedWorkbench workbench;

    DeleteTabAction(TabbedWorkbench workbench)
    {
        super(Messages.translate("Delete Tab"));
        this.workbench = workbench;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // The selection is read when the action fires, not when it is built, so the action follows
        // later selection changes.
        this.workbench.removeTab(workbench.selectedTab);
    }
}
