package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A vertical meter with a scale marked 10, used for levels.
 */
public final class TenScaleMeter extends MeterBase {

  // Static members.
  private static final Color FRAME_EDGE = new Color(114, 114, 114);
  private static final Color HIGHLIGHT = new Color(125, 125, 125);
  private static final Color SHADOW = new Color(103, 103, 103);
  private static final Color LIGHT_TRIM = new Color(191, 191, 191);
  private static final Color MID_TONE = new Color(120, 120, 120);
  private static final Color DARK_TONE = new Color(100, 100, 100);

  /**
   * The constructor initializes a new instance of this class.
   *
   * @param conn the connection that owns this element.
   */
  public TenScaleMeter(Connection conn) {
    super(conn);

    // Unset invalid slots.
    slots.clear(4);
    // Slots 2 and 4 are cleared before the sizing loop below, so only the slots still set receive
    // the 12x109 size.
    slots.clear(2);

    // Fix dimensions.
    Dimension v = new Dimension(12, 109);
    for(int i = 0; i < 5; i++) {
      if(slots.get(i))
        sizes[i] = v;
    }

    // Set default dimenstions.
    setSize(sizes[0]);

    // Set custom anchors.
    anchors[3] = Anchor.BOTTOM;
    anchors[1] = Anchor.BOTTOM;

    // Set shift factors.
    steps[3] = -3;
    steps[1] = -3;

    // Set other factors.
    offsets[1] = -1;
    setSecondarySize(new Dimension(15, 20));
    setGaugeSize(new Dimension(60, 80));
    setTravel(40);

    // Set standard frame element.
    children.addRectangle(new Rectangle(0, 0, 12, 109));
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#isVertical()
   */
  @Override
  public final boolean isVertical() {
    return true;
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#getLevelOffset()
   */
  @Override
  public final int getLevelOffset() {
    // Matches row 51, where paintTicks draws the reference tick.
    return 51;
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintScale(java.awt.Graphics)
   */
  @Override
  public final void paintScale(Graphics g) {
    // Get gauge and background color.
    Color c;
    if(isFocused())
      c = getSelectedColor();
    else if(isHovered())
      c = getBorderColor();
    else
      c = getForegroundColor();
    Color b = getCanvas().getBackground();
    int br = b.getRed(), bg = b.getGreen(), bb = b.getBlue();

    // Set peak color.
    Color d = getModel().computeColor();
    int dr = d.getRed(), dg = d.getGreen(), db = d.getBlue();

    // Set color for vertical lines.
    g.setColor(c);

    // Draw vertical lines.
    g.drawLine(21, 0, 21, 77);
    g.drawLine(36, 0, 36, 77);

    // Draw shade.
    for(int i = 1; i <= 6; i++) {
      // Each shade pair is 5 darker than the last, from background minus 5 at columns 27 and 30 to
      // minus 30 at columns 22 and 35, clamped at 0 per channel.
      g.setColor(new Color(Math.max(0, br - i * 5), Math.max(0, bg - i * 5),
                           Math.max(0, bb - i * 5)));
      g.drawLine(28 - i, 0, 28 - i, 77);
      g.drawLine(29 + i, 0, 29 + i, 77);
    }

    // Set color for peak line.
    g.setColor(new Color(dr, dg, db));

    // Draw peak line.
    double peak = (getModel().getTotalVolume() - 0.00968)
                  / 0.0006399999999999999 * 78;
    // Level 0.00968 to 0.01032 maps onto 78 pixels. For example, level 0.01 gives peak 39 and y
    // 39, so the fill covers rows 39 to 78.
    int y = (int)Math.round(78 - peak);
    int[] shift = new int[]{0, 0, 1, 1, 2, 4};
    // The fill covers columns 22 to 35, the shaded columns. The loop below repaints 22-27 and
    // 30-35, so only 28 and 29 keep the plain peak color.
    g.fillRect(22, y, 14, (int)peak + 1);

    // Draw extended peak line.
    for(int i = 0; i <= 5; i++) {
      // Each column outward is 5 darker per channel, clamped at 0 to keep the Color constructor in
      // range. For example, red 20 gives 15, 10, 5, 0, 0, 0.
      int r = dr - 5 * (i + 1);
      if(r < 0)
        r = 0;
      int gr = dg - 5 * (i + 1);
      if(gr < 0)
        gr = 0;
      int bl = db - 5 * (i + 1);
      if(bl < 0)
        bl = 0;
      g.setColor(new Color(r, gr, bl));
      // A column whose raised start would be at or below baseline row 78 is skipped.
      if(y - shift[i] < 78) {
        g.drawLine(27 - i, y - shift[i], 27 - i, 78);
        g.drawLine(30 + i, y - shift[i], 30 + i, 78);
      }
    }

    // Restore color.
    g.setColor(c);
    g.setFont(new Font("Arial", Font.PLAIN, 9));
    // Row 39, the rule under the label, is where the peak top lands for level 0.01.
    g.drawString("10", 24, 38);
    g.drawLine(22, 39, 36, 39);
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintLevel(java.awt.Graphics)
   */
  @Override
  public final void paintLevel(Graphics g) {
    // Get level.
    double level = getModel().getTotalVolume();
    // Capping keeps the top band at most 31 pixels high, so it ends at row 32, where the frame
    // stem starts.
    double max = getModel().getVesselCapacity();

    // Cap at maximum.
    if(level > max)
      level = max;

    // Draw P.P.M. type level.
    if(level < 0.00135) {
      // Level 0.000675 gives x 15.5, which draws a 16-pixel bar from row 90 down to 105.
      double x = level / 0.00135 * 31;
      g.fillRect(4, (int)Math.round(105 - x), 2, (int)x + 1);
    } else if(level >= 0.00135 && level < 0.00955) {
      // Level 0.005 gives y of about 4.2, so the 4-wide bar starts at row 70 above the full lower
      // segment.
      g.fillRect(4, 74, 2, 31);
      double y = (level - 0.00135) / 0.00955 * 11;
      g.fillRect(3, (int)Math.round(74 - y), 4, (int)y + 1);
      // Side pixels are added only when the rounded height is 2 to 10.
      if((int)Math.round(y) > 1 && (int)Math.round(y) < 11) {
        g.drawLine(2, (int)Math.round(74 - y) - 1, 2,
                   (int)Math.round(74 - y) - 1);
        g.drawLine(2, (int)Math.round(74 - y), 2, 73);
        g.drawLine(7, (int)Math.round(74 - y) - 1, 7,
                   (int)Math.round(74 - y) - 1);
        g.drawLine(7, (int)Math.round(74 - y), 7, 73);
      }
    } else {
      // The 6-wide block fills the bulge between frame columns 1 and 8.
      g.fillRect(4, 74, 2, 31);
      g.fillRect(2, 63, 6, 11);
      double z = (level - 0.00955) / (max - 0.00955) * 31;
      g.fillRect(4, (int)Math.round(63 - z), 2, (int)z + 1);
    }
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintTicks(java.awt.Graphics)
   */
  @Override
  public final void paintTicks(Graphics g) {
    // Draw reference tick.
    g.drawLine(4, 51, 5, 51);
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintFrame(java.awt.Graphics)
   */
  @Override
  public final void paintFrame(Graphics g) {
    // Draw frame border.
    g.drawLine(3, 32, 3, 61);
    // The outline is a stem at columns 3 and 6 from row 32, a bulge to columns 1 and 8 over rows
    // 62 to 74, and a cap at rows 105 to 108. Level bars fall inside it.
    g.drawLine(3, 62, 1, 64);
    g.drawLine(1, 65, 1, 71);
    g.drawLine(1, 72, 3, 74);
    g.drawLine(3, 75, 3, 104);
    g.drawLine(4, 105, 4, 108);
    g.drawLine(5, 105, 5, 108);
    g.drawLine(6, 104, 6, 75);
    g.drawLine(6, 74, 8, 72);
    g.drawLine(8, 71, 8, 65);
    g.drawLine(8, 64, 6, 62);
    g.drawLine(6, 61, 6, 32);

    // Set initial colors.
    g.setColor(FRAME_EDGE);
    g.drawLine(0, 1, 0, 15);
    g.drawLine(9, 1, 9, 15);
    g.fillRect(1, 0, 8, 16);
    g.setColor(HIGHLIGHT);
    g.drawLine(2, 2, 2, 13);
    g.drawLine(5, 2, 5, 13);
    g.drawLine(8, 2, 8, 13);
    g.setColor(SHADOW);
    g.drawLine(1, 2, 1, 13);
    g.drawLine(4, 2, 4, 13);
    g.drawLine(7, 2, 7, 13);
    g.setColor(LIGHT_TRIM);
    g.drawLine(4, 16, 4, 19);
    g.drawLine(5, 16, 5, 19);
    g.drawLine(4, 26, 4, 31);
    g.drawLine(5, 26, 5, 31);
    g.setColor(MID_TONE);
    g.drawLine(4, 22, 4, 23);
    g.drawLine(5, 22, 5, 23);
    g.setColor(DARK_TONE);
    g.drawLine(4, 20, 4, 21);
    g.drawLine(5, 20, 5, 21);
    g.drawLine(4, 24, 4, 25);
    g.drawLine(5, 24, 5, 25);
    int[] shift = new int[]{0, 0, 2, 4};

    // Draw shade.
    for(int i = 1; i <= 4; i++) {
      // The neck gets lighter outward, from 186 to 171, and the outer two columns stop 2 and 4
      // rows short.
      g.setColor(new Color(191 - i * 5, 191 - i * 5, 191 - i * 5));
      g.drawLine(4 - i, 16, 4 - i, 31 - shift[i - 1]);
      g.drawLine(5 + i, 16, 5 + i, 31 - shift[i - 1]);
    }
  }

  /**
   * The constructor sets only slots 1 and 3 to the bottom anchor.
   */
  @Override
  public final Anchor getAnchor() {
    return Anchor.TOP;
  }
}
