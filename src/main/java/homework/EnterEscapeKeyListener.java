package homework;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// The Enter key closes the dialog, the Escape key cancels it.

public final class EnterEscapeKeyListener extends KeyAdapter {
	private LoadHomeworkFrame d;

	protected EnterEscapeKeyListener(LoadHomeworkFrame dialog) {
		d = dialog;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		// Other keys are ignored. Enter goes through approve and Escape through cancel.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			d.approve();
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			d.cancel();
	}
}
