/*
 * Draws a small vessel icon in one of two layouts chosen by getMode(): mode 1 is a tilted shape
 * within 52x52 pixels, and any other mode is an upright shape within 41x51 pixels whose outline is
 * mirrored about x = 20. contains() and the children list built in setMode() describe the hit area
 * as rectangles; contains() works in the icon's own coordinates, while children are shifted by
 * getLeft()/getTop(). paintLevel() reads the Connection model and fills liquid up to its share of
 * the vessel capacity through paintScale(). It then paints settled solids in the model's blended
 * color as a paintScale() body topped by up to four stepped rows. paintFrame() and paintTicks()
 * draw the outline and scale marks in the same local pixel coordinates.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The class and every override are final, so no subclass can change this geometry. All drawing
 * uses fixed pixel coordinates, so resizing the component does not scale any of it.
 */
public final class SignalIcon extends MeterBase {

    /**
     * Fills the per-index size, anchor, offset and step tables inherited from MeterBase, then
     * applies the size at index 0. Only index 1 gets the 52x52 size, a TOP_LEFT anchor, an offset
     * of -2 and a step of 13. Indexes 2 and 4 share the 41x51 size and a TOP anchor.
     */
    public SignalIcon(Connection model) {
        super(model);
        this.slots.clear(3);
        // One Dimension object is stored at indexes 0, 2 and 4, so a change made through any of
        // them shows in all three.
        Dimension d = new Dimension(41, 51);
        this.sizes[0] = d;
        this.sizes[2] = d;
        this.sizes[4] = d;
        // A separate object keeps index 1 apart from the shared one. 52 by 52 fits the mode-1
        // outline and hit rectangles, which reach x and y of 51.
        d = new Dimension(52, 52);
        this.sizes[1] = d;
        // 41x51 matches the upright outline drawn when the mode is not 1, which spans x 0..40 and
        // y 0..50.
        this.setSize(this.sizes[0]);
        this.anchors[4] = Anchor.TOP;
        this.anchors[2] = Anchor.TOP;
        this.anchors[1] = Anchor.TOP_LEFT;
        this.offsets[1] = (-2);
        this.steps[1] = 13;
    }

    /**
     * Tests a point in the icon's own coordinates, with (0,0) at its top-left, against the
     * rectangles that setMode() adds to children, so points in the corners outside the shape miss.
     * Mode 1 writes each rectangle with inclusive bounds: x 0..10 and y 0..10 stands for
     * Rectangle(0, 0, 11, 11). The upright layout uses strict bounds, so x > 12 && x < 28 means x
     * 13..27, as in Rectangle(13, 1, 15, 5). A change to either shape has to be made in both
     * methods.
     */
    @Override
    public final boolean contains(int x, int y) {
        boolean inside;
        if(this.getMode() == 1) {
            inside = (((x >= 0) && (x <= 10)) && ((y >= 0) && (y <= 10)))
                ||
                (((x >= 5) && (x <= 10)) && ((y >= 11) && (y <= 19)))
                ||
                (((x >= 11) && (x <= 19)) && ((y >= 5) && (y <= 10)))
                ||
                (((x >= 11) && (x <= 28)) && ((y >= 11) && (y <= 51)))
                ||
                (((x >= 28) && (x <= 51)) && ((y >= 14) && (y <= 27)))
                ||
                (((x >= 29) && (x <= 40)) && ((y >= 28) && (y <= 51)))
                ||
                (((x >= 41) && (x <= 51)) && ((y >= 28) && (y <= 39)));
        } else {
            // Six stacked bands widen as y grows, from x 13..27 at the neck to x 0..40 for y
            // 43..50.
            inside = (((x > 12) && (x < 28)) && ((y > 0) && (y < 6)))
                ||
                (((x > 14) && (x < 26)) && ((y > 5) && (y < 13)))
                ||
                (((x > 10) && (x < 30)) && ((y > 12) && (y < 23)))
                ||
                (((x > 5) && (x < 35)) && ((y > 22) && (y < 33)))
                ||
                (((x > 0) && (x < 40)) && ((y > 32) && (y < 43)))
                ||
                (((x > -1) && (x < 41)) && ((y > 42) && (y < 51)));
        }
        return inside;
    }

