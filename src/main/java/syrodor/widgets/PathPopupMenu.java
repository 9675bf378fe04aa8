/*
 * Popup menu that, like PathMenu, tracks items by their text and places actions into nested
 * submenus named by slash-separated paths. The first path segment is resolved in the popup's own
 * table, and the rest is handed to that submenu's getOrCreateSubmenu.
 */
package syrodor.widgets;

import syrodor.widgets.elements.Check;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public final class PathPopupMenu extends JPopupMenu
{

   private Hashtable itemsByName = new Hashtable();

   public PathPopupMenu()
   {
   }

   public PathPopupMenu(String title)
   {
      super(title);
   }

   public final JMenuItem add(JMenuItem menuItem)
   {
      this.itemsByName.put(menuItem.getText(), menuItem);
      return super.add(menuItem);
   }

   public final JMenuItem addAction(WidgetAction action)
   {
      JMenuItem menuItem = super.add(new ActionMenuItem(action));
      this.itemsByName.put(menuItem.getText(), menuItem);
      return menuItem;
   }

   /**
    * The action always lands in a submenu, never directly in the popup: "Edit" adds it to an Edit
    * submenu, and "Edit/Insert" adds it to an Insert submenu inside Edit, creating any that are
    * missing.
    */
   public final JMenuItem addMenuItem(String path, WidgetAction action)
   {
      Check.check(action != null);
      Check.check(path != null);
      int sep = path.indexOf("/");
      PathMenu menu;
      if (sep > -1)
      {
         String prefix = path.substring(0, sep);
         Object item = this.itemsByName.get(prefix);
         if (item == null)
         {
            item = new PathMenu(prefix);
            add((PathMenu)item);
         }
         PathMenu menu2 = (PathMenu)item;
         String suffix = path.substring(1 + sep);
         menu = menu2.getOrCreateSubmenu(suffix);
      }
      else
      {
         String name = path;
         Object item = this.itemsByName.get(name);
         if (item == null)
         {
            item = new PathMenu(name);
            add((PathMenu)item);
         }
         menu = (PathMenu)item;
      }
      return menu.addAction(action);
   }

   public final void removeAll()
   {
      super.removeAll();
      this.itemsByName = new Hashtable();
   }

   /**
    * The JPopupMenu constructor calls updateUI before the table is initialised, hence the null
    * check; registered submenus are refreshed as well.
    */
   public final void updateUI()
   {
      super.updateUI();
      if (this.itemsByName != null)
      {
         Enumeration entries = this.itemsByName.elements();
         while (true)
         {
            if (!entries.hasMoreElements())
               break;
            Object entry;
            if ((entry = entries.nextElement()) instanceof PathMenu)
               SwingUtilities.updateComponentTreeUI((PathMenu)entry);
         }
      }
   }

}
