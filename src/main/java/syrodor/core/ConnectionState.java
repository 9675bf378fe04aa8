package syrodor.core;

import syrodor.cabinet.Cabinet;
import syrodor.cabinet.FileItem;
import syrodor.cabinet.event.ConnectionEvent;
import syrodor.cabinet.event.ConnectionListener;
import syrodor.cabinet.event.FileEvent;
import syrodor.cabinet.event.FileEventListener;
import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.meter.BeakerNode;
import syrodor.solution.Connection;
import syrodor.ui.Panel;
import syrodor.widgets.ComponentPane;
import syrodor.widgets.EditController;
import syrodor.widgets.PathPopupMenu;
import syrodor.widgets.WidgetAction;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.elements.Element;
import syrodor.widgets.events.RangeEvent;
import syrodor.widgets.events.TabListener;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The workbench canvas of one page. Besides placing and selecting elements it keeps the links
 * between them (a flask on a burner or on a scale) as FileItems, which it announces to its
 * FileEventListeners (the LabelArranger, which snaps the second item onto the first, and every
 * scale on the page), and the pair of flasks chosen as source and target of a transfer, which it
 * announces to its ConnectionListeners (the transfer bar, through the tabs). Every element gets a
 * numeric id from the ElementRegistry while it is on the canvas.
 *
 * Dragging a flask onto a burner or a scale puts it there, dragging a burner or scale under a
 * flask does the same, and dragging a flask onto another flask makes the dragged one the source
 * and the other the target.
 */
public class ConnectionState extends ComponentPane implements Cabinet, TabListener
{
	/**
	 * The page actions of the Edit menu: Select All, and Filter - Remove solid.
	 */
	public WidgetAction first = selectAllAction;
	/**
	 * Filter is enabled only while the first selected element is a flask; updateSelection keeps
	 * that current.
	 */
	public WidgetAction second = new FiltrateAction( this );

	private BeakerNode sourceFlask = null;
	private BeakerNode targetFlask = null;
	private Vector connectionListeners = new Vector();

	/**
	 * The links between the elements, FileItems from a burner or scale to the flask on it.
	 */
	private Vector files = new Vector();
	private Vector fileListeners = new Vector();
	private PathPopupMenu contextMenu = new PathPopupMenu();

	public ConnectionState()
	{
		super();
		// Added before any element, so the LabelArranger hears each link before the scales, which
		// join the list as they are placed.
		addFileListener( new LabelArranger( this ) );
		// Drags report to the model listeners; a drag is traced only when there is one.
		addModelListener( this );
		new RightClickListener( this );
		EditController edit = WidgetLookup.getActions();
		contextMenu.addAction( edit.cutAction );
		contextMenu.addAction( edit.copyAction );
		contextMenu.addAction( edit.pasteAction );
		contextMenu.addSeparator();
		contextMenu.addAction( first );
		contextMenu.addAction( second );
		contextMenu.addAction( edit.deleteAction );
	}

	//=== Elements ===========================================================

	/**
	 * Registers the element and places it, drawn in the theme's focus colour while selected; a
	 * scale also starts following the links.
	 */
	@Override
	public void addComponent( Element o )
	{
		// Registered before it is placed, so the element already carries its id label; one
		// registered earlier keeps its id.
		ElementRegistry.register( o );
		o.setSelectedColor( MetalLookAndFeel.getFocusColor() );
		// A scale hears links from now on; adding the same element again does not add its listener
		// twice.
		if ( o instanceof FileEventListener ) addFileListener( (FileEventListener)o );
		super.addComponent( o );
	}

	/**
	 * Releases the removed elements' burners, scales and transfer pair before they go, and
	 * forgets their ids.
	 */
	@Override
	public void removeComponents( Vector o )
	{
		for ( int i = 0; i < o.size(); i++ )
		{
			Element element = (Element)o.elementAt( i );
			// With nothing kept, links to other elements removed in the same call are released
			// too, while every element is still on the canvas.
			release( element, null );
			if ( element instanceof FileEventListener ) removeFileListener( (FileEventListener)element );
			ElementRegistry.unregister( element );
		}
		super.removeComponents( o );
	}

	/**
	 * Puts a flask holding the solution on the canvas, selected. The origin (the caller, or the
	 * catalog number asked for) is not used.
	 */
	public void addSolution( Connection sln, Object origin )
	{
		BeakerNode beaker = new BeakerNode( sln );
		sln.setOwner( beaker );
		addComponent( beaker );
	}

	public final void addElement( Element element )
	{
		addComponent( element );
	}

	public final void removeElements( Vector elements )
	{
		removeComponents( elements );
	}

