/*
 * Draws a vessel-shaped meter and fills it to the share of the vessel capacity that the model's
 * solids take up. Mode 1 uses a tilted 38 by 38 outline and every other mode uses an upright 25 by
 * 37 outline. The constructor fills the base class's per-slot size, anchor, offset and step
 * tables, and setMode rebuilds children as rectangles for the same bands that contains tests.
 * paintLevel sums the model's samples, turns volume over capacity into a percentage, and draws
 * full rows from the bottom plus a few widening surface rows in the model's blended color.
 * paintFrame draws the matching outline, adding gray shading on the cap in mode 0; paintTicks
 * draws nothing, and every shape choice reads getMode().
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
 * All coordinates in the methods below are local pixels with the origin at the component's
 * top-left corner; only setMode shifts them, by getLeft and getTop, when it fills children.
 */
public final class GaugeIcon extends MeterBase {
    /**
     * The connection is only handed to the base class, and everything set after that is table data
     * indexed by slot 0 to 4.
     */
    public GaugeIcon(final Connection connection) {
        super(connection);

        // Slot 4 is cleared before the sizes are set up.
        slots.clear(4);

        // Slots 0, 2 and 4 share the upright size and slots 1 and 3 share the exploded size;
        // contains, setMode and the painters assume these bounds.
        final Dimension normal = new Dimension(25, 37);
        // Each Dimension is shared by reference between its slots, so changing one through any
        // slot changes it for every slot that holds it. The upright drawing stays within x 0..24
        // and y 0..36, and the tilted drawing within x 0..37 and y 0..37, which are the last
        // pixels of these sizes.
        final Dimension exploded = new Dimension(38, 38);

        sizes[0] = normal;
        sizes[2] = normal;
        sizes[4] = normal;
        sizes[3] = exploded;
        sizes[1] = exploded;

        // The component starts at the upright 25 by 37 size before any mode has been applied.
        setSize(sizes[0]);

        // Slot 0 keeps whatever anchor the base class gave it; the exploded slots 1 and 3 use
        // TOP_LEFT and the upright slots 2 and 4 use TOP.
        anchors[3] = Anchor.TOP_LEFT;
        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;

        // Only slot 1 gets an offset and a step.
        offsets[1] = -4;

        steps[1] = 15;
    }

    /**
     * Takes x and y in local coordinates, the same frame the painters use, not the frame that
     * children is translated into. Mode 1 tests the tilted shape and every other mode tests the
     * upright one.
     */
    @Override
    public final boolean contains(final int x, final int y) {
        boolean status;

        // The hit areas are horizontal bands that follow the outline; the band edges are
        // inclusive, so each must match its Rectangle in setMode.
        if (getMode() == 1) {
            // There are seven bands from y 0 to 37. For example, point (20, 35) falls in the last
            // band, x 15..29 and y 32..37, so it is inside, while (10, 35) is outside because that
            // band starts at x 15.
            status = (x >= 8 && x <= 13 && y >= 0 && y <= 2)
                     || (x >= 2 && x <= 26 && y >= 3 && y <= 9)
                     || (x >= 0 && x <= 30 && y >= 10 && y <= 13)
                     || (x >= 3 && x <= 36 && y >= 14 && y <= 19)
                     || (x >= 4 && x <= 37 && y >= 20 && y <= 24)
                     || (x >= 8 && x <= 36 && y >= 25 && y <= 31)
                     || (x >= 15 && x <= 29 && y >= 32 && y <= 37);
        } else {
            // There are four bands covering y 0 to 36, and the widest, x 0..24 for y 10..33, is
            // the straight body. Point (2, 2) is outside because the top band starts at x 4.
            status = (x >= 4 && x <= 20 && y >= 0 && y <= 5)
                     || (x >= 1 && x <= 23 && y >= 6 && y <= 9)
                     || (x >= 0 && x <= 24 && y >= 10 && y <= 33)
                     || (x >= 1 && x <= 23 && y >= 34 && y <= 36);
        }

        return status;
    }

