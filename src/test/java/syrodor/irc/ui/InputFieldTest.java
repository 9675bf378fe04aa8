/*
 * Checks nick completion in the chat input. A channel learns the nicks gina and hank from a
 * NamesReply. A Tab press and release before the next key replaces the partial word "ha" before
 * the caret with the matching nick.
 */
package syrodor.irc.ui;

import static org.junit.Assert.assertEquals;

import syrodor.irc.IrcChannel;
import syrodor.irc.messages.NamesReply;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class InputFieldTest {

	/**
	 * Sends a synthetic key event straight to processKeyEvent, without focus or the event queue.
	 */
	private static void key(InputField field, int id, int code, char c) {
		field.processKeyEvent(new KeyEvent(field, id, 0, 0, code, c));
	}

	/** A Tab press and its release turn completion on once; the next key completes the nick. */
	@Test
	public void tabTurnsOnNickCompletion() {
		IrcChannel channel = new IrcChannel("#vlab", null);
		// hank is listed with an @ prefix, yet completion must give the bare nick.
		channel.handleEvent(new NamesReply("#vlab", "gina @hank"));
		InputField field = new InputPanel(channel).input;
		field.setText("hi ha");
		field.setCaretPosition(5);
		key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_TAB, '\t');
		key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_TAB, '\t');
		key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE, ' ');
		assertEquals("hi hank", field.getText());
	}
}
