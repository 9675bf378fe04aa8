/*
 * Forwards every action it receives to cancel on the given LoadHomeworkFrame, whatever the action
 * command.
 */
package homework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Cancels the dialog when the action fires.

public	final class CancelActionListener implements ActionListener {
	private LoadHomeworkFrame d;
	
	protected CancelActionListener (LoadHomeworkFrame dialog) {
		d = dialog;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		d.cancel();
	}
}
