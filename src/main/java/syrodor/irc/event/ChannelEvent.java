package syrodor.irc.event;

import syrodor.irc.IrcChannel;
import syrodor.irc.IrcConnection;

import java.util.EventObject;

/**
	A channel opened or closed on an IRC connection.
*/
public class ChannelEvent extends EventObject {
	private IrcChannel channel;

	/** @param channel the channel, or null for an event of the whole connection */
	public ChannelEvent(IrcConnection source, IrcChannel channel) {
		// The connection that fired the event is its source, returned by getSource.
		super(source);
		this.channel = channel;
	}

	public final IrcChannel getChannel() {
		return channel;
	}
}
