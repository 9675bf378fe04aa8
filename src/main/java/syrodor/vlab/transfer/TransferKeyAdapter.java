package syrodor.vlab.transfer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Space or Enter held on a realistic pour or withdraw button transfers like a held mouse button.
 */
final class TransferKeyAdapter extends KeyAdapter {

    private boolean withdraw;
    private RealisticTransferModel model;

    TransferKeyAdapter(RealisticTransferModel model) {
        // Without the flag, the key pours.
        this(model, false);
    }

    TransferKeyAdapter(RealisticTransferModel model, boolean withdraw) {
        super();
        this.model = model;
        this.withdraw = withdraw;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_SPACE && e.getKeyCode() != KeyEvent.VK_ENTER) return;
        // A held key repeats its press; only the first one starts the timer.
        if (model.pressStart != null) return;
        // The direction is recorded even while disabled.
        model.withdrawPending = withdraw;
        if (model.isEnabled()) model.startPressTimer();
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_SPACE && e.getKeyCode() != KeyEvent.VK_ENTER) return;
        // The release always calls completeTransfer, even when no press started the timer.
        model.completeTransfer();
    }
}
