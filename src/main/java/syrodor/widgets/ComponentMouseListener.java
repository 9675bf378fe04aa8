package syrodor.widgets;

import java.awt.event.MouseAdapter;

/**
 * Has the listening capability associated with an "InteractiveCanvas"
 *
 * This capability is meant to allow for a method of blocking user input to 
 * a GUI when a long-running task is underway.
 *
 */
final class ComponentMouseListener extends MouseAdapter {
   
   /** 
    * Basic ctor - ignores parameter and listens
    * @param parent InteractiveCanvas to connect to
    */
   ComponentMouseListener(InteractiveCanvas parent) {
      // No mouse method is overridden and the parent is not stored.
      super();
   } // end of ctor

} // end of ComponentMouseListener
