/*
 * Paints a dial-shaped level gauge whose fill grows upward through stacked regions as the model's
 * volume rises. The constructor keeps only slots 0 and 1, gives both a 76x98 size and registers
 * ten rectangles that trace the outline. contains tests the same rectangles by hand, plus an extra
 * corner outside mode 1 where paintFrame draws a blue square. paintLevel picks its stages from the
 * percentage of capacity but sizes each stage from the absolute volume. paintFrame draws the
 * outline and several gradients in fixed colors.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
* The dial gauge for levels. It comes in one size.
*
*/
public final class DialGauge extends MeterBase {

  /**
   * Create the dial gauge.
   * @param model the model structure to be used by this gauge.
   */
  public DialGauge(final Connection model) {
    // The base constructor has already applied mode 0 at 0x0, so setSize must run after sizes[0]
    // is filled.
    super(model);

    // slots 2, 3 and 4 are not used.
    slots.clear(3);
    slots.clear(4);
    slots.clear(2);

    final Dimension GAUGE_SIZE = new Dimension(76, 98);
    sizes[0] = GAUGE_SIZE;
    sizes[1] = GAUGE_SIZE;

    setSize(sizes[0]);

    anchors[1] = Anchor.BOTTOM_RIGHT;
    offsets[1] = -3;
    steps[1] = 1;

    // These rectangles step inward down the right side, following the diagonal that paintFrame
    // draws; MeterBase.setBounds moves them with the element.
    children.addRectangle(new Rectangle(21, 0, 34, 4));
    children.addRectangle(new Rectangle(17, 4, 42, 5));
    children.addRectangle(new Rectangle(0, 9, 76, 61));
    children.addRectangle(new Rectangle(0, 70, 74, 3));
    children.addRectangle(new Rectangle(0, 73, 69, 3));
    children.addRectangle(new Rectangle(0, 76, 63, 2));
    children.addRectangle(new Rectangle(0, 78, 59, 3));
    children.addRectangle(new Rectangle(0, 81, 57, 17));
    children.addRectangle(new Rectangle(57, 85, 12, 7));
    children.addRectangle(new Rectangle(69, 79, 6, 18));
  }

  /** {@inheritDoc} **/
  @Override
  public final boolean contains(final int x, final int y) {

    boolean contains = false;
    // Each clause is one of the constructor's rectangles with inclusive bounds; for example,
    // Rectangle(21, 0, 34, 4) becomes x 21 to 54 and y 0 to 3.
    contains =
        (x >= 21 && x <= 54 && y >= 0 && y <= 3)
        || (x >= 17 && x <= 58 && y >= 4 && y <= 8)
        || (x >= 0 && x <= 75 && y >= 9 && y <= 69)
        || (x >= 0 && x <= 73 && y >= 70 && y <= 72)
        || (x >= 0 && x <= 68 && y >= 73 && y <= 75)
        || (x >= 0 && x <= 62 && y >= 76 && y <= 77)
        || (x >= 0 && x <= 58 && y >= 78 && y <= 80)
        || (x >= 0 && x <= 56 && y >= 81 && y <= 97)
        || (x >= 57 && x <= 68 && y >= 85 && y <= 91)
        || (x >= 69 && x <= 74 && y >= 79 && y <= 96);

    // Outside mode 1, the block at x 66 to 68 and y 79 to 80 also counts, covering the blue square
    // that paintFrame adds.
    if(this.getMode() != 1) {
      contains = contains
        || (x >= 66 && x <= 68 && y >= 79 && y <= 80);
    }

    return contains;
  }

  /** {@inheritDoc} **/
  @Override
  public final boolean isVertical() {
    // Fixed to false, overriding the base rule that depends on the mode.
    return false;
  }

