/*
 * Draws a fixed-pixel gauge icon in two layouts, chosen by the inherited mode. Mode 1 is a slanted
 * outline that fits in 70 by 70 pixels. Every other mode is an upright outline, about 51 by 69
 * pixels, that is mirror-symmetric about x = 25. Each hit-test and painting method branches on
 * getMode(), so contains, the rectangle list built in setMode and the paint methods must keep
 * matching coordinates for both layouts. paintLevel turns liquid volume and summed solid volume
 * into percentages of vessel capacity, and paintLevelLines turns a percentage into stacked rows
 * through fall-through switches.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The meter representing the tiered gauge.
 */
public final class TieredGaugeIcon extends MeterBase {

    /**
     * Meter constructor - creates the gauge by invoking the
     * parent constructor then configuring the drawing properties
     * appropriate for this meter type.
     *
     * @param model is the data source to display.
     */
    public TieredGaugeIcon(Connection model) {
        super(model);
        slots.clear(3);
        Dimension small = new Dimension(51, 69);
        Dimension big = new Dimension(70, 70);
        // One Dimension object is stored at indices 0, 2 and 4, so a change made to it through any
        // of those entries shows in all three. Index 1 gets the separate 70 by 70 size, which fits
        // mode 1's outline (x and y up to 69), while 51 by 69 fits the upright outline (x up to
        // 50, y up to 68).
        sizes[0] = small;
        sizes[2] = small;
        sizes[4] = small;
        sizes[1] = big;
        // The meter starts at the 51 by 69 size of the upright outline.
        setSize(sizes[0]);
        // Anchors, offsets and steps are set only at the indices named here; other entries keep
        // the values they had after super(model).
        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;
        offsets[1] = -2;
        steps[1] = 17;
        offsets[4] = -2;
    }

    /**
     * Tests the point against inclusive row bands whose offsets start at 0, whereas setMode shifts
     * its rectangles by getLeft() and getTop(). Each band is the pixel-inclusive form of a
     * rectangle added in setMode: Rectangle(x, y, w, h) there covers x..x+w-1 and y..y+h-1 here,
     * so the two lists must be edited together. A point outside every band, including any negative
     * coordinate, gives false.
     */
    @Override
    public final boolean contains(int xIn, int yIn) {
        // Hit test against the horizontal bands that make up the outline for the current mode.
        if (getMode() == 1) {
            // Example for mode 1: (30, 10) falls in the y 10..14 band, whose x range is only
            // 0..27, so it is outside even though it lies within the 70 by 70 footprint. (30, 35)
            // is inside the y 32..39 band, whose x range is 17..69.
            return (xIn >= 8 && xIn <= 14 && yIn >= 0 && yIn <= 4) ||
                    (xIn >= 3 && xIn <= 19 && yIn >= 5 && yIn <= 9) ||
                    (xIn >= 0 && xIn <= 27 && yIn >= 10 && yIn <= 14) ||
                    (xIn >= 5 && xIn <= 38 && yIn >= 15 && yIn <= 19) ||
                    (xIn >= 10 && xIn <= 49 && yIn >= 20 && yIn <= 23) ||
                    (xIn >= 13 && xIn <= 61 && yIn >= 24 && yIn <= 27) ||
                    (xIn >= 15 && xIn <= 66 && yIn >= 28 && yIn <= 31) ||
                    (xIn >= 17 && xIn <= 69 && yIn >= 32 && yIn <= 39) ||
                    (xIn >= 20 && xIn <= 68 && yIn >= 40 && yIn <= 46) ||
                    (xIn >= 23 && xIn <= 61 && yIn >= 47 && yIn <= 55) ||
                    (xIn >= 26 && xIn <= 52 && yIn >= 56 && yIn <= 61) ||
                    (xIn >= 28 && xIn <= 46 && yIn >= 62 && yIn <= 66) ||
                    (xIn >= 32 && xIn <= 41 && yIn >= 67 && yIn <= 69);
        }
        // Any mode other than 1 uses these bands, each symmetric about x = 25 (for example 16..34
        // and 0..50). (30, 10) is inside the y 5..15 band, x 18..32, while (10, 10) is not.
        return (xIn >= 16 && xIn <= 34 && yIn >= 0 && yIn <= 4) ||
                (xIn >= 18 && xIn <= 32 && yIn >= 5 && yIn <= 15) ||
                (xIn >= 16 && xIn <= 34 && yIn >= 16 && yIn <= 22) ||
                (xIn >= 14 && xIn <= 36 && yIn >= 23 && yIn <= 28) ||
                (xIn >= 11 && xIn <= 39 && yIn >= 29 && yIn <= 34) ||
                (xIn >= 8 && xIn <= 42 && yIn >= 35 && yIn <= 40) ||
                (xIn >= 5 && xIn <= 45 && yIn >= 41 && yIn <= 46) ||
                (xIn >= 2 && xIn <= 48 && yIn >= 47 && yIn <= 52) ||
                (xIn >= 0 && xIn <= 50 && yIn >= 53 && yIn <= 63) ||
                (xIn >= 1 && xIn <= 49 && yIn >= 64 && yIn <= 68);
    }

