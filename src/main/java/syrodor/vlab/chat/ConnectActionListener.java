package syrodor.vlab.chat;

import syrodor.widgets.Workspace;
import syrodor.widgets.WidgetLookup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for button events.
 *
 */
public final class ConnectActionListener implements ActionListener {

    private ConnectDialog dialog;

    /**
     * Constructs an action listener to listen to the GUI components for the
     * specified instance.
     *
     */
    protected ConnectActionListener(ConnectDialog dialog) {
        this.dialog = dialog;
    }


    //------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //------------------------------------------------------------------------

    /**
     * Connects to chat server with the given nickname in the dialog.
     *
     */
    public final void actionPerformed(ActionEvent e) {
        // findWidget may return null, so each hand cursor call is guarded.
        Workspace workspace = WidgetLookup.findWidget(dialog.workbench);
        if (workspace != null) {
            // The hand cursor stays on while connect runs and is cleared only after the dialog has
            // closed.
            workspace.setHandCursor(true);
        }
        // An empty nickname skips connecting but still closes the dialog; a name of only spaces is
        // passed on.
        if (dialog.nicknameField.getText().length() > 0) {
            dialog.manager.connect(dialog.nicknameField.getText());
        }
        dialog.setClosed(true);
        if (workspace != null) {
            workspace.setHandCursor(false);
        }
    }
}
