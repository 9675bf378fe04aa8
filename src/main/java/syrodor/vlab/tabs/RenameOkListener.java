package syrodor.vlab.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the typed title to the dialog's tab and closes the dialog.
 */
final class RenameOkListener implements ActionListener
{
    private RenameTabDialog dialog;

    RenameOkListener(RenameTabDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // An empty field leaves the title unchanged, but the dialog still closes.
        if (this.dialog.nameField.getText().length() > 0)
        {
            this.dialog.tab.rename(this.dialog.nameField.getText());
        }
        this.dialog.setClosed(true);
	}
}
