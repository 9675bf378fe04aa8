package syrodor.irc.ui;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

public final class InputField extends JTextField {
	private boolean completionMode;
	private InputPanel owner;
	
	/**
		Creates a new <code>InputField</code>. Pressing <code>Enter</code> 
		causes the owning <code>InputPanel</code> to call its 
		<code>submit</code> method.
	*/
	public InputField(InputPanel owner) {
		super();
					
		// add listener
		this.owner = owner;
		addActionListener(new LogoutListener(owner));
		
		// remove the keystroke for tab
		KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
		Keymap map = this.getKeymap();
		// Removing the Tab binding stops the field from acting on Tab itself; with focus
		// traversal keys off, Tab also reaches processKeyEvent instead of moving the focus.
		map.removeKeyStrokeBinding(tab);
		setFocusTraversalKeysEnabled(false);
	}
	
	@Override
	public final void processKeyEvent(KeyEvent e) {
		boolean isTab = (e.getKeyCode() == KeyEvent.VK_TAB) ? true : false;

		// A Tab press toggles completion mode; its release is consumed too. While the mode is on,
		// every other key first completes the word before the caret, then is processed normally.
		if(isTab) {
			if(e.getID() == KeyEvent.KEY_PRESSED) completionMode = !completionMode;
			e.consume();
			return;
		}
		
		if(completionMode) {
			owner.completeNick();
		}
		
		super.processKeyEvent(e);
	}
}
