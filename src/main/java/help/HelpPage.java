package help;

import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.DocumentInfo;

import java.awt.BorderLayout;

/**
 * This page represents some of our documentation. Every documentation page has
 * its own toolbar and viewer.
 */
public final class HelpPage extends WorkbenchItem
{
	private PageBrowser browser;
	private NavigationToolBar navBar;
	private String url;

	/**
	 * Creates an instance of a help page tab.
	 * 
	 * @param url The address of the page to display.
	 * @param sheets The tabbed workbench in which the new tab is to be
	 *            displayed.
	 */
	public HelpPage( String url, TabbedWorkbench sheets )
	{
		// The tab starts with an empty title; PageBrowser renames it to the document title.
		super( sheets, "" );

		// This URL is kept as given and never changes when the browser loads other documents.
		this.url = url;
		final DocumentInfo info = new DocumentInfo( this.url );
		// The browser must exist before the toolbar, because the toolbar binds its buttons to the
		// browser's actions.
		browser = new PageBrowser( info, this );
		navBar = new NavigationToolBar( browser );

		final BorderLayout layout = new BorderLayout();
		layout.setHgap( 2 );
		layout.setVgap( 2 );
		setLayout( layout );
		add( navBar, BorderLayout.WEST );
		add( browser.view, BorderLayout.CENTER );
	}

	/**
	 * Returns the page document browser.
	 */
	public final PageBrowser getBrowser()
	{
		return browser;
	}

	/**
	 * Returns the URL for this page.
	 */
	public final String getUrl()
	{
		return this.url;
	}
}
