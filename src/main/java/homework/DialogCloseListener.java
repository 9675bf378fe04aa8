package homework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Closes the dialog when the action fires.

public final class DialogCloseListener implements
		ActionListener {
	private LoadHomeworkFrame d;

	protected DialogCloseListener(LoadHomeworkFrame dialog) {
		d = dialog;
	}

	public final void actionPerformed(ActionEvent evt) {
		// Any action closes through approve, as Enter and approval do.
		d.approve();
	}
}
