package homework;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

//Set the focus on the problem list at first.

public final class InitialFocusListener extends
		InternalFrameAdapter {
	private LoadHomeworkFrame d;

	protected InitialFocusListener(LoadHomeworkFrame dialog) {
		d = dialog;
	}

	@Override
	public final void internalFrameActivated(InternalFrameEvent e) {
		// Runs on the first activation only; removing the listener leaves later activations to
		// restore focus normally.
		d.problemList.requestFocus();
		d.removeInternalFrameListener(this);
	}
}
