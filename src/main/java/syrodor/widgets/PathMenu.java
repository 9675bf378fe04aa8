/*
 * Menu whose items are also kept in a table by their text, so entries can be found, added and
 * removed by slash-separated paths such as "File/Recent". Path methods walk this table one segment
 * at a time through nested PathMenus, and getOrCreateSubmenu builds missing levels. The two
 * copying constructors rebuild a popup's or a menu's content as new items, recursing into
 * submenus.
 */
package syrodor.widgets;

import syrodor.widgets.elements.Check;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

public class PathMenu extends JMenu {
    
    /**
     * Maps item text to the item or submenu. Only items added through these add methods are
     * registered, and a later item with the same text replaces the earlier entry.
     */
    public Hashtable itemsByName=new Hashtable();

    public PathMenu(String name) {
        super( name );
    }
    
    /**
     * Separators and submenus are copied. An item with a bound action gets a new item built from
     * the action, and one with an unbound action gets a new item with the same text and icon. Any
     * other component, or an item without an action, is left out.
     */
    public PathMenu(String name, PathPopupMenu popup) {
        super( name );
        for (int i=0; i<popup.getComponentCount(); i++) {
            Component component=popup.getComponent( i );
            if (component instanceof JSeparator) {
                addSeparator();
            } else {
                if (component instanceof PathMenu) {
                    PathMenu pathMenu=(PathMenu)component;
                    add(new PathMenu(pathMenu.getText(), pathMenu));
                } else {
                    if (component instanceof ActionMenuItem) {
                        ActionMenuItem actionMenuItem=(ActionMenuItem)component;
                        if ((actionMenuItem.action!=null) && (actionMenuItem.actionBound)) {
                            add(new ActionMenuItem(actionMenuItem.action));
                        } else if (actionMenuItem.action!=null) {
                            String title=actionMenuItem.getText();
                            Icon icon=actionMenuItem.getIcon();
                            ActionMenuItem item=new ActionMenuItem(title, icon);
                            item.setAction(actionMenuItem.action);
                            add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same copying rules as the popup constructor, reading another PathMenu's menu components;
     * used for nested submenus.
     */
    private PathMenu(String name, PathMenu menu) {
        super( name );
        for (int i=0; i<menu.getMenuComponentCount(); i++) {
            Component component=menu.getMenuComponent( i );
            if (component instanceof JSeparator) {
                addSeparator();
            } else {
                if (component instanceof PathMenu) {
                    PathMenu pathMenu=(PathMenu)component;
                    add(new PathMenu(pathMenu.getText(), pathMenu));
                } else {
                    if (component instanceof ActionMenuItem) {
                        ActionMenuItem actionMenuItem=(ActionMenuItem)component;
                        if ((actionMenuItem.action!=null) && (actionMenuItem.actionBound)) {
                            add(new ActionMenuItem(actionMenuItem.action));
                        } else if (actionMenuItem.action!=null) {
                            String title=actionMenuItem.getText();
                            Icon icon=actionMenuItem.getIcon();
                            ActionMenuItem item=new ActionMenuItem(title, icon);
                            item.setAction(actionMenuItem.action);
                            add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registering before adding keeps the table in step with the menu, so submenus added here are
     * found by later path lookups.
     */
    public JMenuItem add( JMenuItem item ) {
        itemsByName.put( item.getText(), item );
        return super.add( item );
    }

    public final JMenuItem addItemAt(String path, JMenuItem item) {
        Check.check(item!=null);
        PathMenu menu=getOrCreateSubmenu(path);
        return menu.add(item);
    }

    /**
     * super.add is used directly so the item is registered once, under the text the action gave
     * it.
     */
    public final JMenuItem addAction(WidgetAction action) {
        JMenuItem item=super.add( new ActionMenuItem(action) );
        itemsByName.put( item.getText(), item );
        return item;
    }

    /**
     * Each segment before the last must name an existing submenu in the current table. The last
     * segment returns the item, or null if absent.
     */
    public final JMenuItem findItem(String path) {
        PathMenu menu=this;
        while (true) {
            Check.check(path!=null);
            int sep=path.indexOf("/");
            if (sep>-1) {
                String prefix=path.substring(0, sep);
                PathMenu tmpMenu=(PathMenu)menu.itemsByName.get(prefix);
                String postfix=path.substring(sep+1);
                menu=tmpMenu;
                path=postfix;
            } else {
                break;
            }
        }
        String name=path;
        Object component=menu.itemsByName.get(name);
        if (component==null) {
            return null;
        } else {
            return (JMenuItem)component;
        }
    }

    /**
     * Recurses one segment at a time; the item at the end must exist, and it is dropped from the
     * table and from the menu.
     */
    public final void removeItem(String path) {
        int sep=path.indexOf("/");
        if (sep>-1) {
            String prefix=path.substring(0, sep);
            PathMenu menu=(PathMenu)itemsByName.get(prefix);
            String postfix=path.substring(sep+1);
            menu.removeItem(postfix);
        } else {
            String name=path;
            JMenuItem item=(JMenuItem)itemsByName.get(name);
            itemsByName.remove(name);
            remove(item);
        }
    }

    /**
     * Removing by text also drops the table entry, so the two stay consistent when items are
     * removed directly.
     */
    public void remove(JMenuItem item) {
        itemsByName.remove(item.getText());
        super.remove(item);
    }

    /**
     * A new table replaces the old one so no removed item can still be found by path.
     */
    public void removeAll() {
        super.removeAll();
        itemsByName=new Hashtable();
    }

    /**
     * The JMenu constructor calls updateUI before field initializers run, so the table can still
     * be null here; submenus held in it also get the new look.
     */
    public void updateUI() {
        super.updateUI();
        if (itemsByName!=null) {
            for (Enumeration e=itemsByName.elements(); e.hasMoreElements(); ) {
                Object element=e.nextElement();
                if (element instanceof PathMenu) {
                    SwingUtilities.updateComponentTreeUI( (PathMenu)element );
                }
            }
        }
    }

    /**
     * Walks the path creating any missing level, and treats the last segment as a submenu too:
     * "File/Recent" yields the Recent menu inside File, creating both if needed. An existing plain
     * item with a segment's name makes the cast fail.
     */
    protected final PathMenu getOrCreateSubmenu(String path) {
        PathMenu menu=this;
        while (true) {
            Check.check(path!=null);
            int sep=path.indexOf("/");
            if (sep>-1) {
                String prefix= path.substring(0, sep);
                Object component=menu.itemsByName.get(prefix);
                if (component==null) {
                    component=new PathMenu(prefix);
                    menu.add((PathMenu)component);
                }
                PathMenu subMenu=(PathMenu)component;
                String postfix= path.substring(sep+1);
                path=postfix;
                menu=subMenu;
            } else {
                String name=path;
                Object component=menu.itemsByName.get(name);
                if (component==null) {
                    component=new PathMenu(name);
                    menu.add((PathMenu)component);
                }
                return (PathMenu)component;
            }
        }
    }

}