    /**
     * Calls the parent first, so that getMode() below reflects whatever the parent's setMode did
     * with newMode, then builds the element list for that mode. Each Rectangle is the
     * exclusive-width form of a contains band: Rectangle(8, 0, 7, 5) covers x 8..14 and y 0..4,
     * the first mode 1 band.
     */
    @Override
    public final void setMode(int newMode) {
        super.setMode(newMode);

        // A new list is made on each call, so the rectangles below always start from their
        // unshifted offsets before the single translate at the end.
        children = new ElementList();

        if (getMode() == 1) {
            // Thirteen bands for mode 1, listed from top to bottom. Their widths grow to 53 at y
            // 32..39 and then narrow to 10 at the bottom, following the slanted outline drawn in
            // paintFrame.
            children.addRectangle(new Rectangle(8, 0, 7, 5));
            children.addRectangle(new Rectangle(3, 5, 17, 5));
            children.addRectangle(new Rectangle(0, 10, 28, 5));
            children.addRectangle(new Rectangle(5, 15, 34, 5));
            children.addRectangle(new Rectangle(10, 20, 40, 4));
            children.addRectangle(new Rectangle(13, 24, 49, 4));
            children.addRectangle(new Rectangle(15, 28, 52, 4));
            children.addRectangle(new Rectangle(17, 32, 53, 8));
            children.addRectangle(new Rectangle(20, 40, 49, 7));
            children.addRectangle(new Rectangle(23, 47, 39, 9));
            children.addRectangle(new Rectangle(26, 56, 27, 6));
            children.addRectangle(new Rectangle(28, 62, 19, 5));
            children.addRectangle(new Rectangle(32, 67, 10, 3));
        } else {
            // Ten bands for the upright layout. The 11-pixel-high band at x 0..50, y 53..63 is the
            // widest part and matches the frame's side edges at x 0 and x 50.
            children.addRectangle(new Rectangle(16, 0, 19, 5));
            children.addRectangle(new Rectangle(18, 5, 15, 11));
            children.addRectangle(new Rectangle(16, 16, 19, 7));
            children.addRectangle(new Rectangle(14, 23, 23, 6));
            children.addRectangle(new Rectangle(11, 29, 29, 6));
            children.addRectangle(new Rectangle(8, 35, 35, 6));
            children.addRectangle(new Rectangle(5, 41, 41, 6));
            children.addRectangle(new Rectangle(2, 47, 47, 6));
            children.addRectangle(new Rectangle(0, 53, 51, 11));
            children.addRectangle(new Rectangle(1, 64, 49, 5));
        }
        // Shifts every rectangle by getLeft() and getTop(), so the list is offset by the meter's
        // position, while contains keeps comparing against the unshifted values.
        children.translate(getLeft(), getTop());
    }

    /**
     * Reports a non-vertical orientation in every mode.
     */
    @Override
    public final boolean isVertical() {
        return false;
    }

