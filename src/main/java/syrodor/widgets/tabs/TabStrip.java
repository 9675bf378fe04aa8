package syrodor.widgets.tabs;

import syrodor.widgets.ComponentOptions;
import syrodor.widgets.TabbedContainer;
import syrodor.widgets.ToolBarLayout;
import syrodor.widgets.events.MoveListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Bar that contains tab buttons. Pressing a tab selects the matching view in the tab selector,
 * and tabs can be reordered by dragging them.
 */
public final class TabStrip extends ToolBarLayout {
    // Fields
    // ------
    Vector tabs = new Vector();
    /**
     * tabs holds the buttons in display order. Its indices are the ones passed to the selector and
     * carried by move events.
     */
    TabButton selectedTab = null;

    // Event Variables
    // ---------------
    TabbedContainer tabSelector = null;
    Vector dragListeners = new Vector();

    // State Variables
    // ---------------
    boolean dragging = false;
    /**
     * dropTarget is the tab the dragged one would land before; null means the end of the bar.
     */
    TabButton dropTarget = null;

    // Mouse Listeners
    // ---------------
    private MouseAdapter selectHandler = new TabSelectHandler(this);
    private TabDragHandler dragHandler = new TabDragHandler(this);

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of the tab bar. The component is set to be non-floatable.
     * 
     * @param selector Tab selector containing selected view to update.
     */
    public TabStrip(TabbedContainer selector) {
        // initialise tab bar
        super();

        // disable moving
        setFloatable(false);

        // save selector for event passing
        tabSelector = selector;

        // monitor mouse for tab moving
        addMouseListener(new TabBarHoverHandler(this));
    }

    // Modification Methods
    // --------------------

    /**
     * Adds a tab bar button with the specified label.
     * 
     * @param caption Tab caption.
     * @param options Set of graphics that describe appearance of new button.
     * @return The new tab.
     */
    public final TabButton addTab(String caption, ComponentOptions options) {
        // create tab
        TabButton tab = new TabButton(caption, options);

        // set up event listening
        tab.addMouseListener(selectHandler);

        // add tab into cycle
        tabs.addElement(tab);
        add(tab);

        // With one tab, the focus cycle is the tab itself and the selector is told to show index
        // 0.
        if (tabs.size() == 1) {
            // set up button to select itself
            tab.setNextFocusableComponent(tab);

            // select currently created tab
            tabSelector.setSelectedIndex(0);
        } else {
            // get previous button
            TabButton prevTab = (TabButton) tabs.elementAt(tabs.size() - 2);
            TabButton zeroTab = (TabButton) tabs.elementAt(0);

            // insert new button at the end of the tab-focus cycle
            prevTab.setNextFocusableComponent(tab);
            // Each new tab goes between the last tab and the first, closing the ring. Adding a
            // third tab links 1 to 2 and 2 to 0.
            tab.setNextFocusableComponent(zeroTab);
        }

        // set up heading drag handler
        tab.addMouseListener(dragHandler);
        tab.addMouseMotionListener(dragHandler);

        // return new tab
        return tab;
    }

    /**
     * Selects the specified tab. Any tab that was previously selected becomes deselected.
     * 
     * @param index Index of tab to select.
     */
    public final void selectTab(int index) {
        // deselect current tab
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }

        // select nothing by default
        selectedTab = null;

        // Out-of-range indices, including -1, leave no tab selected once the previous one is
        // cleared.
        if (index > -1 && index < tabs.size()) {
            // select specified tab
            selectedTab = (TabButton) tabs.elementAt(index);
            selectedTab.setSelected(true);
        }
    }

    /*
     * Removes the specified tab from view.
     *
     * @param index Index of tab to remove.
     *
     * @hidden @see java.awt.Container#remove(int)
     */
    public final void remove(int index) {
        // remove tab
        tabs.removeElementAt(index);
        // tabs is trimmed first. A bad index throws there, before the component is removed, which
        // keeps both lists in step.
        super.remove(index);

        // trigger redraw
        repaint();
    }

    // Update Methods
    // --------------

    /*
     * Updates the UI for this component. This is called by Swing each time a new style is
     * applied.
     *
     * @hidden @see javax.swing.JToolBar#updateUI()
     */
    public final void updateUI() {
        // update all components
        super.updateUI();

        // remove padding
        setMinimumSize(new Dimension(0, 2));
        // These are set after super.updateUI so a newly installed UI does not replace them. This
        // runs on every look-and-feel change.
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
    }

    // Drawing Method
    // --------------

    /*
     * Renders the component. This triggers a redraw.
     *
     * @hidden @see javax.swing.JComponent#paint(Graphics)
     */
    public final void paint(Graphics g) {
        // redraw
        super.paint(g);

        // fill baseline
        g.setColor(MetalLookAndFeel.getControlShadow());

        // The line skips the selected tab's span so that tab appears unbroken by it. Without a
        // selection it runs the full width.
        if (selectedTab != null) {
            g.drawLine(0, 0, selectedTab.getX(), 0);
            g.drawLine(selectedTab.getX() + selectedTab.getWidth() - 1, 0, getWidth() - 2, 0);
        } else {
            g.drawLine(0, 0, getWidth() - 2, 0);
        }

        g.setColor(MetalLookAndFeel.getControlHighlight());

        if (selectedTab != null) {
            g.drawLine(0, 1, selectedTab.getX() - 1, 1);
            g.drawLine(selectedTab.getX() + selectedTab.getWidth(), 1, getWidth() - 1, 1);
        } else {
            g.drawLine(0, 1, getWidth() - 1, 1);
        }

        // draw edge
        g.drawLine(getWidth() - 1, 0, getWidth() - 1, 0);

        if (dragging) {
            // draw drop indicator
            TabButton child = null;
            int x = 0;

            // x sums the widths of the tabs before the drop target. With no target the loop runs
            // out and x ends past the last tab.
            for (int i = 0; i < tabs.size(); i++) {
                child = (TabButton) tabs.elementAt(i);

                if (child == dropTarget) {
                    break;
                }

                x += child.getWidth();
            }

            g.setColor(MetalLookAndFeel.getBlack());

            // A downward triangle five rows tall, 9, 7, 5, 3 and 1 pixels wide, centred at x + 4.
            g.drawLine(x, 0, x + 8, 0);
            g.drawLine(x + 1, 1, x + 7, 1);
            g.drawLine(x + 2, 2, x + 6, 2);
            g.drawLine(x + 3, 3, x + 5, 3);
            g.drawLine(x + 4, 4, x + 4, 4);
        }
    }

    // Event Listener Methods
    // ----------------------

    /**
     * Sets the tab selector that owns this bar. The owner is told of every tab move, so its
     * components follow their buttons.
     * 
     * @param owner Tab selector containing selected view to update.
     */
    public final void setOwner(TabbedContainer owner) {
        tabSelector = owner;
        addMoveListener(owner);
    }

    /**
     * Adds a move listener to this class. A tab move event is fired after a tab drag has
     * completed and the tab has been moved to a new position.
     * 
     * @param l Event listener to register.
     */
    public final void addMoveListener(MoveListener l) {
        // Listeners are kept and notified in order of registration; adding one twice notifies it
        // twice.
        dragListeners.addElement(l);
    }
}
