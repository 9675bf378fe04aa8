/*
 * Draws a flask-shaped gauge in one of two outlines: tilted when the mode is 1 and upright in any
 * other mode. It also handles hit testing and paints a separate scale view with shaded columns, a
 * liquid band and a mark. Liquid and settled solids become whole-number percentages of the model's
 * vessel capacity. paintFill maps such a percentage to a run of fixed pixel rows, and
 * paintSolidLine adds a narrowing heap on top of the solids. Every shape is hand-placed on one
 * local pixel grid whose origin is the gauge's top-left, so the bands in contains, the rectangles
 * from setMode, the outline in paintFrame and the rows in both fill methods must be edited
 * together.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;
import syrodor.solution.Sample;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws a flask with a 250 mark together with its contents: the liquid
 * level and the solids settled at the bottom. Mode 1 draws the flask tilted.
 */
public final class LevelGauge extends MeterBase {

    /**
     * Creates a level gauge with given connection.
     * @param connection connection assigned to the gauge
     */
    public LevelGauge(Connection connection) {
        super(connection);
        slots.clear(3);
        // These sizes match the outlines used below. The upright shape spans x 0..35 and y 0..85,
        // which is 36 by 86 and is given to slots 0, 2 and 4. The tilted shape spans x 0..71 and y
        // 0..71, which is the 72 by 72 of slot 1.
        Dimension scaleSize = new Dimension(36, 86);
        Dimension levelSize = new Dimension(72, 72);
        sizes[0] = scaleSize;
        sizes[2] = scaleSize;
        sizes[4] = scaleSize;
        sizes[1] = levelSize;
        // The gauge starts at the upright size taken from slot 0.
        setSize(sizes[0]);
        anchors[4] = Anchor.CENTER;
        anchors[2] = Anchor.CENTER;
        anchors[1] = Anchor.TOP_LEFT;
        offsets[1] = -2;
        steps[1] = 15;
        setSecondarySize(new Dimension(16, 20));
        setGaugeSize(new Dimension(60, 80));
        setTravel(40);
    }

    /**
     * Tests the point against a stack of horizontal bands, each inclusive at both ends, that
     * together cover the flask for the current mode; the point is inside when any band holds it.
     * The bands start at 0, so x and y are measured from the gauge's own top-left, unlike the
     * children rectangles, which setMode shifts by getLeft() and getTop(). Example, upright: (5,
     * 10) falls in rows 6..46, which accept only x 14..21, so the result is false; (5, 70) lies in
     * rows 68..75 with x 0..35 and is inside.
     */
    @Override
    public final boolean contains(int x, int y) {
        boolean contains = false;
        if (getMode() == 1) {
            // Tilted shape: the upper bands step right by about seven columns each along the
            // slanted neck, then widen into the round body from row 32 down to row 71.
            contains = (
                (x >= 3 && x <= 10 && y >= 0 && y <= 3) ||
                (x >= 0 && x <= 15 && y >= 4 && y <= 10) ||
                (x >= 6 && x <= 22 && y >= 11 && y <= 17) ||
                (x >= 13 && x <= 29 && y >= 18 && y <= 24) ||
                (x >= 20 && x <= 36 && y >= 25 && y <= 31) ||
                (x >= 27 && x <= 46 && y >= 32 && y <= 34) ||
                (x >= 30 && x <= 63 && y >= 35 && y <= 38) ||
                (x >= 33 && x <= 69 && y >= 39 && y <= 44) ||
                (x >= 34 && x <= 71 && y >= 45 && y <= 55) ||
                (x >= 36 && x <= 69 && y >= 56 && y <= 63) ||
                (x >= 39 && x <= 61 && y >= 64 && y <= 68) ||
                (x >= 44 && x <= 56 && y >= 69 && y <= 71));
        } else {
            // Upright shape: a narrow neck (x 13..22, then 14..21 down to row 46), then a body
            // that widens to its full 0..35 at rows 68..75 and narrows again at the base.
            contains = (
                (x >= 13 && x <= 22 && y >= 0 && y <= 5) ||
                (x >= 14 && x <= 21 && y >= 6 && y <= 46) ||
                (x >= 9 && x <= 26 && y >= 47 && y <= 54) ||
                (x >= 4 && x <= 31 && y >= 55 && y <= 60) ||
                (x >= 1 && x <= 34 && y >= 61 && y <= 67) ||
                (x >= 0 && x <= 35 && y >= 68 && y <= 75) ||
                (x >= 1 && x <= 34 && y >= 76 && y <= 80) ||
                (x >= 3 && x <= 32 && y >= 81 && y <= 85));
        }
        return contains;
    }