    /**
     * Rebuilds the hit rectangles for the newly set mode. The new list replaces the old one
     * instead of being cleared, so rectangles from the previous mode never remain.
     */
    @Override
    public final void setMode(int mode) {
        // Runs first so that getMode() below already returns the new mode when the rectangle set
        // is chosen.
        super.setMode(mode);
        this.children = new ElementList();
        if(this.getMode() == 1) {
            this.children.addRectangle(new Rectangle(0, 0, 11, 11));
            this.children.addRectangle(new Rectangle(5, 11, 6, 9));
            this.children.addRectangle(new Rectangle(11, 5, 9, 6));
            this.children.addRectangle(new Rectangle(11, 11, 18, 41));
            this.children.addRectangle(new Rectangle(28, 14, 24, 13));
            this.children.addRectangle(new Rectangle(29, 28, 12, 24));
            this.children.addRectangle(new Rectangle(41, 28, 11, 12));
        } else {
            this.children.addRectangle(new Rectangle(13, 1, 15, 5));
            this.children.addRectangle(new Rectangle(15, 6, 11, 7));
            this.children.addRectangle(new Rectangle(11, 13, 19, 10));
            this.children.addRectangle(new Rectangle(6, 23, 29, 10));
            this.children.addRectangle(new Rectangle(1, 33, 39, 10));
            this.children.addRectangle(new Rectangle(0, 43, 41, 8));
        }
        // The rectangles above are written relative to the icon's top-left corner, so the whole
        // list is shifted by the left and top in effect at this call.
        this.children.translate(this.getLeft(), this.getTop());
    }

    /**
     * Gives the same answer in both layouts.
     */
    @Override
    public final boolean isVertical() {
        return false;
    }

