package syrodor.vlab;

/**
 * Runs on the event thread once AppletStarter has built the lab: the lab's desktop takes the place
 * of the progress panel, with the workspace filling it.
 */
final class StartupTask implements Runnable
	{
	private AppletStarter starter;

	StartupTask( AppletStarter starter )
		{
		this.starter = starter;
		}

	public final void run( )
		{
		VLApplet applet = starter.applet;
		// Replaces the progress panel that VLApplet.init set as the content pane; AppletStarter
		// has filled these fields by now.
		applet.setContentPane( applet.desktop );
		// Laid out first, so the desktop has its size when the workspace is maximized into it.
		applet.validate( );
		applet.workspace.setMaximum( true );
		applet.repaint( );
		}
	}
