/*
 * Draws and hit-tests a vessel-shaped meter in two shapes. The default shape is a narrow neck
 * above a wide rounded body within 27 by 71 pixels, and mode 1 is a diagonal tube widening into a
 * rounded end within 58 by 58 pixels. contains and setMode describe the same region: contains
 * tests local coordinates, and setMode builds element rectangles that are shifted to the
 * component's position. paintLevel turns the model's volumes into percentages of vessel capacity
 * and hands them to paintFill, whose fall-through row tables fill the vessel from the bottom up;
 * solids are then drawn as a flat band plus a small mound. paintScale separately draws a shaded
 * column whose liquid height maps a fixed volume window onto 78 pixels, and paintFrame and
 * paintTicks draw the outline and a tick. Every drawing method uses fixed pixel coordinates, so
 * changing a size means editing the matching tables as well.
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
 * Represents a meter for level readouts.
 */
public final class LevelGauge2 extends MeterBase {


    /**
     * Constructs a new gauge.
     */
    public LevelGauge2(final Connection connection) {
        super(connection);
        slots.clear(3);
        // The body size matches the default outline used by contains and paintFrame (x 0..26, y
        // 0..70), and the wheel size stored at index 1 matches the mode 1 outline (x 0..57, y
        // 0..57).
        final Dimension bodySize = new Dimension(27, 71);
        final Dimension wheelSize = new Dimension(58, 58);
        sizes[0] = bodySize;
        sizes[2] = bodySize;
        sizes[4] = bodySize;
        sizes[1] = wheelSize;
        setSize(sizes[0]);
        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;
        offsets[1] = -2;
        steps[1] = 15;
        setSecondarySize(new Dimension(15, 20));
        // paintScale draws only within x 14..43 and y 0..78, which fits inside this 60 by 80 size.
        setGaugeSize(new Dimension(60, 80));
        setTravel(40);
    }


    /** {@inheritDoc} */
    @Override
    public boolean contains(final int x, final int y) {
        // Bounds are inclusive and in local coordinates. Each band here is the same region as one
        // rectangle built by setMode. For example, Rectangle(0, 0, 13, 9) covers x 0..12 and y
        // 0..8. Together the seven bands step right and down to form the diagonal tube.
        if (getMode() == 1) {
            return (x >= 0 && x <= 12 && y >= 0 && y <= 8) ||
                (x >= 5 && x <= 19 && y >= 9 && y <= 15) ||
                (x >= 12 && x <= 25 && y >= 16 && y <= 21) ||
                (x >= 18 && x <= 31 && y >= 22 && y <= 27) ||
                (x >= 24 && x <= 49 && y >= 28 && y <= 31) ||
                (x >= 28 && x <= 57 && y >= 32 && y <= 47) ||
                (x >= 32 && x <= 56 && y >= 48 && y <= 57);
        }
        // Default shape: the body spans the full width for y 40..70, and the neck is x 9..17 for y
        // 0..39. For example, (20, 50) is inside, but (20, 20) is outside because it is right of
        // the neck.
        return (x >= 0 && x <= 26 && y <= 70 && y >= 40) ||
            (x >= 9 && x <= 17 && y <= 39 && y >= 0);
    }


    /** {@inheritDoc} */
    @Override
    public void setMode(final int mode) {
        // The shape below is chosen from getMode() after super.setMode has run, not from the
        // argument, so it follows whatever mode the base class reports.
        super.setMode(mode);
        // A new list replaces the old one on every call, so switching modes repeatedly never
        // accumulates rectangles from earlier shapes.
        children = new ElementList();
        if (getMode() == 1) {
            // The width and height of each rectangle are one more than the inclusive span tested
            // in contains, so both methods cover the same pixels.
            children.addRectangle(new Rectangle(0, 0, 13, 9));
            children.addRectangle(new Rectangle(5, 9, 15, 7));
            children.addRectangle(new Rectangle(12, 16, 14, 6));
            children.addRectangle(new Rectangle(18, 22, 14, 6));
            children.addRectangle(new Rectangle(24, 28, 26, 4));
            children.addRectangle(new Rectangle(28, 32, 30, 16));
            children.addRectangle(new Rectangle(32, 48, 25, 10));
        } else {
            children.addRectangle(new Rectangle(0, 40, 27, 31));
            children.addRectangle(new Rectangle(9, 0, 9, 40));
        }
        // The rectangles are built at the origin and then moved by getLeft and getTop. The
        // children therefore sit in the parent's coordinates, while contains keeps taking local
        // ones.
        children.translate(getLeft(), getTop());
    }


