package menu;

import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.ActionMenuItem;
import syrodor.widgets.ActionRadioMenuItem;
import syrodor.widgets.MenuHeader;
import syrodor.widgets.Workspace;
import syrodor.widgets.theme.BaseMetalTheme;
import syrodor.widgets.theme.EmeraldTheme;
import syrodor.widgets.theme.NeutralTheme;
import syrodor.widgets.theme.PresentationTheme;
import syrodor.widgets.theme.ThemeSwitchAction;

/**
 * Implements the view menu, which includes items related to all theme
 * switching, as well as dynamically added tabbed workbench sheets.
 */
public final class ViewMenu extends MenuHeader
{
	/**
	 * TabMenuListener reads app to reach the workbench; it is set in the constructor before the
	 * listener is added.
	 */
	VirtualLab app = null;

	/** Pathname to this menu's themed items. */
	final static String themesLabel = Messages.translate( "Themes" );

	/** No tabs are open. */
	final static String noTabsLabel = Messages.translate( "No Tabs" );

	public ViewMenu( VirtualLab app )
	{
		super( Messages.stripMnemonic( "&View" ) );
		setMnemonic( Messages.getMnemonic( "&View" ) );
		this.app = app;

		ActionRadioMenuItem baseItem, presentationItem;
		ThemeSwitchAction baseAction, presentationAction;
		final Workspace frame = app.getFrame();

		baseAction = new ThemeSwitchAction( new BaseMetalTheme(), frame );
		baseItem = new ActionRadioMenuItem( baseAction );

		presentationAction = new ThemeSwitchAction( new PresentationTheme(), frame );
		presentationItem = new ActionRadioMenuItem( presentationAction );

		final NeutralTheme neutralTheme = new NeutralTheme();
		final ThemeSwitchAction neutralAction = new ThemeSwitchAction( neutralTheme, frame );
		final ActionRadioMenuItem neutralItem = new ActionRadioMenuItem( neutralAction );

		final ThemeSwitchAction emeraldAction = new ThemeSwitchAction( new EmeraldTheme(), frame );
		final ActionRadioMenuItem emeraldItem = new ActionRadioMenuItem( emeraldAction );

		// When there is no current theme, Base is selected and made current by default.
		if( ThemeSwitchAction.getCurrent() == null )
		{
			baseAction.setSelected( true );
			ThemeSwitchAction.setCurrent( baseAction );
		}
		else
		{ // Notify current theme selection.
			// The current theme is matched by comparing its toString() with each radio item's
			// text. If no text matches, no action here is selected or made current.
			final String themeName = ThemeSwitchAction.getCurrent().toString();
			if( baseItem.getText().equals( themeName ) )
			{ // Base theme
				baseAction.setSelected( true );
				// The newly created action replaces the earlier current action with the same name.
				ThemeSwitchAction.setCurrent( baseAction );
			}
			else if( presentationItem.getText().equals( themeName ) )
			{ // Presentation theme
				presentationAction.setSelected( true );
				ThemeSwitchAction.setCurrent( presentationAction );
			}
			else if( neutralItem.getText().equals( themeName ) )
			{ // Neutral theme
				neutralAction.setSelected( true );
				ThemeSwitchAction.setCurrent( neutralAction );
			}
			else if( emeraldItem.getText().equals( themeName ) )
			{ // Emerald theme
				emeraldAction.setSelected( true );
				ThemeSwitchAction.setCurrent( emeraldAction );
			}
		}

		// We begin by adding radio buttons representing themes for the themes
		// menu.
		addItemAt( themesLabel, baseItem );
		addItemAt( themesLabel, presentationItem );
		addItemAt( themesLabel, neutralItem );
		addItemAt( themesLabel, emeraldItem );

		// Add a separator between the themes and the tabbed sheets.
		addSeparator();

		// Add to the view menu those tabs which are collected by the workbench.
		ActionMenuItem emptyItem;
		WorkbenchItem item;
		// Each tab's own action backs its radio item.
		for( int i = 0; i < app.getWorkbench().getTabCount(); i++ )
		{
			item = app.getWorkbench().getTab( i );
			add( new ActionRadioMenuItem( item.action ) );
		}

		// The placeholder is disabled, and TabMenuListener removes it by this same label.
		if( app.getWorkbench().getTabCount() == 0 )
		{
			emptyItem = new ActionMenuItem( noTabsLabel );
			emptyItem.setEnabled( false );
			add( emptyItem );
		}

		/*
		 * We set up a listener on the tabbed workbench which keeps the tab
		 * items of the View menu in step with the workbench.
		 */
		app.getWorkbench().addWorkbenchListener( new TabMenuListener( this ) );
	}
}
