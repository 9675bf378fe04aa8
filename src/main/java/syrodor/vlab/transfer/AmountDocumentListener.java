/*
 * Listens to the precise model's amount field: an insert, a removal or an attribute change all
 * recompute one flag that enables or disables both transfer buttons together.
 */
package syrodor.vlab.transfer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Enables pour and withdraw while the amount field holds text and the model can transfer.
 */
final class AmountDocumentListener implements DocumentListener {

    private PreciseTransferModel model;

    AmountDocumentListener(PreciseTransferModel model) {
        this.model = model;
    }

    public final void insertUpdate(DocumentEvent e) {
        update();
    }

    public final void removeUpdate(DocumentEvent e) {
        update();
    }

    public final void changedUpdate(DocumentEvent e) {
        update();
    }

    /**
     * Trimming makes whitespace alone count as empty. Text in the field still leaves both buttons
     * disabled while the model is disabled or locked, or has no source or target.
     */
    private void update() {
        boolean enabled = model.amountField.getText().trim().length() > 0
            && model.isEnabled() && !model.isLocked()
            && model.source != null && model.target != null;
        model.pourButton.setEnabled(enabled);
        model.withdrawButton.setEnabled(enabled);
    }
}
