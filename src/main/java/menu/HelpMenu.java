package menu;

import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.MenuHeader;
import syrodor.widgets.WidgetAction;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * This is the Help menu.
 */
public final class HelpMenu extends MenuHeader
{
	/** Reference to the application. */
	VirtualLab app;

	/**
	 * The menu items. We link the on-line documentation contents command to the
	 * F1 key.
	 * 
	 * @param app reference to the application.
	 */
	public HelpMenu( VirtualLab app )
	{
		super( Messages.stripMnemonic( "&Help" ) );
		setMnemonic( Messages.getMnemonic( "&Help" ) );
		this.app = app;

		// F1 is registered on the application with WHEN_IN_FOCUSED_WINDOW, so it fires wherever
		// focus is in that window, not only when the menu is open.
		WidgetAction listener = new ContentsAction( this );
		KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 );
		app.registerKeyboardAction( listener, listener.getName(), keyStroke, WHEN_IN_FOCUSED_WINDOW );
		addAction( listener );
		addSeparator();
		addAction( app.aboutAction );
	}
}
