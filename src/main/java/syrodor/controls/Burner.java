/*
 * Controls a burner on the workbench: a level sets the power of a Heater and the height of the
 * dial's wave, and each change is reported to Tracer as a readable message plus an XML-like
 * record. The painted body (BurnerControl) and the dial are joined by layout connections, and the
 * lower panel joins them only while the panel is expanded. Only flasks whose vessel is heatable
 * are accepted, and the placed flask is held in a field that callers set. The up and down steps
 * keep the level between 0 and maxLevel. getSnapshot gives an outline drawing of the burner, and
 * clone gives a fresh copy at the same place and level.
 */
package syrodor.controls;

import syrodor.meter.BeakerNode;
import syrodor.solution.heat.Heater;
import syrodor.log.TraceEvent;
import syrodor.log.Tracer;
import syrodor.widgets.elements.Anchor;
import syrodor.widgets.elements.Connection;
import syrodor.widgets.elements.Element;
import syrodor.widgets.ElementList;

import java.awt.Color;
import java.awt.Rectangle;
import java.text.DecimalFormat;

public final class Burner extends BasePanel {
	
	// The flask currently on the burner
	private BeakerNode flask = null;
	
	// The burner's heater object keeps track of energy input to solutions
	private Heater heater = new Heater();
	
	private int counter = 0;

	// The maximum level of the burner
	int maxLevel = 25;
	// The current level of the burner
	int level = 6;
	
	// The blue dial
	private WaveAnimation dial = new WaveAnimation(this);
	// The buttons to adjust level of the burner
	SpinUpButton upButton = new SpinUpButton(this);
	SpinDownButton downButton = new SpinDownButton(this);

	// The burner illustration
	private BurnerControl painter = new BurnerControl(this);
	
	// Ramp
	private ControlLayout lowerPanel = new ControlLayout(this);

	/**
	 * Field initializers create the painter, dial and buttons before this runs, so initLayout can
	 * lay them out. The lower panel is created here too, but it is only added on expand.
	 */
	public Burner() {
		super();
		
		// Initialize layout
		initLayout();
	}

	// Initialize layout of Burner body
	private void initLayout() {
		addElement(painter);
		addElement(dial);
		
		rebuildChildren();
		setAnchor(painter, Anchor.TOP);
		// Re-applies the starting level 6 even though the field already holds it, so the dial
		// volume and heater power match the level from the start. This also dispatches one
		// BURNER_SET_POWER trace event for each new burner.
		setLevel(level);
	}
	
	// Rebuild children
	private void rebuildChildren() {
		// Connections are rebuilt from scratch each time, so a collapsed burner keeps no link to
		// the removed lower panel.
		clearConnections();
		
		addConnection(new Connection(painter, Anchor.TOP, dial, Anchor.BOTTOM, 0, 0));
		
		// The lower panel's right edge is tied to the painter's right edge with an offset of -6.
		// This needs the panel to be an added element, which expand and collapse ensure by the
		// order in which they add or remove it around this call.
		if(isExpanded()) {
			addConnection(new Connection(painter, Anchor.RIGHT, lowerPanel, Anchor.RIGHT, -6, 0));
		}
		
		layoutConnections();
	}
	
	/**
	 * A burner only accepts flasks whose vessel can be heated.
	 */
	@Override
	public final boolean accepts(Element target) {
		// Anything other than a BeakerNode is refused. For a BeakerNode the answer comes from the
		// vessel of its solution, so it expects getSolution() and getVessel() to be non-null.
		if(target instanceof BeakerNode) {
			BeakerNode node = (BeakerNode)target;
			return node.getSolution().getVessel().isHeatable();
		}
		
		return false;
	}
	
	@Override
	public final ElementList getSnapshot() {
		// The painter's children are in its own coordinates, so the cloned list is shifted by the
		// painter's offset to place them in burner coordinates.
		int mX = painter.getLeft();
		int mY = painter.getTop();
		
		ElementList elements = (ElementList)(painter.getChildren().clone());
		elements.translate(mX, mY);
		
		// Adds a bar at the dial's x position and width, starting at y 0, whose height equals the
		// level. At the starting level 6 it is 6 pixels tall, and at maxLevel 25 it is 25.
		elements.addRectangle(new Rectangle(
				dial.getLeft(), 0, dial.getWidth(), level));
		
		return elements;
	}
	
