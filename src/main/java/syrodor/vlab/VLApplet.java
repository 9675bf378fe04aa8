package syrodor.vlab;

import syrodor.widgets.DesktopPane;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JPanel;

/**
 * The virtual lab as an applet. The applet shows a progress panel while AppletStarter builds the
 * lab off the event thread; StartupTask then puts the lab's desktop on screen. The parameters are
 * those AppLauncher(JApplet) reads.
 */
public class VLApplet extends JApplet
	{

	//
	// state, filled by AppletStarter
	//
	Workspace     workspace   = null;
	VirtualLab    contentPanel = null;
	DesktopPane   desktop     = null;
	/** Progress shown while the lab loads. */
	ProgressPanel lab         = null;
	/** The thread building the lab; cleared by it when it is done. */
	Thread        starter     = null;

	/**
	 *  Shows the progress panel and starts building the lab.
	 */
	public void init( )
		{
		lab = new ProgressPanel( "Loading Virtual Chemistry Lab..." );
		lab.setMaximum( 20 );
		JPanel panel = new JPanel( new BorderLayout( ));
		panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));
		panel.add( lab, BorderLayout.NORTH );
		// This panel stays the content pane until StartupTask replaces it with the desktop.
		setContentPane( panel );

		// init returns at once. The lab is built on the AppletStarter thread, which fills the
		// fields above.
		starter = new AppletStarter( this );
		starter.start( );
		}
	}
