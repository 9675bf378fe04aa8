package menu;

import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.MenuHeader;

/**
 * The chat menu with the sign in and sign out commands.
 */
public final class ChatMenu extends MenuHeader
{
	/**
	 * Creates an instance of the chat menu.
	 */
	public ChatMenu( VirtualLab app )
	{
		super( Messages.stripMnemonic( "&Chat" ) );
		setMnemonic( Messages.getMnemonic( "&Chat" ) );
		// These items are the chat manager's own actions, so their enabled state is set by that
		// manager.
		addAction( app.getSignInPanel().connectItem );
		addAction( app.getSignInPanel().disconnectItem );
	}
}
