package syrodor.vlab.stockroom;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Opens the stockroom solution double-clicked in the tree onto the workbench, as File > Open
 * Solution does. A double click on a folder only opens or closes it.
 */
final class StockroomMouseAdapter extends MouseAdapter
{
	private Stockroom stockroom;

	StockroomMouseAdapter(Stockroom stockroom)
	{
		super();
		this.stockroom = stockroom;
	}

	public final void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) this.stockroom.openSelection();
	}
}
