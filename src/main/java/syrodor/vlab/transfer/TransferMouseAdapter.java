/*
 * Turns press and release on a realistic-model button into a timed transfer: pressing starts the
 * model's timer, and releasing completes the transfer.
 */
package syrodor.vlab.transfer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class TransferMouseAdapter extends MouseAdapter {

    private boolean withdraw;
    private RealisticTransferModel model;

    TransferMouseAdapter(RealisticTransferModel model) {
        this(model, false);
    }

    TransferMouseAdapter(RealisticTransferModel model, boolean withdraw) {
        super();
        this.model = model;
        this.withdraw = withdraw;
    }

    @Override
    public final void mousePressed(MouseEvent me) {
        // Recorded before the checks, so a later release reads the direction of the last button
        // pressed.
        model.withdrawPending = withdraw;
        if (model.isEnabled() && SwingUtilities.isLeftMouseButton(me))
            model.startPressTimer();
    }

    @Override
    public final void mouseReleased(MouseEvent me) {
        // Transfers only if a timed press set pressStart.
        model.completeTransfer();
    }
}
