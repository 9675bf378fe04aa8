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
		addMenu( new FileMenu( app ) );
		// Menus appear in the order added. Chat sits between Tools and View only when showChatMenu
		// is true.
		addMenu( new EditMenu( app ) );
		addMenu( new ToolsMenu( app ) );
		if( showChatMenu )
			addMenu( new ChatMenu( app ) );
		addMenu( new ViewMenu( app ) );
		addMenu( new HelpMenu( app ) );
	}
}