  /** {@inheritDoc} **/
  @Override
  public final void paintLevel(final Graphics graphics) {

    double liquidGamount = this.getModel().getTotalVolume() * 100;
    // The level is the fill percentage rounded to an integer; a volume of 1.5 in a capacity of 3.0
    // gives 50.
    int level = (int)
      Math.round(liquidGamount / this.getModel().getVesselCapacity());

    // Outside mode 1, any volume of at least 0.0002 shows at least 1 percent, so a trace that
    // rounds to 0 still draws the bottom line.
    if(liquidGamount >= 0.02 && this.getMode() != 1) {
      level = level < 1 ? 1 : level;
    }

    level = level > 100 ? 100 : level;

    double scaleGamount = this.getModel().getTotalVolume();

    if(level >= 1) { // first small line.
      graphics.drawLine(2, 96, 54, 96);
    }

    if(level > 1) {
      // The bottom block is at most 15 rows tall. A volume of 0.43878 gives (0.41229 / 0.41229) *
      // 15 = 15, which fills rows 81 to 95.
      int maxPixels = (int) Math.round(((scaleGamount - 0.02649) / 0.41229)
          * 15);

      maxPixels = maxPixels > 15 ? 15 : maxPixels;

      graphics.fillRect(1, 96 - maxPixels, 55, maxPixels);
    }

    if(level > 14) {
      // Cases fall through, so each level also draws every lower row: 20 draws rows 75 to 80, and
      // 25 shares 24's row. Any level above 28 is treated as 28 and draws rows 68 to 80.
      switch(level > 28 ? 28 : level) {
      case 28:
        graphics.drawLine(1, 68, 73, 68);
      case 27:
        graphics.drawLine(1, 69, 73, 69);
      case 26:
        graphics.drawLine(1, 70, 72, 70);
      case 25:
      case 24:
        graphics.drawLine(1, 71, 70, 71);
      case 23:
        graphics.drawLine(1, 72, 68, 72);
      case 22:
        graphics.drawLine(1, 73, 66, 73);
      case 21:
        graphics.drawLine(1, 74, 64, 74);
      case 20:
        graphics.drawLine(1, 75, 62, 75);
      case 19:
        graphics.drawLine(1, 76, 60, 76);
      case 18:
        graphics.drawLine(1, 77, 58, 77);
      case 17:
        graphics.drawLine(1, 78, 57, 78);
      case 16:
        graphics.drawLine(1, 79, 56, 79);
        graphics.drawLine(1, 80, 56, 80);
        break;
      case 15:
        graphics.drawLine(1, 80, 56, 80);
        break;
      default:
        break;
      }
    }

    if(level > 28) {
      // The body grows up to 57 rows above row 68. A volume of 2.964 gives (2.03396 / 2.03396) *
      // 57 = 57, which fills rows 11 to 67.
      int realMultiplier = (int) Math
          .round(((scaleGamount - 0.93004) / 2.03396) * 57);
      realMultiplier = realMultiplier > 57 ? 57 : realMultiplier;
      graphics.fillRect(1, 68 - realMultiplier, 74, realMultiplier);
    }

    if(level > 97) { // second largest line.
      graphics.drawLine(1, 10, 73, 10);
    }

    if(level > 98) {
      // The neck fills at most rows 7 to 9 between x 18 and 57; a volume of 3.05997 reaches that
      // cap.
      int readyMultiplier = (int) Math
          .round(((scaleGamount - 3.0) / 0.05996999999999986)
              * 3);
      readyMultiplier = readyMultiplier > 3 ? 3 : readyMultiplier;
      graphics.fillRect(18, 10 - readyMultiplier, 40, readyMultiplier);
    }
  }

