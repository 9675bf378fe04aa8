package syrodor.widgets;

import syrodor.widgets.events.MoveEvent;
import syrodor.widgets.events.MoveListener;
import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;
import syrodor.widgets.events.VetoException;
import syrodor.widgets.tabs.EmptyView;
import syrodor.widgets.tabs.PanelView;
import syrodor.widgets.tabs.TabStrip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A specialized component container.
 */
public final class TabbedContainer extends JPanel implements MoveListener
{
  /**
   * The tab strip for this panel.
   */
  private TabStrip tabStrip;

  /**
   * The components that are stored in this panel.
   */
  Vector components = new Vector();

  /**
   * The listeners that are listening to the selection changing.
   */
  private Vector listeners = new Vector();

  /**
   * The listeners that are listening to component moves.
   */
  private Vector moveListeners = new Vector();

  /**
   * The the currently selected component.
   */
  private Component selectedComponent = null;

  /**
   * The number of components that have been added to this container.
   */
  private int componentCount = 0;

  /**
   * The view that is currently being used.
   */
  private PanelView view = null;

  /**
   * The panel that holds the view.
   */
  private ContentPanel contentPanel;

  /**
   * The default view that is used when no view is specified in the
   * setView method.
   */
  private EmptyView defaultView;

  /**
   * Creates a TabbedContainer.
   */
  public TabbedContainer()
  {
    super(new BorderLayout());

    contentPanel = new ContentPanel(this);
    defaultView = new EmptyView();

    tabStrip = new TabStrip(this);
    // Depends on the default view being set up before the tab strip and panel are added.
    tabStrip.setOwner(this);

    // associate the default view
    view = defaultView;
    contentPanel.add((Component)view, BorderLayout.CENTER);

    add(contentPanel, BorderLayout.CENTER);
    add(tabStrip, BorderLayout.SOUTH);
  }

  /**
   * Adds the specified component to this container.
   * @param component the component to add.
   * @param name the description of the component.
   * @param options the component options for this
   *  added component.
   */
  public final void addComponent(Component component, String name,
                                 ComponentOptions options)
  {
    components.addElement(component);
    // Counts every add; the removal method never lowers it.
    componentCount++;

    // The tab index matches the component's index in the vector; remove and move depend on that.
    tabStrip.addTab(name, options);
  }

  /**
   * Removes the specified component from this panel.
   * This removes the component solely from the in-memory panel.
   * @param component the component to remove from this panel.
   */
  public final void remove(Component component)
  {
    int i;
    i = components.indexOf(component);

    if (i != -1)
    {
      components.removeElementAt(i);
      // Tabs are removed by the same index as the component, to keep the two lists aligned.
      tabStrip.remove(i);
      tabStrip.revalidate();

      // if we removed the currently selected panel, we have to reset the
      // visible component to be something else.
      if (selectedComponent != null && selectedComponent.equals(component))
      {
        // Selects the next component, else the previous one, else none; for example, removing
        // index 2 of 3 selects the new index 1.
        int newIndex = -1;
        if (i < components.size())
        {
          newIndex = i;
        }
        else if (i > 0)
        {
          newIndex = i - 1;
        }
        // Listeners may veto this reselection, which leaves the removed component shown as
        // selected.
        setSelectedIndex(newIndex);
      }
    }
  }

  /**
   * Returns the selected component.
   * @return the selected component, or null if no component is selected.
   */
  public final Component getSelectedComponent()
  {
    return selectedComponent;
  }

  /**
   * Sets the selected index to the specified index.
   * @param index the index of the component to select.
   * @return false if a listener vetoed the change, otherwise true.
   */
  public final boolean setSelectedIndex(int index)
  {
    if (selectedComponent != null)
    {
      // Listeners get a chance to veto only when something is already selected.
      if (!confirmSelectionChange())
      { return false; }
    }

    selectedComponent = null;

    // Indices out of range, including -1, leave no selection and the view empty.
    if (index > -1 && index < components.size())
    {
      selectedComponent = (Component)components.elementAt(index);
    }

    view.setContent(selectedComponent);
    // The tab strip receives the raw index, even when it is out of range.
    tabStrip.selectTab(index);

    SelectionEvent selection;
    // Listeners are notified even when the index is invalid, with a null component.
    selection = new SelectionEvent(this, selectedComponent);

    Enumeration e = listeners.elements();
    for (;e.hasMoreElements();)
    {
      SelectionListener next;
      next = (SelectionListener)e.nextElement();
      next.valueRemoved(selection);
    }
    return true;
  }