    /**
     * Returns the level offset.
     */
    @Override
    public int getLevelOffset() {
        // Unlike the shape and paint methods, this value does not depend on the mode.
        return 17;
    }


    /** {@inheritDoc} */
    @Override
    public void paintScale(final Graphics graph) {
        // Focus takes priority over hover, and hover over the plain foreground. The chosen colour
        // draws the side lines, the label and the marker line, which are painted after the liquid
        // so they stay on top.
        final Color active;
        if (isFocused()) {
            active = getSelectedColor();
        } else if (isHovered()) {
            active = getBorderColor();
        } else {
            active = getForegroundColor();
        }
        final int baseRed;
        final int baseGreen;
        final int baseBlue;
        {
            // The background components are read once, and the ten shading columns below are
            // derived from them.
            final Color back = getCanvas().getBackground();
            baseRed = back.getRed();
            baseGreen = back.getGreen();
            baseBlue = back.getBlue();
        }
        final int liquidRed;
        final int liquidGreen;
        final int liquidBlue;
        {
            // The liquid colour comes from the model. It is used for the flat fill and, darkened,
            // for the edge columns that form the curved surface.
            final Color levelColor = getModel().computeColor();
            liquidRed = levelColor.getRed();
            liquidGreen = levelColor.getGreen();
            liquidBlue = levelColor.getBlue();
        }
        graph.setColor(active);
        // These two lines enclose columns 15..42. The shading loop and the liquid fill cover
        // exactly those columns.
        graph.drawLine(14, 0, 14, 77);
        graph.drawLine(43, 0, 43, 77);
        for (int idx = 1; idx <= 10; idx++) {
            // There are ten shading columns on each side, from x 24 and 33 out to x 15 and 42.
            // Each is 5 darker than the background per step, reaching 50 below it at idx 10, and
            // clamped at 0 like the liquid loop below.
            graph.setColor(new Color(Math.max(0, baseRed - idx * 5), Math.max(0, baseGreen - idx * 5),
                Math.max(0, baseBlue - idx * 5)));
            graph.drawLine(25 - idx, 0, 25 - idx, 77);
            graph.drawLine(32 + idx, 0, 32 + idx, 77);
        }
        graph.setColor(new Color(liquidRed, liquidGreen, liquidBlue));
        // maps the volume range 0.0966 .. 0.1039 onto the 78 pixel scale
        final double height = (getModel().getTotalVolume() - 0.0966)
            / 0.007300000000000001 * 78.0;
        // Worked example: a total volume of 0.1 gives (0.0034 / 0.0073) * 78 ≈ 36.33 for height,
        // and round(78 - 36.33) gives a top of 42.
        final int top = (int) Math.round(78.0 - height);
        // This is how many pixels each edge column rises above top. Index 0 is the innermost pair
        // of columns (x 24 and 33), and index 9 is the outermost pair (x 15 and 42). The liquid
        // surface therefore curves upward toward the walls by up to 6 pixels.
        final int[] slopeL = {0, 1, 1, 1, 2, 2, 3, 3, 4, 6};
        // With top 42 and height 36.33, (int) height + 1 gives 37 rows, filling y 42..78 across x
        // 15..42. The edge columns drawn next overdraw the outer parts of this rectangle.
        graph.fillRect(15, top, 28, (int) height + 1);
        for (int idx = 0; idx <= 9; idx++) {
            final int lighter;
            // Column idx is 5 * (idx + 1) darker than the liquid, so it runs from 5 darker at idx
            // 0 to 50 darker at idx 9. Each channel is clamped at 0 so Color never receives a
            // negative value.
            final int lessRed = liquidRed - 5 * (idx + 1);
            final int lessGreen = liquidGreen - 5 * (idx + 1);
            final int lessBlue = liquidBlue - 5 * (idx + 1);
            lighter = lessRed < 0 ? 0 : lessRed;
            final int lightGreen = lessGreen < 0 ? 0 : lessGreen;
            final int lightBlue = lessBlue < 0 ? 0 : lessBlue;
            graph.setColor(new Color(lighter, lightGreen, lightBlue));
            final int size = top - slopeL[idx];
            // A column is skipped when its raised top is still at or below y 78. For example, with
            // top 80 the idx 0 pair starts at 80 and is not drawn, while the idx 9 pair starts at
            // 74 and draws y 74..78.
            if (size < 78) {
                graph.drawLine(24 - idx, top - slopeL[idx], 24 - idx, 78);
                graph.drawLine(33 + idx, top - slopeL[idx], 33 + idx, 78);
            }
        }
        graph.setColor(active);
        // Style 0 is Font.PLAIN.
        graph.setFont(new Font("Arial", 0, 9));
        graph.drawString("100", 21, 40);
        // The marker at y 42 lines up with the liquid surface when top rounds to 42, which the
        // mapping above gives for total volumes of about 0.0999 to 0.1000.
        graph.drawLine(14, 42, 43, 42);
    }


