package syrodor.irc.messages;

/**
	A welcome line from the server (001-003). It always goes to the SERVER
	channel.
*/
public class WelcomeMessage extends Message {
	private String text;

	public WelcomeMessage(String text) {
		// Fixed target: callers cannot send a welcome line elsewhere.
		super("SERVER");
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
