package syrodor.vlab;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Closes the about dialog through AboutDialog.close() when the frame is asked to close, so the
 * overlay that blocks the lab goes with it.
 */
final class AboutFrameListener extends InternalFrameAdapter
	{
	private AboutDialog  owner;

	AboutFrameListener( AboutDialog owner )
		{
		// The dialog whose visibility decides whether a closing event still has work to do.
		this.owner = owner;
		}

	public final void internalFrameClosing( InternalFrameEvent event )
		{
		// close() hides the dialog first and then fires this event again, which then has nothing
		// left to do.
		if( owner.isVisible( ))
			{
			// Only while visible, so the repeated event that close() fires ends here instead of
			// closing again.
			owner.close( );
			}
		}
	}
