package syrodor.vlab.viewer;

import syrodor.international.Messages;
import syrodor.solution.Connection;
import syrodor.widgets.WidgetAction;

import java.util.Properties;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * One view of the selected solution in the solution viewer. Viewers are loaded by class name from
 * the problem's SOLUTION_VIEWERS element.
 */
public abstract class Viewer extends JPanel
{
	/**
	 * Shows or hides this viewer (Tools > Viewers).
	 */
	public WidgetAction action = new ViewerAction( this );

	public Viewer()
	{
		super();
		// Viewers start shown, so the menu check mark starts set. The action already exists here
		// because field initializers run before the constructor body.
		action.setSelected( true );
	}

	/**
	 * Reads the VIEWER attributes "name" (the menu label) and "enabled" (false keeps the menu item
	 * disabled).
	 */
	public void load( Properties properties )
	{
		String name = properties.getProperty( "name" );
		// Without a name the menu label stays "Solution".
		if ( name != null ) action.putValue( Action.NAME, Messages.translate( name ) );
		// Only "false", in any letter case, disables the viewer; a missing attribute leaves it
		// enabled.
		setEnabled( !"false".equalsIgnoreCase( properties.getProperty( "enabled" ) ) );
	}

	/**
	 * Shows the solution, or nothing for null.
	 */
	public abstract void setSolution( Connection solution );
}
