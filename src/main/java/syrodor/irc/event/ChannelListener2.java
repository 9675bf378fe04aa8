package syrodor.irc.event;

/**
	Listens to an IrcConnection: logging in and out, and channels being
	opened and closed.
	@see syrodor.irc.IrcConnection#addListener
*/
public interface ChannelListener2 {

	/** The connection to the server is up. */
	void setConnected();

	/** The connection to the server is closed. */
	void setDisconnected();

	/** A channel was opened. */
	void onJoin(ChannelEvent e);

	/** A channel was closed. */
	void onPart(ChannelEvent e);
}
