package menu;

import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.vlab.tabs.event.WorkbenchAdapter;
import syrodor.vlab.tabs.event.WorkbenchEvent;

/**
 * Updates the Tools menu for the workbench item named by the event.
 */

final class ToolsMenuListener extends WorkbenchAdapter
{
	private ToolsMenu menu;

	/**
	 * Creates an instance of the workbench listener.
	 */
	ToolsMenuListener( ToolsMenu toolsMenu )
	{
		menu = toolsMenu;
	}

	/**
	 * Rebuilds the Tools menu for the event's document, or disables the
	 * document menus when the item is no document.
	 */
	@Override
	public final void itemSelected( WorkbenchEvent e )
	{
		// Any selected item that is not a document page, including null, passes null. That only
		// disables the glassware and instruments submenus.
		WorkbenchItem item = e.getItem();
		if( item != null && item instanceof DocumentPage )
		{ // Invoke the insertion algorithm.
			menu.updateForDocument( (DocumentPage)item );
		}
		else
			menu.updateForDocument( (DocumentPage)null );
	}
}
