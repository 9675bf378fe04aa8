package syrodor.widgets;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import syrodor.international.Messages;

/**
 * An <code>Action</code> to undo commands kept in the history of an
 * <code>ActionGroup</code>.
 */
public final class UndoAction extends WidgetAction {

    /**
     * Internal <code>ActionGroup</code> which stores the commands
     * for internal tracking.
     */
    private ActionGroup history;

    /**
     * Creates a new <code>UndoAction</code> instance by setting
     * its name and descriptions.
     *
     * @param group group to which to attach
     */
    protected UndoAction(ActionGroup group) {
        super(Messages.translate("Undo"));

        this.history = group;
        // This starts disabled until the group enables it.
        this.setEnabled(false);

        this.putValue(Action.SHORT_DESCRIPTION, Messages.translate("Undo"));
        this.putValue(Action.LONG_DESCRIPTION, Messages.translate("Undo your last action."));
    }

    /**
     * Moves the history pointer forward by one and updates the
     * enabled state of the history actions.
     *
     * @param e object provided from the event
     */
    public final void actionPerformed(ActionEvent e) {
        history.items.elementAt(history.count++);
        // primary is disabled once count reaches the end of items. For example, with 3 items it
        // happens when count goes from 2 to 3.
        if(history.count == history.items.size()) {
            history.primary.setEnabled(false);
        }
        // Any advance makes secondary usable again.
        if(!history.secondary.isEnabled()) {
            history.secondary.setEnabled(true);
        }
    }

}
