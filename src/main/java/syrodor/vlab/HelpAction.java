package syrodor.vlab;

import homework.LoadHomeworkFrame;
import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Action that opens the "Load Homework" dialog (Ctrl+O, the first item of the File menu).
 */
public final class HelpAction extends WidgetAction
	{

	//
	// state
	//
	private VirtualLab  vlab;

	/**
	 *  Constructor for the HelpAction class.
	 *
	 *@param  vlab  The virtual lab whose frame shows the dialog and loads the problem
	 */
	HelpAction( VirtualLab vlab )
		{
		// The label and the description below both pass through Messages.translate, like the other
		// menu texts.
		super( Messages.translate( "Load Homework..." ));
		// vlab supplies both the frame that shows the dialog and the lab handed to
		// LoadHomeworkFrame.
		this.vlab = vlab;

		putValue( SHORT_DESCRIPTION, Messages.translate( "Load a homework problem." ));
		// Only shown in the menu; VirtualLab registers the key itself.
		putValue( "accelerator", KeyStroke.getKeyStroke( KeyEvent.VK_O, KeyEvent.CTRL_MASK ));
		}

	/**
	 *  Opens the "Load Homework" dialog.
	 *
	 *@param  event  The event received.
	 */
	public final void actionPerformed( ActionEvent event )
		{
		// The busy cursor is shown while the dialog is built and displayed, then cleared.
		vlab.frame.setBusy( true );
		vlab.frame.showModal( new LoadHomeworkFrame( vlab ), true );
		// Runs only after showModal returns.
		vlab.frame.setBusy( false );
		}
	}
