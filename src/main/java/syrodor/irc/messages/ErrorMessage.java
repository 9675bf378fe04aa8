package syrodor.irc.messages;

/**
	An error from the server (a 4xx/5xx reply or ERROR) or from the
	connection. It has no channel of its own: the empty target shows it in
	every open tab, since errors answer commands typed in any of them.
*/
public class ErrorMessage extends Message {
	private String text;

	/** @param code the numeric reply, or -1 when there is none */
	public ErrorMessage(int code, String text) {
		// The code is not kept; the empty target shows the text in every open tab.
		super("");
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
