package syrodor.vlab.document;

import syrodor.core.ConnectionState;
import syrodor.solution.GlasswareCatalog;
import syrodor.util.Vessel;
import syrodor.widgets.ActionMenu;

import java.util.Hashtable;

/**
 * The menus a page offers to the Tools menu, by name: Glassware, with an item for each catalog
 * glassware, and Instruments, with a burner and a scale. Each item adds one to the page.
 */
public final class DocumentState extends Hashtable
{
	public static final String GLASSWARE_MENU = "Glassware";
	public static final String INSTRUMENTS_MENU = "Instruments";

	public DocumentState( ConnectionState panel )
	{
		ActionMenu glassware = new ActionMenu( null );
		// The catalog ids run from 1 up; past the last one, a lookup gives null or a vessel with
		// another id.
		Vessel vessel;
		// Stops at the first id whose lookup is null or returns another id, so a gap ends the menu
		// there. Ids 1 to 3, then a miss at 4, give three items.
		for ( int id = 1; ( vessel = GlasswareCatalog.getGlassware( id ) ) != null && vessel.getId() == id; id++ )
		{
			glassware.createItem( new AddGlasswareAction( panel, id ) );
		}
		ActionMenu instruments = new ActionMenu( null );
		instruments.createItem( new AddInstrumentAction( panel, true ) );
		instruments.createItem( new AddInstrumentAction( panel, false ) );
		// The Tools menu finds the menus by these public key constants.
		put( GLASSWARE_MENU, glassware );
		put( INSTRUMENTS_MENU, instruments );
	}
}
