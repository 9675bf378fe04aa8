package syrodor.vlab.chat;

import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Disconnects from a chat server when executed.
 *
 */
final class DisconnectAction extends WidgetAction {

    private ChatManager manager;

    /**
     * Constructs an action to be associated with the specified chat manager.
     *
     */
    DisconnectAction(ChatManager manager) {
        super("Disconnect from Chat Server");
        this.manager = manager;
    }

    public final void actionPerformed(ActionEvent e) {
        // Uses connection directly, which is null until the first connect, so this must run only
        // while the item is enabled.
        manager.connection.logout();
    }
}