    /**
     * Replaces the children with rectangles that cover exactly the pixels of the contains bands
     * for the new mode. For example, Rectangle(3, 0, 8, 4) spans x 3..10 and y 0..3, like the
     * first tilted band, because width and height count pixels from the start. super.setMode runs
     * first, so getMode() already returns the new value when the shape is chosen.
     */
    @Override
    public final void setMode(int mode) {
        super.setMode(mode);
        // A fresh list drops the previous mode's rectangles; adding to the old list would leave
        // both shapes in it.
        children = new ElementList();
        if (getMode() == 1) {
            children.addRectangle(new Rectangle(3, 0, 8, 4));
            children.addRectangle(new Rectangle(0, 4, 16, 7));
            children.addRectangle(new Rectangle(6, 11, 17, 7));
            children.addRectangle(new Rectangle(13, 18, 17, 7));
            children.addRectangle(new Rectangle(20, 25, 17, 7));
            children.addRectangle(new Rectangle(27, 32, 20, 3));
            children.addRectangle(new Rectangle(30, 35, 34, 4));
            children.addRectangle(new Rectangle(33, 39, 37, 6));
            children.addRectangle(new Rectangle(34, 45, 38, 11));
            children.addRectangle(new Rectangle(36, 56, 34, 8));
            children.addRectangle(new Rectangle(39, 64, 23, 5));
            children.addRectangle(new Rectangle(44, 69, 13, 3));
        } else {
            children.addRectangle(new Rectangle(13, 0, 10, 6));
            children.addRectangle(new Rectangle(14, 6, 8, 41));
            children.addRectangle(new Rectangle(9, 47, 18, 8));
            children.addRectangle(new Rectangle(4, 55, 28, 6));
            children.addRectangle(new Rectangle(1, 61, 34, 7));
            children.addRectangle(new Rectangle(0, 68, 36, 8));
            children.addRectangle(new Rectangle(1, 76, 34, 5));
            children.addRectangle(new Rectangle(3, 81, 30, 5));
        }
        // Runs after every add, so the whole set moves together from local coordinates to the
        // gauge's current left and top.
        children.translate(getLeft(), getTop());
    }

    /**
     * Fixed at 25 in both modes; unlike most members here it does not look at getMode().
     */
    @Override
    public final int getLevelOffset() {
        return 25;
    }

    /**
     * Paints the scale view in this order: two wall lines in the state colour, shaded columns
     * derived from the canvas background, a band in the liquid colour whose top follows total
     * volume, darker edge columns that rise above that top, and last the mark text and line. Each
     * step paints over the earlier ones, so the liquid covers the shading and the mark stays on
     * top of the liquid. The layout is the same in every mode.
     */
    @Override
    public final void paintScale(Graphics graphics) {
        // Focus outranks hover: a gauge that is both focused and hovered uses the selected colour.
        Color foreground = null;
        if (isFocused()) {
            foreground = getSelectedColor();
        } else if (isHovered()) {
            foreground = getBorderColor();
        } else {
            foreground = getForegroundColor();
        }
        // The shading is computed from the canvas background at paint time, so it follows whatever
        // colour the canvas currently has.
        Color background = getCanvas().getBackground();
        int backRed = background.getRed();
        int backGreen = background.getGreen();
        int backBlue = background.getBlue();
        // The liquid band uses computeColor(), whereas the solids in paintLevel use the model's
        // blended colour.
        Color level = getModel().computeColor();
        int levRed = level.getRed();
        int levGreen = level.getGreen();
        int levBlue = level.getBlue();
        graphics.setColor(foreground);
        // The walls at x 13 and 44 enclose the shaded columns 14..43 and run from row 0 to row 77.
        graphics.drawLine(13, 0, 13, 77);
        graphics.drawLine(44, 0, 44, 77);
        // Each column further from the centre is 5 darker per channel, so the outermost columns
        // (14 and 43) are up to 55 darker, clamped at 0.
        for (int x = 1; x <= 11; x++) {
            // Clamping keeps each channel at 0 or above, because the Color constructor rejects
            // values outside 0..255. A background channel of 30 gives 25 for x = 1 and 0 from x =
            // 6 on.
            int redCol = Math.max(0, backRed - x * 5);
            int greenCol = Math.max(0, backGreen - x * 5);
            int blueCol = Math.max(0, backBlue - x * 5);
            graphics.setColor(new Color(redCol, greenCol, blueCol));
            // The left side covers columns 24 down to 14 and the right side 33 up to 43; this loop
            // never touches columns 25..32.
            graphics.drawLine(25 - x, 0, 25 - x, 77);
            graphics.drawLine(32 + x, 0, 32 + x, 77);
        }
        graphics.setColor(new Color(levRed, levGreen, levBlue));
        double vol = getModel().getTotalVolume();
        // Maps total volume linearly onto 78 rows: 0.24718 gives 0, and each further 0.00596 adds
        // the full 78. Example: 0.25 gives 0.00282 / 0.00596 * 78 ≈ 36.9, so base = round(78 -
        // 36.9) = 41, one row below the mark line at row 40.
        double scr = (vol - 0.24718) / 0.005959999999999965 * 78.0;
        int base = (int) Math.round(78.0 - scr);
        // The extra rise per edge column runs from index 0 (columns 24 and 33) to index 10
        // (columns 14 and 43), which start six rows above base.
        int[] skew = {0, 1, 1, 1, 1, 2, 2, 2, 3, 4, 6};
        // Fills columns 14..43 from base down to about row 78. Once scr reaches -1 or less, the
        // height (int) scr + 1 is zero or negative and no area is filled. Nothing bounds scr from
        // above, so volumes beyond the range give a negative base.
        graphics.fillRect(14, base, 30, (int) scr + 1);
        for (int x = 0; x <= 10; x++) {
            // Each column outward is another 5 darker, starting 5 below the liquid colour at the
            // innermost pair; the ternaries below clamp at 0 for the same reason as in the shading
            // loop.
            int redCol = (levRed - 5 * (x + 1));
            int greenCol = (levGreen - 5 * (x + 1));
            int blueCol = (levBlue - 5 * (x + 1));
            redCol = redCol < 0 ? 0 : redCol;
            greenCol = greenCol < 0 ? 0 : greenCol;
            blueCol = blueCol < 0 ? 0 : blueCol;
            graphics.setColor(new Color(redCol, greenCol, blueCol));
            // A column is drawn only when its raised top is above row 78. With base 78, the
            // innermost columns (skew 0) are skipped, while columns with skew 1 or more still draw
            // a short stroke from row 77 or higher.
            if (base - skew[x] < 78) {
                graphics.drawLine(24 - x, base - skew[x], 24 - x, 78);
                graphics.drawLine(x + 33, base - skew[x], x + 33, 78);
            }
        }
        graphics.setColor(foreground);
        graphics.setFont(new Font("Arial", Font.PLAIN, 9));
        // Drawn after the liquid, so neither the text nor the row-40 line is ever covered by the
        // band.
        graphics.drawString("250", 22, 37);
        graphics.drawLine(14, 40, 43, 40);
    }