    /**
     * Paints two layers in order. First the liquid, in whatever color g already has, then the
     * solids in the model's blended color, which overdraw the liquid where they overlap. Both
     * layers use paintScale() for the filled body, so a given percentage always maps to the same
     * rows.
     */
    @Override
    public final void paintLevel(Graphics g) {
        // The fill appears only once getVolume() exceeds 2.0E-4, but its height comes from
        // getTotalVolume().
        if(this.getModel().getVolume() > 2.0E-4) {
            // The height is a rounded percentage of capacity: a total of 30 in a capacity of 250
            // gives round(3000 / 250) = 12.
            int percent = (int) Math.round((this.getModel().getTotalVolume() * 100.0) / this.getModel().getVesselCapacity());
            // In mode 1 the bottom tip line is always drawn here, so a percentage that rounds to 0
            // still shows one line; paintScale() draws nothing for 0 in this layout.
            if(this.getMode() == 1) {
                g.drawLine(22, 50, 27, 50);
            } else {
                // The upright layout instead lifts 0 to 1, whose paintScale() case draws the
                // single bottom row at y = 49.
                if(percent == 0) {
                    percent = 1;
                }
            }
            // Clamped to 100 because paintScale() draws nothing above 100. At 12, the upright
            // layout fills rows y 46 to 49, while mode 1 fills y 38 to 47 plus the three tip lines
            // down to y = 50.
            this.paintScale(g, (percent > 100)? 100: percent);
        }
        // Solids are summed over every sample the model reports: moles decide whether anything is
        // drawn, and volume decides how high it reaches.
        double amount = 0.0D;
        double solidVolume = 0.0D;
        for(int i = 0; i < this.getModel().countSolids(); i++) {
            Sample s = this.getModel().getSolid(i);
            amount += s.getMoles();
            solidVolume += s.getVolume();
        }
        // Returning here, before the color is changed, leaves g with its original color, so no
        // restore is needed on this path.
        if(amount <= 0.0D) {
            return;
        }
        // Saved so the caller's color can be put back once the solids are drawn.
        Color color = g.getColor();
        g.setColor(this.getModel().getBlendedColor());
        // Uses the same percentage-of-capacity rule as the liquid, clamped to 100. Unlike the
        // liquid, a result of 0 is not lifted to 1, so solids below half a percent draw nothing:
        // level stays 0, paintScale gets a negative value and the row loop does not run.
        int percent = (int) Math.round((solidVolume * 100.0) / this.getModel().getVesselCapacity());
        int level = (percent > 100)? 100: percent;
        // width and step are percentage points, not pixels. The body is filled to level - width,
        // and each further row lowers level by step.
        int width = 4;
        int step = 1;
        if(this.getMode() != 1) {
            width = 7;
            step = 2;
        }
        // Raises level by width/2 (2 in mode 1, 3 otherwise, by integer division), so the first
        // row sits that far above the solids' percentage, and the body ends 2 points (mode 1) or 4
        // points (upright) below it. At 10% in the upright layout, level becomes 13, the body is
        // filled to 6 (rows y 48 and 49), and the rows use levels 13, 11, 9 and 7.
        if(level > 0) {
            level += width / 2;
        }
        // A value of 0 or less draws nothing in either layout, so small amounts show only as rows.
        // For example, 1% in mode 1 gives level 3 and paintScale(g, -1).
        this.paintScale(g, level - width);
        // the settled solids are drawn as up to four rows, each one lower and wider than the last
        for(int row = 1; (level > 0) && (row < 5); level -= step, row++) {
            // Each pass picks one row from the current level. The loop stops after four rows or
            // when level reaches 0, and levels above 80 match no row in either layout, leaving
            // only the body.
            if(this.getMode() == 1) {
                // Here break and continue differ. Cases 1 to 7 end at break and go on to the three
                // tip lines after the switch, while cases 8 and above continue straight to the
                // loop update and skip the tip.
                switch(level) {
                // Level 1 draws only the tip. At 1% solids the passes use levels 3, 2 and 1: the
                // first draws y 46 and 47, the second only y 47, the third nothing of its own, and
                // each pass adds the tip.
                case 1:
                    break;
                // Cases 7 down to 2 fall through, so a higher level also draws every lower line
                // down to y = 47. Level 7 in row 1 draws y 42 to 47 starting at x = 24, then the
                // tip.
                case 7:
                    g.drawLine(26 - row * 2, 42, 27 + row * 2, 42);
                    /* fall through */
                case 6:
                    g.drawLine(26 - row * 2, 43, 26 + row * 2, 43);
                    /* fall through */
                case 5:
                    g.drawLine(26 - row * 2, 44, 25 + row * 2, 44);
                    /* fall through */
                case 4:
                    g.drawLine(26 - row * 2, 45, 24 + row * 2, 45);
                    /* fall through */
                case 3:
                    g.drawLine(23 - row, 46, row + 27, 46);
                    /* fall through */
                case 2:
                    g.drawLine(23 - row, 47, row + 26, 47);
                    break;
                // Levels 8 and 9 draw one or two lines and then continue, so no tip is added for
                // them.
                case 9:
                    g.drawLine(25 - row * 2, 40, 29 + row * 2, 40);
                    /* fall through */
                case 8:
                    g.drawLine(26 - row * 2, 41, 28 + row * 2, 41);
                    continue;
                case 10:
                    g.drawLine(26 - row * 2, 39, 29 + row * 2, 39);
                    continue;
                case 11:
                case 12:
                    g.drawLine(27 - row * 2, 38, 30 + row * 2, 38);
                    continue;
                case 13:
                case 14:
                    g.drawLine(27 - row * 2, 37, 30 + row * 2, 37);
                    continue;
                case 15:
                case 16:
                    g.drawLine(27 - row * 2, 36, 31 + row * 2, 36);
                    continue;
                case 17:
                case 18:
                    g.drawLine(28 - row * 3, 35, 32 + row * 3, 35);
                    continue;
                case 19:
                case 20:
                case 21:
                    g.drawLine(28 - row * 3, 34, 32 + row * 3, 34);
                    continue;
                case 22:
                case 23:
                case 24:
                    g.drawLine(28 - row * 3, 33, 32 - row * 3, 33);
                    continue;
                case 25:
                case 26:
                case 27:
                    g.drawLine(30 - row * 3, 32, 32 - row * 3, 32);
                    continue;
                case 28:
                case 29:
                case 30:
                    g.drawLine(34 - row * 4, 31, 30 - row * 4, 31);
                    continue;
                case 31:
                case 32:
                case 33:
                case 34:
                    g.drawLine(34 - row * 4, 30, 30 - row * 4, 30);
                    continue;
                case 35:
                case 36:
                case 37:
                case 38:
                    g.drawLine(32 - row * 4, 29, 32 - row * 4, 29);
                    continue;
                case 39:
                case 40:
                case 41:
                case 42:
                    g.drawLine(32 - row * 4, 28, 32 + row * 4, 28);
                    continue;
                case 43:
                case 44:
                case 45:
                case 46:
                    g.drawLine(33 - row * 4, 27, 33 - row * 4, 27);
                    continue;
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                    g.drawLine(32 - row * 4, 26, 32 + row * 4, 26);
                    continue;
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                    g.drawLine(32 - row * 4, 25, 32 + row * 4, 25);
                    continue;
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                    g.drawLine(32 - row * 4, 24, 32 + row * 4, 24);
                    continue;
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                    g.drawLine(32 - row * 4, 23, 32 + row * 4, 23);
                    continue;
                case 67:
                case 68:
                case 69:
                case 70:
                    g.drawLine(32 - row * 4, 22, 32 + row * 4, 22);
                    continue;
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                    g.drawLine(30 - row * 4, 21, 31 + row * 4, 21);
                    continue;
                case 76:
                case 77:
                case 78:
                case 79:
                case 80:
                    g.drawLine(30 - row * 4, 20, 30 + row * 4, 20);
                    continue;
                default:
                    continue;
                }
                // the lowest levels also fill the tip of the tilted flask
                g.drawLine(20, 48, row + 25, 48);
                // Together with the line above, these repeat paintScale()'s three tip lines. Only
                // the y = 48 line varies, ending at x = row + 25: 26 in row 1 and 29 in row 4.
                g.drawLine(21, 49, 28, 49);
                g.drawLine(22, 50, 27, 50);
            } else {
                // Every case ends at break, so each pass draws exactly one line, centered near x =
                // 20 or 21 and 1 to 4 pixels per row wider on each side depending on the band. At
                // 10% solids, levels 13, 11, 9 and 7 give x 17..25 at y 45, 13..29 at y 46, 8..32
                // at y 47 and 4..36 at y 47.
                switch(level) {
                case 1:
                case 2:
                case 3:
                    g.drawLine(20 - row * 4, 49, 20 + row * 4, 49);
                    break;
                case 4:
                case 5:
                case 6:
                    g.drawLine(21 - row * 4, 48, 21 + row * 4, 48);
                    break;
                case 7:
                case 8:
                case 9:
                    g.drawLine(20 - row * 4, 47, 20 + row * 4, 47);
                    break;
                case 10:
                case 11:
                case 12:
                    g.drawLine(21 - row * 4, 46, 21 + row * 4, 46);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                    g.drawLine(21 - row * 4, 45, 21 + row * 4, 45);
                    break;
                case 17:
                case 18:
                case 19:
                case 20:
                    g.drawLine(21 - row * 4, 44, 21 + row * 4, 44);
                    break;
                case 21:
                case 22:
                case 23:
                    g.drawLine(21 - row * 4, 43, 21 + row * 4, 43);
                    break;
                case 24:
                case 25:
                case 26:
                    g.drawLine(20 - row * 4, 42, 20 + row * 4, 42);
                    break;
                case 27:
                case 28:
                case 29:
                    g.drawLine(20 - row * 4, 41, 20 + row * 4, 41);
                    break;
                case 30:
                case 31:
                case 32:
                case 33:
                    g.drawLine(20 - row * 4, 40, 20 + row * 4, 40);
                    break;
                case 34:
                case 35:
                case 36:
                    g.drawLine(20 - row * 4, 39, 20 + row * 4, 39);
                    break;
                case 37:
                case 38:
                case 39:
                    g.drawLine(20 - row * 4, 38, 20 + row * 4, 38);
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                    g.drawLine(19 - row * 3, 37, 21 + row * 3, 37);
                    break;
                case 44:
                case 45:
                case 46:
                    g.drawLine(19 - row * 3, 36, 21 + row * 3, 36);
                    break;
                case 47:
                case 48:
                case 49:
                    g.drawLine(20 - row * 3, 35, 20 + row * 3, 35);
                    break;
                case 50:
                case 51:
                case 52:
                    g.drawLine(20 - row * 3, 34, 20 + row * 3, 34);
                    break;
                case 53:
                case 54:
                case 55:
                    g.drawLine(20 - row * 3, 33, 20 + row * 3, 33);
                    break;
                case 56:
                case 57:
                    g.drawLine(20 - row * 3, 32, 20 + row * 3, 32);
                    break;
                case 58:
                case 59:
                    g.drawLine(20 - row * 3, 31, 20 + row * 3, 31);
                    break;
                case 60:
                case 61:
                case 62:
                    g.drawLine(19 - row * 2, 30, 21 + row * 2, 30);
                    break;
                case 63:
                case 64:
                case 65:
                    g.drawLine(19 - row * 2, 29, 21 + row * 2, 29);
                    break;
                case 66:
                case 67:
                    g.drawLine(20 - row * 2, 28, 20 + row * 2, 28);
                    break;
                case 68:
                case 69:
                    g.drawLine(20 - row * 2, 27, 20 + row * 2, 27);
                    break;
                case 70:
                case 71:
                case 72:
                    g.drawLine(20 - row * 2, 26, 20 + row * 2, 26);
                    break;
                case 73:
                case 74:
                    g.drawLine(20 - row * 2, 25, 20 + row * 2, 25);
                    break;
                case 75:
                case 76:
                    g.drawLine(20 - row * 2, 24, 20 + row * 2, 24);
                    break;
                case 77:
                case 78:
                    g.drawLine(20 - row * 2, 23, 20 + row * 2, 23);
                    break;
                case 79:
                case 80:
                    g.drawLine(19 - row, 22, row + 21, 22);
                    break;
                // Levels from 81 up to the 103 that 100% plus 3 can reach draw nothing.
                default:
                    break;
                }
            }
        }
        // Puts back the color saved before the switch to the blended color.
        g.setColor(color);
    }

