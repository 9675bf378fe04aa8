package syrodor.vlab;

import syrodor.widgets.PlainWorkspace;
import syrodor.widgets.Workspace;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The virtual lab as a desktop application: shows the splash, builds the lab in a title-bar-less
 * workspace, then FrameSetupTask swaps the splash for the main window.
 *<br>
 * Run it from the data folder; the switches are those of AppLauncher (-help lists them).
 */
public final class VLApp
	{

	//
	// state, shared with FrameSetupTask, VLAppLauncher, WindowCloseHandler and TitleListener
	//
	static JFrame           mainFrame     = null;
	static Workspace        internalFrame = null;
	static VirtualLab       labPanel      = null;
	static Window           startupFrame  = null;
	/** The frame whose title follows the lab's title; the same object as mainFrame. */
	static Frame            titleFrame    = null;

	private VLApp( )
		{
		}

	/**
	 *  Places a window in the middle of the screen.
	 *
	 *@param  window  The window to center
	 */
	static void centerWindow( Window window )
		{
		Dimension screen = Toolkit.getDefaultToolkit( ).getScreenSize( );
		Dimension size = window.getSize( );
		// Example: an 850x550 frame on a 1920x1080 screen lands at (535, 265). A window larger
		// than the screen gets a negative offset.
		window.setLocation(( screen.width - size.width ) / 2, ( screen.height - size.height ) / 2 );
		}

	/**
	 *  Puts the lab, already built, into the given frame without a splash screen.
	 *
	 *@param  frame  The frame to hold the lab
	 */
	static void setup( JFrame frame )
		{
		// Both fields must already hold the built workspace and lab; setup creates neither.
		internalFrame.setContentPane( labPanel );
		// From now on, TitleListener carries title changes to the frame; the current title is
		// copied just below.
		internalFrame.addPropertyChangeListener( new TitleListener( ));
		frame.setTitle( internalFrame.getTitle( ));
		frame.addWindowListener( new WindowCloseHandler( ));
		frame.setSize( 850, 550 );
		// The size is set first, because centerWindow reads the window's current size.
		centerWindow( frame );
		frame.setContentPane( internalFrame );
		internalFrame.setVisible( true );
		}

	/**
	 *  Starts the virtual lab.
	 *
	 *@param  a  The command-line switches (see AppLauncher)
	 */
	public static void main( String[] a )
		{
		//
		// Splash screen
		//
		SplashPanel splash = new SplashPanel( );
		JWindow window = new JWindow( );
		window.getContentPane( ).add( splash );
		// pack gives the splash its size before it is centered.
		window.pack( );
		centerWindow( window );
		window.setVisible( true );
		startupFrame = window;

		//
		// Main window and the workspace holding the lab
		//
		mainFrame = new JFrame( );
		titleFrame = mainFrame;
		internalFrame = new PlainWorkspace( );

		// The lab is built on the main thread while the splash is showing, and the splash's
		// progress bar is handed to the build.
		labPanel = new AppLauncher( a ).createLocalProblemWindow( splash.getProgressBar( ),
		                                                          internalFrame, true );

		// Queued only after the lab is built, so the frame setup on the event thread finds
		// labPanel filled.
		SwingUtilities.invokeLater( new FrameSetupTask( ));
		}
	}
