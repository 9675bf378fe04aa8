package syrodor.vlab.chat;

import syrodor.irc.IrcChannel;
import syrodor.irc.IrcConnection;
import syrodor.irc.event.ChannelEvent;
import syrodor.irc.event.ChannelListener2;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.WidgetAction;

/**
 * Manages the chat connection, its menu items and the chat tabs for the
 * virtual lab.
 *
 */
public final class ChatManager implements ChannelListener2 {

    /**
     * Menu item to connect to the chat server.
     *
     */
    public WidgetAction connectItem = new ConnectAction(this);

    /**
     * Menu item to disconnect from the chat server.
     *
     */
    public WidgetAction disconnectItem = new DisconnectAction(this);

    /**
     * Server and port come from the system properties vlab.chat.server and
     * vlab.chat.port; 6667 is the usual plain IRC port.
     */
    private String server = System.getProperty("vlab.chat.server", "ircd.nac.net");
    private int port = Integer.getInteger("vlab.chat.port", 6667).intValue();

    // Single connection.
    IrcConnection connection = null;

    VirtualLab application;



    /**
     * Constructs a new manager for the specified virtual lab.
     *
     */
    public ChatManager(VirtualLab application) {
        this.application = application;
        // Disconnect starts disabled because no connection exists yet; setConnected and
        // setDisconnected always enable exactly one of the two items.
        disconnectItem.setEnabled(false);
    }


    //------------------------------------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------------------------------------

    /**
     * Connects to the chat server using the given nickname.
     *
     */
    public final void connect(String nickname) {
        // The connection is created once and reused, so this manager is registered as its listener
        // only once and gets each channel event once.
        if (connection == null) {
            connection = new IrcConnection(server, port);
            connection.addListener(this);
        }
        // Repeated calls reuse the existing connection and just log in again.
        connection.login(nickname, nickname);
    }


    /**
     * Disconnects from the server.
     *
     */
    public final void disconnect() {
        // Disconnecting before any connect does nothing.
        if (connection != null) {
            connection.logout();
        }
    }


    /**
     * Adds a chat tab for the joined channel.
     *
     */
    public final void onJoin(ChannelEvent e) {
        IrcChannel c = e.getChannel();
        application.getProblemList().addTab(
            new ChatWindow(application.getProblemList(), c)
        );
        // Select the new tab only for the server window and channels.
        if (
            c.getChannelName().equals("SERVER") ||
            c.getChannelName().startsWith("#")
        ) {
            // Select the most recently added tab.
            int i = application.getProblemList().getTabCount() - 1;
            // Assumes addTab appends, so the last index is the tab just added.
            application.getProblemList().setSelectedIndex(i);
        }
    }


    /**
     * Removes the tab associated with the parted channel.
     *
     */
    public final void onPart(ChannelEvent e) {
        IrcChannel c = e.getChannel();
        // Channels are matched by identity, not by name; only the first match is removed, and
        // returning at once avoids iterating over shifted indices.
        for (int i = 0; i < application.getProblemList().getTabCount(); i++) {
            if (application.getProblemList().getTab(i) instanceof ChatWindow) {
                ChatWindow cw = (ChatWindow)
                    application.getProblemList().getTab(i);
                if (cw.getChannel() == c) {
                    application.getProblemList().removeTab(cw);
                    return;
                }
            }
        }
    }


    /**
     * Called when a connection is established; only disconnect is offered then.
     */
    public final void setConnected() {
        connectItem.setEnabled(false);
        disconnectItem.setEnabled(true);
    }


    /**
     * Called when a connection is lost; only connect is offered then.
     */
    public final void setDisconnected() {
        connectItem.setEnabled(true);
        disconnectItem.setEnabled(false);
    }
}