	public final void selectElement( Element element )
	{
		setSelection( element );
	}

	public final void selectElements( Vector elements )
	{
		setSelections( elements );
	}

	public final void copySelection()
	{
		copy();
	}

	public final void cutSelection()
	{
		cut();
	}

	/**
	 * Pastes when the clipboard holds elements; otherwise does nothing.
	 */
	public final void pasteClipboard()
	{
		if ( canPaste() ) paste();
	}

	/**
	 * Redraws the element after its model changed and sends the selection again, so the viewer
	 * shows the change.
	 */
	public final void updateElement( Element element )
	{
		element.repaint2();
		updateSelection( selection, false, true );
	}

	/**
	 * The Filter action needs a flask first in the selection. A selected burner or scale shows its
	 * extra controls; the others hide theirs.
	 */
	@Override
	public void updateSelection( Vector newSelection, boolean reOrder, boolean manualAction )
	{
		super.updateSelection( newSelection, reOrder, manualAction );
		// The size check keeps an empty selection from reaching elementAt(0); it disables Filter
		// as well.
		second.setEnabled( selection.size() > 0 && selection.elementAt( 0 ) instanceof BeakerNode );
		for ( int i = 0; i < getElementCount(); i++ )
		{
			if ( !( getElement( i ) instanceof Panel ) ) continue;
			Panel panel = (Panel)getElement( i );
			// Only panels change here, and only when not already in the wanted state.
			if ( selection.contains( panel ) && !panel.isExpanded() ) panel.expand();
			else if ( !selection.contains( panel ) && panel.isExpanded() ) panel.collapse();
		}
	}

	/**
	 * Empties the canvas, as a newly loaded problem does with every page.
	 */
	public final void reset()
	{
		removeAll();
		// Cleared through the setters, so connection listeners hear that the pair closed.
		setSourceFlask( null );
		setTargetFlask( null );
		// The links are dropped without fileRemoved events.
		files.removeAllElements();
	}

	/**
	 * Repaints and sends the selection again, so the viewer shows the flasks' current state.
	 */
	public final void update()
	{
		repaint();
		updateSelection( selection, false, true );
	}

	//=== Burners and scales =================================================

	/**
	 * Puts the flask on the burner (both sides), whose heater then heats the solution; null takes
	 * it off. A burner holds one flask and a flask sits on one burner, so earlier partners are
	 * released.
	 */
	public final void attachBurner( Burner b, BeakerNode f )
	{
		// The flask first leaves a different burner it sat on, on both sides.
		Burner old = f.getBurner();
		if ( old != null && old != b )
		{
			unlink( old, f );
			old.setFlask( null );
		}
		// A different flask on this burner is taken off, and its solution stops exchanging heat.
		if ( b != null && b.getFlask() != null && b.getFlask() != f )
		{
			BeakerNode other = b.getFlask();
			unlink( b, other );
			other.setBurner( null );
			other.getSolution().setHeatExchange( null );
		}
		f.setBurner( b );
		// Heat exchange changes only when a burner is involved, old or new; with none either way
		// the solution is left alone.
		if ( b != null || old != null ) f.getSolution().setHeatExchange( b == null ? null : b.getHeater() );
		// A burner already holding this flask is already linked; linking again would add a second
		// FileItem.
		if ( b != null && b.getFlask() != f )
		{
			b.setFlask( f );
			link( b, f );
		}
	}

	/**
	 * Links the flask to the scale; the caller then connects the scale to it. Null takes it off,
	 * which the scale hears as the removal of their link. A scale holds one flask.
	 */
	public final void attachScale( Scale s, BeakerNode f )
	{
		Scale old = f.getScale();
		// The old scale's own connection is not touched; it learns of the change from the removed
		// link.
		if ( old != null && old != s ) unlink( old, f );
		// A scale reading a different flask gives it up; a scale reading something that is not a
		// flask is left as it is.
		if ( s != null && s.getConnected() instanceof BeakerNode && s.getConnected() != f )
		{
			BeakerNode other = (BeakerNode)s.getConnected();
			unlink( s, other );
			other.setScale( null );
		}
		f.setScale( s );
		// No new link when the scale already reads this flask.
		if ( s != null && s.getConnected() != f ) link( s, f );
	}