    // fills the flask from the bottom up to the given percentage
    private void paintScale(Graphics g, int level) {
        // Each case draws its own row and falls through to every row below it, so one call paints
        // a solid block from the bottom up to the row that matches level. Rows own ranges of
        // percentage, and longer rows generally own more values: 47 to 51 share the mode-1 row at
        // y = 26 (x 14..50), while 100 alone owns y = 10 (x 5..17).
        if(this.getMode() == 1) {
            switch(level) {
            // Level 1 skips every row and reaches only the tip lines after the switch.
            case 1:
                break;
            case 100:
                g.drawLine(5, 10, 17, 10);
                /* fall through */
            case 99:
                // 99 draws both y 11 and y 12, just as 3 covers y 44 and 45 and 2 covers y 46 and
                // 47, so those second rows have no value of their own.
                g.drawLine(6, 11, 19, 11);
                g.drawLine(7, 12, 21, 12);
                /* fall through */
            case 98:
                g.drawLine(8, 13, 24, 13);
                /* fall through */
            case 97:
                g.drawLine(9, 14, 26, 14);
                /* fall through */
            case 95:
            case 96:
                g.drawLine(9, 15, 29, 15);
                /* fall through */
            case 93:
            case 94:
                g.drawLine(10, 16, 33, 16);
                /* fall through */
            case 90:
            case 91:
            case 92:
                g.drawLine(10, 17, 40, 17);
                /* fall through */
            case 86:
            case 87:
            case 88:
            case 89:
                g.drawLine(11, 18, 45, 18);
                /* fall through */
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
                g.drawLine(11, 19, 47, 19);
                /* fall through */
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
                g.drawLine(12, 20, 48, 20);
                /* fall through */
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
                g.drawLine(12, 21, 49, 21);
                /* fall through */
            case 67:
            case 68:
            case 69:
            case 70:
                g.drawLine(13, 22, 50, 22);
                /* fall through */
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
                g.drawLine(13, 23, 50, 23);
                /* fall through */
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
                g.drawLine(13, 24, 50, 24);
                /* fall through */
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                g.drawLine(14, 25, 50, 25);
                /* fall through */
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
                g.drawLine(14, 26, 50, 26);
                /* fall through */
            case 43:
            case 44:
            case 45:
            case 46:
                g.drawLine(15, 27, 50, 27);
                /* fall through */
            case 39:
            case 40:
            case 41:
            case 42:
                g.drawLine(15, 28, 49, 28);
                /* fall through */
            case 35:
            case 36:
            case 37:
            case 38:
                g.drawLine(15, 29, 48, 29);
                /* fall through */
            case 31:
            case 32:
            case 33:
            case 34:
                g.drawLine(16, 30, 47, 30);
                /* fall through */
            case 28:
            case 29:
            case 30:
                g.drawLine(16, 31, 46, 31);
                /* fall through */
            case 25:
            case 26:
            case 27:
                g.drawLine(16, 32, 45, 32);
                /* fall through */
            case 22:
            case 23:
            case 24:
                g.drawLine(16, 33, 44, 33);
                /* fall through */
            case 19:
            case 20:
            case 21:
                g.drawLine(17, 34, 43, 34);
                /* fall through */
            case 17:
            case 18:
                g.drawLine(17, 35, 42, 35);
                /* fall through */
            case 15:
            case 16:
                g.drawLine(17, 36, 41, 36);
                /* fall through */
            case 13:
            case 14:
                g.drawLine(17, 37, 40, 37);
                /* fall through */
            case 11:
            case 12:
                g.drawLine(17, 38, 39, 38);
                /* fall through */
            case 9:
            case 10:
                g.drawLine(17, 39, 38, 39);
                /* fall through */
            case 8:
                g.drawLine(17, 40, 37, 40);
                /* fall through */
            case 7:
                g.drawLine(18, 41, 36, 41);
                /* fall through */
            case 5:
            case 6:
                g.drawLine(18, 42, 35, 42);
                /* fall through */
            case 4:
                g.drawLine(18, 43, 34, 43);
                /* fall through */
            case 3:
                g.drawLine(18, 44, 33, 44);
                g.drawLine(18, 45, 32, 45);
                /* fall through */
            case 2:
                g.drawLine(19, 46, 31, 46);
                g.drawLine(19, 47, 30, 47);
                break;
            // Returning here instead of breaking keeps 0, negative and over-100 values from
            // drawing the tip.
            default:
                return;
            }
            // The tip below y = 47 is the same for every value from 1 to 100.
            g.drawLine(20, 48, 29, 48);
            g.drawLine(21, 49, 28, 49);
            g.drawLine(22, 50, 27, 50);
            return;
        }
        // Upright layout: the chain ends at the case for 1 to 3 with the row at y = 49, so every
        // value from 1 to 100 fills down to the bottom. 0, negatives and values over 100 fall to
        // default and draw nothing. Rows are symmetric about x = 20, from 16..24 in the neck to
        // 1..39 at the widest.
        switch(level) {
        // 100 alone fills the top two neck rows, y 10 and 11.
        case 100:
            g.drawLine(16, 10, 24, 10);
            g.drawLine(16, 11, 24, 11);
            /* fall through */
        case 99:
            g.drawLine(16, 12, 24, 12);
            /* fall through */
        case 97:
        case 98:
            g.drawLine(15, 13, 25, 13);
            /* fall through */
        case 95:
        case 96:
            g.drawLine(15, 14, 25, 14);
            /* fall through */
        case 93:
        case 94:
            g.drawLine(15, 15, 25, 15);
            /* fall through */
        case 91:
        case 92:
            g.drawLine(15, 16, 25, 16);
            /* fall through */
        case 89:
        case 90:
            g.drawLine(14, 17, 26, 17);
            /* fall through */
        case 87:
        case 88:
            g.drawLine(14, 18, 26, 18);
            /* fall through */
        case 85:
        case 86:
            g.drawLine(14, 19, 26, 19);
            /* fall through */
        case 83:
        case 84:
            g.drawLine(13, 20, 27, 20);
            /* fall through */
        case 81:
        case 82:
            g.drawLine(13, 21, 27, 21);
            /* fall through */
        case 79:
        case 80:
            g.drawLine(13, 22, 27, 22);
            /* fall through */
        case 77:
        case 78:
            g.drawLine(12, 23, 28, 23);
            /* fall through */
        case 75:
        case 76:
            g.drawLine(12, 24, 28, 24);
            /* fall through */
        case 73:
        case 74:
            g.drawLine(11, 25, 29, 25);
            /* fall through */
        case 70:
        case 71:
        case 72:
            g.drawLine(11, 26, 29, 26);
            /* fall through */
        case 68:
        case 69:
            g.drawLine(10, 27, 30, 27);
            /* fall through */
        case 66:
        case 67:
            g.drawLine(10, 28, 30, 28);
            /* fall through */
        case 63:
        case 64:
        case 65:
            g.drawLine(9, 29, 31, 29);
            /* fall through */
        case 60:
        case 61:
        case 62:
            g.drawLine(9, 30, 31, 30);
            /* fall through */
        case 58:
        case 59:
            g.drawLine(8, 31, 32, 31);
            /* fall through */
        case 56:
        case 57:
            g.drawLine(8, 32, 32, 32);
            /* fall through */
        case 53:
        case 54:
        case 55:
            g.drawLine(7, 33, 33, 33);
            /* fall through */
        case 50:
        case 51:
        case 52:
            g.drawLine(7, 34, 33, 34);
            /* fall through */
        case 47:
        case 48:
        case 49:
            g.drawLine(6, 35, 34, 35);
            /* fall through */
        case 44:
        case 45:
        case 46:
            g.drawLine(5, 36, 35, 36);
            /* fall through */
        case 40:
        case 41:
        case 42:
        case 43:
            g.drawLine(5, 37, 35, 37);
            /* fall through */
        case 37:
        case 38:
        case 39:
            g.drawLine(4, 38, 36, 38);
            /* fall through */
        case 34:
        case 35:
        case 36:
            g.drawLine(3, 39, 37, 39);
            /* fall through */
        case 30:
        case 31:
        case 32:
        case 33:
            g.drawLine(3, 40, 37, 40);
            /* fall through */
        case 27:
        case 28:
        case 29:
            g.drawLine(2, 41, 38, 41);
            /* fall through */
        case 24:
        case 25:
        case 26:
            g.drawLine(2, 42, 38, 42);
            /* fall through */
        case 21:
        case 22:
        case 23:
            g.drawLine(1, 43, 39, 43);
            /* fall through */
        case 17:
        case 18:
        case 19:
        case 20:
            g.drawLine(1, 44, 39, 44);
            /* fall through */
        case 13:
        case 14:
        case 15:
        case 16:
            g.drawLine(1, 45, 39, 45);
            /* fall through */
        case 10:
        case 11:
        case 12:
            g.drawLine(1, 46, 39, 46);
            /* fall through */
        case 7:
        case 8:
        case 9:
            g.drawLine(2, 47, 38, 47);
            /* fall through */
        case 4:
        case 5:
        case 6:
            g.drawLine(3, 48, 37, 48);
            /* fall through */
        case 1:
        case 2:
        case 3:
            g.drawLine(4, 49, 36, 49);
            break;
        default:
            break;
        }
    }

