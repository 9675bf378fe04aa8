/*
 * Paints a narrow vertical level gauge and a separate magnified scale from the model's total
 * volume and vessel capacity. The constructor fills the per-mode tables inherited from MeterBase.
 * MeterBase.paintContent sets the model's fill color, calls paintLevel, and then calls paintFrame
 * and paintTicks in a border color that depends on focus and hover. getLevelOffset maps the same
 * volume to a y position on the 224-pixel column. paintScale switches its layout among three
 * volume ranges split at 0.00249 and 0.05053. Every drawing method uses fixed pixel coordinates,
 * so the gauge has one size.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
* The bar gauge for levels. It comes in one size.
*
*/
public final class BarGauge extends MeterBase {

  /**
   * The orange marker color.
   */
  private static final Color markerColor = new Color(0xF3, 0x80, 0x00);

  /**
   * The highlight color on the frame.
   */
  private static final Color highlightColor = new Color(0xCD, 0xCD, 0xCD);

  /**
   * The highlight-shadow color.
   */
  private static final Color bevelShadowColor = new Color(0x7D, 0x82, 0xAF);

  /**
   * The highlight-light color.
   */
  private static final Color bevelLightColor = new Color(0xB9, 0xB9, 0xB9);

  /**
   * The highlight-dark color.
   */
  private static final Color bevelDarkColor = new Color(0xA5, 0xA5, 0xA5);

  /**
   * Create the bar gauge.
   * @param model the model structure to be used by this gauge.
   */
  public BarGauge(final Connection model) {
    // The MeterBase constructor sets all five slots, zero sizes, CENTER anchors, and zero offsets
    // and steps. It has already applied mode 0 at 0x0, so the lines below overwrite those
    // defaults.
    super(model);

    // slots 2 and 3 are not used.
    slots.clear(3);
    slots.clear(2);

    final Dimension GAUGE_SIZE = new Dimension(15, 224);
    // Only the slots still set (0, 1 and 4) get the 15x224 size; the cleared slots keep 0x0.
    for(int i = 0; i < 5; i++) {
      if(slots.get(i)) {
        sizes[i] = GAUGE_SIZE;
      }
    }

    // This is needed because the base constructor's setMode(0) ran before sizes[0] was filled and
    // left the element at 0x0.
    setSize(sizes[0]);

    anchors[4] = Anchor.TOP;
    anchors[1] = Anchor.BOTTOM;
    // Mode 1 alone gets a step of -3; the other modes keep the base step of 0.
    steps[1] = -3;

    setSecondarySize(new Dimension(15, 12));
    // paintScale derives its drawing height from this value: 102 - 2 gives the 100 rows it shades.
    setGaugeSize(new Dimension(60, 102));
    setTravel(40);

    // MeterBase.setBounds translates this hit rectangle when the element moves; contains tests the
    // same column by hand.
    children.addRectangle(new Rectangle(2, 1, 11, 224));
  }

  /** {@inheritDoc} **/
  @Override
  public final boolean contains(final int x, final int y) {

    boolean contains = false;
    // Accepts x from 2 to 11 and y from 1 to 224, since each comparison is strict.
    contains = x > 1 && x < 12 && y < 225 && y > 0;

    return contains;
  }

  /** {@inheritDoc} **/
  @Override
  public final boolean isVertical() {
    // Fixed to true, overriding the base rule that reports horizontal in mode 1.
    return true;
  }

  /** {@inheritDoc} **/
  @Override
  public final int getLevelOffset() {

    // level that should be drawn.
    double actual = this.getModel().getTotalVolume();
    // the vessel capacity.
    final double key =
        this.getModel().getVesselCapacity();

    double level = 0.0;

    // The volume is first capped at the capacity and then clamped into [0.00249, 0.05053], so
    // empty and overfull vessels both map into a fixed band.
    level = actual > key ? key : actual;

    if(level > 0.05053) {
      level = 0.05053;
    } else if(level < 0.00249) {
      level = 0.00249;
    }

    // Maps the level onto 202 pixels measured upward from y 207. With a capacity of 0.05179, the
    // upper clamp gives 207 - (0.04929 / 0.05055) * 202 = 207 - 196.96, which rounds to 10. The
    // lower clamp gives 207 - 4.995, which rounds to 202.
    return (int) Math.round(
      207 - ((level - 0.00124) / (key - 0.00124)) * 202);
  }

