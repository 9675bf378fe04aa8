package syrodor.irc.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
	Passes the focus an InputPanel gets on to its text field.
*/
final class InputFocusListener extends FocusAdapter {
	private InputPanel panel;

	InputFocusListener(InputPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		// The field is the panel's own, reached directly within the package; focus given to the
		// panel lands there for typing.
		panel.input.requestFocus();
	}
}