  /** {@inheritDoc} **/
  @Override
  public final void paintTicks(final Graphics graphics) {

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void paintFrame(final Graphics graphics) {

    // The outline is drawn in the border color set by paintContent: the left edge, the rounded
    // bottom, a stepped diagonal up the right side, then the top with its raised neck.
    graphics.drawLine(0, 11, 0, 94);

    graphics.drawLine(0, 95, 2, 97);
    graphics.drawLine(3, 97, 53, 97);
    graphics.drawLine(54, 97, 56, 95);

    graphics.drawLine(56, 94, 56, 81);
    graphics.drawLine(57, 80, 57, 79);
    graphics.drawLine(58, 78, 58, 78);
    graphics.drawLine(59, 77, 60, 77);
    graphics.drawLine(61, 76, 62, 76);
    graphics.drawLine(63, 75, 64, 75);
    graphics.drawLine(65, 74, 66, 74);
    graphics.drawLine(67, 73, 68, 73);
    graphics.drawLine(69, 72, 70, 72);
    graphics.drawLine(71, 71, 72, 71);
    graphics.drawLine(73, 70, 73, 70);
    graphics.drawLine(74, 69, 74, 68);
    graphics.drawLine(75, 67, 75, 12);
    graphics.drawLine(75, 11, 73, 9);
    graphics.drawLine(72, 9, 58, 9);
    graphics.drawLine(58, 8, 58, 7);
    graphics.drawLine(58, 6, 56, 4);
    graphics.drawLine(55, 4, 20, 4);

    graphics.drawLine(19, 4, 17, 6);
    graphics.drawLine(17, 7, 17, 9);
    graphics.drawLine(16, 9, 3, 9);
    graphics.drawLine(2, 9, 1, 10);

    // color modification variables.
    double red = 86; // toned down color.
    double green = 116;
    double blue = 185;

    // line count for this area = 34.
    double modRed = ((double) 86 / 34);
    double modGreen = ((double) (116 - 84) / 34);
    double modBlue = ((double) (185 - 166) / 34);

    // color go smaller and smaller by a small portion each hline.
    for(int ctr = 0; ctr < 34; ctr++) {

      // Column 54 gets (86, 116, 185). Each of the 34 columns moving left loses 86/34, 32/34 and
      // 19/34, so column 21, after 33 steps, is about (2, 84, 166). The clamps stop rounding drift
      // from going below 0.
      graphics.setColor(new Color((int) red, (int) green, (int) blue));
      graphics.drawLine(54 - ctr, 0, 54 - ctr, 3);

      red -= modRed;
      green -= modGreen;
      blue -= modBlue;
      red = red < 0 ? 0 : red; // dimmer.
      green = green < 0 ? 0 : green;
      blue = blue < 0 ? 0 : blue;

    }

    // Drawn in the color left by the loop, which is the shade of column 21.
    graphics.drawLine(70, 92, 70, 94);

    // color modification variables.
    red = 255; // highlight color.
    green = 255;
    blue = 255;

    graphics.setColor(new Color(255, 255, 255));
    graphics.drawLine(57, 85, 66, 85);

    // color go smaller and smaller by a small portion each hline.
    for(int ctr = 0; ctr < 6; ctr++) {

      // Subtracting before setColor makes rows 86 to 91 run in grey from 245 down to 195, below
      // the white row at 85.
      red -= 10;
      green -= 10;
      blue -= 10;

      graphics.setColor(new Color((int) red, (int) green, (int) blue));
      graphics.drawLine(57, ctr + 86, 66, ctr + 86);
    }

    red = 77; // fill color.
    green = 113;
    blue = 183;

    graphics.setColor(new Color(77, 113, 183));
    graphics.drawLine(73, 92, 73, 94);

    // color go smaller and smaller by a small portion each hline.
    double modDiff = red - 8;
    // Columns 74 down to 69 on rows 83 to 91 step from (77, 113, 183) toward (8, 87, 168). After
    // five steps, column 69 is about (19, 91, 170).
    modRed = (modDiff / 6);
    modDiff = green - 87;
    modGreen = (modDiff / 6);
    modDiff = blue - 168;
    modBlue = (modDiff / 6);

    for(int ctr = 0; ctr < 6; ctr++) {

      graphics.setColor(new Color((int) red, (int) green, (int) blue));
      graphics.drawLine(74 - ctr, 83, 74 - ctr, 91);

      red -= modRed;
      green -= modGreen;
      blue -= modBlue;
      red = red < 0 ? 0 : red; // dimmer.
      green = green < 0 ? 0 : green;
      blue = blue < 0 ? 0 : blue;

    }

    graphics.setColor(new Color(61, 107, 180));
    graphics.drawLine(72, 82, 72, 82);
    graphics.drawLine(72, 92, 72, 96);

    graphics.setColor(new Color(25, 93, 171));
    graphics.drawLine(71, 82, 71, 82);
    graphics.drawLine(71, 92, 71, 96);

    // area of fill for top.
    red = 82; // fill color.
    green = 114;
    blue = 184;

    // color go smaller and smaller by a small portion each hline.
    modDiff = red - 4;
    // Only three of the four steps are applied, so the values never pass (4, 85, 167) and need no
    // clamp. Columns 73 to 70 run from (82, 114, 184) to about (23, 92, 171).
    modRed = (modDiff / 4);
    modDiff = green - 85;
    modGreen = (modDiff / 4);
    modDiff = blue - 167;
    modBlue = (modDiff / 4);

    for(int ctr = 0; ctr < 4; ctr++) {

      graphics.setColor(new Color((int) red, (int) green, (int) blue));
      graphics.drawLine(73 - ctr, 79, 73 - ctr, 81);

      red -= modRed;
      green -= modGreen;
      blue -= modBlue;
    }

    red = 86; // bright color.
    green = 116;
    blue = 185;

    modDiff = red - 13;
    // Rows 86 to 90 of the two-pixel strip at x 67 and 68 step from (86, 116, 185) toward (13, 89,
    // 169).
    modRed = (modDiff / 5);
    modDiff = green - 89;
    modGreen = (modDiff / 5);
    modDiff = blue - 169;
    modBlue = (modDiff / 5);

    // color go smaller and smaller by a small portion each hline.
    for(int ctr = 0; ctr < 5; ctr++) {

      graphics.setColor(new Color((int) red, (int) green, (int) blue));
      graphics.drawLine(67, ctr + 86, 68, ctr + 86);

      red -= modRed;
      green -= modGreen;
      blue -= modBlue;
      red = red < 0 ? 0 : red; // dimmer.
      green = green < 0 ? 0 : green;
      blue = blue < 0 ? 0 : blue;
    }

    // This square matches the extra hit area that contains accepts outside mode 1.
    if(this.getMode() != 1) {
      // blue square.
      graphics.setColor(new Color(0, 84, 166));

      graphics.drawLine(66, 79, 69, 79);
      graphics.drawLine(67, 80, 69, 80);
      graphics.drawLine(69, 81, 69, 81);
    }
  }
}
