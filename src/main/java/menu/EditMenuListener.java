package menu;

import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.vlab.tabs.event.WorkbenchAdapter;
import syrodor.vlab.tabs.event.WorkbenchEvent;

/**
 * A workbench listener which rebuilds the Edit menu for the workbench item
 * named by the event.
 */

final class EditMenuListener extends WorkbenchAdapter
{
	private EditMenu menu;

	/**
	 * Creates a model listener for the edit menu.
	 */
	EditMenuListener( EditMenu editMenu )
	{
		menu = editMenu;
	}

	/**
	 * Uses the connection state of the event's document, or the default one
	 * when the item is no document.
	 */
	@Override
	public final void itemSelected( WorkbenchEvent e )
	{
		// Only itemSelected is handled; other workbench events leave the menu as it is.
		WorkbenchItem item = e.getItem();
		// A null item fails the instanceof test and takes the default branch.
		if( item != null && item instanceof DocumentPage )
		{ // Ask the item for its connection state.
			DocumentPage document = (DocumentPage)item;
			menu.addEditItems( document.getConnectionState() );
		}
		else
		{ // Use the default connection state.
			menu.addEditItems( menu.clipboardActions );
		}
	}
}