	@Override
	public final void expand() {
		// The guard keeps repeated expand calls from adding the lower panel twice. The panel is
		// added before rebuildChildren, so the new connection refers to an added element.
		if(!isExpanded()) {
			super.expand();
			addElement(lowerPanel);
			rebuildChildren();
		}
	}
	
	@Override
	public final void collapse() {
		// Removing the panel before rebuilding means the rebuilt connections no longer include it.
		if(isExpanded()) {
			super.collapse();
			removeElement(lowerPanel);
			rebuildChildren();
		}
	}
	
	// Set the level of the Burner to a higher level
	public final void increase() {
		// Steps up by one only while below maxLevel, so this path never takes the level past 25.
		// Reaching the top sets the up button to not pressed, and any call sets the down button to
		// pressed if it was not.
		if(level < maxLevel) setLevel(level + 1);
		if(level == maxLevel) upButton.setPressed(false);
		if(!downButton.getPressed()) downButton.setPressed(true);
	}
	
	// Set the level of the Burner to a lower level
	public final void decrease() {
		// Mirror of increase with a floor of 0: at 0 the down button is set to not pressed, and
		// the up button is set to pressed if it was not.
		if(level > 0) setLevel(level - 1);
		if(level == 0) downButton.setPressed(false);
		if(!upButton.getPressed()) upButton.setPressed(true);
	}
	
	// Set the level of the Burner
	public final void setLevel(int level) {
		final Burner b = this;
		
		// No range check here: the value is taken as given, and only increase and decrease keep it
		// within 0 to maxLevel.
		this.level = level;
		b.dial.setWaveVolume(b.level);
		
		DecimalFormat reqformat = new DecimalFormat("##.##");
		long timeMS = System.currentTimeMillis();
		
		// Power is level times 0.4 kJ/s: for level 6 the readable message shows 2.4, and at
		// maxLevel 25 it shows 10. The XML-like record uses Double.toString, so it carries the
		// unrounded double rather than the two-decimal format.
		String setBurnerMessage = "The " + "Burner" + " (ID" + b.getId() + ") has been set to a power of " + reqformat.format(b.level * 0.4) + " kJ/s.";
		String resultMessage = "<burner_set_power_operation burner_id='" + b.getId() + "' new_power='" + Double.toString(b.level * 0.4) + "' time_ms='" + timeMS + "' />";
		
		// The time stamp inside the record and the one passed to TraceEvent come from two separate
		// clock reads, so they can differ slightly.
		Tracer.dispatch(new TraceEvent("BURNER_SET_POWER",
				setBurnerMessage,
				resultMessage,
				"",
				System.currentTimeMillis()));
		
		// The heater gets the same level times 0.4 kJ/s as the trace messages, so the logged and
		// applied powers agree.
		b.heater.setPower(b.level * (0.4/* kJ/s */));
	}

	/**
	 * Gets the flask currently on the burner
	 * 
	 * @return the flask on the burner
	 */
	public final BeakerNode getFlask() {
		return flask;
	}

	/**
	 * Sets the flask currently on the burner. This could be null
	 * if no flask is on the burner.
	 * 
	 * @param flask the flask to put on the burner
	 */
	public final void setFlask(BeakerNode flask) {
		// Only stores the reference. accepts is not consulted here, so the caller decides whether
		// the flask fits.
		this.flask = flask;
	}

	/**
	 * Gets the Burner's Heater
	 */
	public final Heater getHeater() {
		return heater;
	}
	
	/**
	 * A new burner in the same place, at the same level, with no flask on it.
	 */
	@Override
	public final Object clone() {
		Burner copy = new Burner();
		// A new Burner already starts at level 6 through initLayout, so setLevel runs again only
		// when the level differs. This avoids a second trace event for the copy.
		if(copy.level != level) copy.setLevel(level);
		// Copies the position only; the width and height are the copy's own default size. The
		// flask is not carried over, and the heater is a new one.
		copy.setBounds(getLeft(), getTop(), copy.getWidth(), copy.getHeight());
		return copy;
	}
	