    /**
     * Paints the liquid first and then the settled solids, so solid pixels cover liquid pixels
     * where they overlap. The liquid uses whatever colour the graphics already holds. Only the
     * solids part sets the blended colour, and it restores the previous colour afterwards. The
     * check for any liquid uses getVolume(), while the liquid height uses getTotalVolume().
     */
    @Override
    public final void paintLevel(Graphics graphics) {
        if (getModel().getVolume() > 0.0002) {
            // Example: a total volume of 0.1 with capacity 0.25 gives round(40.0) = 40.
            int level = (int) Math.round(
                    100.0 * getModel().getTotalVolume() /
                    getModel().getVesselCapacity());
            if (getMode() == 1) {
                // In the tilted shape, a level of 0 matches no case in paintFill; this bottom row
                // still shows liquid for any volume above the threshold.
                graphics.drawLine(48, 70, 54, 70);
            } else {
                // The upright fill switch starts at case 2, so 0 and 1 would draw nothing; raising
                // them to 2 fills the bottom row at 84.
                level = level < 2 ? 2 : level;
            }
            // Values above 100 are cut to 100. paintFill still treats anything above 93 (tilted)
            // or 94 (upright) as reaching into the neck.
            level = level > 100 ? 100 : level;
            paintFill(graphics, level);
        }
        // Amounts and volumes of all solids are summed. With no solids both stay 0 and nothing is
        // drawn.
        double solAmount = 0;
        double solWeight = 0;
        for (int x = 0; x < getModel().countSolids(); x++) {
            Sample sample = getModel().getSolid(x);
            solAmount += sample.getMoles();
            solWeight += sample.getVolume();
        }
        if (solAmount > 0) {
            Color old = graphics.getColor();
            graphics.setColor(getModel().getBlendedColor());
            // Uses the summed volume against vessel capacity. A positive amount with zero volume
            // rounds to level 0 and draws nothing.
            int level = (int) Math.round(
                    100.0 * solWeight / getModel().getVesselCapacity());
            level = level > 100 ? 100 : level;
            // The tilted shape shifts by 4 and drops one level per heap line; any other mode
            // shifts by 8 and drops two.
            int width = 4;
            int jump = 1;
            if (getMode() != 1) {
                width = 8;
                jump = 2;
            }
            // A positive level is raised by half the width. paintFill then fills the body up to
            // width below that raised level, and the loop draws up to four heap lines from the
            // raised level downward. Upright example: 20% becomes 24, and paintFill(16) fills rows
            // 79..84. Then x = 1..4 take levels 24, 22, 20 and 18 and draw rows 77, 78, 78 and 79,
            // growing from x 12..23 to 4..32.
            level = level > 0 ? level + width / 2 : level;
            // A value at or below 0 matches no case in paintFill, so very small amounts draw only
            // heap lines. For example, tilted level 1 becomes 3 and calls paintFill(-1).
            paintFill(graphics, level - width);
            // Stops after four lines or as soon as level falls to 0, whichever comes first; x
            // grows each pass and widens the next line.
            for (int x = 1; level > 0 && x < 5; level -= jump, x++) {
                paintSolidLine(graphics, x, level);
            }
            graphics.setColor(old);
        }
    }

