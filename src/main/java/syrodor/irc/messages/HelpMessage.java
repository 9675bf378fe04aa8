package syrodor.irc.messages;

/**
	Local text for the user: usage lines, "No such command" and status text.
*/
public class HelpMessage extends Message {
	private String text;

	/**
	 * The target picks the tab that shows the text.
	 */
	public HelpMessage(String target, String text) {
		super(target);
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
