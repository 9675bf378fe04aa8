package syrodor.widgets;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/** 
 * A themed JMenuBar which also exposes a method for 
 * adding menus
 *
 * The features of this implementation which make it "themed"
 * is its ensuring of proper updates upon UI Changes
 *
 */

public class ThemedMenuBar extends JMenuBar {
   
   /** private names and references to menu's on this menu */
   private Hashtable menusByText = new Hashtable();
   
   /** default ctor */
   public ThemedMenuBar() {
   
      // Make border look consistent with option bars
      this.setBorder(BorderFactory.createCompoundBorder(
                                      BorderFactory.createEtchedBorder(),
                                      BorderFactory.createEmptyBorder(2,2,2,2)));
   
   } // end of ctor

   /**
    * Adds a given path menu
    *
    * Also records the text & reference of the menu in a
    * private hashtable of menus' display names and references,
    * so that the menus can be updated on UI changes.
    * @param menu PathMenu to add
    *
    * @return Reference to inserted menu
    */
   public final JMenu add(PathMenu menu) {
      
      // Add menu with add(JMenu)
      menusByText.put(menu.getText(), menu);
      // Menus are keyed by their text at insertion. A second menu with the same text replaces the
      // first in the table, though both stay on the bar.
      return super.add(menu);
   } // end of ThemedMenuBar.add(PathMenu)
   
   /** 
    * Refreshes this JComponent's look and feel
    *
    * Overridded to insure proper updating of subcomponents
    */
   public void updateUI() {
      
      // Update UI of Panel
      super.updateUI();
      
      // Update UI of Menu Hierachies
      if(menusByText != null) {
         // The null check above is needed because the JMenuBar constructor calls updateUI before
         // this class's field initializers run.
         Enumeration menus = menusByText.elements();
         while(menus.hasMoreElements()) {
            Object current;
            // Only add(PathMenu) fills the table, and non-PathMenu values are skipped.
            if((current = menus.nextElement()) instanceof PathMenu)
               SwingUtilities.updateComponentTreeUI((PathMenu)current);
         }
      }
   } // end of ThemedMenuBar.updateUI()
   
   /** Clears the bar of content */
   public void removeAll() {
      super.removeAll();
      // A fresh table drops the removed menus, so later updateUI calls no longer touch them.
      menusByText = new Hashtable();
   } // end of removeAll()
   
} // end of ThemedMenuBar