    /**
     * Draws one heap line for the solids. level selects a fixed row, with higher levels giving
     * higher rows, and x widens the line on each side by one to four pixels per step, depending on
     * the row. Tilted levels 1..80 and upright levels 2..80 have a case. Any other value draws
     * nothing, including the levels above 80 that paintLevel can pass when the solids fill most of
     * the vessel.
     */
    private void paintSolidLine(Graphics graphics, int x, int level) {
        if (getMode() == 1) {
            switch (level) {
                case 1:
                    // Level 1 also draws the fixed rows 69 and 70 at the bottom tip, the same pair
                    // that case 1 of paintFill draws.
                    graphics.drawLine(48 - x, 68, 52 + x, 68);
                    graphics.drawLine(46, 69, 55, 69);
                    graphics.drawLine(48, 70, 54, 70);
                    break;
                case 2:
                    graphics.drawLine(52 - 2 * x, 67, 49 + 2 * x, 67);
                    break;
                case 3:
                    graphics.drawLine(51 - 2 * x, 66, 50 + 2 * x, 66);
                    break;
                case 4:
                    graphics.drawLine(50 - 2 * x, 65, 50 + 2 * x, 65);
                    break;
                case 6:
                case 5:
                    graphics.drawLine(48 - 2 * x, 64, 50 + 2 * x, 64);
                    break;
                case 8:
                case 7:
                    graphics.drawLine(47 - 2 * x, 63, 53 + 2 * x, 63);
                    break;
                case 10:
                case 9:
                    graphics.drawLine(48 - 2 * x, 62, 53 + 2 * x, 62);
                    break;
                case 12:
                case 11:
                    graphics.drawLine(49 - 3 * x, 61, 50 + 3 * x, 61);
                    break;
                case 15:
                case 14:
                case 13:
                    graphics.drawLine(49 - 3 * x, 60, 52 + 3 * x, 60);
                    break;
                case 18:
                case 17:
                case 16:
                    graphics.drawLine(48 - 3 * x, 59, 53 + 3 * x, 59);
                    break;
                case 21:
                case 20:
                case 19:
                    graphics.drawLine(49 - 3 * x, 58, 54 + 3 * x, 58);
                    break;
                case 24:
                case 23:
                case 22:
                    graphics.drawLine(51 - 3 * x, 57, 55 + 3 * x, 57);
                    break;
                case 28:
                case 27:
                case 26:
                case 25:
                    graphics.drawLine(49 - 3 * x, 56, 54 + 3 * x, 56);
                    break;
                case 31:
                case 30:
                case 29:
                    graphics.drawLine(52 - 4 * x, 55, 52 + 4 * x, 55);
                    break;
                case 35:
                case 34:
                case 33:
                case 32:
                    graphics.drawLine(53 - 4 * x, 54, 53 + 4 * x, 54);
                    break;
                case 39:
                case 38:
                case 37:
                case 36:
                    graphics.drawLine(54 - 4 * x, 53, 52 + 4 * x, 53);
                    break;
                case 43:
                case 42:
                case 41:
                case 40:
                    graphics.drawLine(52 - 4 * x, 52, 52 + 4 * x, 52);
                    break;
                case 47:
                case 46:
                case 45:
                case 44:
                    graphics.drawLine(52 - 4 * x, 51, 53 + 4 * x, 51);
                    break;
                case 51:
                case 50:
                case 49:
                case 48:
                    graphics.drawLine(52 - 4 * x, 50, 54 + 4 * x, 50);
                    break;
                case 55:
                case 54:
                case 53:
                case 52:
                    graphics.drawLine(53 - 4 * x, 49, 54 + 4 * x, 49);
                    break;
                case 58:
                case 57:
                case 56:
                    graphics.drawLine(52 - 4 * x, 48, 54 + 4 * x, 48);
                    break;
                case 62:
                case 61:
                case 60:
                case 59:
                    graphics.drawLine(53 - 4 * x, 47, 52 + 4 * x, 47);
                    break;
                case 66:
                case 65:
                case 64:
                case 63:
                    graphics.drawLine(51 - 4 * x, 46, 53 + 4 * x, 46);
                    break;
                case 70:
                case 69:
                case 68:
                case 67:
                    graphics.drawLine(52 - 4 * x, 45, 52 + 4 * x, 45);
                    break;
                case 73:
                case 72:
                case 71:
                    graphics.drawLine(52 - 4 * x, 44, 51 + 4 * x, 44);
                    break;
                case 76:
                case 75:
                case 74:
                    graphics.drawLine(51 - 4 * x, 43, 49 + 4 * x, 43);
                    break;
                case 79:
                case 78:
                case 77:
                    graphics.drawLine(47 - 3 * x, 42, 54 + 3 * x, 42);
                    break;
                case 80:
                    graphics.drawLine(47 - 3 * x, 41, 51 + 3 * x, 41);
                    break;
            }
        } else {
            // Upright rows run from 84 (levels 2..3) up to 62 (levels 78..80), with mostly three
            // or four levels per row.
            switch (level) {
                case 3:
                case 2:
                    graphics.drawLine(18 - 3 * x, 84, 17 + 3 * x, 84);
                    break;
                case 6:
                case 5:
                case 4:
                    graphics.drawLine(18 - 3 * x, 83, 18 + 3 * x, 83);
                    break;
                case 9:
                case 8:
                case 7:
                    graphics.drawLine(17 - 3 * x, 82, 18 + 3 * x, 82);
                    break;
                case 12:
                case 11:
                case 10:
                    graphics.drawLine(16 - 3 * x, 81, 19 + 3 * x, 81);
                    break;
                case 15:
                case 14:
                case 13:
                    graphics.drawLine(15 - 3 * x, 80, 19 + 3 * x, 80);
                    break;
                case 18:
                case 17:
                case 16:
                    graphics.drawLine(16 - 3 * x, 79, 20 + 3 * x, 79);
                    break;
                case 22:
                case 21:
                case 20:
                case 19:
                    graphics.drawLine(15 - 3 * x, 78, 21 + 3 * x, 78);
                    break;
                case 25:
                case 24:
                case 23:
                    graphics.drawLine(15 - 3 * x, 77, 20 + 3 * x, 77);
                    break;
                case 29:
                case 28:
                case 27:
                case 26:
                    graphics.drawLine(14 - 3 * x, 76, 20 + 3 * x, 76);
                    break;
                case 33:
                case 32:
                case 31:
                case 30:
                    graphics.drawLine(17 - 4 * x, 75, 17 + 4 * x, 75);
                    break;
                case 37:
                case 36:
                case 35:
                case 34:
                    graphics.drawLine(17 - 4 * x, 74, 17 + 4 * x, 74);
                    break;
                case 41:
                case 40:
                case 39:
                case 38:
                    graphics.drawLine(18 - 4 * x, 73, 17 + 4 * x, 73);
                    break;
                case 45:
                case 44:
                case 43:
                case 42:
                    graphics.drawLine(18 - 4 * x, 72, 18 + 4 * x, 72);
                    break;
                case 49:
                case 48:
                case 47:
                case 46:
                    graphics.drawLine(19 - 4 * x, 71, 18 + 4 * x, 71);
                    break;
                case 53:
                case 52:
                case 51:
                case 50:
                    graphics.drawLine(17 - 4 * x, 70, 18 + 4 * x, 70);
                    break;
                case 57:
                case 56:
                case 55:
                case 54:
                    graphics.drawLine(17 - 4 * x, 69, 18 + 4 * x, 69);
                    break;
                case 60:
                case 59:
                case 58:
                    graphics.drawLine(18 - 4 * x, 68, 17 + 4 * x, 68);
                    break;
                case 64:
                case 63:
                case 62:
                case 61:
                    graphics.drawLine(14 - 3 * x, 67, 19 + 3 * x, 67);
                    break;
                case 67:
                case 66:
                case 65:
                    graphics.drawLine(15 - 3 * x, 66, 20 + 3 * x, 66);
                    break;
                case 71:
                case 70:
                case 69:
                case 68:
                    graphics.drawLine(14 - 3 * x, 65, 20 + 3 * x, 65);
                    break;
                case 74:
                case 73:
                case 72:
                    graphics.drawLine(15 - 3 * x, 64, 21 + 3 * x, 64);
                    break;
                case 77:
                case 76:
                case 75:
                    graphics.drawLine(16 - 3 * x, 63, 19 + 3 * x, 63);
                    break;
                case 80:
                case 79:
                case 78:
                    graphics.drawLine(15 - 3 * x, 62, 20 + 3 * x, 62);
                    break;
            }
        }
    }

