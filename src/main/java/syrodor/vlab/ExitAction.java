package syrodor.vlab;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Action that exits the virtual lab.
 */
public final class ExitAction extends WidgetAction
	{

	//
	// state
	//
	private VirtualLab  vlab;

	/**
	 *  Constructor for the ExitAction class.
	 *
	 *@param  vlab  The virtual lab to reset on exit
	 */
	ExitAction( VirtualLab vlab )
		{
		super( Messages.translate( "Exit" ));
		this.vlab = vlab;

		putValue( SHORT_DESCRIPTION, Messages.translate( "Exit the Virtual Laboratory." ));

		}

	/**
	 *  Resets the virtual lab and exits the program.
	 *
	 *@param  event  The event that invoked the actionPerformed method
	 */
	public final void actionPerformed( ActionEvent event )
		{
		// The lab is reset before the JVM exits with status 0.
		vlab.reset( );
		System.exit( 0 );
		}
	}
