package help;

import syrodor.widgets.ActionController;
import syrodor.widgets.DocumentInfo;

/**
 * This is the browser for our documentation. It renders a page inside a help
 * page tab and names the tab after the page title.
 */
public final class PageBrowser extends ActionController
{
	/** The page containing this browser. */
	private HelpPage page;

	/**
	 * Creates an instance of the documentation browser.
	 * 
	 * @param info The document specifying the HTML source to display.
	 * @param page The page to which the document is added.
	 */
	public PageBrowser( DocumentInfo info, HelpPage page )
	{
		super( info );
		// page is assigned before the explicit setDocument call, which uses it to rename the tab.
		this.page = page;
		setDocument( info );
	}

	/**
	 * Sets the document for this browser to render.
	 */
	@Override
	public final void
	setDocument( DocumentInfo info )
	{
		super.setDocument( info );
		// Every document change renames the tab after the new title.
		page.rename( info.getTitle() ); // Set the tab name.
	}
}
