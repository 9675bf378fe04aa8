package syrodor.irc.messages;

import syrodor.irc.IrcEvent;

/**
	A message shown in a channel. Each kind of message is a direct subclass,
	because the channel and its panels tell them apart with instanceof.
	@see syrodor.irc.IrcConnection
*/
public abstract class Message extends IrcEvent {

	/**
	 * The target names the channel that shows the message; an empty one reaches every open
	 * channel.
	 */
	protected Message(String target) {
		super(target);
	}
}