    /**
     * Paints the liquid body first in whatever color g already has. Then, if the solids have any
     * moles, it paints the solid body and a tapered mound over it in the model's blended color.
     * Both parts compute a percentage of getVesselCapacity() and pass it to paintLevelLines.
     */
    @Override
    public final void paintLevel(Graphics g) {
        int lvl, level;

        // Level line(s) are painted first to allow the Solids to paint over it.
        if (getModel().getVolume() > 0.0002D) {
            // The liquid percentage is total volume over capacity, rounded. For example, a total
            // of 100 in a capacity of 250 gives 40, and paintLevelLines(40) fills rows y 40 to 68
            // in mode 1 or rows y 56 to 67 otherwise. The liquid part is skipped entirely when
            // getVolume() is 0.0002 or less.
            double capacity = getModel().getVesselCapacity();
            double volume = getModel().getTotalVolume();
            int percent = (int) Math.round(volume * 100 / capacity);

            // Mode 1 has no lower clamp. Instead, the bottom row (x 35..39 at y 68) is drawn
            // unconditionally, so a percentage that rounds to 0, such as 1 in 500, still leaves a
            // mark even though paintLevelLines(0) draws nothing.
            if (getMode() == 1) {
                g.drawLine(35, 68, 39, 68);
            } else {
                // The upright layout's switch has no rows for levels 1 and 2, so anything below 3,
                // including 0, is raised to 3. That draws the single bottom row at y 67.
                percent = (percent < 3) ? 3 : percent;
            }
            // Values above 100 match no case in paintLevelLines, so they are capped here. For
            // example, a total of 300 in a capacity of 250 rounds to 120 and is drawn as 100.
            paintLevelLines(g, (percent > 100) ? 100 : percent);
        }
        // Moles and volumes are summed over all solids. The moles only decide whether solids are
        // drawn, while the summed volume sets their height. With no solids both sums stay 0 and
        // the whole solid section is skipped.
        double sFlow = 0.0D;
        double sHeight = 0.0D;

        for (int x = 0; x < getModel().countSolids(); x++) {
            Sample sample = getModel().getSolid(x);
            sFlow += sample.getMoles();
            sHeight += sample.getVolume();
        }
        if (sFlow > 0) {
            // The caller's color is saved here and put back after the mound rows, so only the
            // solid drawing uses the blended color.
            Color clr = g.getColor();
            g.setColor(getModel().getBlendedColor());
            // The solid percentage is summed volume over vessel capacity, rounded and then capped
            // at 100, but it is not raised at the bottom. A result of 0 leaves level at 0, so
            // neither the body nor the mound draws anything.
            double rVolume = getModel().getVesselCapacity();
            int percent = (int) Math.round(sHeight * 100 / rVolume);
            // The mound is at most four rows. In mode 1 its rows are one level apart and the body
            // is filled to 4 below the raised level. In other modes the rows are two levels apart
            // and the body is filled to 7 below.
            int solidHgtAdj = 4;
            int hgtAdjMod = 1;

            if (getMode() != 1) {
                solidHgtAdj = 7;
                hgtAdjMod = 2;
            }
            percent = (percent > 100) ? 100 : percent;
            // level raises the percentage by half the adjustment using integer division, so mode 1
            // adds 2 and other modes add 3 (7 / 2). The body call below therefore fills up to
            // percent - 2 or percent - 4, and a small percentage gives a negative level that draws
            // nothing there.
            level = (percent > 0) ? percent + solidHgtAdj / 2 : percent;
            paintLevelLines(g, level - solidHgtAdj);

            // Each pass draws one row at the current level, with lvl running 1..4 to widen it,
            // then steps level down by hgtAdjMod. The loop stops early once level reaches 0. Mode
            // 1 with percent 20: level is 22 and the body fills to 18 (rows y 48 to 68). Levels
            // 22, 21, 20 and 19 then draw rows from (35,46)-(49,46) out to (24,48)-(59,48), giving
            // a pile that is narrow on top and wider below.
            for (int y = 1; level > 0 && y < 5; y++, level -= hgtAdjMod) {
                lvl = y;
                percent = level;

                // Mode 1 mound rows cover levels 1 to 80 only. Level can reach 102, but anything
                // above 80 matches no case and adds no row, so near-full solids show just the body
                // from paintLevelLines.
                if (getMode() == 1) {
                    switch (percent) {
                        // Level 1 redraws the bottom rows of the body. The row at y 63 starts at
                        // 33 - lvl, and the y 68 row is reduced to the single pixel at x 35.
                        case 1:
                            g.drawLine(33 - lvl, 63, 44, 63);
                            g.drawLine(30, 64, 43, 64);
                            g.drawLine(31, 65, 42, 65);
                            g.drawLine(32, 66, 41, 66);
                            g.drawLine(33, 67, 40, 67);
                            g.drawLine(35, 68, 35, 68);
                            break;
                        case 2:
                            // Rows spread outward with lvl. For level 2 in the first pass (lvl 1)
                            // the y 61 row runs 34..40, and in the second pass (lvl 2) it runs
                            // 32..42.
                            g.drawLine(36 - lvl * 2, 61, 38 + lvl * 2, 61);
                            g.drawLine(33 - lvl, 62, lvl + 41, 62);
                            break;
                        case 3:
                            g.drawLine(40 - lvl * 3, 59, 36 + lvl * 3, 59);
                            g.drawLine(36 - lvl * 2, 60, 39 + lvl * 2, 60);
                            break;
                        case 4:
                            g.drawLine(39 - lvl * 3, 58, 37 + lvl * 3, 58);
                            break;
                        case 5:
                            g.drawLine(39 - lvl * 3, 57, 38 + lvl * 3, 57);
                            break;
                        case 6:
                            g.drawLine(39 - lvl * 3, 56, 39 + lvl * 3, 56);
                            break;
                        case 7:
                            g.drawLine(38 - lvl * 3, 55, 40 + lvl * 3, 55);
                            break;
                        case 8:
                        case 9:
                            g.drawLine(38 - lvl * 3, 54, 41 + lvl * 3, 54);
                            break;
                        case 10:
                            g.drawLine(38 - lvl * 3, 53, 42 + lvl * 3, 53);
                            break;
                        case 11:
                        case 12:
                            g.drawLine(37 - lvl * 3, 52, 43 + lvl * 3, 52);
                            break;
                        case 13:
                            g.drawLine(37 - lvl * 3, 51, 44 + lvl * 3, 51);
                            break;
                        case 14:
                        case 15:
                            // From level 14 the spread per pass becomes 4 pixels, and from level
                            // 27 it is 5 pixels, so mounds higher up the body are wider.
                            g.drawLine(41 - lvl * 4, 50, 41 + lvl * 4, 50);
                            break;
                        case 16:
                        case 17:
                            g.drawLine(40 - lvl * 4, 49, 42 + lvl * 4, 49);
                            break;
                        case 18:
                        case 19:
                            g.drawLine(40 - lvl * 4, 48, 43 + lvl * 4, 48);
                            break;
                        case 20:
                        case 21:
                            g.drawLine(40 - lvl * 4, 47, 44 + lvl * 4, 47);
                            break;
                        case 22:
                        case 23:
                        case 24:
                            g.drawLine(39 - lvl * 4, 46, 45 + lvl * 4, 46);
                            break;
                        case 25:
                        case 26:
                            g.drawLine(39 - lvl * 4, 45, 46 + lvl * 4, 45);
                            break;
                        case 27:
                        case 28:
                        case 29:
                            g.drawLine(43 - lvl * 5, 44, 43 + lvl * 5, 44);
                            break;
                        case 30: // 30,31,32
                        case 31:
                        case 32:
                            g.drawLine(43 - lvl * 5, 43, 43 + lvl * 5, 43);
                            break;
                        case 33: // 33,34,35
                        case 34:
                        case 35:
                            g.drawLine(43 - lvl * 5, 42, 43 + lvl * 5, 42);
                            break;
                        case 36: // 36,37,38,39
                        case 37:
                        case 38:
                        case 39:
                            g.drawLine(42 - lvl * 5, 41, 42 + lvl * 4, 41);
                            break;
                        case 40: // 40,41,42
                        case 41:
                        case 42:
                            g.drawLine(43 - lvl * 5, 40, 43 + lvl * 5, 40);
                            break;
                        case 43: // 43,44,45,46
                        case 44:
                        case 45:
                        case 46:
                            g.drawLine(42 - lvl * 5, 39, 42 + lvl * 4, 39);
                            break;
                        case 47: // 47,48,49
                        case 48:
                        case 49:
                            g.drawLine(42 - lvl * 5, 38, 42 + lvl * 4, 38);
                            break;
                        case 50: // 50,51,52,53
                        case 51:
                        case 52:
                        case 53:
                            g.drawLine(42 - lvl * 5, 37, 42 + lvl * 4, 37);
                            break;
                        case 54: // 54,55,56,57
                        case 55:
                        case 56:
                        case 57:
                            g.drawLine(43 - lvl * 5, 36, 43 + lvl * 5, 36);
                            break;
                        case 58: // 58,59,60
                        case 59:
                        case 60:
                            g.drawLine(43 - lvl * 5, 35, 43 + lvl * 5, 35);
                            break;
                        case 61: // 61,62,63,64
                        case 62:
                        case 63:
                        case 64:
                            g.drawLine(44 - lvl * 5, 34, 44 + lvl * 4, 34);
                            break;
                        case 65: // 65,66,67,68
                        case 66:
                        case 67:
                        case 68:
                            g.drawLine(43 - lvl * 5, 33, 43 + lvl * 5, 33);
                            break;
                        case 69: // 69,70,71
                        case 70:
                        case 71:
                            g.drawLine(42 - lvl * 5, 32, 42 + lvl * 4, 32);
                            break;
                        case 72: // 72,73,74,75
                        case 73:
                        case 74:
                        case 75:
                            g.drawLine(43 - lvl * 5, 31, 43 + lvl * 5, 31);
                            break;
                        case 76: // 76,77,78
                        case 77:
                        case 78:
                            g.drawLine(44 - lvl * 5, 30, 44 + lvl * 4, 30);
                            break;
                        case 79: // 79,80
                        case 80:
                            g.drawLine(43 - lvl * 5, 29, 43 + lvl * 5, 29);
                            break;
                        default:
                    }
                } else {
                    // In the upright layout, mound rows use levels 3 to 80 and are centered near x
                    // = 25. Percent 20 gives level 23, and the body fills to 16 (rows y 63 to 67).
                    // Levels 23, 21, 19 and 17 then draw (19,61)-(31,61), (13,62)-(37,62),
                    // (7,62)-(43,62) and (2,63)-(48,63).
                    switch (percent) {
                        // Levels 1 and 2 have no case here, so a mound whose level steps down to
                        // them simply stops adding rows.
                        case 3:
                        case 4:
                            g.drawLine(25 - lvl * 5, 67, 25 + lvl * 5, 67);
                            break;
                        case 5: // 5,6,7
                        case 6:
                        case 7:
                            g.drawLine(24 - lvl * 5, 66, 26 + lvl * 5, 66);
                            break;
                        case 8: // 8,9,10,11
                        case 9:
                        case 10:
                        case 11:
                            g.drawLine(23 - lvl * 5, 65, 27 + lvl * 5, 65);
                            break;
                        case 12: // 12,13,14
                        case 13:
                        case 14:
                            g.drawLine(22 - lvl * 5, 64, 28 + lvl * 5, 64);
                            break;
                        case 15: // 15,16,17,18
                        case 16:
                        case 17:
                        case 18:
                            g.drawLine(22 - lvl * 5, 63, 28 + lvl * 5, 63);
                            break;
                        case 19: // 19,20,21
                        case 20:
                        case 21:
                            // From level 19 to 39 the spread per pass is 6 pixels about x = 25,
                            // across the widest part of the layout. Higher levels drop back to 5
                            // and then 4 pixels as the outline narrows.
                            g.drawLine(25 - lvl * 6, 62, 25 + lvl * 6, 62);
                            break;
                        case 22: // 22,23,24,25
                        case 23:
                        case 24:
                        case 25:
                            g.drawLine(25 - lvl * 6, 61, 25 + lvl * 6, 61);
                            break;
                        case 26: // 26,27,28,29
                        case 27:
                        case 28:
                        case 29:
                            g.drawLine(25 - lvl * 6, 60, 25 + lvl * 6, 60);
                            break;
                        case 30: // 30,31,32
                        case 31:
                        case 32:
                            g.drawLine(25 - lvl * 6, 59, 25 + lvl * 6, 59);
                            break;
                        case 33: // 33,34,35,36
                        case 34:
                        case 35:
                        case 36:
                            g.drawLine(25 - lvl * 6, 58, 25 + lvl * 6, 58);
                            break;
                        case 37: // 37,38,39
                        case 38:
                        case 39:
                            g.drawLine(25 - lvl * 6, 57, 25 + lvl * 6, 57);
                            break;
                        case 40: // 40,41,42,43
                        case 41:
                        case 42:
                        case 43:
                            g.drawLine(22 - lvl * 5, 56, 28 + lvl * 5, 56);
                            break;
                        case 44: // 44,45,46
                        case 45:
                        case 46:
                            g.drawLine(22 - lvl * 5, 55, 28 + lvl * 5, 55);
                            break;
                        case 47: // 47,48,49
                        case 48:
                        case 49:
                            g.drawLine(22 - lvl * 5, 54, 28 + lvl * 5, 54);
                            break;
                        case 50: // 50,51,52
                        case 51:
                        case 52:
                            g.drawLine(23 - lvl * 5, 53, 27 + lvl * 5, 53);
                            break;
                        case 53: // 53,54,55
                        case 54:
                        case 55:
                            g.drawLine(23 - lvl * 5, 52, 27 + lvl * 5, 52);
                            break;
                        case 56: // 56,57,58
                        case 57:
                        case 58:
                            g.drawLine(24 - lvl * 5, 51, 26 + lvl * 5, 51);
                            break;
                        case 59: // 59,60
                        case 60:
                            g.drawLine(24 - lvl * 5, 50, 26 + lvl * 5, 50);
                            break;
                        case 61: // 61,62,63
                        case 62:
                        case 63:
                            g.drawLine(25 - lvl * 5, 49, 25 + lvl * 5, 49);
                            break;
                        case 64: // 64,65
                        case 65:
                            g.drawLine(25 - lvl * 5, 48, 25 + lvl * 5, 48);
                            break;
                        case 66: // 66,67
                        case 67:
                            g.drawLine(22 - lvl * 4, 47, 28 + lvl * 4, 47);
                            break;
                        case 68: // 68,69
                        case 69:
                            g.drawLine(22 - lvl * 4, 46, 28 + lvl * 4, 46);
                            break;
                        case 70: // 70,71
                        case 71:
                            g.drawLine(23 - lvl * 4, 45, 27 + lvl * 4, 45);
                            break;
                        case 72: // 72,73
                        case 73:
                            g.drawLine(23 - lvl * 4, 44, 27 + lvl * 4, 44);
                            break;
                        case 74: // 74,75
                        case 75:
                            g.drawLine(24 - lvl * 4, 43, 26 + lvl * 4, 43);
                            break;
                        case 76: // 76,77
                        case 77:
                            g.drawLine(24 - lvl * 4, 42, 26 + lvl * 4, 42);
                            break;
                        case 78:
                            g.drawLine(25 - lvl * 4, 41, 25 + lvl * 4, 41);
                            break;
                        case 79: // 79,80
                        case 80:
                            g.drawLine(25 - lvl * 4, 40, 25 + lvl * 4, 40);
                            break;
                        default:
                    }
                }
            }
            // Restores the color saved before the solid drawing; the restore is reached only in
            // the branch that changed the color.
            g.setColor(clr);
        }
    }

