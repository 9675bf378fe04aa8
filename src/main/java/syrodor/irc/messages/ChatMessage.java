package syrodor.irc.messages;

/**
	A departure from a channel (PART, QUIT or our own logout). The nick is
	removed from the member list and shown as "has left the room".
*/
public class ChatMessage extends Message {
	/**
	 * Compared with member names, which NamesReply stores without mode prefixes.
	 */
	private String nick;

	/** An empty target reaches every open channel, as for QUIT. */
	public ChatMessage(String target, String nick) {
		super(target);
		this.nick = nick;
	}

	public final String getNick() {
		return nick;
	}
}
