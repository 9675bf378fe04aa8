package syrodor.vlab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Special listener for getting the quit action event from the about dialog.
 */
public final class QuitListener implements ActionListener
	{

	//
	// state
	//
	private AboutDialog  owner;

	/**
	 *  Constructor for the QuitListener.
	 *
	 *@param  owner  The about dialog to close.
	 */
	protected QuitListener( AboutDialog owner )
		{
		this.owner = owner;
		}

	/**
	 *  Closes the owning about dialog.
	 *
	 *@param  event  The event that caused this method to be invoked.
	 */
	public final void actionPerformed( ActionEvent event )
		{
		// Only closes the about dialog and does not exit the program. close() also takes away the
		// overlay that blocks clicks on the lab.
		owner.close( );
		}
	}
