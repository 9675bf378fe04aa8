package menu;

import syrodor.core.ConnectionState;
import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.ActionGroup;
import syrodor.widgets.EditController;
import syrodor.widgets.MenuHeader;
import syrodor.widgets.WidgetLookup;

/**
 * Implements the menu bar Edit menu.
 */
public final class EditMenu extends MenuHeader
{
	/**
	 * This fallback connection state is used whenever the selected tab is not a document page.
	 */
	ConnectionState clipboardActions = new ConnectionState();

	/**
	 * @param app reference to our application class.
	 */
	public EditMenu( VirtualLab app )
	{
		super( Messages.stripMnemonic( "&Edit" ) );
		setMnemonic( Messages.getMnemonic( "&Edit" ) );

		final TabbedWorkbench workbench = app.getWorkbench();
		// The menu is built for the tab selected at construction time; EditMenuListener rebuilds
		// it later.
		final WorkbenchItem tabItem = workbench.getSelectedTab();
		if( tabItem != null && tabItem instanceof DocumentPage )
			addEditItems( ((DocumentPage)tabItem).getConnectionState() );
		else
			addEditItems( clipboardActions );

		// Add a listener to the workbench such that when the workbench
		// changes, this menu is updated.
		workbench.addWorkbenchListener( new EditMenuListener( this ) );
	}

	/**
	 * Rebuilds the menu from the shared edit actions and the actions found in
	 * the given connection state.
	 * 
	 * @param actions the connection state supplying the document actions.
	 */
	protected final void addEditItems( ConnectionState actions )
	{
		// Everything is cleared first, so repeated calls rebuild the menu instead of appending to
		// it.
		removeAll();
		ActionGroup group = WidgetLookup.getGroup();
		// Shared group actions come first, then clipboard and undo. The document's own two actions
		// sit between undo and delete.
		addAction( group.primary );
		addAction( group.secondary );
		addSeparator();

		final EditController editController = WidgetLookup.getActions();
		addAction( editController.copyAction );
		addAction( editController.cutAction );
		addAction( editController.pasteAction );
		addSeparator();
		addAction( editController.undoAction );
		addSeparator();
		addAction( actions.first );
		addSeparator();
		addAction( actions.second );
		addAction( editController.deleteAction );
	}
}
