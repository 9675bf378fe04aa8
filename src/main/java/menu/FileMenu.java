/*
 * Builds the File menu, in order, from actions held elsewhere: the application's helpAction, the
 * stockroom's open and save actions, the workbench's new tab, rename and delete actions, then the
 * application's exitAction, with separators between the groups.
 */
package menu;

import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.MenuHeader;

/**
 * Builds the file menu.
 */
public final class FileMenu extends MenuHeader
{
	/**
	 * Creates the file menu.
	 * 
	 * @param app reference to the application.
	 */
	public FileMenu( VirtualLab app )
	{
		super( Messages.stripMnemonic( "&File" ) );
		setMnemonic( Messages.getMnemonic( "&File" ) );
		addAction( app.helpAction );
		addSeparator();
		addAction( app.getStockroom().openAction );
		addAction( app.getStockroom().saveAction );
		addSeparator();
		addAction( app.getWorkbench().newTabAction );
		addSeparator();
		addAction( app.getWorkbench().renameAction );
		addAction( app.getWorkbench().deleteAction );
		addSeparator();
		addAction( app.exitAction );
	}
}
