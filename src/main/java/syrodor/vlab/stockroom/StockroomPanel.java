package syrodor.vlab.stockroom;

import syrodor.international.Messages;
import syrodor.realm.filesystem.tree.SelectionDetailsArea;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.widgets.TitledPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The stockroom column at the left of the lab: the stockroom tree above the details of the
 * selected file.
 */
public final class StockroomPanel extends TitledPanel
{
	private TabbedWorkbench workbench;

	public StockroomPanel(TabbedWorkbench workbench)
	{
		super(Messages.translate("Stockroom"));
		this.workbench = workbench;
	}

	/**
	 * Builds the stockroom for this panel's workbench and lays it out with its details area.
	 */
	public final Stockroom createStockroom()
	{
		// Each call builds a new stockroom and adds a further layout to this panel.
		Stockroom stockroom = new Stockroom(this.workbench);
		JScrollPane treeScroller = new JScrollPane(stockroom);
		// Preferred size 180x300 sets the column's width beside the workbench.
		treeScroller.setPreferredSize(new Dimension(180, 300));

		// The details area is built on this stockroom, so it follows the stockroom's selection.
		SelectionDetailsArea details = new SelectionDetailsArea(stockroom);
		// Four lines high, wrapped at word boundaries.
		details.setRows(4);
		details.setLineWrap(true);
		details.setWrapStyleWord(true);

		// Leaves a 2-pixel vertical gap between the tree and the details.
		JPanel content = new JPanel(new BorderLayout(0, 2));
		content.add(treeScroller, BorderLayout.CENTER);
		content.add(new JScrollPane(details), BorderLayout.SOUTH);
		add(content);
		return stockroom;
	}
}