    /** {@inheritDoc} */
    @Override
    public void paintLevel(final Graphics graph) {
        // The gate reads getVolume, while the level below is computed from getTotalVolume. The
        // liquid is drawn in whatever colour the Graphics already holds, because no colour is set
        // on this path.
        if (getModel().getVolume() > 0.0002) {
            // The level is a percentage of capacity, rounded. For example, a total of 0.05 in a
            // vessel of capacity 0.1 gives 50.
            int level = (int) Math.round(getModel().getTotalVolume() * 100.0 /
                getModel().getVesselCapacity());
            if (getMode() == 1) {
                // In mode 1 the bottom row at y 56 is drawn whenever the gate passes, even when
                // the level rounds to 0 or below and paintFill draws nothing.
                graph.drawLine(40, 56, 47, 56);
            } else {
                // In the default shape the level is raised to at least 1, so any liquid that
                // passes the gate shows the bottom row at y 69.
                if (level < 1) {
                    level = 1;
                }
            }
            // 103 is the highest level paintFill has a row for in mode 1. The other mode caps at
            // 90 itself.
            if (level > 100 + 3) {
                level = 100 + 3;
            }
            paintFill(graph, level);
        }
        double solidVolume = 0;
        double solidSolute = 0;
        // Every solid sample's volume is added up. solidVolume only decides whether solids are
        // drawn at all, and solidSolute sets the height of the band.
        for (int item = 0; item < getModel().countSolids(); item++) {
            final Sample sample = getModel().getSolid(item);
            solidVolume = solidVolume + sample.getVolume();
            solidSolute = solidSolute + sample.getVolume();
        }
        if (solidVolume > 0.0) {
            // The caller's colour is saved here and restored after the solids are drawn, so the
            // blended solid colour does not leak into later painting.
            final Color initial = graph.getColor();
            graph.setColor(getModel().getBlendedColor());
            // The solid height becomes a percentage of capacity, capped at 100 so it stays inside
            // the row tables.
            int solute = (int) Math.round(solidSolute * 100.0 /
                getModel().getVesselCapacity());
            if (solute > 100) {
                solute = 100;
            }
            // job is how far the flat band starts below the mound's peak, and time is how much
            // solute drops per mound row. Both are larger in the default shape, whose table rows
            // each span several levels.
            int job = 2;
            int time = 1;
            if (getMode() != 1) {
                job = 5;
                time = 2;
            }
            if (solute > 0) {
                // Adding job / 2 (1 in mode 1, 2 otherwise by integer division) raises the peak.
                // For example, in mode 1 a solute of 10 becomes 11 and the band is painted at
                // level 9. In the default shape 30 becomes 32 and the band is painted at level 27.
                solute = solute + (job / 2);
            }
            // When solute is 0 the level passed is negative, so paintFill draws nothing, and the
            // loop below does not run because solute is not positive.
            paintFill(graph, solute - job);
            // The loop draws up to four rows, starting narrowest at the peak and widening with idx
            // as solute drops. Default example from 32: idx 1 gives y 61 over x 11..15, idx 2
            // (solute 30) gives y 61 over 9..17, idx 3 (28) gives y 62 over 7..19, and idx 4 (26)
            // gives y 62 over 5..21.
            for (int idx = 1; solute > 0 && idx < 5; solute = solute - time,
                idx = idx + 1) {
                // Mode 1 example from 11: idx 1 (solute 11) gives y 50 over x 40..47, idx 2 (10)
                // gives y 50 over 38..49, idx 3 (9) gives y 51 over 36..50, and idx 4 (8) gives y
                // 51 over 34..52.
                if (getMode() == 1) {
                    // Mode 1 row table. Solute values above 80 match no case and draw nothing, so
                    // for high solid levels only the band from paintFill shows. Case 1 also draws
                    // the bottom row at y 56.
                    switch (solute) {
                        case 1:
                        graph.drawLine(38, 55, 44 + idx, 55);
                        graph.drawLine(40, 56, 47, 56);
                        break;
                        case 2:
                        graph.drawLine(41 - idx, 54, 45 + idx, 54);
                        break;
                        case 3:
                        case 4:
                        graph.drawLine(40 - idx, 53, 46 + idx, 53);
                        break;
                        case 5:
                        case 6:
                        graph.drawLine(43 - idx * 2, 52, 43 + idx * 2, 52);
                        break;
                        case 7:
                        case 8:
                        case 9:
                        graph.drawLine(42 - idx * 2, 51, 43 + idx * 2 + 1, 51);
                        break;
                        case 10:
                        case 11:
                        graph.drawLine(42 - idx * 2, 50, 43 + idx * 2 + 2, 50);
                        break;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        graph.drawLine(41 - idx * 2, 49, 43 + idx * 2 + 3, 49);
                        break;
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        graph.drawLine(41 - idx * 2, 48, 43 + idx * 2 + 4, 48);
                        break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        graph.drawLine(44 - idx * 3, 47, 44 + idx * 3, 47);
                        break;
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        graph.drawLine(44 - idx * 3, 46, 44 + idx * 3, 46);
                        break;
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        graph.drawLine(44 - idx * 3, 45, 44 + idx * 3, 45);
                        break;
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        graph.drawLine(44 - idx * 3, 44, 44 + idx * 3, 44);
                        break;
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        graph.drawLine(44 - idx * 3 - 1, 43, 44 + idx * 3, 43);
                        break;
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        graph.drawLine(44 - idx * 3 - 1, 42, 44 + idx * 3, 42);
                        break;
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        graph.drawLine(44 - idx * 3 - 1, 41, 44 + idx * 3, 41);
                        break;
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        graph.drawLine(44 - idx * 3 - 1, 40, 44 + idx * 3, 40);
                        break;
                        case 56:
                        case 57:
                        case 58:
                        case 59:
                        case  60:
                        graph.drawLine(44 - idx * 3 - 2, 39, 44 + idx * 3 - 1,
                            39);
                        break;
                        case 61:
                        case 62:
                        case 63:
                        case 64:
                        case 65:
                        graph.drawLine(44 - idx * 3 - 2, 38, 44 + idx * 3 - 1,
                            38);
                        break;
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        graph.drawLine(44 - idx * 3 - 2, 37, 44 + idx * 3 - 2,
                            37);
                        break;
                        case 70:
                        case 71:
                        case 72:
                        case 73:
                        graph.drawLine(44 - idx * 2 - 6, 36, 44 + idx * 2 + 1,
                            36);
                        break;
                        case 74:
                        case 75:
                        case 76:
                        case 77:
                        graph.drawLine(44 - idx * 2 - 6, 35, 44 + idx * 2, 35);
                        break;
                        case 78:
                        case 79:
                        case 80:
                        graph.drawLine(44 - idx * 2 - 7, 34, 44 + idx * 2 - 1,
                            34);
                        break;
                        default:
                        break;
                    }
                } else {
                    // The default-shape table is listed from high to low solute. Higher solute
                    // maps to a higher row, from y 69 for 1..2 up to y 49 for 79..80. Values above
                    // 80 match no case, and values of 0 or below never arrive because of the loop
                    // condition.
                    switch (solute) {
                        case 67:
                        case 68:
                        case 69:
                        graph.drawLine(13 - idx * 2, 53, 13 + idx * 2, 53);
                        break;
                        case 63:
                        case 64:
                        case 65:
                        case 66:
                        graph.drawLine(12 - idx * 2, 54, 12 + idx * 2, 54);
                        break;
                        case 59:
                        case 60:
                        case 61:
                        case 62:
                        graph.drawLine(13 - idx * 2, 55, 13 + idx * 2, 55);
                        break;
                        case 55:
                        case 56:
                        case 57:
                        case 58:
                        graph.drawLine(13 - idx * 2, 56, 13 + idx * 2, 56);
                        break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        graph.drawLine(14 - idx * 2, 57, 14 + idx * 2, 57);
                        break;
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        graph.drawLine(14 - idx * 2, 58, 14 + idx * 2, 58);
                        break;
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        graph.drawLine(13 - idx * 2, 59, 13 + idx * 2, 59);
                        break;
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        graph.drawLine(12 - idx * 2, 60, 12 + idx * 2, 60);
                        break;
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        graph.drawLine(13 - idx * 2, 61, 13 + idx * 2, 61);
                        break;
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        graph.drawLine(13 - idx * 2, 62, 13 + idx * 2, 62);
                        break;
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        graph.drawLine(14 - idx * 2, 63, 14 + idx * 2, 63);
                        break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        graph.drawLine(14 - idx * 2, 64, 14 + idx * 2, 64);
                        break;
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        graph.drawLine(14 - idx * 2, 65, 14 + idx * 2, 65);
                        break;
                        case 10:
                        case 11:
                        case 12:
                        graph.drawLine(14 - idx * 2, 66, 14 + idx * 2, 66);
                        break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        graph.drawLine(13 - idx * 2, 67, 13 + idx * 2, 67);
                        break;
                        case 3:
                        case 4:
                        case 5:
                        graph.drawLine(14 - idx * 2, 68, 14 + idx * 2, 68);
                        break;
                        case 1:
                        case 2:
                        graph.drawLine(13 - idx * 2, 69, 13 + idx * 2, 69);
                        break;
                        case 70:
                        case 71:
                        case 72:
                        case 73:
                        graph.drawLine(14 - idx * 2, 52, 14 + idx * 2, 52);
                        break;
                        case 74:
                        case 75:
                        case 76:
                        graph.drawLine(14 - idx * 2, 51, 14 + idx * 2, 51);
                        break;
                        case 77:
                        case 78:
                        graph.drawLine(14 - idx, 50, idx + 14, 50);
                        break;
                        case 79:
                        case 80:
                        graph.drawLine(13 - idx, 49, idx + 13, 49);
                        break;
                        default:
                        break;
                    }
                }
            }
            // The colour is restored only inside this branch, which is the only place the method
            // changes it.
            graph.setColor(initial);
        }
    }