	/*
	 * Color Scheme
	 */
	static final Color RED_1 = new Color(0xFF, 0, 0);
	/**
	 * Each RED shade, like each BLUE shade below, lowers its one channel by 20 from the shade
	 * before: 255, 235, 215 and so on, down to 115 at shade 8.
	 */
	static final Color RED_2 = new Color(0xEB, 0, 0);
	static final Color RED_3 = new Color(0xD7, 0, 0);
	static final Color RED_4 = new Color(0xC3, 0, 0);
	static final Color RED_5 = new Color(0xAF, 0, 0);
	static final Color RED_6 = new Color(0x9B, 0, 0);
	static final Color RED_7 = new Color(0x87, 0, 0);
	static final Color RED_8 = new Color(0x73, 0, 0);
	static {
		new Color(0x5F, 0, 0);
		new Color(0x4B, 0, 0);
	}
	
	static final Color BLUE_1 = new Color(0, 0, 0xFF);
	static final Color BLUE_2 = new Color(0, 0, 0xEB);
	static final Color BLUE_3 = new Color(0, 0, 0xD7);
	static final Color BLUE_4 = new Color(0, 0, 0xC3);
	static final Color BLUE_5 = new Color(0, 0, 0xAF);
	static final Color BLUE_6 = new Color(0, 0, 0x9B);
	static final Color BLUE_7 = new Color(0, 0, 0x87);
	static final Color BLUE_8 = new Color(0, 0, 0x73);
	static {
		new Color(0, 0, 0x5F);
		new Color(0, 0, 0x4B);
	}
	
	static final Color BLACK = new Color(0, 0, 0);
	
	static final Color GREY_1 = new Color(24, 24, 24);
	static final Color GREY_2 = new Color(30, 30, 30);
	static final Color GREY_3 = new Color(41, 41, 41);
	static final Color GREY_4 = new Color(51, 51, 51);
	static final Color GREY_5 = new Color(62, 62, 62);
	static final Color GREY_6 = new Color(72, 72, 72);
	static final Color GREY_7 = new Color(82, 82, 82);
	static {
		new Color(42, 42, 42);
	}
	
	/**
	 * The BROWN, RUST, GREEN, DARK_BROWN, TAN, KHAKI_1 and KHAKI_2 colors form BurnerControl's
	 * normal palette. KHAKI_3 through MUD form the palette it switches to while hovered or
	 * focused.
	 */
	static final Color BROWN_1 = new Color(60, 50, 34);
	static final Color BROWN_2 = new Color(83, 69, 47);
	static final Color BROWN_3 = new Color(106, 88, 57);
	static final Color BROWN_4 = new Color(111, 94, 65);
	static final Color BROWN_5 = new Color(127, 112, 86);
	static final Color BROWN_6 = new Color(142, 122, 88);
	static final Color BROWN_7 = new Color(161, 138, 100);
	static final Color BROWN_8 = new Color(164, 144, 112);
	static final Color BROWN_9 = new Color(135, 124, 98);
	static final Color BROWN_10 = new Color(157, 144, 113);
	static final Color BROWN_11 = new Color(184, 171, 133);
	static final Color BROWN_12 = new Color(212, 201, 158);
	static final Color BROWN_13 = new Color(222, 215, 185);
	static final Color BROWN_14 = new Color(232, 229, 195);
	
	static final Color RUST_1 = new Color(104, 64, 36);
	static final Color RUST_2 = new Color(136, 82, 43);
	static final Color RUST_3 = new Color(139, 87, 49);
	static final Color RUST_4 = new Color(144, 92, 52);
	static final Color RUST_5 = new Color(155, 98, 57);
	static final Color RUST_6 = new Color(194, 116, 59);
	
	static final Color GREEN_1 = new Color(94, 199, 80);
	static final Color GREEN_2 = new Color(80, 173, 68);
	static final Color GREEN_3 = new Color(65, 134, 56);
	static final Color GREEN_4 = new Color(61, 121, 53);
	static final Color GREEN_5 = new Color(52, 102, 46);
	
	static final Color DARK_BROWN_1 = new Color(51, 43, 30);
	
	static final Color TAN_1 = new Color(83, 69, 47);
	static final Color TAN_2 = new Color(106, 88, 57);
	static final Color TAN_3 = new Color(111, 94, 65);
	static final Color TAN_4 = new Color(118, 104, 80);
	static final Color TAN_5 = new Color(123, 103, 71);
	static final Color TAN_6 = new Color(134, 114, 81);
	static final Color TAN_7 = new Color(138, 122, 96);
	
