package syrodor.widgets;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Swaps a Workspace's title bar icon when the frame
 * is activated or deactivated.
 */
public final class FrameIconListener extends InternalFrameAdapter {

    /** Frame whose icon is swapped */
    private Workspace frame;

    /** Creates a listener for the given frame */
    protected FrameIconListener(Workspace source) {
        super();
        frame = source;

    } // end of FrameIconListener(Workspace)

    /** Uses the frame's activated icon, or else the default icon */
    public final void internalFrameActivated(InternalFrameEvent ife) {
        // The frame's own activated icon wins. The shared default is used only when that is null,
        // and if both are null the current icon stays.
        if(frame.activatedIcon != null) {
            frame.setFrameIcon(frame.activatedIcon);
            frame.repaint();  
        } else if(Workspace.defaultIcon != null) {
            frame.setFrameIcon(Workspace.defaultIcon);
            frame.repaint();
        }
    } // end of FrameIconListener.internalFrameActivated(InternalFrameEvent)

    /** Uses the shared deactivated icon */
    public final void internalFrameDeactivated(InternalFrameEvent ife) {
        if(null != null) {
            frame.setFrameIcon(null);
            frame.repaint();
        } else if(Workspace.deactivatedIcon != null) {
            // When no shared deactivated icon is set, the frame keeps whatever icon it already
            // shows.
            frame.setFrameIcon(Workspace.deactivatedIcon);
            frame.repaint();
        }
    } // end of FrameIconListener.internalFrameDeactivated(InternalFrameEvent)

} // end of FrameIconListener
