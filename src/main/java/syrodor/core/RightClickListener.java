package syrodor.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Adds itself as the flask's mouse listener on construction, so each instance opens the menu once
 * per right-button release, at the release point in flask coordinates.
 */
final class RightClickListener
extends MouseAdapter
{
	private ConnectionState flask;

	//=========================================================================
	// constructor
	//-------------------------------------------------------------------------
	// Register as mouse listener of the given component.
	//=========================================================================

	public RightClickListener( ConnectionState flask )
	{
		this.flask = flask ;
		flask.addMouseListener( this );
	}

	//=========================================================================
	// function   : mouseReleased
	//-------------------------------------------------------------------------
	// Pop up a context menu if we get the right button.
	//=========================================================================

	@Override
	public final void mouseReleased( MouseEvent e )
	{
		if ( !SwingUtilities.isRightMouseButton(e) ) return;

		flask.showContextMenu( e.getX(), e.getY() );
	}
}