  /**
   * Fetches the view currently being used to render this container.
   * @return the view currently being used to render this container.
   */
  public final PanelView getView()
  {
    return view;
  }

  /**
   * Sets the view to be used to render this panel.
   * There can be only one view at a time.  Registering a view unregisters the
   * currently registered view.  Setting the view to null uses the default
   * view.
   * @param newView the new view to use to render this container.
   */
  public final void setView(PanelView newView)
  {
    Component oldComponent;
    oldComponent = selectedComponent;
    // The old view must be detached before the new one is added in the same CENTER slot.
    contentPanel.remove((Component)view);

    PanelView nextView;
    nextView = (newView != null) ? newView : defaultView;
    view = nextView;

    contentPanel.add((Component)view, BorderLayout.CENTER);
    // The selected component carries over to the new view, which changes no selection and fires no
    // event.
    view.setContent(oldComponent);
    validate();
    repaint();
  }

  /**
   * Adds a selection listener to this panel.
   * @param listener the listener to add.
   */
  public final void addViewListener(SelectionListener listener)
  {
    listeners.addElement(listener);
  }

  /**
   * Updates the UI of the view, the tab strip, and the stored components.
   */
  public final void updateUI()
  {
    super.updateUI();

    // Null checks are needed because the superclass constructor calls updateUI before these fields
    // are set.
    if (view != null)
    {
      SwingUtilities.updateComponentTreeUI((Component)view);
    }

    if (tabStrip != null)
    {
      SwingUtilities.updateComponentTreeUI(tabStrip);
    }

    if (components != null)
    {
      for (int i = 0; i < components.size(); i++)
      {
        Component component;
        component = (Component)components.elementAt(i);
        // Stored components that are not showing must also be updated, or they keep the old look
        // and feel.
        SwingUtilities.updateComponentTreeUI(component);
      }
    }
  }

  /**
   * Moves the specified component to a new location.
   * @param event the MoveEvent that indicates the specified move.
   */
  public final void tabMoved(MoveEvent event)
  {
    final int from = event.getFromIndex();
    final int to = event.getToIndex();

    // move the specified components
    Object component;
    component = components.elementAt(from);

    components.removeElementAt(from);
    // The insert uses "to" as it stands after the removal; for example, from 0 to 2 in [a,b,c]
    // gives [b,c,a].
    components.insertElementAt(component, to);

    // notify the move listeners
    for (int i = 0; i < moveListeners.size(); i++)
    {
      MoveListener listener;
      listener = (MoveListener)moveListeners.elementAt(i);
      listener.tabMoved(event);
    }
  }

  /**
   * Adds the specified move listener to this container.
   */
  public final void addMoveListener(MoveListener listener)
  {
    moveListeners.addElement(listener);
  }

  /**
   * Determines if the selection change can be committed.
   * @return true if the selection can be changed, otherwise false.
   */
  private boolean confirmSelectionChange()
  {
    if (selectedComponent != null)
    {
      SelectionEvent selection;
      selection = new SelectionEvent(this, selectedComponent);

      try
      {
        Enumeration e = listeners.elements();
        for (;e.hasMoreElements();)
        {
          SelectionListener next;
          next = (SelectionListener)e.nextElement();
          // Listeners are called in order; the first VetoException stops the loop and later
          // listeners are not asked.
          next.valueChanged(selection);
        }
      }
      catch (VetoException veto)
      { return false; }
    }

    return true;
  }

  /**
   * Returns the tab strip that contains the tabs.
   * @return the tab strip that contains the tabs for this panel.
   */
  public final TabStrip getTabStrip()
  {
    return tabStrip;
  }
}
