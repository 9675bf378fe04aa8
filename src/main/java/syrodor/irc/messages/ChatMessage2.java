package syrodor.irc.messages;

/**
	A line of text said in a channel or a private chat, drawn as
	"&lt;nick&gt; text".
*/
public class ChatMessage2 extends Message {
	private String nick;
	private String text;

	/**
	 * Serves channels and private chats alike; the target names which one shows it.
	 */
	public ChatMessage2(String target, String nick, String text) {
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
