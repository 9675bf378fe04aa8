package syrodor.vlab.chat;

import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Action to connect to a chat server.
 *
 */
final class ConnectAction extends WidgetAction {

    private ChatManager manager;

    /**
     * Constructs an action to be associated with the specified chat manager.
     *
     */
    ConnectAction(ChatManager manager) {
        // The label is fixed text and not passed through Messages.translate.
        super("Connect to Chat Server...");
        this.manager = manager;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM ACTION
    //------------------------------------------------------------------------

    /**
     * Creates a connection dialog for the parent manager.
     *
     */
    public final void actionPerformed(ActionEvent e) {
        // A new dialog is built each time, so the nickname field always starts empty.
        manager.application.getFrame().showModal(
            new ConnectDialog(manager.application, manager), true
        );
    }
}