    /**
     * Draws nine marks per layout in the current color of g, alternating long and short. In mode 1
     * they are diagonal: (37,33) to (34,36) spans three pixels each way and the next, (35,31) to
     * (34,32), spans one. In the upright layout the marks are horizontal, end at x = 23, start at
     * x = 19 or 21, and run up from y = 44 to y = 13.
     */
    @Override
    public final void paintTicks(Graphics g) {
        if(this.getMode() == 1) {
            g.drawLine(37, 33, 34, 36);
            g.drawLine(35, 31, 34, 32);
            g.drawLine(33, 29, 30, 32);
            g.drawLine(31, 27, 30, 28);
            g.drawLine(28, 24, 25, 27);
            g.drawLine(25, 21, 24, 22);
            g.drawLine(22, 18, 19, 21);
            g.drawLine(18, 14, 17, 15);
            g.drawLine(14, 10, 11, 13);
        } else {
            g.drawLine(19, 44, 23, 44);
            g.drawLine(21, 41, 23, 41);
            g.drawLine(19, 38, 23, 38);
            g.drawLine(21, 35, 23, 35);
            g.drawLine(19, 31, 23, 31);
            g.drawLine(21, 27, 23, 27);
            g.drawLine(19, 23, 23, 23);
            g.drawLine(21, 18, 23, 18);
            g.drawLine(19, 13, 23, 13);
        }
    }

