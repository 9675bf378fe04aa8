/*
 * Draws a small level meter in one of two shapes chosen by mode: mode 1 is a 34x34 diagonal shape
 * whose level fills a fan of stacked horizontal rows, and any other mode is a 21x36 upright
 * capsule filled from the bottom. The constructor fills the size, anchor and shift arrays
 * inherited from MeterBase. setMode rebuilds the child rectangles for the current shape and moves
 * them to the element position. contains tests a point in local coordinates against the same
 * outline, and paintFrame and paintLevel draw in local coordinates; paintTicks draws nothing.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A bar graph used for levels.
 */
public final class BarGraphMeter extends MeterBase {

  /**
   * The constructor of this class initializes a new instance.
   *
   * @param conn the connection that owns this element.
   */
  public BarGraphMeter(Connection conn) {
    // The superclass must be set up first, because the slot, size, anchor, offset and step arrays
    // written below belong to it. Slot 3 is cleared, and it is the only index below 5 that gets no
    // size.
    super(conn);

    // Unset invalid element.
    slots.clear(3);

    // Set all valid element dimensions.
    Dimension v = new Dimension(21, 36);
    // The square size is used only by slot 1, which also gets the TOP_LEFT anchor, the -2 offset
    // and step 13.
    Dimension vlong = new Dimension(34, 34);
    sizes[0] = v;
    sizes[2] = v;
    sizes[4] = v;
    sizes[1] = vlong;

    // Set default dimensions.
    setSize(sizes[0]);

    // Set custom anchors.
    anchors[4] = Anchor.TOP;
    anchors[2] = Anchor.TOP;
    anchors[1] = Anchor.TOP_LEFT;

    // Set shift factors.
    offsets[1] = -2;
    steps[1] = 13;
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#contains(int, int)
   */
  @Override
  public final boolean contains(int px, int py) {
    // Check for main or ppm-mode (mode 1).
    if(getMode() == 1) {
      // Each band matches one rectangle built in setMode for mode 1. For example, px 0..22 with py
      // 4..7 is Rectangle(0, 4, 23, 4).
      return (px > 3 && px < 8 && py >= 0 && py < 1)
                     || (px > 2 && px < 8 && py > 0 && py < 4)
                     || (px > 9 && px < 16 && py > 0 && py < 4)
                     || (px >= 0 && px < 23 && py > 3 && py < 8)
                     || (px > 0 && px < 30 && py > 7 && py < 16)
                     || (px > 1 && px < 34 && py > 15 && py < 24)
                     || (px > 9 && px < 32 && py > 23 && py < 34);
    } else {
      // These four bands match the four capsule rectangles in setMode. For example, px 1..21 with
      // py 8..34 is Rectangle(1, 8, 21, 27).
      return (px > 5 && px < 17 && py >= 0 && py < 6)
                     || (px > 2 && px < 20 && py > 5 && py < 8)
                     || (px > 0 && px < 22 && py > 7 && py < 35)
                     || (px > 2 && px < 20 && py > 34 && py < 37);
    }
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#setMode(int)
   */
  @Override
  public final void setMode(int mode) {
    super.setMode(mode);
    // A fresh list is made on each call, so rectangles from the previous mode never survive a mode
    // change.
    children = new ElementList();
    if(getMode() == 1) {
      children.addRectangle(new Rectangle(4, 0, 4, 1));
      children.addRectangle(new Rectangle(3, 1, 5, 3));
      children.addRectangle(new Rectangle(10, 1, 6, 3));
      children.addRectangle(new Rectangle(0, 4, 23, 4));
      children.addRectangle(new Rectangle(1, 8, 29, 8));
      children.addRectangle(new Rectangle(2, 16, 32, 8));
      children.addRectangle(new Rectangle(10, 24, 22, 10));
    } else {
      children.addRectangle(new Rectangle(6, 0, 11, 6));
      children.addRectangle(new Rectangle(3, 6, 17, 2));
      children.addRectangle(new Rectangle(1, 8, 21, 27));
      children.addRectangle(new Rectangle(3, 35, 17, 2));
    }
    // The rectangles are built at the local origin, so this shift must come after they are all
    // added.
    children.translate(getLeft(), getTop());
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#isVertical()
   */
  @Override
  public final boolean isVertical() {
    return false;
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintLevel(java.awt.Graphics)
   */
  @Override
  public final void paintLevel(Graphics g) {
    // Get level.
    double level = getModel().getTotalVolume() * 10;
    // The level is ten times the total volume, so a total of 0.05 gives 0.5.
    int x, y;

    // Draw PPM-type level.
    if(getMode() == 1) {
      // The level is scaled to a whole number of steps: a level of 0.5 gives x = 50. Values of 0
      // or below match no case and draw nothing.
      x = (int)Math.round(level * 100);
      if(x > 102)
        x = 102;
      // There are no breaks, so each case falls through to every row below it. For x = 50, drawing
      // starts at row 18 and runs down through row 32, which is 15 rows.
      switch(x) {
        case 102:
          g.drawLine(1, 6, 19, 6);
        case 99: case 100: case 101:
          g.drawLine(3, 7, 20, 7);
        case 96: case 97: case 98:
          g.drawLine(4, 8, 21, 8);
        case 93: case 94: case 95:
          g.drawLine(4, 9, 22, 9);
        case 90: case 91: case 92:
          g.drawLine(3, 10, 23, 10);
        case 86: case 87: case 88: case 89:
          g.drawLine(3, 11, 24, 11);
        case 82: case 83: case 84: case 85:
          g.drawLine(2, 12, 25, 12);
        case 77: case 78: case 79: case 80: case 81:
          g.drawLine(2, 13, 26, 13);
        case 72: case 73: case 74: case 75: case 76:
          g.drawLine(2, 14, 27, 14);
        case 66: case 67: case 68: case 69: case 70: case 71:
          g.drawLine(2, 15, 28, 15);
        case 59: case 60: case 61: case 62: case 63: case 64: case 65:
          g.drawLine(3, 16, 29, 16);
        case 53: case 54: case 55: case 56: case 57: case 58:
          g.drawLine(4, 17, 30, 17);
        case 47: case 48: case 49: case 50: case 51: case 52:
          g.drawLine(5, 18, 31, 18);
        case 40: case 41: case 42: case 43: case 44: case 45: case 46:
          g.drawLine(6, 19, 32, 19);
        case 34: case 35: case 36: case 37: case 38: case 39:
          g.drawLine(7, 20, 32, 20);
        case 28: case 29: case 30: case 31: case 32: case 33:
          g.drawLine(8, 21, 32, 21);
        case 23: case 24: case 25: case 26: case 27:
          g.drawLine(9, 22, 32, 22);
        case 18: case 19: case 20: case 21: case 22:
          g.drawLine(10, 23, 31, 23);
        case 13: case 14: case 15: case 16: case 17:
          g.drawLine(11, 24, 30, 24);
        case 10: case 11: case 12:
          g.drawLine(12, 25, 29, 25);
        case 7: case 8: case 9:
          g.drawLine(13, 26, 28, 26);
        case 5: case 6:
          g.drawLine(14, 27, 27, 27);
        case 3: case 4:
          g.drawLine(15, 28, 26, 28);
        case 2:
          g.drawLine(16, 29, 25, 29);
        // The smallest nonzero step draws the three bottom rows together.
        case 1:
          g.drawLine(17, 30, 24, 30);
          g.drawLine(18, 31, 23, 31);
          g.drawLine(19, 32, 22, 32);
      }

    // Draw general level.
    } else {
      // Every threshold here is compared against the scaled level, not the raw volume.
      if(level >= 0.002)
        g.drawLine(3, 34, 17, 34);
      if(level >= 0.045)
        g.drawLine(2, 33, 18, 33);
      // The ratio runs from 0 at level 0.045 to 1 at 0.92. For example, 0.4825 gives 0.5, so y =
      // 12 and rows 21..32 are filled. A negative ratio makes y 0 or less, and the loop then draws
      // nothing.
      double ratio = (level - 0.045) / 0.875;
      if(ratio > 1)
        ratio = 1;
      y = (int)(ratio * 25);
      // Every pass uses the same top row with a growing height, so the last pass alone covers rows
      // 33-y to 32.
      for(int i = 0; i < y; i++)
        g.fillRect(1, 33 - y, 20, i + 1);
      // Cap rows above the fill appear one at a time as the level passes 0.970, 0.995 and 1.015.
      if(level >= 0.970)
        g.drawLine(2, 7, 18, 7);
      if(level >= 0.995)
        g.drawLine(4, 6, 16, 6);
      if(level >= 1.015)
        g.drawLine(6, 5, 14, 5);
    }
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintTicks(java.awt.Graphics)
   */
  @Override
  public final void paintTicks(Graphics g) {
  }

  /* (non-Javadoc)
   * @see syrodor.meter.MeterBase#paintFrame(java.awt.Graphics)
   */
  @Override
  public final void paintFrame(Graphics g) {
    // Draw diagonal lines.
    if(getMode() == 1) {
      // Each line is paired with its mirror across the x=y diagonal. For example, (1,7)-(2,7) is
      // paired with (7,1)-(7,2).
      g.drawLine(6, 0, 7, 0);
      g.drawLine(0, 5, 5, 0);
      g.drawLine(0, 6, 0, 7);
      g.drawLine(1, 7, 2, 7);
      g.drawLine(7, 1, 7, 2);
      g.drawLine(3, 8, 3, 9);
      g.drawLine(8, 3, 9, 3);
      g.drawLine(2, 10, 2, 11);
      g.drawLine(10, 2, 11, 2);
      g.drawLine(1, 12, 1, 15);
      g.drawLine(12, 1, 15, 1);
      g.drawLine(2, 16, 19, 33);
      g.drawLine(16, 2, 33, 19);
      g.drawLine(20, 33, 22, 33);
      g.drawLine(33, 20, 33, 22);
      g.drawLine(23, 32, 32, 23);
    } else {
      // The outline is mirrored about column 10, so (5,1)-(5,2) pairs with (15,1)-(15,2). A line
      // with equal endpoints plots a single pixel.
      g.drawLine(6, 0, 14, 0);
      g.drawLine(5, 1, 5, 2);
      g.drawLine(15, 1, 15, 2);
      g.drawLine(6, 3, 6, 4);
      g.drawLine(14, 3, 14, 4);
      g.drawLine(4, 5, 5, 5);
      g.drawLine(16, 5, 15, 5);
      g.drawLine(2, 6, 3, 6);
      g.drawLine(18, 6, 17, 6);
      g.drawLine(1, 7, 1, 7);
      g.drawLine(19, 7, 19, 7);
      g.drawLine(0, 8, 0, 32);
      g.drawLine(20, 8, 20, 32);
      g.drawLine(1, 33, 1, 33);
      g.drawLine(19, 33, 19, 33);
      g.drawLine(2, 34, 2, 34);
      g.drawLine(18, 34, 18, 34);
      g.drawLine(3, 35, 17, 35);
    }
  }
}
