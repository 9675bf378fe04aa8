package syrodor.vlab.tabs;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Transfers keyboard focus to the name field when the window is first
 * activated so that typing the name immediately does not require an
 * additional mouse click.
 *
 */
public final class FrameFocusListener extends InternalFrameAdapter {

    private RenameTabDialog window;

    protected FrameFocusListener(RenameTabDialog window) {
        this.window = window;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM INTERNALFRAMELISTENER
    //------------------------------------------------------------------------

    @Override
    public final void internalFrameActivated(InternalFrameEvent e) {
        window.nameField.requestFocus();
        // Removing itself means focus moves to the name field only on the first activation, and
        // later activations leave focus where the user put it.
        window.removeInternalFrameListener(this);
    }

    @Override
    public final void internalFrameOpened(InternalFrameEvent e) {
        // Selecting the frame when it opens activates it, which runs internalFrameActivated above.
        window.setSelected(true);
    }
}
