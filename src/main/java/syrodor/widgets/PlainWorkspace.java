package syrodor.widgets;

import javax.swing.BorderFactory;

/**
 * A Workspace without a title bar, used when the lab runs inside another
 * program's window.
 *
 */

public class PlainWorkspace extends Workspace {

   /** Basic ctor */
   public PlainWorkspace() {
      super();
   } // end of ctor

   /**
    * Keeps the title-less frame UI and the empty border across
    * look-and-feel switches.
    */
   public void updateUI() {
      // Runs from the superclass constructor and on every look-and-feel change. Without it, the
      // default frame UI and border would come back.
      setUI(new FrameUI(this));
      setBorder(BorderFactory.createEmptyBorder());
   } // end of PlainWorkspace.updateUI()

} // end of PlainWorkspace