    @Override
    public final void setMode(int mode) {
        // The base class sets the mode and size first; children is then replaced with a new list on
        // every call.
        super.setMode(mode);

        children = new ElementList();

        // Mode 1 builds the seven tilted bands and every other mode builds the four upright bands,
        // the same split as in contains.
        if (getMode() == 1) {
            // Rectangle width and height are one more than the matching contains span, e.g. x 8..13
            // becomes width 6.
            children.addRectangle(new Rectangle(8, 0, 6, 3));
            children.addRectangle(new Rectangle(2, 3, 25, 7));
            children.addRectangle(new Rectangle(0, 10, 31, 4));
            children.addRectangle(new Rectangle(3, 14, 34, 6));
            children.addRectangle(new Rectangle(4, 20, 35, 5));
            children.addRectangle(new Rectangle(8, 25, 29, 7));
            children.addRectangle(new Rectangle(15, 32, 15, 6));
        } else {
            children.addRectangle(new Rectangle(4, 0, 21, 6));
            // This band is 2 rows high, while the matching contains band covers rows 6 to 9.
            children.addRectangle(new Rectangle(1, 6, 23, 2));
            // This body rectangle spans x 0..24 and y 10..33, the same area as the widest band in
            // contains.
            children.addRectangle(new Rectangle(0, 10, 25, 24));
            // This bottom rectangle spans x 1..23 and y 34..36, matching the last band in
            // contains.
            children.addRectangle(new Rectangle(1, 34, 23, 3));
        }

        // The rectangles are built in local coordinates and then shifted by the component's left
        // and top, so children holds positions offset by the component's position while contains
        // keeps testing local ones.
        children.translate(getLeft(), getTop());
    }

    /**
     * Reports a size that is not fixed, consistent with the sizes table switching between 25 by 37
     * and 38 by 38 from slot to slot.
     */
    public final boolean isFixedSize() {
        return false;
    }

    /**
     * This shape always reports itself as interactive.
     */
    public final boolean isInteractive() {
        return true;
    }

