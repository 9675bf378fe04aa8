package syrodor.controls;

import syrodor.cabinet.FileItem;
import syrodor.cabinet.event.FileEvent;
import syrodor.cabinet.event.FileEventListener;
import syrodor.core.LayoutItem;
import syrodor.log.TraceEvent;
import syrodor.log.Tracer;
import syrodor.meter.BeakerNode;
import syrodor.solution.event.ChangeListener;
import syrodor.util.TextFormat;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;
import syrodor.widgets.elements.Connection;
import syrodor.widgets.elements.Element;

import java.awt.Rectangle;
import java.text.DecimalFormat;

/**
 * Represents a scale for measuring mass.
 * 
 */
public final class Scale extends BasePanel
implements FileEventListener, ChangeListener {
	
	// The current item on the scale, could be null
	private LayoutItem connected = null;

	// Bounds
	Rectangle bounds = new Rectangle(6, 10, 58, 12);
	
	// Scale readout
	private ValueReadout readout = new ValueReadout(this);
	
	// 'Tare' label
	private TareLabel tareLabel = new TareLabel(this);

	// The scale's reading
	double reading = 0;
	
	// The scale's current tared value
	double tareOffset = 0;
	
	/**
	 * Constructor. Creates a Scale object;
	 * It has no items on it.
	 */
	public Scale() {
		super();
		
		// Initialize layout
		initLayout();
	}
	
	// Initialize layout of Scale body
	private void initLayout() {
		addElement(readout);
		addElement(tareLabel);
		
		clearConnections();
		addConnection(new Connection(readout, Anchor.RIGHT, tareLabel, Anchor.LEFT, -37, 0));
		layoutConnections();
		
		setAnchor(readout, Anchor.LEFT);
	}
	
	public final void fileAdded(FileEvent e) {
		// Not concerned about this file being added
	}
	
	/**
	 * Drops the item when a removed file linked it to this scale at either end. A flask that was
	 * on the scale also gets a SCALE_DISCONNECT event. connect(null) leaves reading unchanged, so
	 * it is zeroed afterwards.
	 */
	public final void fileRemoved(FileEvent e) {
		FileItem file = e.getFile();
		
		LayoutItem item1 = file.getFirst();
		LayoutItem item2 = file.getSecond();
		
		if(item1 == this || item2 == this) {
			connect(null);
			reading = 0;
		}
	}
	
	/**
	 * Called by the solution of the item on the scale when it changes. Redraws only when the item's
	 * mass has changed. With nothing on the scale this does nothing, and the last reading stays.
	 */
	public final void solutionChanged() {
		if(connected != null) {
			if(connected.getMass() != reading) {
				reading = connected.getMass();
				redraw();
			}
		}
	}
	
	/**
	 * A scale can only take flasks.
	 */
	@Override
	public final boolean accepts(Element target) {
		if(target instanceof BeakerNode) {
			BeakerNode node = (BeakerNode)target;
			
			BeakerNode connectedNode = null;
			if(connected instanceof BeakerNode) connectedNode = (BeakerNode)connected;
			
			// A flask is accepted if its vessel is weighable. It is also accepted if the flask
			// already on the scale accepts it, even when its own vessel is not weighable.
			return node.getSolution().getVessel().isWeighable()
			|| (connectedNode != null && connectedNode.accepts(node))
			? true : false;
		}
		
		return false;
	}
	
	/**
	 * Gets a snapshot of the scale, just the readout
	 */
	@Override
	public final ElementList getSnapshot() {
		int mX = readout.getLeft();
		int mY = readout.getTop();
		
		// Cloned so that translating by the readout's offset leaves the readout's own list
		// untouched.
		ElementList elements = (ElementList)(readout.getChildren().clone());
		elements.translate(mX, mY);
		
		return elements;
	}
	
	/**
	 * Connects an item to the scale. Can be null.
	 * 
	 * @param item2 the item to put onto the scale
	 */
	public final void connect(LayoutItem item2) {
		// The previous item is kept so the disconnect event can describe it.
		LayoutItem item1 = connected;
		
		// Passing the item already connected changes nothing here, but still redraws and, for a
		// flask, dispatches SCALE_CONNECT again. Passing null never resets reading.
		if(item2 != connected) {
			connected = item2;
			
			// Get the reading of the new item
			if(connected != null) {
				reading = connected.getMass();
				
				if(connected instanceof BeakerNode) {
					BeakerNode b = (BeakerNode)connected;
					if(b.getSolution() != null) b.getSolution().addListener(this);
				}
			}
		}
		
		redraw();
		
		// Dispatch event
		if(connected instanceof BeakerNode) {
			BeakerNode conBeaker = (BeakerNode)connected;
			syrodor.solution.Connection sc = conBeaker.getSolution();
			
			DecimalFormat ccformat = new DecimalFormat("#####.####");
			DecimalFormat reqformat = new DecimalFormat("###.##");
			DecimalFormat massformat = new DecimalFormat("0.#####E0");
			
			long timeMS = System.currentTimeMillis();
			Tracer.nextId();
			
			// Volume is multiplied by 1000 for the mL figure, e.g. 0.25 becomes 250 mL.
			String connectMessage = "The " + "Scale" + " (ID" + getId() + ") is connected to the " + sc.getVessel().getName() + " (ID" + item2.getId() + "). The solution in the flask is: " + TextFormat.stripSubSupTags(sc.getName()) + " (" + sc.describeComposition() + "; V=" + ccformat.format(sc.getTotalVolume() * 1000) + " mL, T=" + reqformat.format(sc.getTemperature()) + "K).";
			
			String resultMessage = "<scale_connect_flask_operation workbench='' scale_id='" + getId() + "' flask_id='" + item2.getId() + "' time_ms='" + timeMS + "' />";
			
			// The reading is net of the tare and printed in scientific form, e.g. 12.5 g shows as
			// 1.25E1.
			connectMessage = connectMessage + " The scale reading is " + massformat.format(reading - tareOffset) + " g.";
			
			Tracer.dispatch(new TraceEvent("SCALE_CONNECT",
					connectMessage,
					resultMessage, 
					"",
					System.currentTimeMillis()));
			
		}else if(connected == null && item1 instanceof BeakerNode) {
			BeakerNode disBeaker = (BeakerNode)item1;
			syrodor.solution.Connection sc = disBeaker.getSolution();
			
			DecimalFormat ccformat = new DecimalFormat("#####.####");
			DecimalFormat reqformat = new DecimalFormat("###.##");
			DecimalFormat massformat = new DecimalFormat("0.#####E0");
			
			long timeMS = System.currentTimeMillis();
			Tracer.nextId();
			
			String disconnectMessage = "The " + "Scale" + " (ID" + getId() + ") is disconnected from the " + sc.getVessel().getName() + " (ID" + item1.getId() + "). The solution in the flask is: " + TextFormat.stripSubSupTags(sc.getName()) + " (" + sc.describeComposition() + "; V=" + ccformat.format(sc.getTotalVolume() * 1000) + " mL, T=" + reqformat.format(sc.getTemperature()) + "K).";
			
			// The mass is taken from the departing item at this moment, not from the stored
			// reading.
			disconnectMessage = disconnectMessage + " The scale reading (before disconnection) was " + massformat.format(item1.getMass() - tareOffset) + " g.";
			
			Tracer.dispatch(new TraceEvent("SCALE_DISCONNECT",
					disconnectMessage,
					"", 
					"",
					System.currentTimeMillis()));
		}
	}
	
	/**
	 * Gets the item connected to the scale
	 * 
	 * @return the item connected to the scale
	 */
	public final LayoutItem getConnected() {
		return connected;
	}
	
	/**
	 * Tares the scale.
	 */
	public final void tare() {
		// Later readings are shown net of this value. For example, after taring at 50 g, a reading
		// of 75 g is reported as 25 g.
		tareOffset = reading;
		
		long timeMS = System.currentTimeMillis();
		Tracer.nextId();
		
		String tareMessage = "The " + "Scale" + " (ID" + getId() + ") has been tared.";
		String resultMessage = "<scale_tare_operation scale_id='" + getId() + "' time_ms='" + timeMS + "' />";
		
		Tracer.dispatch(new TraceEvent("SCALE_TARE",
				tareMessage,
				resultMessage, 
				"",
				System.currentTimeMillis()));
		
		redraw();
	}
	
	/**
	 * A new scale in the same place, with nothing on it.
	 */
	@Override
	public final Object clone() {
		Scale copy = new Scale();
		copy.setBounds(getLeft(), getTop(), copy.getWidth(), copy.getHeight());
		return copy;
	}
	
	/**
	 * Gets the scale's readout
	 * 
	 * @return the scale's readout
	 */
	public final ValueReadout getReadout() {
		return readout;
	}
}
