/*
 * Cancels the tab rename dialog when the action it listens to fires, by calling the dialog's
 * cancel method.
 */
package syrodor.vlab.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

    private RenameTabDialog window;

    CloseActionListener(RenameTabDialog window) {
        this.window = window;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM ACTIONLISTENER
    //------------------------------------------------------------------------

    /**
     * Cancels the associated dialog when triggered.
     *
     */
    public final void actionPerformed(ActionEvent e) {
        // This is the same call that ESCAPE makes through EnterEscapeKeyListener, so both paths
        // behave alike.
        window.cancel();
    }
}
