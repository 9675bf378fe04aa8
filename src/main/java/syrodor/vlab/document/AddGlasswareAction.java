package syrodor.vlab.document;

import syrodor.core.ConnectionState;
import syrodor.international.Messages;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.util.Vessel;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Tools > Glassware item: puts an empty piece of the catalog glassware on the page, as the
 * embedding API's addNewFlask does.
 */
final class AddGlasswareAction extends WidgetAction
{
	private ConnectionState panel;
	private int id;

	AddGlasswareAction( ConnectionState panel, int id )
	{
		// The id must name a catalog glassware, since getName is called on the lookup result.
		super( Messages.translate( GlasswareCatalog.getGlassware( id ).getName() ) );
		this.panel = panel;
		this.id = id;
	}

	public final void actionPerformed( ActionEvent e )
	{
		// Looked up again on every action rather than kept from the constructor.
		Vessel vessel = GlasswareCatalog.getGlassware( id );
		// 298.15 K is 25 degrees C, so a new flask starts empty at room temperature.
		Connection sln = new Connection( vessel.getName(), "", 298.15, 0.0, new Vector(), vessel );
		// The catalog id is passed with the new solution, boxed as an Integer.
		panel.addSolution( sln, Integer.valueOf( id ) );
	}
}
