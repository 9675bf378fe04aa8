package syrodor.vlab.viewer;

import syrodor.meter.BeakerNode;
import syrodor.solution.Connection;
import syrodor.solution.event.ChangeListener;
import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The panel beside the workbench. It follows the selected page's selection and shows the first
 * selected flask's solution in each of its viewers, again whenever that solution changes.
 */
public final class SolutionViewer extends JPanel implements SelectionListener, ChangeListener, Runnable
{
	private Vector viewers = new Vector();
	private Connection solution = null;

	public SolutionViewer()
	{
		super();
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
	}

	/**
	 * Drops every viewer, before a problem loads its own.
	 */
	public final void clear()
	{
		viewers.removeAllElements();
		removeAll();
		revalidate();
		repaint();
	}

	public final void addViewer( Viewer viewer )
	{
		viewers.addElement( viewer );
		add( viewer );
		// A viewer added later shows the current solution at once.
		viewer.setSolution( solution );
		revalidate();
	}

	public final int getCount()
	{
		return viewers.size();
	}

	public final Viewer getViewer( int i )
	{
		return (Viewer)viewers.elementAt( i );
	}

	/**
	 * Ignored; only valueRemoved follows the selection.
	 */
	public final void valueChanged( SelectionEvent e )
	{
	}

	/**
	 * The selection changed (or was sent again): the value is the Vector of selected elements, or
	 * null when no page is selected.
	 */
	public final void valueRemoved( SelectionEvent e )
	{
		Connection next = null;
		// A null event counts as no selection.
		Object value = ( e == null ) ? null : e.getValue();
		if ( value instanceof Vector )
		{
			Vector selection = (Vector)value;
			// The first flask in the selection wins; other elements are skipped.
			for ( int i = 0; i < selection.size() && next == null; i++ )
			{
				if ( selection.elementAt( i ) instanceof BeakerNode )
					next = ((BeakerNode)selection.elementAt( i )).getSolution();
			}
		}
		// Listeners move only when the solution object changes, so this viewer never listens to a
		// solution twice.
		if ( next != solution )
		{
			if ( solution != null ) solution.removeListener( this );
			solution = next;
			if ( solution != null ) solution.addListener( this );
		}
		// The viewers are refreshed even when the solution is unchanged.
		run();
	}

	/**
	 * A solution tells of a change before all of it is applied, so the viewers refresh afterwards.
	 */
	public final void solutionChanged()
	{
		// Queued on the event thread, to run after the change in progress.
		SwingUtilities.invokeLater( this );
	}

	public final void run()
	{
		for ( int i = 0; i < viewers.size(); i++ )
		{
			getViewer( i ).setSolution( solution );
		}
	}
}
