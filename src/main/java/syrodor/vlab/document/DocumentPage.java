package syrodor.vlab.document;

import syrodor.cabinet.event.ConnectionListener;
import syrodor.core.ConnectionState;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.events.SelectionListener;

import java.awt.BorderLayout;

/**
 * A workbench tab holding one workbench canvas. The tabs relay the canvas's source and target
 * events (model listeners) to the transfer bar and its selection events (view listeners) to the
 * solution viewer.
 */
public class DocumentPage extends WorkbenchItem
{
	/**
	 * Each page owns exactly one canvas, created with the page. All listener methods below attach
	 * to it.
	 */
	private ConnectionState panel = new ConnectionState();
	private DocumentState state;

	public DocumentPage( TabbedWorkbench workbench, String title )
	{
		super( workbench, title );
		setLayout( new BorderLayout() );
		add( panel, BorderLayout.CENTER );
		// The menus are built on this canvas, so their items add to this page only.
		state = new DocumentState( panel );
	}

	public final ConnectionState getConnectionState()
	{
		return panel;
	}

	/**
	 * The Glassware and Instruments menus of this page.
	 */
	public final DocumentState getState()
	{
		return state;
	}

	/**
	 * Besides marking the tab's action, makes this page's canvas the one the Edit actions work on.
	 */
	@Override
	public void activate()
	{
		super.activate();
		// Without this, the Edit actions would keep working on the previously selected page.
		WidgetLookup.getActions().setSelection( panel );
	}

	/**
	 * A deleted page's elements leave the workbench, and their ids with them.
	 */
	@Override
	public void close()
	{
		// Does not call the superclass; it only resets the canvas.
		panel.reset();
	}

	public final void addModelListener( ConnectionListener l )
	{
		panel.addConnectionListener( l );
	}

	public final void removeModelListener( ConnectionListener l )
	{
		panel.removeConnectionListener( l );
	}

	public final void addViewListener( SelectionListener l )
	{
		panel.addSelectionListener( l );
	}

	public final void removeViewListener( SelectionListener l )
	{
		panel.removeSelectionListener( l );
	}
}
