package syrodor.vlab;

/**
 * Sets up the main application frame and makes it visible.
 */
final class VLAppLauncher implements Runnable
	{

	/**
	 *  Constructor for the VLAppLauncher object
	 */
	public VLAppLauncher( )
		{
		}

	/**
	 * The frame is set up before it is made visible, so it appears already populated.
	 */
	public final void run( )
		{
		VLApp.setup( VLApp.mainFrame );
		VLApp.mainFrame.setVisible( true );
		}
	}
