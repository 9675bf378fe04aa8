package syrodor.vlab.stockroom;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * File menu action that opens the selected stockroom solution onto the workbench.
 */
final class OpenSolutionAction extends WidgetAction
{
	private Stockroom stockroom;

	OpenSolutionAction(Stockroom stockroom)
	{
		super(Messages.translate("Open Solution"));
		this.stockroom = stockroom;
		putValue(SHORT_DESCRIPTION, Messages.translate("Place a copy of the selected stockroom solution on the workbench."));
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Does nothing without a single selected solution file. A copy is placed, so the stock
		// stays unchanged.
		this.stockroom.openSelection();
	}
}
