/*
 * Menu action that opens a rename dialog for the selected tab as an overlay on the workspace that
 * contains the workbench's tab container.
 */
package syrodor.vlab.tabs;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;

import java.awt.event.ActionEvent;

public final class RenameTabAction extends WidgetAction
{
	private TabbedWorkbench workbench;

	RenameTabAction(TabbedWorkbench workbench)
	{
		super(Messages.translate("Rename Tab...") );
		this.workbench = workbench;
	}

	public final void actionPerformed(ActionEvent e)
	{
		Workspace ws;
		// If the tab container is not inside a workspace, the action does nothing.
		if ((ws = WidgetLookup.findWidget(this.workbench.tabBar)) == null ) return;
		ws.showOverlay ( new RenameTabDialog(workbench.selectedTab));
	}

}
