package syrodor.widgets;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/** 
 * A subclass of Metal's internal frame UI whose
 * north pane is an empty component.
 *
 */

public final class FrameUI extends MetalInternalFrameUI {

   /** Static instance, null object */
   private static EmptyComponent northPane = new EmptyComponent();

   /** Basic ctor */
   public FrameUI(JInternalFrame owner) {
      super(owner);
   } // end of FrameUI(JInternalFrame)

   /** 
    * Lets the superclass create its north pane, then
    * returns the shared EmptyComponent instead.
    */
   protected final JComponent createNorthPane(JInternalFrame f) {
      // The pane built by the superclass is discarded. One static EmptyComponent is returned for
      // every FrameUI instance.
      super.createNorthPane(f);
      return northPane;
   } // end of FrameUI.createNorthPane(JInternalFrame)

} // end of FrameUI
