package syrodor.irc.event;

/**
	Listens to one IrcChannel: the views of its messages and members.
	@see syrodor.irc.IrcChannel#addListener
*/
public interface ChannelListener {

	/** A message was added to the channel's history. */
	void refreshMessages();

	/** The list of members may have changed. */
	void refreshMembers();

	/** The channel is being disposed; the listener must drop it. */
	void detach();
}
