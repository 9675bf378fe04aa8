package menu;

import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.vlab.tabs.event.WorkbenchAdapter;
import syrodor.vlab.tabs.event.WorkbenchEvent;
import syrodor.widgets.ActionMenuItem;
import syrodor.widgets.ActionRadioMenuItem;
import syrodor.widgets.PathMenu;

import java.util.Enumeration;

/**
 * This workbench listener adds and removes menu items on the View menu when
 * tabs are created or destroyed.
 */
final class TabMenuListener extends WorkbenchAdapter
{
	private ViewMenu items;

	/**
	 * Creates a workbench modification listener for the View menu class.
	 */
	TabMenuListener( ViewMenu viewMenu )
	{
		items = viewMenu;
	}

	/**
	 * Adds a radio menu item for the event's tab to the View menu, dropping
	 * the "no tabs" item once the first tab exists.
	 */
	@Override
	public final void itemAdded( WorkbenchEvent e )
	{
		// The placeholder is removed only when the workbench holds exactly one tab at the time of
		// the event.
		if( items.app.getWorkbench().getTabCount() == 1 )
			items.removeItem( ViewMenu.noTabsLabel );
		WorkbenchItem item = e.getItem();
		// The radio item wraps the tab's own action, so choosing it runs that action.
		items.add( new ActionRadioMenuItem( item.action ) );
	}

	/**
	 * Removes the menu item titled like the event's tab, adding the "no tabs"
	 * item when no tab is left.
	 */
	@Override
	public final void itemRemoved( WorkbenchEvent e )
	{
		// An item is matched by its visible text against the tab title. With duplicate titles,
		// only the first match in key order is removed.
		Enumeration enumeration = items.itemsByName.keys();
		while( enumeration.hasMoreElements() )
		{
			String key = (String)enumeration.nextElement();
			if( items.findItem( key ).getText().equals( e.getItem().getTitle() ) )
			{
				items.removeItem( key );
				break;
			}
		}

		// The disabled placeholder is added back once no tab remains, as the constructor does.
		if( items.app.getWorkbench().getTabCount() == 0 )
		{
			ActionMenuItem emptyItem = new ActionMenuItem( ViewMenu.noTabsLabel );
			emptyItem.setEnabled( false );
			items.add( emptyItem );
		}
	}

	/**
	 * Rebuilds the View menu from the themes menu and the workbench tabs.
	 */
	@Override
	public final void refresh()
	{
		// The themes submenu is saved before removeAll, because this reference is the only way it
		// gets back in. Unlike the constructor, refresh adds no placeholder when there are no
		// tabs.
		PathMenu themesMenu = (PathMenu)items.findItem( ViewMenu.themesLabel );

		items.removeAll(); // Remove all menu items, then put the themes back.
		items.add( themesMenu );
		items.addSeparator();

		// Add to the view menu those tabs which were collected.
		WorkbenchItem item;
		for( int i = 0; i < items.app.getWorkbench().getTabCount(); i++ )
		{
			item = items.app.getWorkbench().getTab( i );
			items.add( new ActionRadioMenuItem( item.action ) );
		}
	}
}