	static final Color KHAKI_1 = new Color(71, 59, 40);
	static final Color KHAKI_2 = new Color(95, 82, 60);
	static final Color KHAKI_3 = new Color(75, 65, 49);
	static final Color KHAKI_4 = new Color(98, 84, 62);
	static final Color KHAKI_5 = new Color(121, 103, 72);
	static final Color KHAKI_6 = new Color(126, 109, 81);
	static final Color KHAKI_7 = new Color(142, 127, 101);
	
	/**
	 * The highlighted counterparts of BROWN_1 to BROWN_14 are KHAKI_3 to KHAKI_7 followed by
	 * SAND_1 to SAND_9, in that order.
	 */
	static final Color SAND_1 = new Color(157, 137, 103);
	static final Color SAND_2 = new Color(176, 153, 115);
	static final Color SAND_3 = new Color(179, 159, 127);
	static final Color SAND_4 = new Color(150, 139, 113);
	static final Color SAND_5 = new Color(172, 159, 128);
	static final Color SAND_6 = new Color(219, 186, 148);
	static final Color SAND_7 = new Color(247, 216, 175);
	static final Color SAND_8 = new Color(237, 230, 200);
	static final Color SAND_9 = new Color(247, 244, 210);
	
	/**
	 * When the illustration is highlighted, CLAY_n replaces RUST_n and, below, LEAF_n replaces
	 * GREEN_n, keeping the same shade index.
	 */
	static final Color CLAY_1 = new Color(119, 79, 51);
	static final Color CLAY_2 = new Color(151, 98, 58);
	static final Color CLAY_3 = new Color(154, 102, 64);
	static final Color CLAY_4 = new Color(159, 107, 67);
	static final Color CLAY_5 = new Color(170, 113, 72);
	static final Color CLAY_6 = new Color(209, 131, 74);
	
	static final Color LEAF_1 = new Color(109, 214, 95);
	static final Color LEAF_2 = new Color(95, 187, 83);
	static final Color LEAF_3 = new Color(80, 149, 71);
	static final Color LEAF_4 = new Color(76, 136, 68);
	static final Color LEAF_5 = new Color(67, 118, 61);
	
	/**
	 * In the highlighted palette, ASH_1 stands in for DARK_BROWN_1 and ASH_2 to ASH_8 stand in for
	 * TAN_1 to TAN_7. MUD_1 and MUD_2 stand in for KHAKI_1 and KHAKI_2.
	 */
	static final Color ASH_1 = new Color(66, 58, 45);
	static final Color ASH_2 = new Color(98, 84, 62);
	static final Color ASH_3 = new Color(121, 103, 72);
	static final Color ASH_4 = new Color(126, 109, 80);
	static final Color ASH_5 = new Color(133, 119, 95);
	static final Color ASH_6 = new Color(138, 118, 86);
	static final Color ASH_7 = new Color(149, 129, 96);
	static final Color ASH_8 = new Color(153, 137, 111);
	
	static final Color MUD_1 = new Color(86, 74, 55);
	static final Color MUD_2 = new Color(110, 97, 75);
	
	static {
		new Color(62, 45, 32);
		new Color(86, 63, 44);
		
		new Color(110, 79, 53);
		
		new Color(115, 86, 61);
		new Color(130, 104, 82);
		
		new Color(146, 112, 83);
		
		new Color(166, 127, 95);
		new Color(168, 134, 107);
		new Color(138, 118, 95);
		new Color(161, 137, 109);
		new Color(188, 163, 128);
		new Color(216, 193, 153);
		new Color(225, 210, 182);
		new Color(235, 224, 192);
		
		new Color(110, 50, 30);
		new Color(144, 63, 35);
		new Color(146, 68, 41);
		new Color(152, 73, 44);
		new Color(163, 77, 48);
		new Color(205, 88, 47);
		
		new Color(109, 209, 70);
		new Color(93, 182, 59);
		new Color(74, 140, 49);
		new Color(69, 127, 47);
		new Color(59, 107, 41);
		
		new Color(53, 39, 28);
		new Color(86, 63, 44);
		new Color(110, 79, 43);
		new Color(115, 86, 61);
		new Color(121, 97, 76);
		new Color(127, 93, 66);
		new Color(138, 104, 76);
		new Color(141, 114, 92);
		
		new Color(73, 53, 37);
		new Color(98, 76, 57);
	}
}