    /**
     * Translates a level measurement into the correct number of
     * scribe lines.
     *
     * @param g     is the graphics object to paint to.
     * @param level the value used to determine the number of lines
     */
    private void paintLevelLines(Graphics g, int level) {

        // Every case falls through to the ones below it, so a level draws its own top row plus
        // every lower row down to the bottom, giving a filled body rather than a single line.
        // Several levels share one row wherever the outline has fewer pixel rows than percent
        // steps. Mode 1 rows run from y 18 at level 100 down to y 68.
        if (getMode() == 1) {
            switch (level) {
                // Example: level 50 enters at the y 37 row (x 20..68) and continues through every
                // row to y 68. Level 100 draws all 51 rows from y 18 to y 68.
                case 100: // all switches have fall through - not an error
                    g.drawLine(9, 18, 33, 18);
                case 99:
                    g.drawLine(10, 19, 35, 19);
                case 98:
                    g.drawLine(11, 20, 38, 20);
                case 97:
                    g.drawLine(12, 21, 40, 21);
                case 96:
                    g.drawLine(13, 22, 46, 22);
                case 95:
                case 94:
                    g.drawLine(13, 23, 46, 23);
                case 93:
                case 92:
                    g.drawLine(14, 24, 49, 24);
                case 91:
                case 90:
                    g.drawLine(14, 25, 52, 25);
                case 89:
                case 88:
                    g.drawLine(15, 26, 55, 26);
                case 87:
                case 86:
                    g.drawLine(15, 27, 58, 27);
                case 85:
                case 84:
                case 83:
                    g.drawLine(16, 28, 61, 28);
                case 82:
                case 81:
                case 80:
                case 79:
                    g.drawLine(16, 29, 63, 29);
                case 78:
                case 77:
                case 76:
                    g.drawLine(17, 30, 64, 30);
                case 75:
                case 74:
                case 73:
                case 72:
                    g.drawLine(17, 31, 65, 31);
                case 71:
                case 70:
                case 69:
                    g.drawLine(18, 32, 67, 32);
                case 68:
                case 67:
                case 66:
                case 65:
                    g.drawLine(18, 33, 67, 33);
                case 64:
                case 63:
                case 62:
                case 61:
                    g.drawLine(19, 34, 67, 34);
                case 60:
                case 59:
                case 58:
                    g.drawLine(19, 35, 68, 35);
                case 57:
                case 56:
                case 55:
                case 54:
                    g.drawLine(20, 36, 68, 36);
                case 53:
                case 52:
                case 51:
                case 50:
                    g.drawLine(20, 37, 68, 37);
                case 49:
                case 48:
                case 47:
                    g.drawLine(20, 38, 68, 38);
                case 46:
                case 45:
                case 44:
                case 43:
                    g.drawLine(21, 39, 68, 39);
                case 42:
                case 41:
                case 40:
                    g.drawLine(21, 40, 67, 40);
                case 39:
                case 38:
                case 37:
                case 36:
                    g.drawLine(22, 41, 66, 41);
                case 35:
                case 34:
                case 33:
                    g.drawLine(22, 42, 65, 42);
                case 32:
                case 31:
                case 30:
                    g.drawLine(22, 43, 64, 43);
                case 29:
                case 28:
                case 27:
                    g.drawLine(23, 44, 63, 44);
                case 26:
                case 25:
                    g.drawLine(23, 45, 62, 45);
                case 24:
                case 23:
                case 22:
                    g.drawLine(23, 46, 61, 46);
                case 21:
                case 20:
                    g.drawLine(24, 47, 60, 47);
                case 19:
                case 18:
                    g.drawLine(24, 48, 59, 48);
                case 17:
                case 16:
                    g.drawLine(24, 49, 58, 49);
                case 15:
                case 14:
                    g.drawLine(25, 50, 57, 50);
                case 13:
                    g.drawLine(25, 51, 56, 51);
                case 12:
                case 11:
                    g.drawLine(25, 52, 55, 52);
                case 10:
                    g.drawLine(26, 53, 54, 53);
                case 9:
                case 8:
                    g.drawLine(26, 54, 53, 54);
                case 7:
                    g.drawLine(26, 55, 52, 55);
                case 6:
                    g.drawLine(27, 56, 51, 56);
                case 5:
                    g.drawLine(27, 57, 50, 57);
                case 4:
                    g.drawLine(27, 58, 49, 58);
                case 3:
                    // Level 3 adds two rows, y 59 and 60, and level 2 adds y 61 and 62, because
                    // the narrow bottom has more pixel rows than levels.
                    g.drawLine(28, 59, 48, 59);
                    g.drawLine(28, 60, 47, 60);
                case 2:
                    g.drawLine(28, 61, 46, 61);
                    g.drawLine(29, 62, 45, 62);
                case 1:
                    // Level 1 alone draws the six bottom rows, y 63 to 68. Its last row is the
                    // same x 35..39 span at y 68 that paintLevel draws in mode 1 when the
                    // percentage rounds to 0.
                    g.drawLine(29, 63, 44, 63);
                    g.drawLine(30, 64, 43, 64);
                    g.drawLine(31, 65, 42, 65);
                    g.drawLine(32, 66, 41, 66);
                    g.drawLine(33, 67, 40, 67);
                    g.drawLine(35, 68, 39, 68);
                    break;
                // Levels of 0 or below, and above 100, draw nothing. The solid body call in
                // paintLevel sends negative values here when the solid percentage is small.
                default:
            }
            // Returning here keeps mode 1 from also running the upright layout's switch below.
            return;
        }
        // In the upright layout, rows run from y 5 to 67 inside the frame, centered on x = 25.
        // Levels 97 to 100 add the narrow neck rows, y 5 to 18, in groups of four (two for level
        // 100), so the top levels fill the neck quickly. Level 40, for example, draws y 56 to 67.
        switch (level) {
            case 100: // all switches have fall through - not an error
                g.drawLine(19, 5, 31, 5);
                g.drawLine(19, 6, 31, 6);
            case 99:
                g.drawLine(19, 7, 31, 7);
                g.drawLine(19, 8, 31, 8);
                g.drawLine(19, 9, 31, 9);
                g.drawLine(19, 10, 31, 10);
            case 98:
                g.drawLine(19, 11, 31, 11);
                g.drawLine(19, 12, 31, 12);
                g.drawLine(19, 13, 31, 13);
                g.drawLine(19, 14, 31, 14);
            case 97:
                g.drawLine(19, 15, 31, 15);
                g.drawLine(19, 16, 31, 16);
                g.drawLine(18, 17, 32, 17);
                g.drawLine(18, 18, 32, 18);
            case 96:
                g.drawLine(18, 19, 32, 19);
                g.drawLine(18, 20, 32, 20);
                g.drawLine(17, 21, 33, 21);
            case 95:
                g.drawLine(17, 22, 33, 22);
                g.drawLine(17, 23, 33, 23);
            case 94:
                g.drawLine(16, 24, 34, 24);
                g.drawLine(16, 25, 34, 25);
            case 93:
                g.drawLine(16, 26, 34, 26);
                g.drawLine(15, 27, 35, 27);
            case 92:
                g.drawLine(15, 28, 35, 28);
            case 91:
                g.drawLine(15, 29, 35, 29);
                g.drawLine(14, 30, 36, 30);
            case 90:
                g.drawLine(14, 31, 36, 31);
            case 89:
                g.drawLine(13, 32, 37, 32);
            case 88:
                g.drawLine(13, 33, 37, 33);
            case 87:
                g.drawLine(12, 34, 38, 34);
            case 86:
                g.drawLine(12, 35, 38, 35);
            case 85:
                g.drawLine(11, 36, 39, 36);
            case 84:
                g.drawLine(11, 37, 39, 37);
            case 83:
            case 82:
                g.drawLine(10, 38, 40, 38);
            case 81:
                g.drawLine(10, 39, 40, 39);
            case 80:
            case 79:
                g.drawLine(9, 40, 41, 40);
            case 78:
                g.drawLine(9, 41, 41, 41);
            case 77:
            case 76:
                g.drawLine(8, 42, 42, 42);
            case 75:
            case 74:
                g.drawLine(8, 43, 42, 43);
            case 73:
            case 72:
                g.drawLine(7, 44, 43, 44);
            case 71:
            case 70:
                g.drawLine(7, 45, 43, 45);
            case 69:
            case 68:
                g.drawLine(6, 46, 44, 46);
            case 67:
            case 66:
                g.drawLine(6, 47, 44, 47);
            case 65:
            case 64:
                g.drawLine(5, 48, 45, 48);
            case 63:
            case 62:
            case 61:
                g.drawLine(5, 49, 45, 49);
            case 60:
            case 59:
                g.drawLine(4, 50, 46, 50);
            case 58:
            case 57:
            case 56:
                g.drawLine(4, 51, 46, 51);
            case 55:
            case 54:
            case 53:
                g.drawLine(3, 52, 47, 52);
            case 52:
            case 51:
            case 50:
                g.drawLine(3, 53, 47, 53);
            case 49:
            case 48:
            case 47:
                g.drawLine(2, 54, 48, 54);
            case 46:
            case 45:
            case 44:
                g.drawLine(2, 55, 48, 55);
            case 43:
            case 42:
            case 41:
            case 40:
                g.drawLine(2, 56, 48, 56);
            case 39:
            case 38:
            case 37:
                g.drawLine(1, 57, 49, 57);
            case 36:
            case 35:
            case 34:
            case 33:
                g.drawLine(1, 58, 49, 58);
            case 32:
            case 31:
            case 30:
                g.drawLine(1, 59, 49, 59);
            case 29:
            case 28:
            case 27:
            case 26:
                g.drawLine(1, 60, 49, 60);
            case 25:
            case 24:
            case 23:
            case 22:
                g.drawLine(1, 61, 49, 61);
            case 21:
            case 20:
            case 19:
                g.drawLine(1, 62, 49, 62);
            case 18:
            case 17:
            case 16:
            case 15:
                g.drawLine(2, 63, 48, 63);
            case 14:
            case 13:
            case 12:
                g.drawLine(2, 64, 48, 64);
            case 11:
            case 10:
            case 9:
            case 8:
                g.drawLine(3, 65, 47, 65);
            case 7:
            case 6:
            case 5:
                g.drawLine(4, 66, 46, 66);
            case 4:
            case 3:
                // The lowest row, y 67, belongs to levels 3 and 4. Levels 1 and 2 reach default
                // and draw nothing, which is why paintLevel raises liquid percentages below 3 to 3
                // in this layout.
                g.drawLine(5, 67, 45, 67);
                break;
            default:
        }
    }

