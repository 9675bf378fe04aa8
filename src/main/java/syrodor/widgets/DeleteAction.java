package syrodor.widgets;

import syrodor.international.Messages;

import java.awt.event.ActionEvent;

/**
 * An action for deleting the current {@link EditController}'s selection.
 *
 */
public final class DeleteAction extends WidgetAction {

    /**
     * The EditController whose selection this DeleteAction will delete.
     */
    private EditController workspace;

    /**
     * Constructs this DeleteAction with the given EditController. The
     * EditController will own the selection this DeleteAction deletes.
     *
     * @param controller this DeleteAction's EditController.
     * @see EditController
     */
    DeleteAction(final EditController controller) {
        super(Messages.translate("Delete"));
        workspace = controller;
        // Starts disabled; until enabled it does nothing.
        setEnabled(false);
        putValue(SHORT_DESCRIPTION, Messages.translate("Delete"));
        putValue(LONG_DESCRIPTION, Messages.translate(
                "Delete your current selection."));
    }

    /**
     * Deletes the selection from the EditController.
     *
     * @param e the action event used to drive this action.
     */
    public final void actionPerformed(final ActionEvent e) {
        // The selection is deleted first; the controller is then told with null rather than a
        // specific value.
        workspace.selection.onDelete();
        workspace.valueRemoved(null);
    }
}
