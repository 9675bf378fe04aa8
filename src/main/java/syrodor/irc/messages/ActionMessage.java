package syrodor.irc.messages;

/**
	A /me line (CTCP ACTION), drawn as "*nick text".
*/
public class ActionMessage extends Message {
	private String nick;
	private String text;

	/**
	 * Nick and text are kept as given; the target picks the channel showing it.
	 */
	public ActionMessage(String target, String nick, String text) {
		super(target);
		this.nick = nick;
		this.text = text;
	}

	public final String getNick() {
		return nick;
	}

	public final String getText() {
		return text;
	}
}
