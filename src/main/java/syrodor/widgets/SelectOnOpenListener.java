package syrodor.widgets;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Set to intercept internalFrameOpened events so that
 * Frames may be selected when they are opened.
 *
 */
final class SelectOnOpenListener extends InternalFrameAdapter {
   /**
    * Reference to a Workspace type frame
    * The use of this reference enables one-time Listening since the
    * listener can "unsubscribe" via the Workspace's removeInternalFrameListener()
    * method.
    */
   private Workspace frame;
   
   /**
    * Sole constructor requiring a Workspace type frame
    * @see syrodor.widgets.Workspace
    */
   SelectOnOpenListener(Workspace frame) {
      super();
      this.frame = frame;
   } // end of SelectOnOpenListener.SelectOnOpenListener(Workspace)
   
   /**
    * Simply "selects" the stored frame.
    * The listener then unregisters itself from the stored Workspace.
    * @param evt InternalFrameEvent
    * @see Workspace
    */
   public final void internalFrameOpened(InternalFrameEvent evt) {
      // This runs only on the first opened event, because the next line unregisters the listener.
      frame.setSelected(true);
      // Removing itself makes this a one-shot listener. A frame opened again later is not
      // reselected through here.
      frame.removeInternalFrameListener(this);
   } // SelectOnOpenListener.internalFrameOpened(InternalFrameEvent)
} // end of SelectOnOpenListener
