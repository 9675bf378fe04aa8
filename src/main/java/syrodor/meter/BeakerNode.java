package syrodor.meter;

import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.core.LayoutItem;
import syrodor.knowledge.modellers.Weight;
import syrodor.solution.Connection;
import syrodor.solution.event.ChangeListener;
import syrodor.widgets.elements.Element;
import syrodor.widgets.elements.ElementContainer;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A flask on the workbench. It owns one solution and draws it with the meter of its vessel. A
 * meter with a magnified scale also gets a lens over the glass and, beside it, the box where the
 * rows under the lens are shown enlarged. The flask may sit on a burner or on a scale.
 */
public final class BeakerNode extends ElementContainer
    implements LayoutItem, ChangeListener {

  /**
   * The solution in the flask.
   */
  private Connection solution;

  /**
   * The drawing of the glass.
   */
  private MeterBase meter;

  /**
   * The lens over the glass, or null when the meter has no magnified scale.
   */
  private Element lens = null;

  /**
   * The box showing the magnified scale, or null when the meter has none.
   */
  private Element magnifier = null;

  /**
   * The burner the flask sits on, or null.
   */
  private Burner burner = null;

  /**
   * The scale the flask sits on, or null.
   */
  private Scale scale = null;

  /**
   * Create a flask holding the solution; the flask becomes the solution's owner.
   *
   * @param solution the solution.
   */
  public BeakerNode(final Connection solution) {
    super();
    this.solution = solution;
    // The flask becomes the owner and hears every change of the solution, so solutionChanged can
    // move the lens with the level.
    solution.setOwner(this);
    solution.addListener(this);

    meter = createMeter(solution);
    meter.setMode(0);
    addChild(meter);

    // Only a meter with a magnified scale has a gauge size. The lens and the box are made
    // together, so placeChildren checks the lens alone.
    if (meter.getGaugeSize() != null) {
      lens = new Lens();
      lens.setSize(meter.getSecondarySize());
      addChild(lens);
      magnifier = new Magnifier(meter);
      magnifier.setSize(meter.getGaugeSize());
      addChild(magnifier);
    }

    placeChildren();
    // The glass keeps its place when the magnifier moves: upright it stands on its bottom.
    setAnchor(meter, meter.getAnchor());
  }

  /**
   * The meter for the vessel of the solution, one for each glassware of the catalog.
   *
   * @param solution the solution.
   * @return the meter.
   */
  private static MeterBase createMeter(final Connection solution) {
    // Ids follow GlasswareCatalog. Any id without a case here, 7 or an unknown one, falls through
    // to ScaleGauge.
    switch (solution.getVessel().getId()) {
      case 1:
        return new FiveScaleMeter(solution);
      case 2:
        return new MeterFace(solution);
      case 3:
        return new TenScaleMeter(solution);
      case 4:
        return new VuMeter(solution);
      case 5:
        return new LevelGauge2(solution);
      case 6:
        return new LevelGauge(solution);
      case 8:
        return new LevelGauge4(solution);
      case 9:
        return new LevelGauge3(solution);
      case 10:
        return new SignalMeter2(solution);
      case 11:
        return new LevelMeter2(solution);
      case 12:
        return new LevelMeter(solution);
      case 13:
        return new SignalIcon(solution);
      case 14:
        return new TieredGaugeIcon(solution);
      case 15:
        return new BarGauge(solution);
      case 16:
        return new SignalMeter(solution);
      case 17:
        return new BarGraphMeter(solution);
      case 18:
        return new FilterGauge(solution);
      case 19:
        return new LevelIndicator(solution);
      case 20:
        return new DialGauge(solution);
      case 21:
        return new GaugeIcon(solution);
      default:
        // 7, the 250 mL beaker, is also the default vessel.
        return new ScaleGauge(solution);
    }
  }

  /**
   * Connect the lens and the magnifier to the glass: the lens centred on the row the meter
   * magnifies, the box getTravel() pixels to the right of the glass, centred on the same row.
   */
  private void placeChildren() {
    // Connections are rebuilt on every call, so repeated calls do not pile up stale ones.
    clearConnections();
    if (lens != null) {
      // The magnified row follows the level, so it is read again each time.
      int row = meter.getLevelOffset();
      // A connection places its second element by the first.
      addConnection(new syrodor.widgets.elements.Connection(meter,
          syrodor.widgets.elements.Anchor.TOP, lens,
          syrodor.widgets.elements.Anchor.CENTER, 0, row));
      // The box hangs off the glass's top right corner, at the lens's row offset, getTravel()
      // pixels to the right.
      addConnection(new syrodor.widgets.elements.Connection(meter,
          syrodor.widgets.elements.Anchor.TOP_RIGHT, magnifier,
          syrodor.widgets.elements.Anchor.LEFT, meter.getTravel(), row));
    }
    // Layout runs even without a lens, so the glass alone is still placed.
    layout();
  }

  /**
   * The solution changed: the magnified row may have moved, and the level is drawn again.
   */
  public void solutionChanged() {
    // The children are placed before the repaint, so the lens is drawn at the new row.
    placeChildren();
    repaint2();
  }

  /**
   * @return the solution in the flask.
   */
  public Connection getSolution() {
    return solution;
  }

  /**
   * @return the solution in the flask.
   */
  public Connection getConnection() {
    return solution;
  }

  /**
   * @return the solution in the flask, the model its meter draws.
   */
  public Connection getModel() {
    return solution;
  }

  /**
   * @return the drawing of the glass.
   */
  public MeterBase getMeter() {
    return meter;
  }

  /**
   * The area the glass itself covers on the canvas, without the magnifier.
   *
   * @return the bounds of the glass's shape, in canvas coordinates.
   */
  public Rectangle getHitBounds() {
    // The meter keeps its shape rectangles in flask coordinates.
    Rectangle bounds = meter.getChildren().getBounds();
    // Adding the flask's corner turns flask coordinates into canvas coordinates.
    bounds.translate(getLeft(), getTop());
    return bounds;
  }

  /**
   * @return the burner the flask sits on, or null.
   */
  public Burner getBurner() {
    return burner;
  }

  /**
   * @param burner the burner the flask sits on, or null.
   */
  public void setBurner(final Burner burner) {
    this.burner = burner;
  }

  /**
   * @return the scale the flask sits on, or null.
   */
  public Scale getScale() {
    return scale;
  }

  /**
   * @param scale the scale the flask sits on, or null.
   */
  public void setScale(final Scale scale) {
    this.scale = scale;
  }

  /**
   * The mass a scale reads: the weight of the contents, in g.
   *
   * @return the mass.
   */
  public double getMass() {
    return Weight.compute(solution);
  }

  /**
   * The numeric id of the flask, held in its label; 0 while it has none.
   *
   * @return the id.
   */
  public int getId() {
    // A null or non-numeric label gives 0, so 0 cannot tell a missing label from a label "0".
    try {
      return Integer.parseInt(getLabel());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * A flask takes another flask: one can be poured into the other.
   *
   * @param element the element dropped on this flask.
   * @return true for another flask.
   */
  @Override
  public boolean accepts(final Element element) {
    // A flask never takes itself.
    return element instanceof BeakerNode && element != this;
  }

  /**
   * A new flask in the same place, holding a copy of the solution.
   *
   * @see syrodor.widgets.elements.Element#clone()
   */
  @Override
  public Object clone() {
    // Building through the constructor makes the new flask the owner and listener of the cloned
    // solution, with its own meter, lens and box.
    BeakerNode copy = new BeakerNode((Connection) solution.clone());
    // Only the position is copied; the size is the one the copy's children give it.
    copy.setBounds(getLeft(), getTop(), copy.getWidth(), copy.getHeight());
    return copy;
  }

  /**
   * The frame of the lens over the glass. It takes no clicks.
   */
  private static final class Lens extends Element {

    @Override
    public void paintContent(final Graphics g) {
      g.setColor(getForegroundColor());
      // Width and height minus 1 keep the right and bottom edges of the frame inside the element.
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }

    @Override
    public boolean contains(final int x, final int y) {
      // Never containing a point, the lens takes no clicks.
      return false;
    }
  }

  /**
   * The box where the meter draws its magnified scale. It takes no clicks.
   */
  private static final class Magnifier extends Element {

    /**
     * The meter whose scale is shown.
     */
    private final MeterBase meter;

    Magnifier(final MeterBase meter) {
      super();
      this.meter = meter;
    }

    @Override
    public void paintContent(final Graphics g) {
      // The container clips to this box, since some scales draw past its bottom.
      meter.paintScale(g);
    }

    @Override
    public boolean contains(final int x, final int y) {
      // Never containing a point, the box takes no clicks.
      return false;
    }
  }
}