    /**
     * Outlines the shape in the current color of g. In mode 1 the segments form one closed path
     * around the tilted shape, each starting next to where the previous one ended, from (1,7)
     * round to (0,9)-(0,8), which touches the start again.
     */
    @Override
    public final void paintFrame(Graphics g) {
        if(this.getMode() == 1) {
            g.drawLine(1, 7, 7, 1);
            g.drawLine(8, 0, 9, 0);
            g.drawLine(10, 1, 10, 4);
            g.drawLine(11, 5, 13, 7);
            g.drawLine(14, 8, 15, 8);
            g.drawLine(16, 9, 17, 9);
            g.drawLine(18, 10, 19, 10);
            g.drawLine(20, 11, 21, 11);
            g.drawLine(22, 12, 24, 12);
            g.drawLine(25, 13, 26, 13);
            g.drawLine(27, 14, 29, 14);
            g.drawLine(30, 15, 33, 15);
            g.drawLine(34, 16, 40, 16);
            g.drawLine(41, 17, 45, 17);
            g.drawLine(46, 18, 47, 18);
            g.drawLine(48, 19, 50, 21);
            g.drawLine(51, 22, 51, 27);
            g.drawLine(50, 28, 28, 50);
            g.drawLine(27, 51, 22, 51);
            g.drawLine(21, 50, 19, 48);
            g.drawLine(18, 47, 18, 46);
            g.drawLine(17, 45, 17, 41);
            g.drawLine(16, 40, 16, 34);
            g.drawLine(15, 33, 15, 30);
            g.drawLine(14, 29, 14, 27);
            g.drawLine(13, 26, 13, 25);
            g.drawLine(12, 24, 12, 22);
            g.drawLine(11, 21, 11, 20);
            g.drawLine(10, 19, 10, 18);
            g.drawLine(9, 17, 9, 16);
            g.drawLine(8, 15, 8, 14);
            g.drawLine(7, 13, 5, 11);
            g.drawLine(4, 10, 1, 10);
            g.drawLine(0, 9, 0, 8);
        } else {
            // The upright outline is drawn as left and right pairs mirrored about x = 20 (13 with
            // 27, 0 with 40), closed by a top line at y = 0 and a bottom line at y = 50.
            g.drawLine(13, 0, 13, 3);
            g.drawLine(14, 0, 26, 0);
            g.drawLine(27, 0, 27, 3);
            g.drawLine(14, 3, 14, 4);
            g.drawLine(26, 3, 26, 4);
            g.drawLine(15, 4, 15, 12);
            g.drawLine(25, 4, 25, 12);
            g.drawLine(14, 12, 14, 16);
            g.drawLine(26, 12, 26, 16);
            g.drawLine(13, 16, 13, 19);
            g.drawLine(27, 16, 27, 19);
            g.drawLine(12, 19, 12, 22);
            g.drawLine(28, 19, 28, 22);
            g.drawLine(11, 22, 11, 24);
            g.drawLine(29, 22, 29, 24);
            g.drawLine(10, 24, 10, 26);
            g.drawLine(30, 24, 30, 26);
            g.drawLine(9, 26, 9, 28);
            g.drawLine(31, 26, 31, 28);
            g.drawLine(8, 28, 8, 30);
            g.drawLine(32, 28, 32, 30);
            g.drawLine(7, 30, 7, 32);
            g.drawLine(33, 30, 33, 32);
            g.drawLine(6, 32, 6, 34);
            g.drawLine(34, 32, 34, 34);
            g.drawLine(5, 34, 5, 35);
            g.drawLine(35, 34, 35, 35);
            g.drawLine(4, 35, 4, 37);
            g.drawLine(36, 35, 36, 37);
            g.drawLine(3, 37, 3, 38);
            g.drawLine(37, 37, 37, 38);
            g.drawLine(2, 38, 2, 40);
            g.drawLine(38, 38, 38, 40);
            g.drawLine(1, 40, 1, 42);
            g.drawLine(39, 40, 39, 42);
            g.drawLine(0, 42, 0, 47);
            g.drawLine(40, 42, 40, 47);
            g.drawLine(1, 47, 1, 48);
            g.drawLine(39, 47, 39, 48);
            g.drawLine(2, 48, 2, 49);
            g.drawLine(38, 48, 38, 49);
            g.drawLine(3, 49, 3, 50);
            g.drawLine(37, 49, 37, 50);
            g.drawLine(4, 50, 36, 50);
        }
    }
}