    // The cases fall through, so each level also draws every row below it.
    private void paintFill(Graphics graphics, int level) {
        // vol and cap only size the neck part; the body rows depend on level alone. Because the
        // neck is sized from total volume, it follows the liquid even when paintLevel calls this
        // for the solids body.
        double vol = getModel().getTotalVolume();
        double cap = getModel().getVesselCapacity();
        if (getMode() == 1) {
            if (level > 93) {
                graphics.drawLine(30, 34, 40, 34);
                graphics.drawLine(31, 35, 46, 35);
                // Sizes the slanted neck: vol at 0.24121 gives 0 and vol equal to cap gives 23. Up
                // to 24 lines are drawn, each one row up and one column left of the previous, from
                // x 29..37 on row 33 to x 6..14 on row 10. Below 0.24121, scr is negative and the
                // loop draws none.
                int scr = (int) Math.round((vol - 0.24121) /
                        (cap - 0.24121) * 23.0);
                for (int x = 0; x <= scr; x++) {
                    graphics.drawLine(29 - x, 33 - x, 37 - x, 33 - x);
                }
                // Capping at 93 makes the switch enter at its top case and fall through the whole
                // body beneath the neck.
                level = 93;
            }
            // Example: level 50 enters at case 50 and draws row 50 and every row down to 70. Level
            // 0 or below matches no case and draws nothing.
            switch (level) {
                case 93:
                    graphics.drawLine(32, 36, 55, 36);
                case 92:
                case 91:
                    graphics.drawLine(33, 37, 59, 37);
                case 90:
                case 89:
                    graphics.drawLine(34, 38, 61, 38);
                case 88:
                case 87:
                case 86:
                    graphics.drawLine(34, 39, 63, 39);
                case 85:
                case 84:
                case 83:
                    graphics.drawLine(34, 40, 64, 40);
                case 82:
                case 81:
                case 80:
                    graphics.drawLine(35, 41, 65, 41);
                case 79:
                case 78:
                case 77:
                    graphics.drawLine(35, 42, 66, 42);
                case 76:
                case 75:
                case 74:
                    graphics.drawLine(35, 43, 67, 43);
                case 73:
                case 72:
                case 71:
                    graphics.drawLine(35, 44, 68, 44);
                case 70:
                case 69:
                case 68:
                case 67:
                    graphics.drawLine(35, 45, 68, 45);
                case 66:
                case 65:
                case 64:
                case 63:
                    graphics.drawLine(35, 46, 69, 46);
                case 62:
                case 61:
                case 60:
                case 59:
                    graphics.drawLine(36, 47, 69, 47);
                case 58:
                case 57:
                case 56:
                    graphics.drawLine(36, 48, 70, 48);
                case 55:
                case 54:
                case 53:
                case 52:
                    graphics.drawLine(36, 49, 70, 49);
                case 51:
                case 50:
                case 49:
                case 48:
                    graphics.drawLine(36, 50, 70, 50);
                case 47:
                case 46:
                case 45:
                case 44:
                    graphics.drawLine(36, 51, 70, 51);
                case 43:
                case 42:
                case 41:
                case 40:
                    graphics.drawLine(36, 52, 70, 52);
                case 39:
                case 38:
                case 37:
                case 36:
                    graphics.drawLine(36, 53, 70, 53);
                case 35:
                case 34:
                case 33:
                case 32:
                    graphics.drawLine(36, 54, 70, 54);
                case 31:
                case 30:
                case 29:
                    graphics.drawLine(36, 55, 69, 55);
                case 28:
                case 27:
                case 26:
                case 25:
                    graphics.drawLine(37, 56, 68, 56);
                case 24:
                case 23:
                case 22:
                    graphics.drawLine(37, 57, 67, 57);
                case 21:
                case 20:
                case 19:
                    graphics.drawLine(37, 58, 66, 58);
                case 18:
                case 17:
                case 16:
                    graphics.drawLine(37, 59, 65, 59);
                case 15:
                case 14:
                case 13:
                    graphics.drawLine(38, 60, 64, 60);
                case 12:
                case 11:
                    graphics.drawLine(38, 61, 63, 61);
                case 10:
                case 9:
                    graphics.drawLine(39, 62, 62, 62);
                case 8:
                case 7:
                    graphics.drawLine(39, 63, 61, 63);
                case 6:
                case 5:
                    graphics.drawLine(40, 64, 60, 64);
                case 4:
                    graphics.drawLine(41, 65, 59, 65);
                case 3:
                    graphics.drawLine(42, 66, 58, 66);
                case 2:
                    graphics.drawLine(43, 67, 57, 67);
                case 1:
                    graphics.drawLine(44, 68, 56, 68);
                    graphics.drawLine(46, 69, 55, 69);
                    graphics.drawLine(48, 70, 54, 70);
                    break;
            }
        } else {
            if (level > 94) {
                graphics.drawLine(14, 47, 21, 47);
                graphics.drawLine(14, 48, 21, 48);
                graphics.drawLine(13, 49, 22, 49);
                // Sizes the upright neck: vol at 0.24372 gives 0 and vol equal to cap gives 40.
                // For a full vessel, fillRect(15, 7, 6, 41) covers x 15..20 from row 7 to row 47,
                // and the two single pixels land at (15, 6) and (20, 6), just above its top
                // corners.
                double scrRev = (vol - 0.24372) / (cap - 0.24372) * 40.0;
                graphics.fillRect(15, (int) Math.round(47 - scrRev), 6,
                    (int) scrRev + 1);
                graphics.drawLine(15, (int) Math.round(46 - scrRev), 15,
                    (int) Math.round(46 - scrRev));
                graphics.drawLine(20, (int) Math.round(46 - scrRev), 20,
                    (int) Math.round(46 - scrRev));
                // As in the tilted branch, capping at 94 sends the switch through every body row.
                level = 94;
            }
            // Example: level 2 or 3 draws only row 84, and level 30 enters at case 30 and draws
            // rows 75 through 84.
            switch (level) {
                case 94:
                    graphics.drawLine(13, 50, 22, 50);
                    graphics.drawLine(12, 51, 23, 51);
                    graphics.drawLine(11, 52, 24, 52);
                case 93:
                    graphics.drawLine(10, 53, 25, 53);
                case 92:
                    graphics.drawLine(10, 54, 25, 54);
                case 91:
                    graphics.drawLine(9, 55, 26, 55);
                case 90:
                    graphics.drawLine(8, 56, 27, 56);
                case 89:
                    graphics.drawLine(7, 57, 28, 57);
                case 88:
                case 87:
                    graphics.drawLine(6, 58, 29, 58);
                case 86:
                case 85:
                    graphics.drawLine(5, 59, 30, 59);
                case 84:
                case 83:
                    graphics.drawLine(5, 60, 30, 60);
                case 82:
                case 81:
                    graphics.drawLine(4, 61, 31, 61);
                case 80:
                case 79:
                case 78:
                    graphics.drawLine(3, 62, 32, 62);
                case 77:
                case 76:
                case 75:
                    graphics.drawLine(3, 63, 32, 63);
                case 74:
                case 73:
                case 72:
                    graphics.drawLine(2, 64, 33, 64);
                case 71:
                case 70:
                case 69:
                case 68:
                    graphics.drawLine(2, 65, 33, 65);
                case 67:
                case 66:
                case 65:
                    graphics.drawLine(2, 66, 33, 66);
                case 64:
                case 63:
                case 62:
                case 61:
                    graphics.drawLine(2, 67, 33, 67);
                case 60:
                case 59:
                case 58:
                    graphics.drawLine(1, 68, 34, 68);
                case 57:
                case 56:
                case 55:
                case 54:
                    graphics.drawLine(1, 69, 34, 69);
                case 53:
                case 52:
                case 51:
                case 50:
                    graphics.drawLine(1, 70, 34, 70);
                case 49:
                case 48:
                case 47:
                case 46:
                    graphics.drawLine(1, 71, 34, 71);
                case 45:
                case 44:
                case 43:
                case 42:
                    graphics.drawLine(1, 72, 34, 72);
                case 41:
                case 40:
                case 39:
                case 38:
                    graphics.drawLine(1, 73, 34, 73);
                case 37:
                case 36:
                case 35:
                case 34:
                    graphics.drawLine(1, 74, 34, 74);
                case 33:
                case 32:
                case 31:
                case 30:
                    graphics.drawLine(1, 75, 34, 75);
                case 29:
                case 28:
                case 27:
                case 26:
                    graphics.drawLine(2, 76, 33, 76);
                case 25:
                case 24:
                case 23:
                    graphics.drawLine(2, 77, 33, 77);
                case 22:
                case 21:
                case 20:
                case 19:
                    graphics.drawLine(2, 78, 33, 78);
                case 18:
                case 17:
                case 16:
                    graphics.drawLine(3, 79, 32, 79);
                case 15:
                case 14:
                case 13:
                    graphics.drawLine(3, 80, 32, 80);
                case 12:
                case 11:
                case 10:
                    graphics.drawLine(4, 81, 31, 81);
                case 9:
                case 8:
                case 7:
                    graphics.drawLine(4, 82, 31, 82);
                case 6:
                case 5:
                case 4:
                    graphics.drawLine(5, 83, 30, 83);
                case 3:
                case 2:
                    graphics.drawLine(6, 84, 29, 84);
                    break;
            }
        }
    }