    /**
     * Paints the given volume level on a volume scale.
     * @param graph  the graphics handle
     * @param level  the volume level to indicate
     */
    private void paintFill(final Graphics graph, final int level) {
        // Every case falls through, so a level draws its own row and every row below it down to y
        // 56. Level 103 draws y 9..56, level 9 draws y 51..56, and a level of 0 or below, or above
        // 103, draws nothing.
        if (getMode() == 1) {
            switch (level) {
                case 103:
                graph.drawLine(6, 9, 12, 9);
                // fall through
                case 102:
                graph.drawLine(7, 10, 13, 10);
                graph.drawLine(8, 11, 14, 11);
                // fall through
                case 101:
                graph.drawLine(9, 12, 15, 12);
                // fall through
                case 100:
                graph.drawLine(10, 13, 16, 13);
                graph.drawLine(11, 14, 17, 14);
                // fall through
                case 99:
                graph.drawLine(12, 15, 18, 15);
                // fall through
                case 98:
                graph.drawLine(13, 16, 19, 16);
                graph.drawLine(14, 17, 20, 17);
                // fall through
                case 97:
                graph.drawLine(15, 18, 21, 18);
                // fall through
                case 96:
                graph.drawLine(16, 19, 22, 19);
                graph.drawLine(17, 20, 23, 20);
                // fall through
                case 95:
                graph.drawLine(18, 21, 24, 21);
                // fall through
                case 94:
                graph.drawLine(19, 22, 25, 22);
                graph.drawLine(20, 23, 26, 23);
                // fall through
                case 93:
                graph.drawLine(21, 24, 27, 24);
                // fall through
                case 92:
                graph.drawLine(22, 25, 28, 25);
                graph.drawLine(23, 26, 29, 26);
                // fall through
                case 91:
                graph.drawLine(24, 27, 30, 27);
                // fall through
                case 90:
                graph.drawLine(25, 28, 31, 28);
                graph.drawLine(26, 29, 34, 29);
                // fall through
                case 89:
                graph.drawLine(27, 30, 39, 30);
                // fall through
                case 88:
                case 87:
                graph.drawLine(28, 31, 43, 31);
                // fall through
                case 86:
                case 85:
                graph.drawLine(29, 32, 47, 32);
                // fall through
                case 84:
                case 83:
                case 82:
                case 81:
                graph.drawLine(29, 33, 49, 33);
                // fall through
                case 80:
                case 79:
                case 78:
                graph.drawLine(29, 34, 51, 34);
                // fall through
                case 77:
                case 76:
                case 75:
                case 74:
                graph.drawLine(30, 35, 52, 35);
                // fall through
                case 73:
                case 72:
                case 71:
                case 70:
                graph.drawLine(30, 36, 53, 36);
                // fall through
                case 69:
                case 68:
                case 67:
                case 66:
                graph.drawLine(30, 37, 54, 37);
                // fall through
                case 65:
                case 64:
                case 63:
                case 62:
                case 61:
                graph.drawLine(30, 38, 55, 38);
                // fall through
                case 60:
                case 59:
                case 58:
                case 57:
                case 56:
                graph.drawLine(30, 39, 55, 39);
                // fall through
                case 55:
                case 54:
                case 53:
                case 52:
                case 51:
                graph.drawLine(31, 40, 56, 40);
                // fall through
                case 50:
                case 49:
                case 48:
                case 47:
                graph.drawLine(31, 41, 56, 41);
                // fall through
                case 46:
                case 45:
                case 44:
                case 43:
                case 42:
                graph.drawLine(31, 42, 56, 42);
                // fall through
                case 41:
                case 40:
                case 39:
                case 38:
                case 37:
                graph.drawLine(31, 43, 56, 43);
                // fall through
                case 36:
                case 35:
                case 34:
                case 33:
                graph.drawLine(32, 44, 56, 44);
                // fall through
                case 32:
                case 31:
                case 30:
                case 29:
                case 28:
                graph.drawLine(32, 45, 56, 45);
                // fall through
                case 27:
                case 26:
                case 25:
                case 24:
                graph.drawLine(32, 46, 56, 46);
                // fall through
                case 23:
                case 22:
                case 21:
                case 20:
                graph.drawLine(32, 47, 56, 47);
                // fall through
                case 19:
                case 18:
                case 17:
                case 16:
                graph.drawLine(33, 48, 55, 48);
                // fall through
                case 15:
                case 14:
                case 13:
                case 12:
                graph.drawLine(33, 49, 54, 49);
                // fall through
                case 11:
                case 10:
                graph.drawLine(34, 50, 53, 50);
                // fall through
                case 9:
                case 8:
                case 7:
                graph.drawLine(34, 51, 52, 51);
                // fall through
                case 6:
                case 5:
                graph.drawLine(35, 52, 51, 52);
                // fall through
                case 4:
                case 3:
                graph.drawLine(36, 53, 50, 53);
                // fall through
                case 2:
                graph.drawLine(37, 54, 49, 54);
                // fall through
                case 1:
                graph.drawLine(38, 55, 48, 55);
                graph.drawLine(40, 56, 47, 56);
                break;
                default:
                break;
            }
            // The return keeps the default-shape table from also being drawn in mode 1.
            return;
        }
        int simpleLevel = level;
        // Above 90 the bulb is drawn full at 90, and the neck gets a column sized from the model's
        // total volume, not from the level passed in. This holds even when the call comes from the
        // solids band.
        if (simpleLevel > 90) {
            simpleLevel = 90;
            final double total = getModel().getTotalVolume();
            final double capacity = getModel().getVesselCapacity();
            if (total > 0.09) {
                // Only the part of the total above 0.09 fills the 31-pixel neck. For example, a
                // total of 0.1 with capacity 0.12 gives (0.01 / 0.03) * 31 ≈ 10.33, so the fill
                // covers x 11..15, y 30..40.
                final double height = (total - 0.09) / (capacity - 0.09)
                    * 31.0;
                graph.fillRect(11, (int) Math.round(40 - height), 5,
                    (int) height + 1);
                // These two single pixels sit one row above the fill at the neck walls, x 11 and
                // 15, to give the surface raised edges. With the example above they land at y 29.
                graph.drawLine(11, (int) Math.round(39 - height), 11,
                    (int) Math.round(39 - height));
                graph.drawLine(15, (int) Math.round(39 - height), 15,
                    (int) Math.round(39 - height));
            }
        }
        // Every case falls through. Level 90 draws the whole body, y 40..69, while levels 1 and 2
        // draw only y 69, and a level of 0 or below draws nothing.
        switch (simpleLevel) {
            case 90:
            graph.drawLine(10, 40, 16, 40);
            graph.drawLine(10, 41, 16, 41);
            graph.drawLine(9, 42, 17, 42);
            // fall through
            case 89:
            graph.drawLine(8, 43, 18, 43);
            // fall through
            case 88:
            graph.drawLine(8, 44, 18, 44);
            // fall through
            case 87:
            graph.drawLine(7, 45, 19, 45);
            // fall through
            case 86:
            case 85:
            graph.drawLine(7, 46, 19, 46);
            // fall through
            case 84:
            case 83:
            graph.drawLine(6, 47, 20, 47);
            // fall through
            case 82:
            graph.drawLine(6, 48, 20, 48);
            // fall through
            case 81:
            case 80:
            case 79:
            graph.drawLine(5, 49, 21, 49);
            // fall through
            case 78:
            case 77:
            graph.drawLine(4, 50, 22, 50);
            // fall through
            case 76:
            case 75:
            case 74:
            graph.drawLine(4, 51, 22, 51);
            // fall through
            case 73:
            case 72:
            case 71:
            case 70:
            graph.drawLine(3, 52, 23, 52);
            // fall through
            case 69:
            case 68:
            case 67:
            graph.drawLine(3, 53, 23, 53);
            // fall through
            case 66:
            case 65:
            case 64:
            case 63:
            graph.drawLine(2, 54, 24, 54);
            // fall through
            case 62:
            case 61:
            case 60:
            case 59:
            graph.drawLine(2, 55, 24, 55);
            // fall through
            case 58:
            case 57:
            case 56:
            case 55:
            graph.drawLine(2, 56, 24, 56);
            // fall through
            case 54:
            case 53:
            case 52:
            case 51:
            case 50:
            graph.drawLine(1, 57, 25, 57);
            // fall through
            case 49:
            case 48:
            case 47:
            case 46:
            case 45:
            graph.drawLine(1, 58, 25, 58);
            // fall through
            case 44:
            case 43:
            case 42:
            case 41:
            case 40:
            graph.drawLine(1, 59, 25, 59);
            // fall through
            case 39:
            case 38:
            case 37:
            case 36:
            case 35:
            graph.drawLine(1, 60, 25, 60);
            // fall through
            case 34:
            case 33:
            case 32:
            case 31:
            case 30:
            graph.drawLine(1, 61, 25, 61);
            // fall through
            case 29:
            case 28:
            case 27:
            case 26:
            case 25:
            graph.drawLine(1, 62, 25, 62);
            // fall through
            case 24:
            case 23:
            case 22:
            case 21:
            graph.drawLine(2, 63, 24, 63);
            // fall through
            case 20:
            case 19:
            case 18:
            case 17:
            graph.drawLine(2, 64, 24, 64);
            // fall through
            case 16:
            case 15:
            case 14:
            case 13:
            graph.drawLine(2, 65, 24, 65);
            // fall through
            case 12:
            case 11:
            case 10:
            graph.drawLine(3, 66, 23, 66);
            // fall through
            case 9:
            case 8:
            case 7:
            case 6:
            graph.drawLine(3, 67, 23, 67);
            // fall through
            case 5:
            case 4:
            case 3:
            graph.drawLine(4, 68, 22, 68);
            // fall through
            case 2:
            case 1:
            graph.drawLine(5, 69, 21, 69);
            break;
            default:
        }
    }


