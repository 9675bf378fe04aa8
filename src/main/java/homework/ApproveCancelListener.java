/*
 * Routes the dialog's button actions by command string: "ApproveSelection" calls approve and
 * "CancelSelection" calls cancel on the LoadHomeworkFrame given at construction, and any other
 * command is ignored.
 */
package homework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Calls approve on ApproveSelection and cancel on CancelSelection.

public final class ApproveCancelListener implements ActionListener{
	private LoadHomeworkFrame d;
	
	protected ApproveCancelListener (LoadHomeworkFrame dialog) {
		d = dialog;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		if (evt.getActionCommand ().equals ("ApproveSelection"))
			d.approve();
		else if (evt.getActionCommand ().equals ("CancelSelection"))
			d.cancel();
	}
}
