package syrodor.vlab;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Action that opens the "about" dialog.
 */
public final class AboutAction extends WidgetAction
	{

	//
	// state
	//
	private VirtualLab  vlab;

	/**
	 *  Constructor for the AboutAction class.
	 *
	 *@param  vlab  The virtual lab whose frame shows the dialog
	 */
	AboutAction( VirtualLab vlab )
		{
		super( Messages.translate( "About..." ));
		this.vlab = vlab;

		putValue( SHORT_DESCRIPTION, Messages.translate( "About the virtual lab." ));
		}

	/**
	 *  Opens the "about" dialog.
	 *
	 *@param  event  The event received.
	 */
	public final void actionPerformed( ActionEvent event )
		{
		// The busy cursor is shown while the dialog is built and displayed, then cleared.
		vlab.frame.setBusy( true );
		vlab.frame.showModal( new AboutDialog( ), true );
		vlab.frame.setBusy( false );
		}
	}
