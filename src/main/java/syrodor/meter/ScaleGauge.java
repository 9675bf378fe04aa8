/*
 * Draws and hit-tests a vessel gauge in one of two outlines: a diamond when the mode is 1, and
 * otherwise a flat-topped body with a spout notch at the upper left, with its fill read from the
 * Connection model passed to the constructor. The constructor fills inherited per-slot size and
 * alignment arrays, and setMode rebuilds the child element list as rectangles for the chosen
 * outline and offsets it by the gauge's position. The paint methods all use one set of gauge-local
 * pixel coordinates: paintFrame draws the outline, paintTicks the scale marks, and paintLevel
 * turns liquid and solid volumes into percentages that paintLevelRows converts into filled pixel
 * rows. Every drawing and hit-test branch reads getMode(), so both outlines have to be kept in
 * step whenever either one is edited.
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

// A gauge that shows the fill level of its vessel.
public final class ScaleGauge extends MeterBase
{
    /**
     * Hands the model to the base class, then fills the inherited size, anchor, step and offset
     * arrays.
     */
    public ScaleGauge(Connection model)
    {
        super(model);

        // Clear slot 3 for this gauge.
        slots.clear(3);

        // Set the sizes.
        Dimension gaugeSize = new Dimension(38, 36);
        // The two boxes match the pixel extents of the two outlines. The non-diamond outline spans
        // x 0..37 and y 0..35, hence 38x36. The mode 1 diamond spans x 0..44 and y 0..46, hence
        // 45x47, as the ranges in contains and the strokes in paintFrame show.
        Dimension plusSize = new Dimension(45, 47);
        // Entries 0, 2 and 4 hold the same Dimension object, so changing its fields through any
        // one entry changes all three.
        sizes[0] = gaugeSize;
        sizes[2] = gaugeSize;
        sizes[4] = gaugeSize;
        // Only index 1 gets the larger box that fits the mode 1 diamond; index 3 is not assigned
        // by this constructor.
        sizes[1] = plusSize;
        // The gauge starts at the 38x36 size of entry 0, whatever mode is set later.
        setSize(sizes[0]);

        // Align the slots.
        Anchor a = Anchor.TOP;
        // Entries 4 and 2 share the TOP anchor and entry 1 is anchored LEFT. Only entry 1 of steps
        // and entry 4 of offsets are changed; every other entry keeps whatever the base
        // constructor left in it.
        anchors[4] = a;
        anchors[2] = a;
        anchors[1] = Anchor.LEFT;
        steps[1] = 11;
        offsets[4] = -12;
    }

    // Check to see if the point is contained within this gauge.
    @Override
    public final boolean contains(int mouseX, int mouseY)
    {
        // Mode 1 uses the larger diamond-shaped design.
        if (getMode() == 1)
        {
            // Each disjunct is one horizontal band, an inclusive x range valid for an inclusive y
            // range, stacked top to bottom to approximate the diamond drawn by paintFrame. The
            // numbers are gauge-local, so mouseX and mouseY must already be relative to the
            // gauge's top-left corner. For example, (21, 2) falls in the first band and returns
            // true, while (10, 2) lies outside that band's 19..23 range and returns false. (44,
            // 31) also misses, because the full-width band ends at row 30.
            return (
                (mouseX >= 19 && mouseX <= 23 && mouseY >= 0 && mouseY <= 3) ||
                (mouseX >= 13 && mouseX <= 29 && mouseY >= 4 && mouseY <= 9) ||
                (mouseX >= 7 && mouseX <= 35 && mouseY >= 10 && mouseY <= 15) ||
                (mouseX >= 2 && mouseX <= 41 && mouseY >= 16 && mouseY <= 21) ||
                (mouseX >= 0 && mouseX <= 44 && mouseY >= 22 && mouseY <= 30) ||
                (mouseX >= 7 && mouseX <= 41 && mouseY >= 31 && mouseY <= 35) ||
                (mouseX >= 13 && mouseX <= 36 && mouseY >= 36 && mouseY <= 41) ||
                (mouseX >= 19 && mouseX <= 30 && mouseY >= 42 && mouseY <= 46));
        }
        else
        {
            // Four bands cover the non-diamond outline: rows 0..8 reach the spout at the far left,
            // rows 9..33 narrow to x 5..35, and rows 34..35 trim the bottom corners. For example,
            // (2, 6) is inside because rows 4..8 start at x 0, while (2, 20) is outside because
            // the body starts at x 5.
            return (
                (mouseX >= 1 && mouseX <= 37 && mouseY >= 0 && mouseY <= 3) ||
                (mouseX >= 0 && mouseX <= 37 && mouseY >= 4 && mouseY <= 8) ||
                (mouseX >= 5 && mouseX <= 35 && mouseY >= 9 && mouseY <= 33) ||
                (mouseX >= 6 && mouseX <= 34 && mouseY >= 34 && mouseY <= 35));
        }
    }

    /**
     * Switches the outline and rebuilds the clickable element list to match it.
     */
    @Override
    public final void setMode(int m)
    {
        // getMode() is read only after this base call, and any value other than 1 selects the
        // non-diamond outline.
        super.setMode(m);

        // Set the elements.
        children = new ElementList();

        // A fresh list replaces the old one before it is filled, so repeated calls never stack
        // rectangles from an earlier mode or apply the offset below twice.
        if (getMode() == 1)
        {
            // Rectangle takes x, y, width and height, so these eight bands widen and then narrow
            // to approximate the diamond. For instance, (0, 24, 45, 10) covers rows 24..33 across
            // the full width of 45.
            children.addRectangle(new Rectangle(19, 0, 5, 5));
            children.addRectangle(new Rectangle(13, 4, 17, 6));
            children.addRectangle(new Rectangle(7, 10, 29, 6));
            children.addRectangle(new Rectangle(1, 16, 40, 6));
            children.addRectangle(new Rectangle(0, 24, 45, 10));
            children.addRectangle(new Rectangle(9, 30, 32, 7));
            children.addRectangle(new Rectangle(15, 38, 20, 6));
            children.addRectangle(new Rectangle(21, 43, 18, 4));
        }
        else
        {
            // These four bands follow the other outline: two spout rows at the top, the tall body
            // from row 8 for 25 rows, and a short strip at row 34.
            children.addRectangle(new Rectangle(1, 0, 37, 4));
            children.addRectangle(new Rectangle(0, 4, 38, 5));
            children.addRectangle(new Rectangle(5, 8, 31, 25));
            children.addRectangle(new Rectangle(6, 34, 22, 2));
        }

        // The bands are built in gauge-local coordinates, so they are passed the gauge's left and
        // top at the time of this call.
        children.translate(getLeft(), getTop());
    }

    /**
     * Reports false for both outlines.
     */
    @Override
    public final boolean isVertical()
    {
        return false;
    }

    /**
     * Draws the liquid fill in the current color, then, if any solids are present, overlays their
     * level in the model's blended color.
     */
    @Override
    public final void paintLevel(Graphics g)
    {
        // Draw the liquid level.
        if (getModel().getVolume() > 0.0002)
        {
            // The percentage compares total volume with vessel capacity and rounds it to a whole
            // number; a total of 0.3 in a capacity of 0.5 gives round(60.0) = 60. The getVolume()
            // threshold above only decides whether any liquid is drawn at all.
            int percent = (int)Math.round(100 * getModel().getTotalVolume() / getModel().getVesselCapacity());
            // The non-diamond branch of paintLevelRows has no row below case 3, so small values
            // are raised to 3 to keep a trace of liquid visible; 1% becomes 3 and draws only the
            // bottom row at y 34. The diamond instead draws its tip pixels here, and its 0% case
            // then adds nothing more.
            if (getMode() == 1) g.drawLine(24, 45, 25, 45);
            else percent = percent < 3 ? 3 : percent;
            // Values above 100 would hit the default branch of paintLevelRows and draw no rows at
            // all, so they are clamped; an overfull 130% paints as 100.
            paintLevelRows(g, percent > 100 ? 100 : percent);
        }

        // Check if we've got any solids in here. If we have, we need to draw the top of the used space
        // to signify an attempt to fill with solids.
        double fillingSolids = 0, totalSolids = 0;

        // Moles only decide whether solids exist, while their summed volume sets how high they are
        // drawn.
        for (int i = 0; i < getModel().countSolids(); i++)
        {
            Sample solid = getModel().getSolid(i);
            totalSolids += solid.getMoles();
            fillingSolids += solid.getVolume();
        }

        // With no moles of solid the method ends after the liquid and leaves the graphics color
        // untouched.
        if (totalSolids > 0)
        {
            // The color is saved here and restored after the cap loop, so the solid color does not
            // carry over into later painting with the same Graphics.
            Color oldColor = g.getColor();
            g.setColor(getModel().getBlendedColor());

            // Uses the same rounding as the liquid level, but on the summed solid volume, and is
            // clamped to 100 the same way.
            int percent = (int)Math.round(100 * fillingSolids / getModel().getVesselCapacity());
            percent = percent > 100 ? 100 : percent;

            // The diamond uses a 4-point band with one step per cap row. The other outline uses a
            // 10-point band stepping by 3, matching the groups of three or four values in its
            // switch below.
            int showHeight = 4;
            int scale = 1;
            if (getMode() != 1)
            {
                showHeight = 10;
                scale = 3;
            }

            // Adding half the band to a nonzero percentage centres the band on the solid level. A
            // 0% level stays 0, so paintLevelRows gets a negative value and draws nothing, and the
            // loop below does not run, so solids too small to round up leave no mark.
            if (percent > 0) percent += showHeight / 2;

            // Fills every row up to the bottom of the band in the solid color. For the other
            // outline, 40% solids becomes 45, and paintLevelRows(35) fills rows y 25..34.
            paintLevelRows(g, percent - showHeight);

            // At most four cap rows are drawn. Each step lowers the quantity by scale and raises
            // line by one, so the cap widens as it goes down, and the loop stops early once the
            // quantity reaches zero or below.
            for (int i = 1; percent > 0 && i < 5; i++, percent -= scale)
            {
                // line is the 1-based cap row and sets the half-width; quantity is the percentage
                // that picks the pixel row.
                int line = i, quantity = percent;

                if (getMode() == 1)
                {
                    // Each case group picks the diamond row for that percentage and widens the
                    // segment by two pixels per side for each cap row. With 10% solids, percent
                    // becomes 12, and the rows drawn are x 22..27 and 20..29 at y 38, then 19..30
                    // and 17..32 at y 39. Quantities 38 to 80 all share row 30, and anything above
                    // 80 draws nothing.
                    switch (quantity)
                    {
                        // Quantity 1 redraws the tip rows directly, ignoring line.
                        case 1:
                            g.drawLine(22, 44, 28, 44);
                            g.drawLine(24, 45, 25, 45);
                            break;
                        case 2:
                            g.drawLine(25 - line, 43, 28, 43);
                            break;
                        case 3:
                        case 4:
                            g.drawLine(24 - line, 42, line + 25, 42);
                            break;
                        case 5:
                        case 6:
                            g.drawLine(27 - line * 2, 41, 22 + line * 2, 41);
                            break;
                        case 7:
                        case 8:
                            g.drawLine(26 - line * 2, 40, 23 + line * 2, 40);
                            break;
                        case 9:
                        case 10:
                            g.drawLine(25 - line * 2, 39, 24 + line * 2, 39);
                            break;
                        case 11:
                        case 12:
                        case 13:
                            g.drawLine(24 - line * 2, 38, 25 + line * 2, 38);
                            break;
                        case 14:
                        case 15:
                            g.drawLine(23 - line * 2, 37, 26 + line * 2, 37);
                            break;
                        case 16:
                        case 17:
                        case 18:
                            g.drawLine(22 - line * 2, 36, 27 + line * 2, 36);
                            break;
                        case 19:
                        case 20:
                        case 21:
                            g.drawLine(22 - line * 2, 35, 28 + line * 2, 35);
                            break;
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                            g.drawLine(23 - line * 2, 34, 29 + line * 2, 34);
                            break;
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                            g.drawLine(23 - line * 2, 33, 29 + line * 2, 33);
                            break;
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                            g.drawLine(22 - line * 2, 32, 28 + line * 2, 32);
                            break;
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                            g.drawLine(21 - line * 2, 31, 27 + line * 2, 31);
                            break;
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                        case 58:
                        case 59:
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                        case 64:
                        case 65:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 71:
                        case 72:
                        case 73:
                        case 74:
                        case 75:
                        case 76:
                        case 77:
                        case 78:
                        case 79:
                        case 80:
                            g.drawLine(21 - line * 2, 30, 27 + line * 2, 30);
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    // Here the segment is centred near x 19 to 21 and grows three pixels per side
                    // for each cap row, while quantities below 3 or above 80 draw nothing.
                    // Continuing the 40% example, quantities 45, 42, 39 and 36 give x 18..24 at y
                    // 22, 14..26 at y 23, 10..28 at y 24 and 8..32 at y 25, just above the filled
                    // rows.
                    switch (quantity)
                    {
                        case 3:
                        case 4:
                        case 5:
                            g.drawLine(20 - line * 3, 34, 20 + line * 3, 34);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            g.drawLine(21 - line * 3, 33, 21 + line * 3, 33);
                            break;
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            g.drawLine(21 - line * 3, 32, 21 + line * 3, 32);
                            break;
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                            g.drawLine(20 - line * 3, 31, 20 + line * 3, 31);
                            break;
                        case 17:
                        case 18:
                        case 19:
                            g.drawLine(20 - line * 3, 30, 20 + line * 3, 30);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                            g.drawLine(20 - line * 3, 29, 20 + line * 3, 29);
                            break;
                        case 24:
                        case 25:
                        case 26:
                            g.drawLine(19 - line * 3, 28, 19 + line * 3, 28);
                            break;
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            g.drawLine(19 - line * 3, 27, 19 + line * 3, 27);
                            break;
                        case 31:
                        case 32:
                        case 33:
                            g.drawLine(20 - line * 3, 26, 20 + line * 3, 26);
                            break;
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                            g.drawLine(20 - line * 3, 25, 20 + line * 3, 25);
                            break;
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                            g.drawLine(19 - line * 3, 24, 19 + line * 3, 24);
                            break;
                        case 42:
                        case 43:
                        case 44:
                            g.drawLine(20 - line * 3, 23, 20 + line * 3, 23);
                            break;
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                            g.drawLine(21 - line * 3, 22, 21 + line * 3, 22);
                            break;
                        case 49:
                        case 50:
                        case 51:
                            g.drawLine(21 - line * 3, 21, 21 + line * 3, 21);
                            break;
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                            g.drawLine(21 - line * 3, 20, 21 + line * 3, 20);
                            break;
                        case 56:
                        case 57:
                        case 58:
                        case 59:
                            g.drawLine(20 - line * 3, 19, 20 + line * 3, 19);
                            break;
                        case 60:
                        case 61:
                        case 62:
                            g.drawLine(20 - line * 3, 18, 20 + line * 3, 18);
                            break;
                        case 63:
                        case 64:
                        case 65:
                        case 66:
                            g.drawLine(21 - line * 3, 17, 21 + line * 3, 17);
                            break;
                        case 67:
                        case 68:
                        case 69:
                            g.drawLine(20 - line * 3, 16, 20 + line * 3, 16);
                            break;
                        case 70:
                        case 71:
                        case 72:
                        case 73:
                            g.drawLine(19 - line * 3, 15, 19 + line * 3, 15);
                            break;
                        case 74:
                        case 75:
                        case 76:
                            g.drawLine(19 - line * 3, 14, 19 + line * 3, 14);
                            break;
                        case 77:
                        case 78:
                        case 79:
                        case 80:
                            g.drawLine(19 - line * 3, 13, 19 + line * 3, 13);
                            break;
                        default:
                            break;
                    }
                }
            }

            g.setColor(oldColor);
        }
    }

    // Fill the rows up to the given percentage; each case falls through to the rows below it.
    private void paintLevelRows(Graphics g, int percent)
    {
        // For the diamond, values 2..100 reach the break and then also draw the two tip rows at y
        // 44 and 45. A value of 1 draws only those tip rows, and any other value, including 0 and
        // negatives, returns with nothing drawn. For example, 20 enters the 21..19 group and draws
        // y 35 through 43, then 44 and 45.
        if (getMode() == 1)
        {
            switch (percent)
            {
                case 100:
                case 99:
                case 98:
                case 97:
                case 96:
                case 95:
                case 94:
                case 93:
                case 92:
                case 91:
                case 90:
                case 89:
                case 88:
                case 87:
                case 86:
                case 85:
                case 84:
                case 83:
                case 82:
                case 81:
                case 80:
                case 79:
                case 78:
                case 77:
                case 76:
                case 75:
                case 74:
                case 73:
                case 72:
                case 71:
                case 70:
                case 69:
                case 68:
                case 67:
                case 66:
                case 65:
                case 64:
                case 63:
                case 62:
                case 61:
                case 60:
                case 59:
                case 58:
                case 57:
                case 56:
                case 55:
                case 54:
                case 53:
                case 52:
                case 51:
                case 50:
                case 49:
                case 48:
                case 47:
                case 46:
                case 45:
                case 44:
                case 43:
                case 42:
                case 41:
                case 40:
                case 39:
                // Every percentage from 38 to 100 starts at row 30, since no case fills the
                // diamond above that row.
                case 38: g.drawLine(7, 30, 41, 30);
                case 37:
                case 36:
                case 35:
                case 34: g.drawLine(9, 31, 40, 31);
                case 33:
                case 32:
                case 31:
                case 30: g.drawLine(10, 32, 39, 32);
                case 29:
                case 28:
                case 27:
                case 26: g.drawLine(11, 33, 38, 33);
                case 25:
                case 24:
                case 23:
                case 22: g.drawLine(12, 34, 37, 34);
                case 21:
                case 20:
                case 19: g.drawLine(13, 35, 36, 35);
                case 18:
                case 17:
                case 16: g.drawLine(14, 36, 35, 36);
                case 15:
                case 14: g.drawLine(15, 37, 34, 37);
                case 13:
                case 12:
                case 11: g.drawLine(16, 38, 33, 38);
                case 10:
                case 9: g.drawLine(17, 39, 32, 39);
                case 8:
                case 7: g.drawLine(18, 40, 31, 40);
                case 6:
                case 5: g.drawLine(19, 41, 30, 41);
                case 4: g.drawLine(20, 42, 29, 42);
                case 3:
                case 2: g.drawLine(21, 43, 28, 43);
                    break;
                case 1:
                    break;
                default:
                    return;
            }

            // These are reached only through the break, so they finish every diamond fill that
            // drew anything.
            g.drawLine(22, 44, 27, 44);
            g.drawLine(24, 45, 25, 45);
        }
        else
        {
            // In this outline the top row at y 7 is drawn only at exactly 100, while the bottom
            // row at y 34 is drawn for any value from 3 up. Values below 3 or above 100 draw
            // nothing, and 50 draws rows y 21 through 34.
            switch (percent)
            {
                // Rows 7, 8 and 9 start at x 3, 5 and 6, each just right of the spout pixels
                // paintFrame draws on that row.
                case 100: g.drawLine(3, 7, 34, 7);
                case 99:
                case 98:
                case 97:
                case 96: g.drawLine(5, 8, 34, 8);
                case 95:
                case 94:
                case 93:
                case 92: g.drawLine(6, 9, 34, 9);
                case 91:
                case 90:
                case 89:
                case 88: g.drawLine(6, 10, 34, 10);
                case 87:
                case 86:
                case 85: g.drawLine(6, 11, 34, 11);
                case 84:
                case 83:
                case 82:
                case 81: g.drawLine(6, 12, 34, 12);
                case 80:
                case 79:
                case 78:
                case 77: g.drawLine(6, 13, 34, 13);
                case 76:
                case 75:
                case 74: g.drawLine(6, 14, 34, 14);
                case 73:
                case 72:
                case 71:
                case 70: g.drawLine(6, 15, 34, 15);
                case 69:
                case 68:
                case 67: g.drawLine(6, 16, 34, 16);
                case 66:
                case 65:
                case 64:
                case 63: g.drawLine(6, 17, 34, 17);
                case 62:
                case 61:
                case 60: g.drawLine(6, 18, 34, 18);
                case 59:
                case 58:
                case 57:
                case 56: g.drawLine(6, 19, 34, 19);
                case 55:
                case 54:
                case 53:
                case 52: g.drawLine(6, 20, 34, 20);
                case 51:
                case 50:
                case 49: g.drawLine(6, 21, 34, 21);
                case 48:
                case 47:
                case 46:
                case 45: g.drawLine(6, 22, 34, 22);
                case 44:
                case 43:
                case 42: g.drawLine(6, 23, 34, 23);
                case 41:
                case 40:
                case 39:
                case 38: g.drawLine(6, 24, 34, 24);
                case 37:
                case 36:
                case 35:
                case 34: g.drawLine(6, 25, 34, 25);
                case 33:
                case 32:
                case 31: g.drawLine(6, 26, 34, 26);
                case 30:
                case 29:
                case 28:
                case 27: g.drawLine(6, 27, 34, 27);
                case 26:
                case 25:
                case 24: g.drawLine(6, 28, 34, 28);
                case 23:
                case 22:
                case 21:
                case 20: g.drawLine(6, 29, 34, 29);
                case 19:
                case 18:
                case 17: g.drawLine(6, 30, 34, 30);
                case 16:
                case 15:
                case 14:
                case 13: g.drawLine(6, 31, 34, 31);
                case 12:
                case 11:
                case 10:
                case 9: g.drawLine(6, 32, 34, 32);
                case 8:
                case 7:
                // The last two rows are narrower to stay inside the bottom corners of the frame.
                case 6: g.drawLine(7, 33, 33, 33);
                case 5:
                case 4:
                case 3: g.drawLine(8, 34, 32, 34);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Draws the scale marks for the active outline in the current color.
     */
    @Override
    public final void paintTicks(Graphics g)
    {
        if (getMode() == 1)
        {
            // Eight diagonal strokes climb the diamond's upper right side, alternating short and
            // long, with each pair four pixels up and left of the one before.
            g.drawLine(38, 30, 39, 29);
            g.drawLine(35, 30, 39, 26);
            g.drawLine(34, 27, 36, 25);
            g.drawLine(31, 26, 35, 22);
            g.drawLine(30, 23, 32, 21);
            g.drawLine(27, 22, 31, 18);
            g.drawLine(26, 19, 28, 17);
            g.drawLine(23, 18, 27, 14);
        }
        else
        {
            // Eight horizontal marks alternate short (x 26..28) and long (x 24..30) from y 32 up
            // to y 12, mostly three pixels apart.
            g.drawLine(26, 32, 28, 32);
            g.drawLine(24, 30, 30, 30);
            g.drawLine(26, 27, 28, 27);
            g.drawLine(24, 24, 30, 24);
            g.drawLine(26, 21, 28, 21);
            g.drawLine(24, 18, 30, 18);
            g.drawLine(26, 15, 28, 15);
            g.drawLine(24, 12, 30, 12);
            // The font set here stays on g after the method returns, so later text drawn with the
            // same Graphics uses it; the y of 24 in drawString is the text baseline.
            g.setFont(new Font("Arial", Font.PLAIN, 9));
            g.drawString("250", 8, 24);
        }
    }

    /**
     * Outlines the active shape in the current color; its outer pixels span the same extents as
     * the sizes and the hit-test bands.
     */
    @Override
    public final void paintFrame(Graphics g)
    {
        if (getMode() == 1)
        {
            // Draw the left side up to the tip.
            g.drawLine(0, 30, 0, 24);
            // Each segment starts one pixel diagonally or beside the end of the previous one, so
            // the steps join into a continuous staircase edge.
            g.drawLine(1, 23, 1, 22);
            g.drawLine(2, 21, 2, 20);
            g.drawLine(3, 19, 22, 0);

            // Draw the right side.
            g.drawLine(23, 1, 23, 3);
            g.drawLine(24, 4, 42, 22);
            g.drawLine(43, 23, 43, 24);
            g.drawLine(44, 25, 44, 27);
            g.drawLine(43, 28, 43, 29);

            // Draw the lower point.
            g.drawLine(42, 30, 28, 44);
            g.drawLine(27, 45, 26, 45);
            g.drawLine(25, 46, 24, 46);
            g.drawLine(23, 45, 22, 45);
            g.drawLine(21, 44, 9, 32);

            // Close the shape on the left.
            g.drawLine(8, 31, 7, 31);
            // This segment ends at (1, 30), beside the starting point (0, 30), which closes the
            // diamond.
            g.drawLine(6, 30, 1, 30);
        }
        else
        {
            // Draw the top and the right side.
            g.drawLine(5, 0, 37, 0);
            // The outline runs clockwise from the top edge down the right side and along the
            // bottom, then up the left side into the spout, and ends at (5, 1) just under the
            // start of the top edge at (5, 0).
            g.drawLine(37, 1, 35, 3);
            g.drawLine(35, 4, 35, 33);

            // Draw the lower right corner.
            g.drawLine(34, 33, 34, 34);
            g.drawLine(33, 34, 33, 35);

            // Draw the bottom.
            g.drawLine(32, 35, 7, 35);
            g.drawLine(7, 34, 6, 34);
            g.drawLine(6, 33, 5, 33);

            // Draw the left side and the spout.
            g.drawLine(5, 32, 5, 9);
            // The left wall stops at row 9. The spout then steps out to x 0 at rows 5 to 7 and
            // back in along rows 1 to 3 to meet the top.
            g.drawLine(4, 8, 3, 8);
            g.drawLine(2, 7, 0, 7);
            g.drawLine(0, 6, 0, 5);
            g.drawLine(1, 5, 1, 3);
            g.drawLine(2, 3, 2, 2);
            g.drawLine(3, 2, 3, 1);
            g.drawLine(3, 1, 5, 1);
        }
    }
}
