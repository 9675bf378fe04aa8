package syrodor.vlab.transfer;

import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Radio action of a transfer model: shows the model in its transfer bar.
 */
final class TransferSelectAction extends WidgetAction {

    private TransferItem model;

    TransferSelectAction(TransferItem model) {
        super();
        this.model = model;
    }

    public final void actionPerformed(ActionEvent e) {
        // A model not yet added to a bar ignores the action.
        if (model.bar != null) model.bar.select(model);
    }
}
