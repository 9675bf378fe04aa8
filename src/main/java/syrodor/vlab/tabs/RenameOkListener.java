/*
 * Sends the rename dialog's OK button press to the dialog's commitChange, which applies a
 * non-empty title and closes the dialog.
 */
package syrodor.vlab.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RenameOkListener implements ActionListener
{
    private RenameTabDialog dialog;

    RenameOkListener(RenameTabDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e)
    {
        this.dialog.commitChange();
	}
}
