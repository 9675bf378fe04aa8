package syrodor.widgets;

import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.LookAndFeel;
import javax.swing.plaf.metal.MetalSplitPaneUI;

/** 
 * Only purpose is to extend the functionality of the setBorder
 * and the MetalSplitPaneUI for resizable divider facility.
 *
 */

public final class SplitPaneUI extends MetalSplitPaneUI {
   
   /** 
    * Allows resizable split panes to record divider location
    * after knowing where to draw the divider.
    */
   protected final void finishDraggingTo(int location) {
      // The superclass runs first so the divider is placed before the location is recorded.
      super.finishDraggingTo(location);
      
      // Allow owner to record where the divider is located.
      if(splitPane instanceof ResizableSplitPane)
         ((ResizableSplitPane)splitPane).setDividerPos(location);
   } // end of SplitPaneUI.finishDraggingTo(int)
   
   /**
    * Overridden to allow setting of border to a EmptyBorder to give
    * the appearance of no border without having to use a setDividerSize(0),
    * which disallows the movement of the divider.
    */
   protected final void installDefaults() {
      
      // Removes the border the look and feel just installed on the split pane itself.
      super.installDefaults();
      
      // Treat as a component
      LookAndFeel.uninstallBorder(splitPane);
      
      // Any failure, including finding no setBorder method, is swallowed and the divider keeps its
      // default border.
      try {
         // Get default weird metal layout object divider
         Class dividerClass = divider.getClass();
         // The first public method named setBorder is invoked, whatever its parameter type.
         Method[] methods = dividerClass.getMethods();
         
         // Call method that allows setting of border
         for(int i = 0 ; i < methods.length ; i++) {
            if(methods[i].getName().equals("setBorder")) {
               // A one-pixel empty border on each side hides the divider edge while keeping it
               // draggable.
               int x = 1, y = 1, width = 1, height = 1;
               methods[i].invoke(divider, 
                  BorderFactory.createEmptyBorder(y, x, height, width));
               
               // Return out of the loop, we got what we need.
               return;
            }
         }
      }
      catch(Exception err) {}
   } // end of SplitPaneUI.installDefaults()

} // end of SplitPaneUI