    /**
     * Draws the fill as horizontal pixel lines. First comes a block of full rows from the bottom
     * chosen by fillLevel, then up to four narrower rows above it for the surface. Nothing is
     * drawn and g's color is left untouched when the summed moles are zero or less.
     */
    @Override
    public final void paintLevel(Graphics g) {
        // max sums each solid's getMoles and val sums getVolume; only max gates painting, while
        // the level itself comes from val and the model's getVesselCapacity.
        double max = 0, val = 0;

        for (int i = 0; i < getModel().countSolids(); i++) {
            Sample element = getModel().getSolid(i);

            max += element.getMoles();
            val += element.getVolume();
        }

        // Because the drawn height comes from volume, samples that have moles but zero volume only
        // set and restore the color and draw no pixels.
        if (max > 0) {
            Color oldColor = g.getColor();

            g.setColor(getModel().getBlendedColor());

            // The level is the volume as a rounded percentage of capacity. For example, val 30
            // with capacity 80 gives round(37.5) = 38.
            int level = (int) Math.round((val * 100.0) / getModel().getVesselCapacity());

            // An overfull vessel is drawn as if it were exactly full.
            if (level > 100) {
                level = 100;
            }

            // min sets how far the full-row block sits below the surface and inc is the level step
            // between surface rows. They are 4 and 1 for the tilted shape and 10 and 3 for the
            // upright one.
            int min = 4;
            int inc = 1;

            if (getMode() != 1) {
                min = 10;
                inc = 3;
            }

            // A non-zero level is raised by half of min, so even 1 percent shows a surface. In the
            // upright shape, level 1 becomes 6, which the surface loop draws on rows 34 and 35. A
            // zero level stays 0, which leaves fillLevel negative and skips the loop, so nothing
            // is painted.
            if (level > 0) {
                level += min / 2;
            }

            // fillLevel is level minus min, so the full rows stop below the surface rows. In the
            // upright shape at 50 percent, level 55 gives fillLevel 45, which enters at case 43
            // and falls through rows 23 down to 35.
            int fillLevel = level - min;

            // Fill the complete rows below the level; the cases fall through on purpose.
            if (getMode() == 1) {
                // Each case group adds one row and falls into the rows below it, so a higher
                // fillLevel draws every row from its own down to row 36. In the tilted shape at 50
                // percent, level 52 gives fillLevel 48, which starts at row 22. Zero or negative
                // values match no case and draw nothing.
                switch (fillLevel) {
                case 100:
                    g.drawLine(4, 13, 29, 13);
                case 95:
                case 96:
                case 97:
                case 98:
                case 99:
                    g.drawLine(5, 14, 30, 14);
                case 90:
                case 91:
                case 92:
                case 93:
                case 94:
                    g.drawLine(5, 15, 31, 15);
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                    g.drawLine(4, 16, 32, 16);
                case 79:
                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                    g.drawLine(4, 17, 33, 17);
                case 73:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                    g.drawLine(4, 18, 34, 18);
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                case 72:
                    g.drawLine(4, 19, 35, 19);
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                    g.drawLine(5, 20, 36, 20);
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                    g.drawLine(5, 21, 36, 21);
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                    g.drawLine(6, 22, 36, 22);
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                    g.drawLine(7, 23, 36, 23);
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                    g.drawLine(8, 24, 36, 24);
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    g.drawLine(9, 25, 35, 25);
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    g.drawLine(10, 26, 34, 26);
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                    g.drawLine(11, 27, 33, 27);
                case 12:
                case 13:
                case 14:
                    g.drawLine(12, 28, 32, 28);
                case 9:
                case 10:
                case 11:
                    g.drawLine(13, 29, 31, 29);
                case 6:
                case 7:
                case 8:
                    g.drawLine(14, 30, 30, 30);
                case 4:
                case 5:
                    g.drawLine(15, 31, 29, 31);
                case 3:
                    g.drawLine(16, 32, 28, 32);
                case 2:
                    g.drawLine(17, 33, 27, 33);
                    g.drawLine(18, 34, 26, 34);
                    g.drawLine(19, 35, 25, 35);
                    g.drawLine(20, 36, 24, 36);
                    break;
                // Case 1 is only reached directly, because case 2 ends with break; it draws the
                // three bottom rows without row 33.
                case 1:
                    g.drawLine(18, 34, 26, 34);
                    g.drawLine(19, 35, 25, 35);
                    g.drawLine(20, 36, 24, 36);
                    break;
                }
            } else {
                // Cases 2 to 4 come first and break, so they paint only row 35. Cases 5 and up
                // fall through to rows 34 and 35 at the end. Row 36 is never filled here and is
                // left to the bottom line that paintFrame draws.
                switch (fillLevel) {
                case 2:
                case 3:
                case 4:
                    g.drawLine(3, 35, 21, 35);
                    break;
                case 100:
                    g.drawLine(6, 4, 18, 4);
                case 99:
                    g.drawLine(6, 5, 18, 5);
                case 98:
                    g.drawLine(5, 6, 19, 6);
                case 97:
                    g.drawLine(3, 7, 21, 7);
                case 94:
                case 95:
                case 96:
                    g.drawLine(2, 8, 22, 8);
                case 91:
                case 92:
                case 93:
                    g.drawLine(2, 9, 22, 9);
                case 88:
                case 89:
                case 90:
                    g.drawLine(1, 10, 23, 10);
                case 85:
                case 86:
                case 87:
                    g.drawLine(1, 11, 23, 11);
                case 82:
                case 83:
                case 84:
                    g.drawLine(1, 12, 23, 12);
                case 78:
                case 79:
                case 80:
                case 81:
                    g.drawLine(1, 13, 23, 13);
                case 75:
                case 76:
                case 77:
                    g.drawLine(1, 14, 23, 14);
                case 71:
                case 72:
                case 73:
                case 74:
                    g.drawLine(1, 15, 23, 15);
                case 68:
                case 69:
                case 70:
                    g.drawLine(1, 16, 23, 16);
                case 64:
                case 65:
                case 66:
                case 67:
                    g.drawLine(1, 17, 23, 17);
                case 61:
                case 62:
                case 63:
                    g.drawLine(1, 18, 23, 18);
                case 57:
                case 58:
                case 59:
                case 60:
                    g.drawLine(1, 19, 23, 19);
                case 54:
                case 55:
                case 56:
                    g.drawLine(1, 20, 23, 20);
                case 50:
                case 51:
                case 52:
                case 53:
                    g.drawLine(1, 21, 23, 21);
                case 47:
                case 48:
                case 49:
                    g.drawLine(1, 22, 23, 22);
                case 43:
                case 44:
                case 45:
                case 46:
                    g.drawLine(1, 23, 23, 23);
                case 40:
                case 41:
                case 42:
                    g.drawLine(1, 24, 23, 24);
                case 36:
                case 37:
                case 38:
                case 39:
                    g.drawLine(1, 25, 23, 25);
                case 33:
                case 34:
                case 35:
                    g.drawLine(1, 26, 23, 26);
                case 29:
                case 30:
                case 31:
                case 32:
                    g.drawLine(1, 27, 23, 27);
                case 26:
                case 27:
                case 28:
                    g.drawLine(1, 28, 23, 28);
                case 23:
                case 24:
                case 25:
                    g.drawLine(1, 29, 23, 29);
                case 19:
                case 20:
                case 21:
                case 22:
                    g.drawLine(1, 30, 23, 30);
                case 16:
                case 17:
                case 18:
                    g.drawLine(1, 31, 23, 31);
                case 12:
                case 13:
                case 14:
                case 15:
                    g.drawLine(1, 32, 23, 32);
                case 9:
                case 10:
                case 11:
                    g.drawLine(1, 33, 23, 33);
                case 5:
                case 6:
                case 7:
                case 8:
                    g.drawLine(2, 34, 22, 34);
                    g.drawLine(3, 35, 21, 35);
                    break;
                }
            }

            // Draw the partial rows at the surface of the fill, widening with each step.
            for (int i = 1; level > 0 && i < 5; level -= inc, i++) {
                // In the tilted shape inc is 1, so consecutive passes often land on the same row
                // and redraw it wider. Levels 52, 51, 50 and 49 give row 21 twice, at x 17..24 and
                // then 13..28, and row 22 twice, at x 11..32 and then 7..36.
                if (getMode() == 1) {
                    switch (level) {
                    // Besides the widened row 34, case 1 also repaints the two bottom rows, so the
                    // tip gets filled even when no full rows were drawn. A tilted level of 1
                    // becomes 3, giving row 32 as a single pixel at x 22, row 33 at x 19..25, and
                    // then row 34 along with rows 35 and 36.
                    case 1:
                        g.drawLine(22 - i, 34, 22 + i, 34);
                        g.drawLine(19, 35, 25, 35);
                        g.drawLine(20, 36, 24, 36);
                        break;
                    case 2:
                        g.drawLine(21 - i, 33, 23 + i, 33);
                        break;
                    case 3:
                        g.drawLine(24 - i * 2, 32, 20 + i * 2, 32);
                        break;
                    case 4:
                    case 5:
                        g.drawLine(24 - i * 2, 31, 21 + i * 2, 31);
                        break;
                    case 6:
                    case 7:
                    case 8:
                        g.drawLine(23 - i * 2, 30, 22 + i * 2, 30);
                        break;
                    case 9:
                    case 10:
                    case 11:
                        g.drawLine(22 - i * 2, 29, 22 + i * 2, 29);
                        break;
                    case 12:
                    case 13:
                    case 14:
                        g.drawLine(20 - i * 2, 28, 23 + i * 2, 28);
                        break;
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        g.drawLine(24 - i * 3, 27, 20 + i * 3, 27);
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        g.drawLine(23 - i * 3, 26, 22 + i * 3, 26);
                        break;
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                        g.drawLine(22 - i * 3, 25, 22 + i * 3, 25);
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                        g.drawLine(21 - i * 3, 24, 24 + i * 3, 24);
                        break;
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                        g.drawLine(24 - i * 4, 23, 19 + i * 4, 23);
                        break;
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                        g.drawLine(23 - i * 4, 22, 20 + i * 4, 22);
                        break;
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                        g.drawLine(21 - i * 4, 21, 20 + i * 4, 21);
                        break;
                    case 59:
                    case 60:
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                    case 65:
                        g.drawLine(21 - i * 4, 20, 20 + i * 4, 20);
                        break;
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71:
                    case 72:
                        g.drawLine(21 - i * 4, 19, 19 + i * 4, 19);
                        break;
                    case 73:
                    case 74:
                    case 75:
                    case 76:
                    case 77:
                    case 78:
                        g.drawLine(20 - i * 4, 18, 17 + i * 4, 18);
                        break;
                    case 79:
                    case 80:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                        g.drawLine(21 - i * 4, 17, 16 + i * 4, 17);
                        break;
                    case 85:
                    case 86:
                    case 87:
                    case 88:
                    case 89:
                        g.drawLine(20 - i * 4, 16, 16 + i * 4, 16);
                        break;
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                        g.drawLine(18 - i * 3, 15, 19 + i * 3, 15);
                        break;
                    case 95:
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                        g.drawLine(18 - i * 3, 14, 17 + i * 3, 14);
                        break;
                    case 100:
                        g.drawLine(16 - i * 3, 13, 17 + i * 3, 13);
                        break;
                    }
                } else {
                    // Upright levels step by 3, so each pass moves about one row down. In the 50
                    // percent example, levels 55, 52, 49 and 46 give rows 20, 21, 22 and 23,
                    // spanning x 10..12, 8..16, 5..20 and 1..22. There is no case 1, so a pass
                    // that reaches level 1 draws nothing.
                    switch (level) {
                    case 2:
                    case 3:
                    case 4:
                        g.drawLine(11 - i * 2, 35, 13 + i * 2, 35);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        g.drawLine(11 - i * 2, 34, 13 + i * 2, 34);
                        break;
                    case 9:
                    case 10:
                    case 11:
                        g.drawLine(14 - i * 3, 33, 10 + i * 3, 33);
                        break;
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        g.drawLine(13 - i * 3, 32, 10 + i * 3, 32);
                        break;
                    case 16:
                    case 17:
                    case 18:
                        g.drawLine(14 - i * 3, 31, 11 + i * 3, 31);
                        break;
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                        g.drawLine(13 - i * 3, 30, 11 + i * 3, 30);
                        break;
                    case 23:
                    case 24:
                    case 25:
                        g.drawLine(13 - i * 3, 29, 11 + i * 3, 29);
                        break;
                    case 26:
                    case 27:
                    case 28:
                        g.drawLine(14 - i * 3, 28, 10 + i * 3, 28);
                        break;
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                        g.drawLine(13 - i * 3, 27, 9 + i * 3, 27);
                        break;
                    case 33:
                    case 34:
                    case 35:
                        g.drawLine(13 - i * 3, 26, 9 + i * 2, 26);
                        break;
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                        g.drawLine(14 - i * 3, 25, 9 + i * 3, 25);
                        break;
                    case 40:
                    case 41:
                    case 42:
                        g.drawLine(13 - i * 3, 24, 10 + i * 3, 24);
                        break;
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                        g.drawLine(13 - i * 3, 23, 10 + i * 3, 23);
                        break;
                    case 47:
                    case 48:
                    case 49:
                        g.drawLine(14 - i * 3, 22, 11 + i * 3, 22);
                        break;
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                        g.drawLine(14 - i * 3, 21, 10 + i * 3, 21);
                        break;
                    case 54:
                    case 55:
                    case 56:
                        g.drawLine(13 - i * 3, 20, 9 + i * 3, 20);
                        break;
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                        g.drawLine(14 - i * 3, 19, 9 + i * 3, 19);
                        break;
                    case 61:
                    case 62:
                    case 63:
                        g.drawLine(13 - i * 3, 18, 11 + i * 3, 18);
                        break;
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                        g.drawLine(13 - i * 3, 17, 10 + i * 3, 17);
                        break;
                    case 68:
                    case 69:
                    case 70:
                        g.drawLine(14 - i * 3, 16, 11 + i * 3, 16);
                        break;
                    case 71:
                    case 72:
                    case 73:
                    case 74:
                        g.drawLine(14 - i * 3, 15, 10 + i * 3, 15);
                        break;
                    case 75:
                    case 76:
                    case 77:
                        g.drawLine(13 - i * 3, 14, 9 + i * 3, 14);
                        break;
                    case 78:
                    case 79:
                    case 80:
                    case 81:
                        g.drawLine(13 - i * 3, 13, 10 + i * 3, 13);
                        break;
                    case 82:
                    case 83:
                    case 84:
                        g.drawLine(13 - i * 3, 12, 9 + i * 3, 12);
                        break;
                    case 85:
                    case 86:
                    case 87:
                        g.drawLine(14 - i * 3, 11, 11 + i * 3, 11);
                        break;
                    case 88:
                    case 89:
                    case 90:
                        g.drawLine(14 - i * 3, 10, 10 + i * 3, 10);
                        break;
                    case 91:
                    case 92:
                    case 93:
                        g.drawLine(11 - i * 2, 9, 13 + i * 2, 9);
                        break;
                    case 94:
                    case 95:
                    case 96:
                        g.drawLine(10 - i * 2, 8, 13 + i * 2, 8);
                        break;
                    case 97:
                        g.drawLine(12 - i * 2, 7, 12 + i * 2, 7);
                        break;
                    case 98:
                        g.drawLine(12 - i * 2, 6, 12 + i * 2, 6);
                        break;
                    case 99:
                        g.drawLine(11 - i, 5, 13 + i, 5);
                        break;
                    case 100:
                        g.drawLine(10 - i, 4, 13 + i, 4);
                        break;
                    }
                }
            }

            // Puts back the color that was current before the blended color was set, so later
            // drawing on g keeps its previous color.
            g.setColor(oldColor);
        }
    }

