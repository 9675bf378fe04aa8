package syrodor.vlab.transfer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Repaints the realistic scale while a button is held, and once more after the release.
 */
final class TransferTimerListener implements ActionListener {

    private RealisticTransferModel model;

    TransferTimerListener(RealisticTransferModel model) {
        this.model = model;
    }

    public final void actionPerformed(ActionEvent e) {
        // The repaint comes before the stop check, so the state after the release is drawn once.
        model.repaint();
        // After the release nothing moves, so the timer stops after this repaint.
        if (model.pressStart == null) ((Timer)e.getSource()).stop();
    }
}
