package syrodor.irc.messages;

/**
	A line of the server's message of the day (375/372). It always goes to the
	SERVER channel.
*/
public class MotdMessage extends Message {
	private String text;

	public MotdMessage(String text) {
		// Fixed target: callers cannot send a MOTD line elsewhere.
		super("SERVER");
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
