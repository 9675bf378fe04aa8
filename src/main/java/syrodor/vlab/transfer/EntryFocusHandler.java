package syrodor.vlab.transfer;

import syrodor.widgets.events.ClickListener;

/** Returns the focus to the amount field once an invalid amount dialog is
 * dismissed. */
final class EntryFocusHandler implements ClickListener {

    /** A reference to the transfer model */
    private SignificantFiguresTransferModel model;

    /** Creates a focus handler object. */
    EntryFocusHandler(SignificantFiguresTransferModel model) {
        super();
        this.model = model;
    }

    /** Sets focus on the amount field. */
    public final void refresh() {
        // This runs when an invalid-amount dialog is dismissed, so the entry can be corrected
        // without clicking back into it.
        model.amountField.grabFocus();
    }
}