    /**
     * Draws scale marks in g's current color. Nothing here reads the model, so the marks are fixed
     * for each layout.
     */
    @Override
    public final void paintTicks(Graphics g) {
        // Mode 1 draws nine diagonal marks down the slanted body. They alternate between long
        // marks, 4 pixels across such as (18,21)-(22,17), and short ones 1 or 2 pixels across.
        if (getMode() == 1) {
            g.drawLine(18, 21, 22, 17);
            g.drawLine(31, 29, 32, 28);
            g.drawLine(33, 37, 37, 33);
            g.drawLine(39, 38, 41, 36);
            g.drawLine(40, 43, 44, 39);
            g.drawLine(44, 43, 46, 41);
            g.drawLine(44, 47, 48, 43);
            g.drawLine(48, 48, 50, 46);
            g.drawLine(48, 52, 52, 48);
            return;
        }

        // The upright layout draws nine horizontal marks from y 19 down to y 62. They alternate
        // between long marks at x 22..28 and short marks at x 25..28.
        g.drawLine(22, 19, 28, 19);
        g.drawLine(25, 34, 28, 34);
        g.drawLine(22, 41, 28, 41);
        g.drawLine(25, 46, 28, 46);
        g.drawLine(22, 50, 28, 50);
        g.drawLine(25, 53, 28, 53);
        g.drawLine(22, 56, 28, 56);
        g.drawLine(25, 59, 28, 59);
        g.drawLine(22, 62, 28, 62);
        // The 9-point plain Arial font set here stays on g after the call, so anything drawn with
        // g afterwards uses it unless it sets its own font.
        g.setFont(new Font("Arial", Font.PLAIN, 9));

        // The label is drawn with its baseline at y 64, starting at x 3, to the left of the lowest
        // long mark at y 62 (x 22..28).
        g.drawString("500", 3, 64);
    }