    /** {@inheritDoc} */
    @Override
    public void paintTicks(final Graphics graph) {
        // A single short mark is drawn in the current colour: a diagonal across the tube in mode
        // 1, or a horizontal line across the neck at y 17 in the default shape.
        if (getMode() == 1) {
            graph.drawLine(12, 16, 15, 13);
        } else {
            graph.drawLine(11, 17, 15, 17);
        }
    }


    /** {@inheritDoc} */
    @Override
    public void paintFrame(final Graphics graph) {
        // The mode 1 outline is traced as a chain of segments, each starting next to where the
        // previous one ended. It goes down the upper edge of the tube, around the rounded end at x
        // 57 and y 57, and back up the lower edge, staying inside the x 0..57, y 0..57 region that
        // contains accepts.
        if (getMode() == 1) {
            graph.drawLine(1, 4, 4, 1);
            graph.drawLine(5, 0, 6, 0);
            graph.drawLine(7, 1, 8, 2);
            graph.drawLine(8, 4, 31, 27);
            graph.drawLine(32, 28, 34, 28);
            graph.drawLine(35, 29, 39, 29);
            graph.drawLine(40, 30, 43, 30);
            graph.drawLine(44, 31, 47, 31);
            graph.drawLine(48, 32, 49, 32);
            graph.drawLine(50, 33, 51, 33);
            graph.drawLine(52, 34, 55, 37);
            graph.drawLine(56, 38, 56, 39);
            graph.drawLine(57, 40, 57, 47);
            graph.drawLine(56, 48, 48, 56);
            graph.drawLine(47, 57, 40, 57);
            graph.drawLine(39, 56, 38, 56);
            graph.drawLine(37, 55, 34, 52);
            graph.drawLine(33, 51, 33, 50);
            graph.drawLine(32, 49, 32, 48);
            graph.drawLine(31, 47, 31, 44);
            graph.drawLine(30, 43, 30, 40);
            graph.drawLine(29, 39, 29, 35);
            graph.drawLine(28, 34, 28, 32);
            graph.drawLine(27, 31, 4, 8);
            graph.drawLine(2, 8, 1, 7);
            graph.drawLine(0, 6, 0, 5);
        } else {
            // The default outline starts across the top of the neck and runs down its right wall
            // at x 16..17. It widens to x 26 for y 57..62, crosses the bottom at y 70, and climbs
            // the left side at x 0 back to the neck wall at x 9..10.
            graph.drawLine(10, 0, 16, 0);
            graph.drawLine(17, 1, 17, 4);
            graph.drawLine(16, 5, 16, 39);
            graph.drawLine(17, 40, 17, 41);
            graph.drawLine(18, 42, 19, 43);
            graph.drawLine(19, 44, 20, 45);
            graph.drawLine(20, 46, 21, 47);
            graph.drawLine(21, 48, 23, 50);
            graph.drawLine(23, 51, 24, 52);
            graph.drawLine(24, 53, 25, 54);
            graph.drawLine(25, 55, 25, 56);
            graph.drawLine(26, 57, 26, 62);
            graph.drawLine(25, 63, 25, 65);
            graph.drawLine(24, 66, 24, 67);
            graph.drawLine(23, 68, 21, 70);
            graph.drawLine(20, 70, 6, 70);
            graph.drawLine(5, 70, 2, 67);
            graph.drawLine(2, 66, 1, 65);
            graph.drawLine(1, 64, 1, 63);
            graph.drawLine(0, 62, 0, 57);
            graph.drawLine(1, 56, 1, 54);
            graph.drawLine(2, 53, 2, 52);
            graph.drawLine(3, 51, 3, 50);
            graph.drawLine(4, 49, 5, 48);
            graph.drawLine(5, 47, 6, 46);
            graph.drawLine(6, 45, 7, 44);
            graph.drawLine(7, 43, 9, 41);
            graph.drawLine(9, 40, 10, 39);
            graph.drawLine(10, 39, 10, 5);
            graph.drawLine(9, 1, 9, 4);
        }
    }

}
