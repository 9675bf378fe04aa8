package syrodor.vlab.stockroom;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * File menu action that stores the selected flask's solution in the stockroom.
 */
final class SaveSolutionAction extends WidgetAction
{
	private Stockroom stockroom;

	SaveSolutionAction(Stockroom stockroom)
	{
		super(Messages.translate("Save Solution"));
		this.stockroom = stockroom;
		putValue(SHORT_DESCRIPTION, Messages.translate("Store the selected flask's solution in the stockroom."));
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Does nothing unless exactly one flask is selected and the target folder's realm is
		// writable.
		this.stockroom.saveSelection();
	}
}