	/**
	 * Takes the element off its burner or scale, or the flask off it, and ends the transfer pair
	 * it is in, unless the partner is among the kept elements.
	 */
	private void release( Element element, Vector kept )
	{
		if ( element instanceof BeakerNode )
		{
			BeakerNode f = (BeakerNode)element;
			// A partner in the kept set moves along with the flask, so their link stays.
			if ( f.getBurner() != null && ( kept == null || !kept.contains( f.getBurner() ) ) )
				attachBurner( null, f );
			if ( f.getScale() != null && ( kept == null || !kept.contains( f.getScale() ) ) )
				attachScale( null, f );
			// The pair survives only if both flasks are kept: dragging the source alone ends it,
			// dragging both keeps it.
			boolean pairKept = kept != null && kept.contains( sourceFlask ) && kept.contains( targetFlask );
			if ( ( f == sourceFlask || f == targetFlask ) && !pairKept )
			{
				setSourceFlask( null );
				setTargetFlask( null );
			}
		}
		else if ( element instanceof Burner )
		{
			BeakerNode f = ((Burner)element).getFlask();
			if ( f != null && ( kept == null || !kept.contains( f ) ) ) attachBurner( null, f );
		}
		else if ( element instanceof Scale )
		{
			Object f = ((Scale)element).getConnected();
			if ( f instanceof BeakerNode && ( kept == null || !kept.contains( f ) ) )
				attachScale( null, (BeakerNode)f );
		}
	}

	//=== Links (the Cabinet) ================================================

	public final void addFileListener( FileEventListener l )
	{
		if ( !fileListeners.contains( l ) ) fileListeners.addElement( l );
	}

	public final void removeFileListener( FileEventListener l )
	{
		fileListeners.removeElement( l );
	}

	/**
	 * Links the second item to the first: it is placed centred on top of it.
	 */
	private void link( LayoutItem first, BeakerNode second )
	{
		Element glass = second.getMeter();
		// Example: a burner 80 wide and a glass 40 x 60 give the offset (20, -60), the glass
		// centred just above. Sizes come from the flask's meter; the halving rounds toward zero.
		FileItem file = new FileItem( first, second, ( first.getWidth() - glass.getWidth() ) / 2, -glass.getHeight() );
		files.addElement( file );
		FileEvent e = new FileEvent( this, file );
		// Listeners are called on a copy, so one may add or remove listeners while the event is
		// sent.
		Vector listeners = (Vector)fileListeners.clone();
		for ( int i = 0; i < listeners.size(); i++ )
			((FileEventListener)listeners.elementAt( i )).fileAdded( e );
		repaint();
	}

	private void unlink( LayoutItem first, LayoutItem second )
	{
		for ( int i = 0; i < files.size(); i++ )
		{
			FileItem file = (FileItem)files.elementAt( i );
			// Direction counts: only a link from first to second matches.
			if ( file.getFirst() != first || file.getSecond() != second ) continue;
			files.removeElementAt( i );
			FileEvent e = new FileEvent( this, file );
			Vector listeners = (Vector)fileListeners.clone();
			for ( int j = 0; j < listeners.size(); j++ )
				((FileEventListener)listeners.elementAt( j )).fileRemoved( e );
			// Only the first match goes; with no match nothing happens and no event is sent.
			return;
		}
	}

	/**
	 * The item and everything linked on top of it, and on top of those, in that order.
	 */
	public final Vector getLabelsOf( LayoutItem item )
	{
		Vector labels = new Vector();
		labels.addElement( item );
		// The list grows while it is walked, so items several levels up are reached; the contains
		// check skips repeats and stops at cycles. Links A to B and B to C give [A, B, C] for A.
		for ( int i = 0; i < labels.size(); i++ )
		{
			for ( int j = 0; j < files.size(); j++ )
			{
				FileItem file = (FileItem)files.elementAt( j );
				if ( file.getFirst() == labels.elementAt( i ) && !labels.contains( file.getSecond() ) )
					labels.addElement( file.getSecond() );
			}
		}
		return labels;
	}

	//=== Source and target ==================================================

	/**
	 * Two different flasks, both holding a solution, can be a transfer pair.
	 */
	public static boolean canConnect( BeakerNode a, BeakerNode b )
	{
		return a != null && b != null && a != b && a.getSolution() != null && b.getSolution() != null;
	}

	public final BeakerNode getSourceFlask()
	{
		return sourceFlask;
	}

	public final BeakerNode getTargetFlask()
	{
		return targetFlask;
	}

	public final void setSourceFlask( BeakerNode flask )
	{
		// Setting the same flask again sends no event. Each end announces separately, so changing
		// both in turn also announces the pair in between.
		if ( flask == sourceFlask ) return;
		sourceFlask = flask;
		fireConnection();
		repaint();
	}

	public final void setTargetFlask( BeakerNode flask )
	{
		if ( flask == targetFlask ) return;
		targetFlask = flask;
		fireConnection();
		repaint();
	}

