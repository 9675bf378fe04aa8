package menu;

import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.document.DocumentState;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.vlab.transfer.TransferItem;
import syrodor.vlab.transfer.TransferBar;
import syrodor.vlab.viewer.Viewer;
import syrodor.widgets.ActionCheckBoxMenuItem;
import syrodor.widgets.ActionMenu;
import syrodor.widgets.ActionRadioMenuItem;
import syrodor.widgets.MenuHeader;
import syrodor.widgets.PathMenu;

/**
 * The tools menu presents a list of windows and/or dialogs which represent
 * analytical controls used to instrument equipment. It also contains items
 * found on the transfer bar.
 */
public final class ToolsMenu extends MenuHeader
{
	final private static String glasswareLabel = Messages.translate( "Glassware" );
	final private static String instrumentsLabel = Messages.translate( "Instruments" );
	final private static String transferLabel = Messages.translate( "Transfer Bar" );
	final private static String viewersLabel = Messages.translate( "Viewers" );

	/**
	 * Creates the tools menu.
	 * 
	 * @param app reference to the application.
	 */
	public ToolsMenu( VirtualLab app )
	{
		super( Messages.stripMnemonic( "&Tools" ) );
		setMnemonic( Messages.getMnemonic( "&Tools" ) );
		ActionCheckBoxMenuItem viewerItem;

		// Labels for cascaded menus which are populated for active documents.
		add( new PathMenu( glasswareLabel ) );
		add( new PathMenu( instrumentsLabel ) );

		// Load viewer actions into viewers menu on Tools menu.
		addSeparator();
		// Each viewer's enabled state is copied once here and is not kept in step with info
		// afterwards.
		for( int i = 0; i < app.getSolutionViewer().getCount(); i++ )
		{
			Viewer info = app.getSolutionViewer().getViewer( i );
			viewerItem = new ActionCheckBoxMenuItem( info.action );
			addItemAt( viewersLabel, viewerItem );
			viewerItem.setEnabled( info.isEnabled() );
		}

		// This is a shortcut for widget actions hosted on the transfer bar.
		addSeparator();
		TransferBar transfer = app.getTransferBar();
		TransferItem item;
		ActionRadioMenuItem transferItem;
		// Transfer bar actions are added as radio items under the Transfer Bar label.
		for( int i = 0; i < transfer.getCount(); i++ )
		{
			item = transfer.getModel( i );
			transferItem = new ActionRadioMenuItem( item.action );
			addItemAt( transferLabel, transferItem );
		}

		WorkbenchItem item2;
		if( (item2 = app.getWorkbench().getSelectedTab()) instanceof DocumentPage )
			updateForDocument( (DocumentPage)item2 );

		app.getWorkbench().addWorkbenchListener( new ToolsMenuListener( this ) );
	}

	/**
	 * Given the active document page, determine the glassware and instruments
	 * which it hosts and creates menu items for these.
	 */
	protected final void
	updateForDocument( DocumentPage document )
	{
		PathMenu glasswareMenu;
		PathMenu instrumentsMenu;
		PathMenu transferMenu;
		PathMenu viewersMenu;

		// Find the cascaded menus currently on this menu.
		glasswareMenu = (PathMenu)findItem( glasswareLabel );
		instrumentsMenu = (PathMenu)findItem( instrumentsLabel );
		transferMenu = (PathMenu)findItem( transferLabel );
		viewersMenu = (PathMenu)findItem( viewersLabel );
		// With no document, nothing is rebuilt: only the glassware and instruments submenus are
		// disabled, and the viewers and transfer menus stay as they are.
		if( document == null )
		{ // There is no active document
			glasswareMenu.setEnabled( false );
			instrumentsMenu.setEnabled( false );
			return;
		}

		// removeAll also drops the separators, which are added back below only before menus that
		// still exist.
		removeAll(); // Purge all menu items no longer in use.

		/*
		 * Rebuild the glassware and instruments menus from the menus held by
		 * the document state.
		 */
		final DocumentState state = document.getState();
		ActionMenu glassware;
		ActionMenu instruments;
		// Both entries are cast to ActionMenu and used directly, so the document state must hold
		// both menus.
		glassware = (ActionMenu)state.get( DocumentState.GLASSWARE_MENU );
		instruments = (ActionMenu)state.get( DocumentState.INSTRUMENTS_MENU );
		add( new PathMenu( glasswareLabel, glassware.getItemFactory() ) );
		add( new PathMenu( instrumentsLabel, instruments.getItemFactory() ) );

		// The viewers and transfer menus return only if they were found before removeAll.
		if( viewersMenu != null )
		{
			addSeparator();
			add( viewersMenu );
		}

		if( transferMenu != null )
		{
			addSeparator();
			add( transferMenu );
		}
	}
}
