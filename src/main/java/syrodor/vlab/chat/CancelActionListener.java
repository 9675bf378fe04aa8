/*
 * Closes a connection dialog without connecting when the action it listens to fires, by marking
 * that dialog closed.
 */
package syrodor.vlab.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

    private ConnectDialog dialog;

    CancelActionListener(ConnectDialog dialog) {
        this.dialog = dialog;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM ACTIONLISTENER
    //------------------------------------------------------------------------

    /**
     * Closes the associated dialog when triggered.
     *
     */
    public final void actionPerformed(ActionEvent e) {
        // No nickname is read and the chat manager is not called, so cancelling leaves any
        // existing connection as it was.
        dialog.setClosed(true);
    }
}
