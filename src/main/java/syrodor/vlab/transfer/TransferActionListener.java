/*
 * Turns each action event into a call to the precise model's transferAmount, with a withdraw flag
 * fixed when the listener is built.
 */
package syrodor.vlab.transfer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class TransferActionListener implements ActionListener {

    private boolean withdraw;
    private PreciseTransferModel model;

    /**
     * Pour listener, as used by the amount field and the pour button.
     */
    TransferActionListener(PreciseTransferModel model) {
        this(model, false);
    }

    TransferActionListener(PreciseTransferModel model, boolean withdraw) {
        super();
        this.model = model;
        this.withdraw = withdraw;
    }

    public final void actionPerformed(ActionEvent ae) {
        model.transferAmount(withdraw);
    }
}
