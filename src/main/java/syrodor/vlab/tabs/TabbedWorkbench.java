/*
 * Panel that owns the ordered list of workbench tabs and mirrors it into a tab container. It also
 * keeps the per-tab Ctrl+1 to Ctrl+9 keys and the Ctrl+N new-tab key registered on the owning lab.
 * Tabs enter through addTab or newWorkbench, leave through removeTab and are reordered by
 * tabMoved. Each of these updates the tabs vector and the keys, then notifies the workbench
 * listeners. TabSelectionHandler writes selectedTab and routes the selected page's events through
 * the two dispatchers to modelListeners and viewListeners.
 */
package syrodor.vlab.tabs;

import syrodor.cabinet.event.ConnectionListener;
import syrodor.international.Messages;
import syrodor.solution.event.SolutionChangeEvent;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.tabs.event.NameChangeListener;
import syrodor.vlab.tabs.event.WorkbenchAdapter;
import syrodor.vlab.tabs.event.WorkbenchEvent;
import syrodor.vlab.document.DocumentPage;
import syrodor.widgets.ComponentOptions;
import syrodor.widgets.IconLoader;
import syrodor.widgets.TabbedContainer;
import syrodor.widgets.WidgetAction;
import syrodor.widgets.events.MoveEvent;
import syrodor.widgets.events.MoveListener;
import syrodor.widgets.events.SelectionListener;
import syrodor.widgets.tabs.PanelView;
import syrodor.widgets.tabs.TabStrip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public final class TabbedWorkbench extends JPanel implements NameChangeListener, MoveListener
{
	public NewWorkbenchAction newTabAction = new NewWorkbenchAction(this);
	public RenameTabAction renameAction = new RenameTabAction(this);
	public DeleteTabAction deleteAction = new DeleteTabAction(this);
	JPopupMenu popupMenu = new TabPopupMenu(this);
	/**
	 * Tabs kept in the same order as the container's strip. A tab's position here sets its
	 * Ctrl+digit key.
	 */
	private Vector tabs = new Vector();
	/**
	 * Set only by TabSelectionHandler, and null while nothing is selected.
	 */
	WorkbenchItem selectedTab = null;
	TabbedContainer tabBar = new TabbedContainer();
	Vector workbenchListeners = new Vector();
	private TabSelectionHandler tabBarListener = new TabSelectionHandler(this);
	private VirtualLab owner;
	/**
	 * Counts pages made by newWorkbench and never goes down, so titles do not reuse numbers.
	 * Deleting Workbench 2 of 3 and then adding a page gives Workbench 4.
	 */
	private int counter = 0;
	/**
	 * modelListeners receive the selected page's connection events and viewListeners its selection
	 * events, both passed on by the two dispatchers below.
	 */
	Vector modelListeners = new Vector();
	Vector viewListeners = new Vector();
	TabModelDispatcher selectionListener = new TabModelDispatcher(this);
	TabViewDispatcher viewDispatcher = new TabViewDispatcher(this);

    private static ComponentOptions icons;

    /**
     * The three tab icons are loaded once and shared by every tab.
     */
    static
    {
        ImageIcon icon1 = IconLoader.loadImageIcon("images/tab.gif");
        ImageIcon icon2 = IconLoader.loadImageIcon("images/tab_hover.gif");
        ImageIcon icon3 = IconLoader.loadImageIcon("images/tab_selected.gif");
        icons = new ComponentOptions(icon1, icon2, icon3);

    }


    public TabbedWorkbench( VirtualLab owner)
	{
        super();
		this.owner = owner;
		this.tabBar.addMoveListener(this);
		this.tabBar.addViewListener(tabBarListener);
		this.tabBar.setView (new TabBar (this));
		this.setLayout (new BorderLayout());
		this.add (this.tabBar, BorderLayout.CENTER);
		KeyStroke kd;
		kd = KeyStroke.getKeyStroke (KeyEvent.VK_N, KeyEvent.CTRL_MASK);
		this.newTabAction.putValue("accelerator", kd);
		// Registered on the owner with WHEN_IN_FOCUSED_WINDOW, so Ctrl+N works wherever focus is
		// in the lab window.
		owner.registerKeyboardAction(this.newTabAction, this.newTabAction.getName(), kd, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Rename and Delete wait for the first selected tab.
		this.renameAction.setEnabled(false);
		this.deleteAction.setEnabled(false);
	}

	/**
	 * Called once the viewer and the transfer bar are listening: with no tab yet, "Workbench 1" is
	 * made and selected, so the lab never opens without a page; otherwise the selected page's state
	 * is sent again.
	 */
	public final void refresh()
	{
		if (this.tabs.size() == 0) this.newWorkbench(true);
		else this.tabBarListener.valueRemoved(null);
	}

	public final boolean setSelectedIndex( int index)
	{
		// Always returns true; the index is passed on unchecked.
		this.tabBar.setSelectedIndex(index);
		return true;
	}

	public final int getTabCount()
	{
		return this.tabs.size();
	}

	public final WorkbenchItem getTab( int index)
	{
		return (WorkbenchItem) this.tabs.elementAt(index);
	}

	public final int indexOf( WorkbenchItem item)
	{
		int index = 0;
		// Compares by identity, not equals. If the loop ends without a match, index equals the
		// size and -1 is returned.
		for(index = 0; index < this.tabs.size(); index++ )
		{
			if (this.tabs.elementAt(index) == item) break;
		}
		if (index == this.tabs.size()) return -1;
		return index;
	}

	public final WorkbenchItem getSelectedTab()
	{
		return this.selectedTab;
	}

	public final void addTab( WorkbenchItem item)
	{
		KeyStroke kd;
		if (item == null) return;
		this.tabs.addElement(item);
		this.tabBar.addComponent(item, item.getTitle(), icons);
		item.addListener(this);
		// The tab was just appended, so its index is the last one, and the strip button at that
		// index gets the popup mouse handler.
		int index = this.tabs.size() - 1;
		TabStrip tabStrip = this.tabBar.getTabStrip();
		Component component = null;
		if ((component = tabStrip.getComponentAtIndex(index)) != null)
		{
			component.addMouseListener(new PopupMouseHandler(this));
		}
		// Only indexes 0 to 8 get keys, as Ctrl+1 to Ctrl+9. For index 9, charAt(0) of "10" would
		// give '1' again.
		if (index < 9)
		{
			char keyChar = Integer.toString(index + 1).charAt(0);
			kd = KeyStroke.getKeyStroke (keyChar, KeyEvent.CTRL_MASK);
			item.action.putValue("accelerator", kd);
			this.owner.registerKeyboardAction(item.action, item.action.getName(), kd, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		WorkbenchEvent event = new WorkbenchEvent(this, item);
		for (int i = 0; i < this.workbenchListeners.size(); i++)
		{
			WorkbenchAdapter adapter = (WorkbenchAdapter) this.workbenchListeners.elementAt(i);
			adapter.itemAdded(event);
		}
	}

	public final void addNewTab()
	{
		this.newWorkbench(false);
	}

	public final void newWorkbench (boolean select)
	{
		this.counter++;
		String counterString = "" + this.counter;
		String title = Messages.translate("Workbench") + " " + counterString;
		DocumentPage node = new DocumentPage(this, title);
		this.addTab(node);
		// addNewTab passes false, so a tab added that way is not selected; refresh passes true for
		// the first page.
		if (select) this.setSelectedIndex(this.tabs.size() - 1);
	}

	public final boolean removeTab( WorkbenchItem item)
	{
		this.tabs.removeElement(item);

		this.tabBar.remove(item);
		KeyStroke kd;
		WidgetAction action = item.action;
		// The removed tab's key is unregistered from the owner, but the accelerator value stays on
		// its action.
		if (action.getAccelerator() != null)
		{
			kd = action.getAccelerator();
			owner.unregisterKeyboardAction(kd);
		}
		WorkbenchEvent event = new WorkbenchEvent(this, item);
		for (int i = 0; i < this.workbenchListeners.size(); i++)
		{
			WorkbenchAdapter adapter = (WorkbenchAdapter) this.workbenchListeners.elementAt(i);
			adapter.itemRemoved(event);
		}
		// The tab is closed only after the listeners have seen its removal.
		item.close();
		// The remaining tabs are renumbered by position. For example, after removing the second of
		// three tabs, the old third one becomes Ctrl+2. Tabs past the ninth get no key.
		// The old keys are released first, or a key stays bound to a tab that has moved on.
		this.releaseKeys();
		for (int i = 0; i < this.tabs.size(); i++)
		{
			WorkbenchItem element = (WorkbenchItem) this.tabs.elementAt(i);
			char keyChar = Integer.toString(i + 1).charAt(0);
			kd = KeyStroke.getKeyStroke (keyChar, KeyEvent.CTRL_MASK);
			kd = (i > 8) ? null : kd;
			element.action.putValue("accelerator", kd);
			owner.registerKeyboardAction(element.action, element.action.getName(), kd, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		return true;
	}
	public final void removeAllTabs()
	{
		// A copy is iterated because removeTab shrinks tabs as it goes. Indexing the live vector
		// would skip every other tab.
		Vector clone = (Vector) this.tabs.clone();
		for (int i = 0; i < clone.size(); i++)
		{
			WorkbenchItem element = (WorkbenchItem) clone.elementAt(i);
			this.removeTab(element);
		}
	}

	/**
	 * Unregisters each remaining tab's current accelerator. It reads the keys from the actions, so
	 * it must run before the keys are reassigned.
	 */
	private void releaseKeys()
	{
		for (int i = 0; i < this.tabs.size(); i++)
		{
			KeyStroke kd = ((WorkbenchItem) this.tabs.elementAt(i)).action.getAccelerator();
			if (kd != null) owner.unregisterKeyboardAction(kd);
		}
	}

	public final void addWorkbenchListener (WorkbenchAdapter l)
	{
		workbenchListeners.addElement(l);
	}

	public final void addModelListener ( ConnectionListener l)
	{
		this.modelListeners.addElement(l);
	}

	public final void addViewListener ( SelectionListener l)
	{
		this.viewListeners.addElement(l);
	}

	/**
	 * Repeats the container's move in the tabs vector. Moving index 0 to 2 in [A,B,C] gives
	 * [B,C,A], so B becomes Ctrl+1 and A Ctrl+3.
	 */
	public final void tabMoved(MoveEvent e)
	{
		int fromIndex = e.getFromIndex();
		int toIndex = e.getToIndex();
		Object object = this.tabs.elementAt(fromIndex);
		this.tabs.removeElementAt(fromIndex);
		this.tabs.insertElementAt(object, toIndex);
		KeyStroke kd;
		// The old keys are released first, or a key stays bound to a tab that has moved on.
		this.releaseKeys();
		for (int i = 0; i < this.tabs.size(); i++)
		{
			WorkbenchItem element = (WorkbenchItem) this.tabs.elementAt(i);
			char keyChar = Integer.toString(i + 1).charAt(0);
			kd = KeyStroke.getKeyStroke (keyChar, KeyEvent.CTRL_MASK);
			kd = (i > 8) ? null : kd;
			element.action.putValue("accelerator", kd);
			owner.registerKeyboardAction(element.action, element.action.getName(), kd, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		new WorkbenchEvent(this, (WorkbenchItem) object);
		for (int i = 0; i < this.workbenchListeners.size(); i++)
		{
			WorkbenchAdapter adapter = (WorkbenchAdapter) this.workbenchListeners.elementAt(i);
			// Workbench listeners are only asked to refresh after a move.
			adapter.refresh();
		}
	}

	public final void nameChanged(SolutionChangeEvent e)
	{
		int i;
		WorkbenchItem component;
		// When the renamed tab is selected, the view receives the same component again, and TabBar
		// treats that as a title refresh.
		if ((component = (WorkbenchItem) e.getSource()) == this.selectedTab)
		{
			PanelView view = this.tabBar.getView();
			view.setContent(component);
		}
		// Finds the tab's strip index by identity so that its button's label can be updated.
		for (i = 0; i < this.tabs.size(); i++)
		{
			if (this.tabs.elementAt(i) == component) break;
		}
		TabStrip tabStrip = this.tabBar.getTabStrip();
		JButton button = (JButton) tabStrip.getComponentAtIndex(i);
		button.setText(component.getTitle());
	}

	public final VirtualLab getOwner()
	{
		return this.owner;
	}

}