	/**
	 * The source flask's solution, or null.
	 */
	public final Connection getPreviousConnection()
	{
		return sourceFlask == null ? null : sourceFlask.getSolution();
	}

	/**
	 * The target flask's solution, or null.
	 */
	public final Connection getCurrentConnection()
	{
		return targetFlask == null ? null : targetFlask.getSolution();
	}

	public final void addConnectionListener( ConnectionListener l )
	{
		if ( l != null && !connectionListeners.contains( l ) ) connectionListeners.addElement( l );
	}

	public final void removeConnectionListener( ConnectionListener l )
	{
		connectionListeners.removeElement( l );
	}

	/**
	 * A complete pair opens the connection; anything less closes it.
	 */
	private void fireConnection()
	{
		ConnectionEvent e = new ConnectionEvent( this );
		Vector listeners = (Vector)connectionListeners.clone();
		for ( int i = 0; i < listeners.size(); i++ )
		{
			ConnectionListener l = (ConnectionListener)listeners.elementAt( i );
			if ( sourceFlask != null && targetFlask != null )
				l.connectionOpened( e );
			else
				l.connectionClosed( e );
		}
	}

	/**
	 * Frames the source flask in blue and the target flask in red.
	 */
	@Override
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		// Nothing is framed until both ends are set.
		if ( sourceFlask == null || targetFlask == null ) return;
		g.setColor( Color.blue );
		// drawRect covers width + 1 pixels, so the -1 keeps the frame inside the flask's bounds.
		g.drawRect( sourceFlask.getLeft(), sourceFlask.getTop(), sourceFlask.getWidth() - 1, sourceFlask.getHeight() - 1 );
		g.setColor( Color.red );
		g.drawRect( targetFlask.getLeft(), targetFlask.getTop(), targetFlask.getWidth() - 1, targetFlask.getHeight() - 1 );
	}

	//=== Mouse ==============================================================

	/**
	 * The page's edit actions, at the mouse.
	 */
	public void showContextMenu( int x, int y )
	{
		contextMenu.show( this, x, y );
	}

	/**
	 * A drag starts moving the selection: links to elements left behind are released.
	 */
	public final void onTabAdded()
	{
		// A copy of the selection, which also serves as the kept set: links among the moved
		// elements survive, so a flask dragged together with its burner stays on it.
		Vector moved = (Vector)selection.clone();
		for ( int i = 0; i < moved.size(); i++ )
			release( (Element)moved.elementAt( i ), moved );
	}

	public final void onTabRemoved()
	{
	}

	/**
	 * A single dragged element was dropped: onto the first other element it overlaps that can take
	 * it.
	 */
	public final void onTabSelected( RangeEvent e )
	{
		// A drag of several elements is not dropped onto anything.
		if ( selection.size() != 1 ) return;
		Element moved = (Element)selection.elementAt( 0 );
		for ( int i = 0; i < getElementCount(); i++ )
		{
			Element other = getElement( i );
			if ( other == moved || !other.intersects( moved.getLeft(), moved.getTop(),
				moved.getLeft() + moved.getWidth(), moved.getTop() + moved.getHeight() ) ) continue;
			// The dragged element onto the other first, then the other onto it, so a burner or
			// scale dragged under a flask also takes it. The first overlap that fits wins, in
			// element order.
			if ( drop( moved, other ) || drop( other, moved ) ) return;
		}
	}

	/**
	 * Puts the flask on the instrument, or makes the pair of flasks source and target; false if
	 * the two do not go together.
	 */
	private boolean drop( Element flask, Element onto )
	{
		if ( !( flask instanceof BeakerNode ) ) return false;
		BeakerNode f = (BeakerNode)flask;
		// The instrument decides whether it takes this flask.
		if ( onto instanceof Burner && onto.accepts( f ) ) attachBurner( (Burner)onto, f );
		else if ( onto instanceof Scale && onto.accepts( f ) )
		{
			// Dropping again onto the scale that already reads the flask changes nothing.
			if ( ( (Scale)onto ).getConnected() != f )
			{
				attachScale( (Scale)onto, f );
				( (Scale)onto ).connect( f );
			}
		}
		// Flask on flask pours from the dragged one, never the other way round.
		else if ( onto instanceof BeakerNode && onto == selection.elementAt( 0 ) ) return false;
		else if ( onto instanceof BeakerNode && canConnect( f, (BeakerNode)onto ) )
		{
			setSourceFlask( f );
			setTargetFlask( (BeakerNode)onto );
		}
		else return false;
		return true;
	}
}