    /**
     * Draws the gauge outline as a chain of line segments in g's current color, with a separate
     * fixed path for each layout.
     */
    @Override
    public final void paintFrame(Graphics g) {
        // Mode 1 traces one loop clockwise from (1,11). It goes up the short diagonal to the top
        // at x 12..13, y 0, down the neck, along the stepped upper edge and around the right side.
        // It then comes back along the stepped lower-left edge to (0,12).
        if (getMode() == 1) {
            g.drawLine(1, 11, 11, 1);
            g.drawLine(12, 0, 13, 0);
            g.drawLine(14, 1, 14, 4);
            g.drawLine(15, 5, 21, 11);
            g.drawLine(22, 12, 23, 12);
            g.drawLine(24, 13, 25, 13);
            g.drawLine(26, 14, 27, 14);
            g.drawLine(28, 15, 29, 15);
            g.drawLine(30, 16, 31, 16);
            // The upper edge descends one row for every two or three pixels across, which gives
            // the slanted top of the mode 1 outline.
            g.drawLine(32, 17, 33, 17);
            g.drawLine(34, 18, 35, 18);
            g.drawLine(36, 19, 38, 19);
            g.drawLine(39, 20, 40, 20);
            g.drawLine(41, 21, 43, 21);
            g.drawLine(44, 22, 46, 22);
            g.drawLine(47, 23, 49, 23);
            g.drawLine(50, 24, 52, 24);
            g.drawLine(53, 25, 55, 25);
            g.drawLine(56, 26, 58, 26);
            g.drawLine(59, 27, 61, 27);
            g.drawLine(62, 28, 63, 28);
            g.drawLine(64, 29, 67, 32);
            g.drawLine(68, 33, 68, 34);
            g.drawLine(69, 35, 69, 39);
            // A single diagonal forms the lower-right edge from (68,40) to (40,68). The mode 1
            // liquid rows end one pixel inside it; for example, row 40 ends at x 67 and row 50
            // ends at x 57.
            g.drawLine(68, 40, 40, 68);
            g.drawLine(39, 69, 35, 69);
            g.drawLine(34, 68, 33, 68);
            g.drawLine(32, 67, 29, 64);
            g.drawLine(28, 63, 28, 62);
            g.drawLine(27, 61, 27, 59);
            g.drawLine(26, 58, 26, 56);
            g.drawLine(25, 55, 25, 53);
            g.drawLine(24, 52, 24, 50);
            g.drawLine(23, 49, 23, 47);
            g.drawLine(22, 46, 22, 44);
            g.drawLine(21, 43, 21, 41);
            g.drawLine(20, 40, 20, 39);
            g.drawLine(19, 38, 19, 36);
            g.drawLine(18, 35, 18, 34);
            g.drawLine(17, 33, 17, 32);
            g.drawLine(16, 31, 16, 30);
            g.drawLine(15, 29, 15, 28);
            g.drawLine(14, 27, 14, 26);
            g.drawLine(13, 25, 13, 24);
            g.drawLine(12, 23, 12, 22);
            g.drawLine(11, 21, 7, 15);
            g.drawLine(6, 14, 1, 14);
            g.drawLine(0, 13, 0, 12);
            return;
        }
        // In the upright layout, a top cap at y 0 is followed by left and right segment pairs
        // mirrored about x = 25 (16 with 34, 18 with 32, 0 with 50). The pairs widen downward and
        // are closed by the bottom edge at y 68.
        g.drawLine(16, 0, 34, 0);
        g.drawLine(16, 1, 16, 3);
        g.drawLine(34, 1, 34, 3);
        g.drawLine(17, 3, 17, 4);
        g.drawLine(33, 3, 33, 4);
        g.drawLine(18, 4, 18, 16);
        g.drawLine(32, 4, 32, 16);
        g.drawLine(17, 16, 17, 20);
        g.drawLine(33, 16, 33, 20);
        g.drawLine(16, 20, 16, 23);
        g.drawLine(34, 20, 34, 23);
        g.drawLine(15, 23, 15, 26);
        g.drawLine(35, 23, 35, 26);
        g.drawLine(14, 26, 14, 29);
        g.drawLine(36, 26, 36, 29);
        g.drawLine(13, 29, 13, 31);
        g.drawLine(37, 29, 37, 31);
        g.drawLine(12, 31, 12, 33);
        g.drawLine(38, 31, 38, 33);
        g.drawLine(11, 33, 11, 35);
        g.drawLine(39, 33, 39, 35);
        g.drawLine(10, 35, 10, 37);
        g.drawLine(40, 35, 40, 37);
        g.drawLine(9, 37, 9, 39);
        g.drawLine(41, 37, 41, 39);
        g.drawLine(8, 39, 8, 41);
        g.drawLine(42, 39, 42, 41);
        g.drawLine(7, 41, 7, 43);
        g.drawLine(43, 41, 43, 43);
        g.drawLine(6, 43, 6, 45);
        g.drawLine(44, 43, 44, 45);
        g.drawLine(5, 45, 5, 47);
        g.drawLine(45, 45, 45, 47);
        g.drawLine(4, 47, 4, 49);
        g.drawLine(46, 47, 46, 49);
        g.drawLine(3, 49, 3, 51);
        g.drawLine(47, 49, 47, 51);
        g.drawLine(2, 51, 2, 53);
        g.drawLine(48, 51, 48, 53);
        g.drawLine(1, 53, 1, 56);
        g.drawLine(49, 53, 49, 56);
        // The widest segments, x 0 and x 50 from y 56 to 63, bound the liquid rows there, such as
        // (1,60)-(49,60) from paintLevelLines.
        g.drawLine(0, 56, 0, 63);
        g.drawLine(50, 56, 50, 63);
        g.drawLine(1, 63, 1, 65);
        g.drawLine(49, 63, 49, 65);
        g.drawLine(2, 65, 2, 66);
        g.drawLine(48, 65, 48, 66);
        g.drawLine(3, 66, 3, 67);
        g.drawLine(47, 66, 47, 67);
        g.drawLine(4, 67, 4, 68);
        g.drawLine(46, 67, 46, 68);
        // The bottom edge, x 5..45 at y 68, sits just below the lowest level row (x 5..45 at y
        // 67), so the filled body rests directly on it.
        g.drawLine(5, 68, 45, 68);
    }
}
