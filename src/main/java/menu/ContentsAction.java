package menu;

import syrodor.international.Messages;
import syrodor.storage.text.TextLoader;
import help.HelpPage;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.DocumentInfo;
import syrodor.widgets.WidgetAction;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * This action is raised when the user asks to see the on-line documentation
 * including the index. There is a key binding for this action as well as a menu
 * command.
 */
final class ContentsAction extends WidgetAction
{
	private HelpMenu menu;

	/**
	 * Creates the index or contents to our on-line documentation. This action
	 * also has a key binding which is F1.
	 * 
	 * @param helpMenu The menu with which this action is associated.
	 */
	ContentsAction( HelpMenu helpMenu )
	{
		super( Messages.translate( "Contents..." ) );
		menu = helpMenu;
		KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 );
		putValue( "accelerator", keyStroke );
	}

	/**
	 * Invoked when this action is performed. Creates a help page tab and adds
	 * to current workbench sheet.
	 * 
	 * @param event This event records data about this action. This parameter is
	 *            not used.
	 */
	public final void actionPerformed( ActionEvent event )
	{
		Workspace frame;
		// The hand cursor is shown while the help tab is found or built and cleared at the end.
		// frame may be null, so both steps are guarded.
		if( (frame = WidgetLookup.findWidget( menu.app )) != null )
			frame.setHandCursor( true );

		// Resolve to language specific TOC if necessary.
		String path = "docs/";
		// For example, "docs/" with language "fr" becomes "docs_fr/": the text before the last
		// slash, then "_" and the language, then the slash onward.
		String locale = path.substring( 0, path.lastIndexOf( '/' ) ) + "_" + Messages.getLanguage() //$NON-NLS-1$
				+ path.substring( path.lastIndexOf( '/' ), path.length() );
		try
		{
			// If TextLoader finds a table of contents file for the selected
			// language, it builds a link to that index. Otherwise we use the
			// plain old english variant in a plain directory with no
			// language tag.
			if( TextLoader.readText( locale + "Toc.htm" ) != null ) //$NON-NLS-1$
				path = locale;
		}
		catch( Exception e )
		{
		}
		// For example, "docs_fr/Toc.htm" or "docs/Toc.htm".
		String tocFileName = path + "Toc.htm"; //$NON-NLS-1$

		TabbedWorkbench workbench = menu.app.getWorkbench();

		// Search workbench tabs looking for an existing instance of the help
		// page. If it's there, show this page item to the user.
		boolean found = false;
		for( int i = 0; i < workbench.getTabCount(); i++ )
		{
			WorkbenchItem item = workbench.getTab( i );
			if( !(item instanceof HelpPage) )
				continue;

			HelpPage page = (HelpPage)item;
			// A tab matches by prefix of the URL it was created with, so any help page under the
			// same directory is reused. "docs_fr/..." does not match the prefix "docs/".
			if( !page.getUrl().startsWith( path ) )
				continue; // Find another help page.

			workbench.setSelectedIndex( i );
			found = true;
			// The comparison uses the creation URL, not the page currently shown.
			if( !page.getUrl().equals( tocFileName ) )
			{
				DocumentInfo docInfo = new DocumentInfo( tocFileName, page.getBrowser() );
				// As a followed link: setDocument records the history and renames the tab.
				page.getBrowser().setDocument( docInfo );
				page.getBrowser().loadDocument( docInfo );
			}
			// Only the first matching tab is selected.
			break;
		}

		if( !found )
		{ // Create a new page
			workbench.addTab( new HelpPage( tocFileName, workbench ) );
			// This selects the last index, which is the new page only if addTab appends it at the
			// end.
			workbench.setSelectedIndex( workbench.getTabCount() - 1 );
		}

		if( frame != null )
			frame.setHandCursor( false );
	}
}