    /**
     * Draws nothing, so this meter shows no tick marks.
     */
    @Override
    public final void paintTicks(Graphics g) {
    }

    /**
     * Draws the outline as pixel lines in g's current color, choosing the shape by mode in the
     * same way as contains and paintLevel.
     */
    @Override
    public final void paintFrame(Graphics g) {
        // The tilted outline is symmetric about the x = y diagonal. Each line is paired with its
        // twin that has x and y swapped, and the lines from (1, 9) to (9, 1) and from (25, 36) to
        // (36, 25) are their own mirror images.
        if (getMode() == 1) {
            g.drawLine(1, 9, 9, 1);
            g.drawLine(0, 10, 0, 12);
            g.drawLine(10, 0, 12, 0);
            g.drawLine(1, 13, 3, 13);
            g.drawLine(13, 1, 13, 3);
            g.drawLine(4, 14, 4, 15);
            g.drawLine(14, 4, 15, 4);
            g.drawLine(3, 16, 3, 19);
            g.drawLine(16, 3, 19, 3);
            g.drawLine(4, 20, 4, 21);
            g.drawLine(20, 4, 21, 4);
            g.drawLine(5, 22, 19, 36);
            g.drawLine(22, 5, 36, 19);
            g.drawLine(20, 37, 24, 37);
            g.drawLine(37, 20, 37, 24);
            g.drawLine(25, 36, 36, 25);
        } else {
            // The upright outline is symmetric about column 12. For example, the cap sides sit at
            // x 4 and 20, the body sides at x 0 and 24, and the bottom line runs from x 3 to 21.
            g.drawLine(5, 0, 19, 0);
            g.drawLine(4, 1, 4, 3);
            g.drawLine(20, 1, 20, 3);
            g.drawLine(5, 4, 5, 5);
            g.drawLine(19, 4, 19, 5);
            g.drawLine(3, 6, 4, 6);
            g.drawLine(21, 6, 20, 6);
            g.drawLine(2, 7, 2, 7);
            g.drawLine(22, 7, 22, 7);
            g.drawLine(1, 8, 1, 9);
            g.drawLine(23, 8, 23, 9);
            g.drawLine(0, 10, 0, 33);
            g.drawLine(24, 10, 24, 33);
            g.drawLine(1, 34, 2, 35);
            g.drawLine(23, 34, 22, 35);
            g.drawLine(3, 36, 21, 36);

            // Mode 0 adds shading over the cap after the outline is drawn, so it overwrites the
            // cap's side pixels at x 4 and 20 on rows 1 to 3, the pixels at x 5 and 19 on row 4,
            // and the top line on row 0.
            if (getMode() == 0) {
                // The gray rises by 5 per column, from 0 at x 4 to 80 at x 20, and each column
                // covers rows 1 to 3.
                for (int i = 0; i < 17; i++) {
                    g.setColor(new Color(i * 5, i * 5, i * 5));
                    g.drawLine(i + 4, 1, i + 4, 3);
                }

                // The same ramp is drawn on row 4 alone.
                for (int i = 0; i < 17; i++) {
                    g.setColor(new Color(i * 5, i * 5, i * 5));
                    g.drawLine(i + 4, 4, i + 4, 4);
                }

                // Row 0 gets a brighter ramp that starts at 10 and rises by 6 per column, reaching
                // 106 at x 20, so every component stays inside the 0 to 255 range that Color
                // accepts.
                for (int i = 0, j = 10; i < 17; i++, j += 6) {
                    g.setColor(new Color(j, j, j));
                    g.drawLine(i + 4, 0, i + 4, 0);
                }
            }
        }
    }
}
