package menu;

import syrodor.vlab.VirtualLab;
import syrodor.widgets.ThemedMenuBar;

public final class MainMenuBar extends ThemedMenuBar
{
	/** Creates the menubar instance for the main product. */
	public MainMenuBar( VirtualLab app, boolean showChatMenu )
	{
		/*
		 * Populate the menu bar with menus.
		 */
		// File menu
		add( new FileMenu( app ) );
		// Menus appear in the order added. Chat sits between Tools and View only when showChatMenu
		// is true.
		add( new EditMenu( app ) );
		add( new ToolsMenu( app ) );
		if( showChatMenu )
			add( new ChatMenu( app ) );
		add( new ViewMenu( app ) );
		add( new HelpMenu( app ) );
	}
}
