package syrodor.irc.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	Listener for events on the text field. It makes the owning
	<code>InputPanel</code> submit the text in the text field.
*/
public final class LogoutListener implements ActionListener {
	private InputPanel client;
	
	protected LogoutListener(InputPanel client) {
		this.client = client;
	}
	
	/**
	 * Fired when Enter is pressed in the InputField. It submits the current text.
	 */
	public final void actionPerformed(ActionEvent e) {
		client.submit();
	}
}
