package homework;

import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

//Stores the selected problem URL and enables the OK button
//only while a problem is selected.

public final class ProblemSelectionListener implements
		SelectionListener {
	private LoadHomeworkFrame d;

	protected ProblemSelectionListener(LoadHomeworkFrame dialog) {
		d = dialog;
	}

	/**
	 * Selections arrive only through valueRemoved; this method does nothing.
	 */
	public final void valueChanged(SelectionEvent e) {
	}

	public final void valueRemoved(SelectionEvent e) {
		// Non-problem selections send null, which clears the path and disables OK.
		d.selectedPath = (String) e.getValue();
		d.okButton.setEnabled(d.selectedPath != null);
	}
}
