package syrodor.widgets;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Toolbar button that owns a popup menu of action items.
 */

public final class ActionMenu extends ToolBarButton {

    /**
     * Popup menu holding the menu items for the actions of this menu.
     */
    PathPopupMenu itemFactory = new PathPopupMenu();

    /**
     * Creates a new menu button with the given icon.
     *
     * @param icon to go with the button
     */
    public ActionMenu(Icon icon) {
        super(icon);
        // Clicking the button is handled by PopupOpenListener, which is given this button.
        this.addActionListener(new PopupOpenListener(this));
    }

    /**
     * Creates a menu item from a set of an action pre-configured
     * for the menu.
     *
     * @param action action for which to create a menu item
     * @return menu item containing a menu decorator for the action
     */
    public final JMenuItem createItem(WidgetAction action) {
        return itemFactory.addAction(action);
    }

    /**
     * Creates a menu item from a set of an action pre-configured
     * for the menu. Unlike <code>createItem</code>, this method
     * takes an additional description label.
     *
     * @param description label for the item
     * @param action action for which to create a menu item
     * @return menu item containing a menu decorator for the action
     */
    public final JMenuItem createNamedItem(String description,
                                           WidgetAction action) {
        return itemFactory.addMenuItem(description, action);
    }

    /**
     * Clears all items that are bound to the menu.
     */
    @Override
    public final void removeAll() {
        // Only the popup's items are cleared. The button's own children are untouched.
        this.itemFactory.removeAll();
    }

    /**
     * Called when the current look and feel changes as a result of a
     * new theme being selected.
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        // This guards against a call made before the field initialiser has run, such as one made
        // from a superclass constructor.
        if(this.itemFactory != null) {
            // The popup is not in the button's component tree, so look-and-feel changes must be
            // pushed to it explicitly.
            SwingUtilities.updateComponentTreeUI(this.itemFactory);
        }
    }

    /**
     * Returns the current menu item factory managed by the menu.
     *
     * @return internal menu factory
     */
    public final PathPopupMenu getItemFactory() {
        return this.itemFactory;
    }

}