    /**
     * Draws one short tick on the neck. In the tilted shape it is a diagonal along the slant; in
     * the upright shape it is a horizontal stroke at row 26, from x 15 to 20, between the neck
     * walls at 14 and 21.
     */
    @Override
    public final void paintTicks(Graphics graphics) {
        if (getMode() == 1) {
            graphics.drawLine(19, 22, 22, 19);
        } else {
            graphics.drawLine(15, 26, 20, 26);
        }
    }

    /**
     * Traces the outline pixel by pixel with short segments. In the upright shape each left
     * segment has a mirrored right one whose x values add up to 35 with the left ones (13 and 22,
     * 0 and 35), so an edit on one side needs the matching edit on the other. Every outline pixel
     * of either shape lies inside the contains bands for that mode, so the frame stays within the
     * hit area.
     */
    @Override
    public final void paintFrame(Graphics graphics) {
        if (getMode() == 1) {
            graphics.drawLine(1, 5, 5, 1);
            graphics.drawLine(6, 0, 7, 0);
            graphics.drawLine(8, 1, 10, 3);
            graphics.drawLine(10, 5, 38, 33);
            graphics.drawLine(39, 33, 40, 33);
            graphics.drawLine(41, 34, 46, 34);
            graphics.drawLine(47, 35, 55, 35);
            graphics.drawLine(56, 36, 59, 36);
            graphics.drawLine(60, 37, 61, 37);
            graphics.drawLine(62, 38, 63, 38);
            graphics.drawLine(64, 39, 68, 43);
            graphics.drawLine(69, 44, 69, 45);
            graphics.drawLine(70, 46, 70, 47);
            graphics.drawLine(71, 48, 71, 54);
            graphics.drawLine(70, 55, 55, 70);
            graphics.drawLine(54, 71, 48, 71);
            graphics.drawLine(47, 70, 46, 70);
            graphics.drawLine(45, 69, 44, 69);
            graphics.drawLine(43, 68, 39, 64);
            graphics.drawLine(38, 63, 38, 62);
            graphics.drawLine(37, 61, 37, 60);
            graphics.drawLine(36, 59, 36, 56);
            graphics.drawLine(35, 55, 35, 47);
            graphics.drawLine(34, 46, 34, 41);
            graphics.drawLine(33, 40, 33, 38);
            graphics.drawLine(32, 37, 5, 10);
            graphics.drawLine(3, 10, 1, 8);
            graphics.drawLine(0, 7, 0, 6);
        } else {
            graphics.drawLine(14, 0, 21, 0);
            graphics.drawLine(13, 1, 13, 5);
            graphics.drawLine(22, 1, 22, 5);
            graphics.drawLine(14, 6, 14, 46);
            graphics.drawLine(21, 6, 21, 46);
            graphics.drawLine(13, 47, 13, 48);
            graphics.drawLine(22, 47, 22, 48);
            graphics.drawLine(12, 49, 12, 50);
            graphics.drawLine(23, 49, 23, 50);
            graphics.drawLine(11, 51, 10, 52);
            graphics.drawLine(24, 51, 25, 52);
            graphics.drawLine(9, 53, 9, 54);
            graphics.drawLine(26, 53, 26, 54);
            graphics.drawLine(8, 55, 5, 58);
            graphics.drawLine(27, 55, 30, 58);
            graphics.drawLine(4, 59, 4, 60);
            graphics.drawLine(31, 59, 31, 60);
            graphics.drawLine(3, 61, 3, 61);
            graphics.drawLine(32, 61, 32, 61);
            graphics.drawLine(2, 62, 2, 63);
            graphics.drawLine(33, 62, 33, 63);
            graphics.drawLine(1, 64, 1, 67);
            graphics.drawLine(34, 64, 34, 67);
            graphics.drawLine(0, 68, 0, 75);
            graphics.drawLine(35, 68, 35, 75);
            graphics.drawLine(1, 76, 1, 78);
            graphics.drawLine(34, 76, 34, 78);
            graphics.drawLine(2, 79, 2, 80);
            graphics.drawLine(33, 79, 33, 80);
            graphics.drawLine(3, 81, 3, 82);
            graphics.drawLine(32, 81, 32, 82);
            graphics.drawLine(4, 83, 5, 84);
            graphics.drawLine(31, 83, 30, 84);
            graphics.drawLine(6, 85, 29, 85);
        }
    }
}
