package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.elements.Anchor;
import syrodor.widgets.elements.Element;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.BitSet;

/**
* The base component for all gauges. Both dial and bar frames/levels derive
* from here.
*/
public abstract class MeterBase extends Element {

  /**
   * The model structure being refereced by this widget.
   */
  private Connection model = null;

  /**
   * The current mode of this icon.
   */
  private int mode = 0;

  /**
   * The dimension of the gauge.
   */
  private Dimension gaugeSize = null;

  /**
   * The dimension of the secondary element.
   */
  private Dimension secondarySize = null;

  /**
   * The travel distance of the secondary element.
   */
  private int travel = 0;

  /**
   * A constant that adjusts the margin.
   */
  private int margin = 2;

  /**
   * Slots where this icon will realize its displays.
   */
  protected BitSet slots = new BitSet(5);

  /**
   * Sizes for each mode.
   */
  protected Dimension[] sizes = new Dimension[5];

  /**
   * Anchors for each mode.
   */
  protected Anchor[] anchors = new Anchor[5];

  /**
   * Pixel offsets for each mode.
   */
  protected int[] offsets = new int[5];

  /**
   * Block size per step.
   */
  protected int[] steps = new int[5];

  /**
   * Create the base gauge.
   * @param model the model structure to be used by this gauge.
   */
  public MeterBase(final Connection model) {
    super();
    this.model = model;

    for(int i = 0; i < 5; i++) {
      slots.set(i);
      sizes[i] = new Dimension(0, 0);
      anchors[i] = Anchor.CENTER;
      offsets[i] = 0;
      steps[i] = 0;
    }

    // The sizes are still 0×0 at this point, so subclasses must fill in sizes and call setSize
    // again.
    setMode(0);
  }

  /** {@inheritDoc} **/
  @Override
  public void paintContent(final Graphics graphics) {

    // fill color.
    graphics.setColor(this.model.computeColor());

    // paintLevel draws in the fill colour set just above; the implementations here do not set
    // their own.
    paintLevel(graphics);

    // set colors to be used depending on state.
    Color borderColor;

    if(this.isFocused()) {
      borderColor = this.getSelectedColor();
    } else if(this.isHovered()) {
      borderColor = this.getBorderColor();
    } else {
      borderColor = this.getForegroundColor();
    }

    // pillar frame.
    graphics.setColor(borderColor);

    // paintFrame is drawn over the level, so the outline stays visible over the fill.
    paintFrame(graphics);

    // ticks.
    graphics.setColor(borderColor);

    paintTicks(graphics);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void setBounds(final int x, final int y, final int width,
          final int height) {

    // The offset is taken from the position before super.setBounds, so the children move by the
    // same delta as the element.
    final int offsetX = x - this.getLeft();
    final int offsetY = y - this.getTop();

    this.children.translate(offsetX, offsetY);

    super.setBounds(x, y, width, height);
  }

  /**
   * Return the current mode.
   * @return the mode.
   */
  public final int getMode() {
    return this.mode;
  }

  /**
   * Set the current mode and resize to the size of that mode.
   * @param mode the mode.
   */
  public void setMode(final int mode) {
    this.mode = mode;
    // The mode must be 0 to 4, or an ArrayIndexOutOfBoundsException is thrown. Slots are not
    // checked, so a cleared slot still applies its 0×0 size.
    this.setSize(this.sizes[mode]);
  }

  /**
   * Return whether a slot is set.
   * @param slot the slot.
   * @return true if the slot is set.
   */
  public final boolean isSlotSet(final int slot) {
    // BitSet.get returns false for an index past its bits and throws IndexOutOfBoundsException for
    // a negative one.
    return this.slots.get(slot);
  }

  /**
   * Return the anchor of a slot.
   * @param slot the slot.
   * @return the anchor.
   */
  public final Anchor getAnchorAt(final int slot) {
    // The slot must be 0 to 4, or an ArrayIndexOutOfBoundsException is thrown.
    return this.anchors[slot];
  }

  /**
   * Return the pixel offset of a slot.
   * @param slot the slot.
   * @return the offset.
   */
  public final int getOffset(final int slot) {
    return this.offsets[slot];
  }

  /**
   * Return the step of a slot.
   * @param slot the slot.
   * @return the step.
   */
  public final int getStep(final int slot) {
    return this.steps[slot];
  }

  /**
   * Draw the current level of the contained substance.
   * @param graphics the graphics panel to paint the level.
   */
  public abstract void paintLevel(final Graphics graphics);

  /**.
   * Draw the frame.
   * @param graphics the graphics panel to paint the frame.
   */
  public abstract void paintFrame(final Graphics graphics);

  /**.
   * Draw the ticks.
   * @param graphics the graphics panel to paint the ticks.
   */
  public abstract void paintTicks(final Graphics graphics);

  /**.
   * Draw the scale.
   * @param graphics the graphics panel to paint the scale.
   */
  public void paintScale(final Graphics graphics) {
  }

  /**
   * Return the anchor for the current mode.
   *
   * @return the anchor.
   */
  public Anchor getAnchor() {

    Anchor anchor = null;
    // By default only mode 1 anchors at the top.
    if(this.mode == 1) {
      anchor = Anchor.TOP;
    } else {
      anchor = Anchor.BOTTOM;
    }

    return anchor;
  }

  /**
   * Returns the offset of the drawn level.
   * @return the offset.
   */
  public int getLevelOffset() {
    return 0;
  }

  /**
   * Return the size of the gauge.
   *
   * @return the gauge size.
   */
  public final Dimension getGaugeSize() {
    return this.gaugeSize;
  }

  /**
   * Set the size of the gauge.
   *
   * @param size size of the gauge.
   */
  public final void setGaugeSize(final Dimension size) {
    this.gaugeSize = size;
  }

  /**
   * Return the secondary size of the meter.
   *
   * @return the secondary size.
   */
  public final Dimension getSecondarySize() {
    return this.secondarySize;
  }

  /**
   * Set the secondary size of the meter.
   *
   * @param size the secondary size.
   */
  public final void setSecondarySize(final Dimension size) {
    this.secondarySize = size;
  }

  /**
   * Return the travel distance.
   *
   * @return the distance.
   */
  public final int getTravel() {
    return this.travel;
  }

  /**
   * Set the travel distance.
   *
   * @param value the distance.
   */
  public final void setTravel(final int value) {
    this.travel = value;
  }

  /**
   * Return an integer value auxiliary to the meter's design.
   *
   * @return the auxiliary value.
   */
  public final int getMargin() {
    return this.margin;
  }

  /**
   * Return whether the shape is vertical or horizontal.
   *
   * @return true if the shape is vertical.
   */
  public boolean isVertical() {

    boolean isVert = false;
    // By default every mode except 1 is vertical.
    if(this.mode != 1) {
      isVert = true;
    } else {
      isVert = false;
    }

    return isVert;
  }

  /**
   * Return whether the meter is animated.
   *
   * @return false.
   */
  public boolean isAnimated() {
    return false;
  }

  /**
   * Return the model structure of this gauge.
   * @return the model.
   */
  public final Connection getModel() {
    return this.model;
  }
}