  /** {@inheritDoc} **/
  @Override
  public final void paintScale(final Graphics graphics) {

    // set colors to be used depending on state.
    Color borderColor;

    if(this.isFocused()) {
      borderColor = this.getSelectedColor();
    } else if(this.isHovered()) {
      borderColor = this.getBorderColor();
    } else {
      borderColor = this.getForegroundColor();
    }

    int backgroundHeight = 0;
    // With the 60x102 gauge size set in the constructor, this is 100, so the borders and shading
    // cover rows 0 to 99.
    backgroundHeight = this.getGaugeSize().height - 2;

    graphics.setColor(borderColor);

    // scale borders.
    graphics.drawLine(12, 0, 12, backgroundHeight - 1);
    graphics.drawLine(45, 0, 45, backgroundHeight - 1);

    Color background = getCanvas().getBackground();
    int mainToneRed = background.getRed();
    int mainToneGreen = background.getGreen();
    int mainToneBlue = background.getBlue();

    Color fill = this.getModel().computeColor();
    int fillRed = fill.getRed();
    int fillGreen = fill.getGreen();
    int fillBlue = fill.getBlue();

    // Columns 22 to 13 and 35 to 44 darken by 5 per step, so the outer edges are darkest. Each
    // channel is clamped at 0.
    for(int ctr = 1; ctr <= 10; ctr++) {

      graphics.setColor(
        new Color(
        Math.max(0, mainToneRed - (ctr * 5)),
        Math.max(0, mainToneGreen - (ctr * 5)),
        Math.max(0, mainToneBlue - (ctr * 5))));

      graphics.drawLine(
        23 - ctr,
        0,
        23 - ctr,
        backgroundHeight - 1);

      graphics.drawLine(
        ctr + 34,
        0,
         ctr + 34,
         backgroundHeight - 1);
    } // shade the background on both sides.

    double liquidLevel = 0;
    liquidLevel = this.getModel().getTotalVolume();

    // Indexed by ctr from 0 to 10. Each entry is how far that side column rises above the fill
    // top: 1 next to the inner edge, up to 6 at the outermost columns 13 and 44.
    int[] lowDistributor = new int[] {1, 1, 1, 1, 2, 2, 2, 3, 3, 4, 6};

    if(liquidLevel < 0.00249) { // tiny amount.

      // Below 0.00249, the fill grows upward from y 100 at 50 pixels per 0.00125 above 0.00124.
      // For a volume of 0.00174, difference = (0.0005 / 0.00125) * 50 = 20, so startY is 80 and
      // the rectangle covers rows 80 to 100.
      double difference = ((liquidLevel - 0.00124) / 0.00125) * 50;
      int startY = (int) Math.round(100 - difference);

      // the trough and liquid.
      graphics.setColor(new Color(fillRed, fillGreen, fillBlue));
      graphics.fillRect(13, startY, 31, (int) difference + 1);

      // Each side column takes the fill color darkened by 5 per step outward, clamped at 0, and
      // rises above startY by its lowDistributor entry. A column is skipped when its top would not
      // lie above row 100.
      for(int ctr = 0; ctr <= 10; ctr++) {

        int lineRed = fillRed - (ctr * 5);
        int lineGreen = fillGreen - (ctr * 5);
        int lineBlue = fillBlue - (ctr * 5);

        lineRed = lineRed < 0 ? 0 : lineRed;
        lineGreen = lineGreen < 0 ? 0 : lineGreen;
        lineBlue = lineBlue < 0 ? 0 : lineBlue;

        graphics.setColor(new Color(lineRed, lineGreen, lineBlue));

        int subStartY = 0;
        subStartY = startY - lowDistributor[ctr];

        if(subStartY < 100) {

          graphics.drawLine(
          23 - ctr,
          subStartY,
          23 - ctr,
          100);

          graphics.drawLine(
           ctr + 34,
           subStartY,
           ctr + 34,
           100);
        }
      }

      // draw ticks and numbers.
      Font scaleFont = new Font("Arial", Font.PLAIN, 9);
      graphics.setColor(borderColor);
      graphics.setFont(scaleFont);

      for(int ctr = 0; ctr <= 4; ctr++) {

        // Labels 50 down to 46 land on baselines 98, 58, 18, -22 and -62, which are 40 pixels
        // apart; only the first three fall within the 100 rows.
        String scaleVal = Integer.toString(50 - ctr);

        FontMetrics metrics = graphics.getFontMetrics(scaleFont);
        int scaleWidth = metrics.stringWidth(scaleVal);

        // Right-aligns the label so its text ends at x 30, whatever its width.
        int scaleStart = 30 - scaleWidth;

        graphics.drawString(
          scaleVal,
          scaleStart,
          98 - (ctr * 40));

        for(int subCtr = 0; subCtr < 10; subCtr++) {

          int tickStart = 0;

          // Ticks are 4 rows apart. The first in each band runs full width from x 13, the sixth is
          // half width from x 29, and the rest start at x 36; all end at x 44.
          if(subCtr == 5) {
            tickStart = 29;
          } else if(subCtr == 0) {
            tickStart = 13;
          } else {
            tickStart = 36;
          }

          // vertical position of the tick.
          int tickStartY = 60 +
            (subCtr << 2) - (ctr * 40);

          graphics.drawLine(
            tickStart,
            tickStartY,
            44,
            tickStartY);

        }
      }
    } else if(liquidLevel >= 0.00249
      && liquidLevel <= 0.05053) {

      graphics.setColor(new Color(fillRed, fillGreen, fillBlue));
      // In the middle range, the fill stays fixed at rows 50 to 99 and the scale scrolls past it
      // instead.
      graphics.fillRect(13, 50, 31, 50);

      // the trough.
      for(int ctr = 0; ctr <= 10; ctr++) {

        int lineRed = fillRed - (ctr * 5);
        int lineGreen = fillGreen - (ctr * 5);
        int lineBlue = fillBlue - (ctr * 5);

        lineRed = lineRed < 0 ? 0 : lineRed;
        lineGreen = lineGreen < 0 ? 0 : lineGreen;
        lineBlue = lineBlue < 0 ? 0 : lineBlue;

        graphics.setColor(new Color(lineRed, lineGreen, lineBlue));

        graphics.drawLine(
          23 - ctr,
          50 - lowDistributor[ctr],
          23 - ctr,
          100);

        graphics.drawLine(
          ctr + 34,
         50 - lowDistributor[ctr],
         ctr + 34,
         100);
      }

      // Rescales the volume to thousandths above 0.00124. The whole part picks the label values
      // and the fraction sets the scroll.
      liquidLevel = (liquidLevel - 0.00124) * 1000;

      double valueMod = (liquidLevel % 1) - 0.125;

      // A fraction f in [0, 1) gives round((f - 0.125) * 40) - 5, a shift from -10 to 30 pixels.
      // For a rescaled value of 10.5, scalePlus = 15 - 5 = 10. The labels then read 42, 41, 40,
      // 39, 38 at baselines 148, 108, 68, 28 and -12.
      int scalePlus = (int) Math.round(valueMod * 40) - 5;

      // draw ticks and numbers.
      graphics.setColor(borderColor);
      Font scaleFont = new Font("Arial", Font.PLAIN, 9);
      graphics.setFont(scaleFont);

      for(int ctr = 0; ctr < 5; ctr++) {

        int modifiedVal = 52 - ctr - (int) liquidLevel;
        String scaleVal = Integer.toString(modifiedVal);

        FontMetrics metrics = graphics.getFontMetrics(scaleFont);
        int scaleWidth = metrics.stringWidth(scaleVal);

        int scaleStart = 30 - scaleWidth;

        // A negative label ends the loop undrawn. After drawing 0, the loop stops before that
        // label's ticks, so the scale never runs below zero.
        if(modifiedVal > -1) {

          graphics.drawString(
            scaleVal,
            scaleStart,
            138 - (ctr * 40)
             + scalePlus);
        } else {
          break; // no number and lower ticks.
        }

        if(modifiedVal < 1) {
          break; // no more markings.
        }

        for(int subCtr = 0; subCtr < 10; subCtr++) {

          // vertical position of the tick.
          int tickStartY = 100 +
            (subCtr << 2) - (ctr * 40) + scalePlus;

          int tickStart = 0;

          if(subCtr == 5) {
            tickStart = 29;
          } else if(subCtr == 0) {
            tickStart = 13;
          } else {
            tickStart = 36;
          }

          // Ticks scrolled below row 100 are dropped.
          if(tickStartY <= 100) {
            graphics.drawLine(
              tickStart,
              tickStartY,
              44,
              tickStartY);
          }
        }
      }
    } else { // large amount.

      // Above 0.05053, the fill rises from row 50 toward row 0 as the volume nears capacity. With
      // a capacity of 0.10053 and a volume of 0.07553, partitionDiff is 0.5, difference is 25 and
      // startY is 25, so the rectangle spans rows 25 to 100.
      double partitionDiff = (liquidLevel - 0.05053)
        / (this.getModel().getVesselCapacity() - 0.05053);

      double difference = partitionDiff * 50;
      int startY = (int) Math.round(50 - difference);

      graphics.setColor(new Color(fillRed, fillGreen, fillBlue));
      graphics.fillRect(13, startY, 31, (int) difference + 51);

      for(int ctr = 0; ctr <= 10; ctr++) {

        int lineRed = fillRed - (ctr * 5);
        int lineGreen = fillGreen - (ctr * 5);
        int lineBlue = fillBlue - (ctr * 5);

        lineRed = lineRed < 0 ? 0 : lineRed;
        lineGreen = lineGreen < 0 ? 0 : lineGreen;
        lineBlue = lineBlue < 0 ? 0 : lineBlue;

        graphics.setColor(new Color(lineRed, lineGreen, lineBlue));

        graphics.drawLine(
          23 - ctr,
          startY - lowDistributor[ctr],
          23 - ctr,
          100);

        graphics.drawLine(
         ctr + 34,
         startY - lowDistributor[ctr],
         ctr + 34,
         100);
      }

      // draw ticks and numbers.
      graphics.setColor(borderColor);
      Font scaleFont = new Font("Arial", Font.PLAIN, 9);
      graphics.setFont(scaleFont);

      for(int ctr = 0; ctr < 3; ctr++) {

        String scaleVal = Integer.toString(2 - ctr);

        FontMetrics metrics = graphics.getFontMetrics(scaleFont);
        int scaleWidth = metrics.stringWidth(scaleVal);

        int scaleStart = 30 - scaleWidth;

        // Labels 2, 1 and 0 sit at baselines 98, 58 and 18. The break after the third label leaves
        // it without ticks, so only two bands of ticks are drawn.
        graphics.drawString(
          scaleVal,
          scaleStart,
          98 - (ctr * 40));

        if(ctr == 2) {
          break;
        }

        for(int subCtr = 0; subCtr < 10; subCtr++) {

          // vertical position of the tick.
          int tickStartY =
            60 + (subCtr << 2) - (ctr * 40);

          int tickStart = 0;

          if(subCtr == 5) {
            tickStart = 29;
          } else if(subCtr == 0) {
            tickStart = 13;
          } else {
            tickStart = 36;
          }

          graphics.drawLine(
            tickStart,
            tickStartY,
            44,
            tickStartY);
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void paintLevel(final Graphics graphics) {

    // level to be drawn.
    double actual = this.getModel().getTotalVolume();
    // the vessel capacity.
    final double key =
        this.getModel().getVesselCapacity();

    double level = 0.0;

    // The level is capped at the capacity. The first two shapes below switch on fixed volume
    // thresholds, while the last scales with the fraction of capacity.
    level = actual > key ? key : actual;

    if(level > 0) {

      // make sure that level does not exceed floor of gauge.
      int length = (6 + (int) Math.round((level - 0.00124) / 0.000177));
      // The length is capped at 6, so the two-pixel column spans at most rows 213 to 219. Below
      // 0.00124 it is shorter: 0.000708 gives 6 + round(-3.006) = 3, which covers rows 216 to 219.
      length = length > 6 ? 6 : length;
      int height = (219 - length);

      graphics.drawLine(6, height, 6, 219);
      graphics.drawLine(7, height, 7, 219);
    }

    // These rows are drawn in the color the caller set; paintContent uses the model's fill color.
    // Rows 210 and 211 are left for the band that paintFrame draws there.
    if(level >= 0.00124) { // at least a pixel.
      graphics.drawLine(5, 212, 8, 212);
      graphics.drawLine(5, 209, 8, 209);
      graphics.drawLine(4, 208, 9, 208);
      graphics.drawLine(4, 207, 9, 207);
    }

    if(level > 0.00124 && level < 0.05179) {
      // This is the fill height above row 207, on the same 202-pixel scale as getLevelOffset. With
      // a capacity of 0.05179 and a level of 0.02651 it is about 100.98. The rectangle then starts
      // at row 106 and is 101 rows tall, ending at row 206. The pixels at x 4 and 9 sit at row
      // 105.
      double subStartY = ((level - 0.00124) / (key - 0.00124)) * 202;

      graphics.fillRect(4, (int) Math.round(207 - subStartY), 7,
          (int) subStartY + 1);
      graphics.drawLine(4, (int) Math.round(206 - subStartY), 4,
          (int) Math.round(206 - subStartY));
      graphics.drawLine(9, (int) Math.round(206 - subStartY), 9,
          (int) Math.round(206 - subStartY));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void paintTicks(final Graphics graphics) {

    // Draws 51 two-pixel marks from y 207 up to y 7, one every 4 rows, in the border color set by
    // paintContent.
    for(int indentCtr = 4; indentCtr <= 204; indentCtr += 4) {
      graphics.drawLine(8, 211 - indentCtr, 9, 211 - indentCtr);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void paintFrame(final Graphics graphics) {

    // covering of frame.
    graphics.drawLine(2, 1, 2, 4);
    // The outline pairs narrow downward: x 2 and 11 for rows 1 to 4, then 3 and 10 down to row
    // 208, then 4/9 and 5/8. The pair 6 and 7 closes rows 220 to 223, and the last line caps row
    // 0.
    graphics.drawLine(3, 5, 3, 208);
    graphics.drawLine(4, 209, 4, 212);
    graphics.drawLine(5, 213, 5, 219);
    graphics.drawLine(6, 220, 6, 223);
    graphics.drawLine(7, 220, 7, 223);
    graphics.drawLine(8, 213, 8, 219);
    graphics.drawLine(9, 209, 9, 212);
    graphics.drawLine(10, 5, 10, 208);
    graphics.drawLine(11, 1, 11, 4);
    graphics.drawLine(3, 0, 10, 0);

    graphics.setColor(markerColor);
    graphics.drawLine(12, 207, 12, 214);

    // Order matters here. The highlight rows 210 and 211 overwrite x 3 to 11, and then the bevel
    // colors overwrite x 4 to 9 of the same rows.
    graphics.setColor(highlightColor);

    graphics.drawLine(11, 210, 3, 210);
    graphics.drawLine(11, 211, 3, 211);

    graphics.setColor(bevelShadowColor);
    graphics.drawLine(4, 210, 4, 211);
    graphics.drawLine(9, 210, 9, 211);

    graphics.setColor(bevelLightColor);
    graphics.drawLine(5, 210, 8, 210);

    // This leaves the color at bevelDarkColor; paintContent sets the border color again before
    // paintTicks.
    graphics.setColor(bevelDarkColor);
    graphics.drawLine(5, 211, 8, 211);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Anchor getAnchor() {

    // As the constructor sets them, only mode 1 anchors at the bottom; every other mode anchors
    // at the top.
    Anchor anchor = (this.getMode() == 1)
      ? Anchor.BOTTOM : Anchor.TOP;

    return anchor;
  }
}
