package syrodor.vlab.chat;

import syrodor.widgets.Workspace;
import syrodor.widgets.WidgetLookup;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens for keyboard events associated with the connection dialog.
 *
 */
public final class ConnectKeyListener extends KeyAdapter {

    private ConnectDialog dialog;

    protected ConnectKeyListener(ConnectDialog dialog) {
        this.dialog = dialog;
    }


    //------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //------------------------------------------------------------------------

    /**
     * Connects on ENTER and closes the dialog on ESCAPE.
     *
     */
    @Override
    public final void keyPressed(KeyEvent e) {
        // Same steps as ConnectActionListener, so ENTER acts like the Connect button; keep the two
        // in step.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Workspace workspace = WidgetLookup.findWidget(
                dialog.workbench
            );
            if (workspace != null) {
                workspace.setHandCursor(true);
            }
            if (dialog.nicknameField.getText().length() > 0) {
                dialog.manager.connect(dialog.nicknameField.getText());
            }
            dialog.setClosed(true);
            if (workspace != null) {
                workspace.setHandCursor(false);
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // ESCAPE closes without connecting and without touching the hand cursor.
            dialog.setClosed(true);
        }
    }
}
