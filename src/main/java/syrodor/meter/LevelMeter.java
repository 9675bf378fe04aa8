/*
 * Draws a fuel-level style meter in two shapes, an upright tube when the mode is not 1 and a
 * tilted outline when it is 1, and answers hit tests for it. The constructor fills the inherited
 * size, anchor, offset and step slots. setMode rebuilds the hit rectangles, which contains mirrors
 * row by row. getLevelOffset and paintScale map the model's total volume onto pixels, paintLevel,
 * paintTicks and paintFrame draw the remaining layers, and paintFrame shares the glowRed/glowGreen
 * fields with stepGlow, resetting them before each run of steps.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * <code>LevelMeter</code> is a meter that shows the level of its model as a
 * filled, graduated scale. In mode 1 it is drawn tilted, otherwise upright.
 *
 * @see Connection
 */
public final class LevelMeter extends MeterBase {

    /** glowRed Component */
    private int glowRed = 0;

    /** glowGreen Component */
    private int glowGreen = 0;

    /** glowBlue Component */
    private int glowBlue = 0;

    /** Red Delta */
    private static int redStep = 3;

    /** Green Delta */
    private static int greenStep = 3;


    /**
     * Constructor
     *
     * @param cx Connection
     */
    public LevelMeter(Connection cx) {
        super(cx);

        // Setup Slots
        slots.clear(3);
        // The focus size 27x68 is the upright outline tested by contains (x 0..26, y 0..67), and
        // the idle size 62x61 is the tilted outline (x 0..61, y 0..60).
        Dimension focus = new Dimension(27, 68);
        Dimension idle  = new Dimension(62, 61);

        // Slots 0, 2 and 4 share the one upright Dimension object and slot 1 gets the tilted one;
        // slot 3 is left as the superclass set it, and the meter starts at the slot 0 size.
        sizes[0] = focus;
        sizes[2] = focus;
        sizes[4] = focus;
        sizes[1] = idle;
        setSize(sizes[0]);

        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;

        // Only slot 1 gets an offset and a step value; the other slots keep whatever the
        // superclass gave them.
        offsets[1] = -2;
        steps[1] = 13;

        setSecondarySize(new Dimension(15, 17));
        setGaugeSize(new Dimension(60, 80));

        setTravel(40);
    }


    /**
     * Reports if the <code>Gauge Base</code> Contains the Point
     *
     * @param x
     * @param y
     * @return Is the Point within the Gauge Base?
     *
     * Implementation Notes
     * -----------------------------------------------------------------------
     * The outline is checked as a set of explicit row bands.
     */
    @Override
    public final boolean contains(int x, int y) {
        // Every band is inclusive on both ends and measured from the meter's own origin, with no
        // getLeft/getTop subtracted. The y ranges match the rectangles built in setMode row for
        // row, so Rectangle(4, 0, 9, 5) there corresponds to x 4..12, y 0..4 here.
        return getMode() == 1 
        ? ((x >= 4 && x <= 12 && y >= 0 && y <= 4) 
        || (x >= 0 && x <= 17 && y >= 5 && y <= 9) 
        || (x >= 3 && x <= 22 && y >= 10 && y <= 14) 
        || (x >= 9 && x <= 27 && y >= 15 && y <= 19) 
        || (x >= 14 && x <= 32 && y >= 20 && y <= 24) 
        || (x >= 19 && x <= 37 && y >= 25 && y <= 29) 
        || (x >= 24 && x <= 42 && y >= 30 && y <= 34) 
        || (x >= 29 && x <= 46 && y >= 35 && y <= 38) 
        || (x >= 33 && x <= 51 && y >= 39 && y <= 41) 
        || (x >= 36 && x <= 61 && y >= 42 && y <= 46) 
        || (x >= 40 && x <= 56 && y >= 47 && y <= 52) 
        || (x >= 43 && x <= 50 && y >= 53 && y <= 56) 
        || (x >= 43 && x <= 46 && y >= 57 && y <= 60)) 
        :
        ((x >= 6 && x <= 19 && y >= 0 && y <= 3) 
        || (x >= 8 && x <= 18 && y >= 4 && y <= 55) 
        || (x >= 6 && x <= 20 && y >= 56 && y <= 63) 
        || (x >= 0 && x <= 26 && y >= 64 && y <= 67));
    }


    /**
     * Sets the Mode on the <code>Gauge Base</code>.
     * @param mode
     */
    @Override
    public final void setMode(int mode) {
        // The superclass runs first so getMode below already reports the new mode.
        super.setMode(mode);

        // A fresh list replaces the old one, so calling setMode repeatedly does not pile up
        // rectangles from earlier modes.
        children = new ElementList();
        if (getMode() == 1) {
            // Rectangle takes x, y, width, height; width 9 from x 4 spans pixels 4..12, which is
            // the first mode 1 band in contains.
            children.addRectangle(new Rectangle(4, 0, 9, 5));
            children.addRectangle(new Rectangle(0, 5, 18, 5));
            children.addRectangle(new Rectangle(3, 10, 20, 5));
            children.addRectangle(new Rectangle(9, 15, 19, 5));
            children.addRectangle(new Rectangle(14, 20, 19, 5));
            children.addRectangle(new Rectangle(19, 25, 19, 5));
            children.addRectangle(new Rectangle(24, 30, 19, 5));
            children.addRectangle(new Rectangle(29, 35, 18, 4));
            children.addRectangle(new Rectangle(33, 39, 19, 3));
            children.addRectangle(new Rectangle(36, 42, 26, 5));
            children.addRectangle(new Rectangle(40, 47, 17, 6));
            children.addRectangle(new Rectangle(43, 53, 14, 4));
            children.addRectangle(new Rectangle(43, 57, 4, 4));
        }

        else {
            children.addRectangle(new Rectangle(6, 0, 14, 4));
            children.addRectangle(new Rectangle(8, 4, 11, 52));
            children.addRectangle(new Rectangle(6, 56, 15, 8));
            children.addRectangle(new Rectangle(0, 64, 27, 4));
        }
        // The rectangles are built at the origin, then shifted by the position the meter has at
        // the moment of this call.
        children.translate(getLeft(), getTop());
    }


    /**
     * Gets the Gauge Base Level Offset
     */
    @Override
    public final int getLevelOffset() {
        // Volume is capped at the vessel capacity, then clamped into 0.0105..0.048 before mapping,
        // so the result always lies between 52 and 13.
        double level = getModel().getTotalVolume();
        double max = getModel().getVesselCapacity();
        level = (level > max) ? max : level;
        if (level < 0.0105) {
            level = 0.0105;
        } else if (level >= 0.048) {
            level = 0.048;
        }
        // Worked example: a volume of 0.03 gives (0.0195 / 0.048) * 50 = 20.31, rounded to 20, so
        // the offset is 52 - 20 = 32; at 0.048 it is 52 - 39 = 13.
        return 52 - (int)Math.round(((level - 0.0105) / 0.048) * 50.0);
    }

    /**
     * Paint the Scale on the <code>Gauge Base</code>.
     * @param g
     */
    @Override
    public final void paintScale(Graphics g) {
        // Colour priority is focused, then hovered, then the plain foreground; the tick marks and
        // labels use the chosen colour.
        Color foregroundColor;

        if (isFocused()) {
            foregroundColor = getSelectedColor();
        } else if (isHovered()) {
            foregroundColor = getBorderColor();
        } else {
            foregroundColor = getForegroundColor();
        }

        // The backdrop channels feed the shaded empty-tube columns; the model's computed colour
        // feeds the liquid.
        Color backdropColor = getCanvas().getBackground();
        int backdropRed = backdropColor.getRed();
        int backdropGreen = backdropColor.getGreen();
        int backdropBlue = backdropColor.getBlue();

        Color foregroundFillColor = getModel().computeColor();
        int foregroundRed = foregroundFillColor.getRed();
        int foregroundGreen = foregroundFillColor.getGreen();
        int foregroundBlue = foregroundFillColor.getBlue();

        g.setColor(foregroundColor);
        // Two outline lines at x 9 and x 49, then 13 column pairs darkened by 4 per step and
        // clamped at 0; for i = 13 the columns are 10 and 48, darkened by 52, and columns 23..35
        // stay untouched.
        g.drawLine(9, 0, 9, 77);
        g.drawLine(49, 0, 49, 77);
        for (int i = 1; i <= 13; i++) {
            g.setColor(new Color(Math.max(0, backdropRed - (i * 4)), Math.max(0, backdropGreen - (i * 4)),
                    Math.max(0, backdropBlue - (i * 4))));
            g.drawLine(23 - i, 0, 23 - i, 77);
            g.drawLine(35 + i, 0, 35 + i, 77);
        }

        // Unlike getLevelOffset, the volume is not clamped here; it picks one of three branches:
        // below 0.0105, from 0.0105 up to 0.048, and everything else.
        double level = getModel().getTotalVolume();

        // gradientOffset has 14 entries, one per shading column i = 0..13, raising the liquid top
        // of outer columns slightly; gaugeOffset has 5 entries giving the heights of the bezel
        // columns.
        int[] gradientOffset = { 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 4, 5, 6, 8 };
        int[] gaugeOffset = { 1, 3, 11, 20, 27 };

        Font font = new Font("Arial", Font.PLAIN, 9);
        FontMetrics fontMetrics = g.getFontMetrics(font);

        /* Off Gauge Bounds */
        if (level < 0.0105) {
            // Below 0.0105 the liquid rises from the bottom: for a volume of 0.00525 the offset is
            // 21, bottom = 57, and the fill runs from y 57 for 22 rows.
            double offset = (level / 0.0105) * 42.0;
            int bottom = (int)Math.round(78.0 - offset);

            g.setColor(new Color(foregroundRed, foregroundGreen, foregroundBlue));
            g.fillRect(10, bottom, 39, (int)offset + 1);

            // Very small volumes (up to 0.00003) skip the shading pass and keep only the flat
            // fill.
            if (level > 0.00003) {
                for (int i = 0; i < 14; i++) {
                    // The darkening grows by 4 per column, from 4 at i = 0 to 56 at i = 13; each
                    // channel is clamped at 0.
                    int staticRedStep = 4 * (i + 1);
                    int staticGreenStep = 4 * (i + 1);
                    int staticBlueStep = 4 * (i + 1);

                    // The labeled block only scopes red, green and blue; nothing breaks out of it.
                    phongOffsetX:
                    {
                        int red = foregroundRed - staticRedStep;
                        int green = foregroundGreen - staticGreenStep;
                        int blue = foregroundBlue - staticBlueStep;

                        red = (red < 0) ? 0 : red;
                        green = (green < 0) ? 0 : green;
                        blue = (blue < 0) ? 0 : blue;

                        g.setColor(new Color(red, green, blue));
                    } /* phongOffsetX */

                    g.drawLine(23 - i, bottom - gradientOffset[i], 23 - i, 78);
                    g.drawLine(35 + i, bottom - gradientOffset[i], 35 + i, 78);
                }
            }

            int count = 1;
            int vTicks = 0;
            String offScale;

            g.setColor(foregroundColor);
            g.setFont(font);
            // Nineteen ticks at y = 78 - 4 * count, from 74 down to 2; count 10 (y 38) gets a long
            // tick from x 10 with the label "10" right-aligned to x 24, counts 5 and 15 start at x
            // 36, and the rest at x 39.
            while (count < 20) {

                vTicks = (count << 2);
                vTicks = 78 - vTicks;

                int hTicks = (count % 10 == 0) ? 10 : ((count % 5 == 0) ? 36 : 39);
                if (hTicks == 10) {
                    offScale = Integer.toString(count);
                    g.drawString(offScale, 24 - g.getFontMetrics(font).stringWidth(offScale), vTicks - 3);
                }
                g.drawLine(hTicks, vTicks, 48, vTicks);
                count++;
            }

            // Bezel columns 4..8 and 54..50 in gold, each reaching up gaugeOffset[i] pixels; i = 0
            // covers only y 77, i = 4 covers y 51..77.
            for (int i = 0; i <= 4; i++) {
                g.setColor(new Color(194, 189, 0));
                g.drawLine(4 + i, 78 - gaugeOffset[i], 4 + i, 77);
                g.drawLine(54 - i, 78 - gaugeOffset[i], 54 - i, 77);
            }

            // Columns 9..21 brighten by 4 per step, up to (246, 241, 0) at i = 13; the right side,
            // columns 49..40, brightens by 5, up to (244, 239, 0).
            for (int i = 1; i < 14; i++) {
                g.setColor(new Color(194 + (i << 2), 189 + (i << 2), 0));
                g.drawLine(8 + i, 51, 8 + i, 77);
            }

            for (int i = 1; i <= 10; i++) {
                g.setColor(new Color(194 + (i * 5), 189 + (i * 5), 0));
                g.drawLine(50 - i, 51, 50 - i, 77);
            }

            int lcdRed = 249;
            int lcdGreen = 244;
            int lcdBlue = 0;

            // The bright strip covers x 20..27, y 51..77, with a darker (200, 196, 0) line at x
            // 39.
            g.setColor(new Color(lcdRed, lcdGreen, lcdBlue));
            g.fillRect(20, 51, 8, 27);
            g.setColor(new Color(lcdRed - 49, lcdGreen - 48, lcdBlue));
            g.drawLine(39, 51, 39, 77);
        } /* off gauge */

        /* Non Gauge Bounds Lower Threshold */
        else if (level >= 0.0105 && level < 0.048) {

        // In the middle range the liquid top stays fixed at y 36 and the scale scrolls behind it
        // instead.
        g.setColor(foregroundFillColor);
        g.fillRect(24, 36, 17, 42);

        for (int i = 0; i < 14; i++) {
                int staticRedStep = 4 * (i + 1);
                int staticGreenStep = 4 * (i + 1);
                int staticBlueStep = 4 * (i + 1);

                phongOffsetY:
                {
                    int red = foregroundRed - staticRedStep;
                    int green = foregroundGreen - staticGreenStep;
                    int blue = foregroundBlue - staticBlueStep;

                    red = (red < 0) ? 0 : red;
                    green = (green < 0) ? 0 : green;
                    blue = (blue < 0) ? 0 : blue;

                    g.setColor(new Color(red, green, blue));
                } /* phongOffsetY */

                g.drawLine(23 - i, 36 - gradientOffset[i], 23 - i, 78);
                g.drawLine(35 + i, 36 - gradientOffset[i], 35 + i, 78);
            }

            // mThreshold is the scroll distance in pixels: for a volume of 0.03 it is (0.0195 /
            // 0.0375) * 151 = 78.52, rounded to 79. It is kept at least 1 so the search below
            // starts from pixel 1.
            int mThreshold = (int)Math.round(((level - 0.0105) / 0.0375) * 151.0);
            mThreshold = (mThreshold < 1) ? 1 : mThreshold;
            g.setColor(foregroundColor);

            // first multiple of 4 at or above the threshold
            int nPixel = mThreshold - 1;
            // The loop ends within four passes; for 79 it tries 79 and then 80, and for 1 it ends
            // at 4, so midgroundPoint is never left at 0.
            int midgroundPoint = 0;
            do {
                nPixel++;
                if (nPixel % 4 == 0) {
                    midgroundPoint = nPixel;
                }
            } while (midgroundPoint == 0);

            g.setFont(font);
            // Each scale point is drawn at y = 77 - (point - mThreshold), one tick per 4 pixels.
            // With mThreshold 79, point 80 lands at y 76 as division 20, a long tick with label
            // "20". Divisions above 50 are skipped.
            while (midgroundPoint <= mThreshold + 78) {
                int distance = midgroundPoint - mThreshold;
                distance = 77 - distance;
                int division = (midgroundPoint / 4);
                if (division <= 50) {
                    int hSteps = (division % 10 == 0) ? 10 : ((division % 5 == 0) ? 36 : 39);
                    if (hSteps == 10) {
                        g.drawLine(hSteps, distance, 48, distance);
                        String midScale = Integer.toString(division);
                        // The label width comes from the metrics measured once above; the label's
                        // right edge sits at x 25.
                        g.drawString(midScale, 25 - fontMetrics.stringWidth(midScale), distance - 3);
                    } else {
                        g.drawLine(hSteps, distance, 48, distance);
                    }
                }
                midgroundPoint += 4;
            }

            // The gold bezel is shifted down by mThreshold - 1 so it scrolls off the bottom; past
            // 27 it would lie wholly below y 77, so it is not drawn.
            if (mThreshold <= 27) {
                int lcdRed = 194;
                int lcdGreen = 189;
                int lcdBlue = 0;

                g.setColor(new Color(lcdRed, lcdGreen, lcdBlue));
                for (int i = 0; i <= 4; i++) {
                    // Lines whose start falls below y 77 are skipped, so the outer columns vanish
                    // first as the bezel scrolls down.
                    int gaugeY = 78 - gaugeOffset[i] + (mThreshold - 1);
                    if (gaugeY <= 77) {
                        g.drawLine(3 + i, gaugeY, 3 + i, 77);
                        g.drawLine(53 - i, gaugeY, 53 - i, 77);
                    }
                }

                // At mThreshold 1 this equals 51, the same top the bezel uses in the low-volume
                // branch; at 27 it is 77.
                int liquidCrystal = 51 + (mThreshold - 1);

                for (int i = 1; i < 14; i++) {
                    g.setColor(new Color(lcdRed + (i << 2), lcdGreen + (i << 2), lcdBlue));
                    g.drawLine(7 + i, liquidCrystal, 7 + i, 77);
                }
                lcdRed = 249;
                lcdGreen = 244;
                lcdBlue = 0;

                g.setColor(new Color(lcdRed, lcdGreen, lcdBlue));
                g.fillRect(20, liquidCrystal, 8, 78 - liquidCrystal);

                for (int i = 1; i <= 10; i++) {
                    // lcdRed - 55 is 194, so these columns repeat the (194 + 5i, 189 + 5i) ramp of
                    // the low-volume branch.
                    g.setColor(new Color(lcdRed - 55 + (i * 5), lcdGreen - 55 + (i * 5), lcdBlue));
                    g.drawLine(50 - i, liquidCrystal, 50 - i, 77);
                }

                g.setColor(new Color(lcdRed - 49, lcdGreen - 48, lcdBlue));
                g.drawLine(39, liquidCrystal, 39, 77);
            }
        } /* off bounds with threshold */

        /* Non Gauge Bounds Upper Threshold */
        else {
            // Above the middle range the liquid climbs again, 36 pixels per 0.009 of volume: at
            // 0.048 bottom is 36, at 0.057 it is 0, and higher volumes push it above the top.
            double offset = ((level - 0.0480) / 0.009000000000000001) * 36;
            int bottom = (int) Math.round(36.0 - offset);

            g.setColor(new Color(foregroundRed, foregroundGreen, foregroundBlue));
            // The height offset + 43 keeps the fill reaching the bottom edge from wherever bottom
            // lands.
            g.fillRect(10, bottom, 39, (int) offset + 43);

            for (int i = 0; i < 14; i++) {
                // A step of 5 instead of 4 makes the shading here darker than in the other two
                // branches.
                int staticRedStep = 5 * (i + 1);
                int staticGreenStep = 5 * (i + 1);
                int staticBlueStep = 5 * (i + 1);

                phongOffsetZ:
                {
                    int red = foregroundRed - staticRedStep;
                    int green = foregroundGreen - staticGreenStep;
                    int blue = foregroundBlue - staticBlueStep;

                    red = (red < 0) ? 0 : red;
                    green = (green < 0) ? 0 : green;
                    blue = (blue < 0) ? 0 : blue;

                    g.setColor(new Color(red, green, blue));
                } /* phongOffsetZ */

                g.drawLine(23 - i, bottom - gradientOffset[i], 23 - i, 77);
                g.drawLine(35 + i, bottom - gradientOffset[i], 35 + i, 77);
            }
            int count = 1;
            int cpeak = 0;
            g.setColor(foregroundColor);
            g.setFont(font);
            // Thirteen ticks labelled 38..50 at y = 76 - 4 * (count - 1): 40 is at y 68 with a
            // long tick from x 9, 45 at y 48 from x 36, and 50 at y 28.
            do {
                int hTicks = ((37 + count) % 10 == 0) ? 9 : (((37 + count) % 5 == 0) ? 36 : 39);
                cpeak = 76 - ((count - 1) << 2);
                if (hTicks == 9) {
                    String cOn = Integer.toString(37 + count);
                    g.drawString(cOn, 25 - g.getFontMetrics(font).stringWidth(cOn), cpeak - 3);
                }
                g.drawLine(hTicks, cpeak, 48, cpeak);
                count++;
            } while (count <= 13);
        }
    }


    /**
     * Paint the Level of the <code>Gauge Base</code>.
     * @param g
     */
    @Override
    public final void paintLevel(Graphics g) {
        // paintLevel never sets a colour, so it draws in whatever colour the Graphics already
        // holds.
        if (getMode() == 1) {
            double level = getModel().getTotalVolume();
            double max = getModel().getVesselCapacity();
            if (level > 0.01) {
                // One diagonal line per unit above 0.01 of volume, each shifted one pixel up and
                // left; with capacity 0.05 and volume 0.03 the offset is 0.5 * 35 = 17.5, rounded
                // to 18 lines.
                int offset = (int)Math.round(((level - 0.01) / (max - 0.01)) * 35.0);
                for (int i = 0; i < offset; i++) {
                    g.drawLine(39 - i, 44 - i, 51 - i, 44 - i);
                }
            }

            if (level > 0.000549) {
                // Any volume above 0.000549 rounds to at least 1 here, and the value is capped at
                // 10.
                int cyclePoint = (int)Math.round((level / 0.01) * 10.0);
                cyclePoint = (cyclePoint > 10) ? 10 : cyclePoint;
                // The cases fall through on purpose: case 10 draws all five rows 45..49, 6..9 draw
                // rows 46..49, 3..5 rows 47..49, and so on; a volume of 0.004 gives 4, which draws
                // rows 47, 48 and 49.
                switch (cyclePoint) {
                    case 10:
                        g.drawLine(40, 45, 51, 45);
                    case 9:
                    case 8:
                    case 7:
                    case 6:
                        g.drawLine(41, 46, 50, 46);
                    case 5:
                    case 4:
                    case 3:
                        g.drawLine(42, 47, 49, 47);
                    case 2:
                        g.drawLine(43, 48, 48, 48);
                    case 1:
                        g.drawLine(44, 49, 47, 49);
                    default:
                }
            }

            // The single pixel at row 50 appears from 0.0002 of volume on, below the switch's own
            // threshold.
            if (level >= 0.0002) {
                g.drawLine(45, 50, 46, 50);
            }
        } else {
            double level = getModel().getTotalVolume();
            double max = getModel().getVesselCapacity();
            level = (level > max) ? max : level;
            // For a half-full vessel, 0.5 * 57 = 28.5 rounds to 29, so the fill covers x 9..17, y
            // 33..61, and the two corner pixels sit one row above it at y 32.
            int offset = (int)Math.round((level / max) * 57.0);
            g.fillRect(9, Math.round(62 - offset), 9, Math.round(offset));
            g.drawLine(9, 61 - offset, 9, 61 - offset);
            g.drawLine(17, 61 - offset, 17, 61 - offset);
        }
    }


    /**
     * Paint the Ticks on the <code>Gauge Base</code>.
     * @param g
     */
    @Override
    public final void paintTicks(Graphics g) {
        // Like paintLevel, this draws in the current colour of the Graphics.
        if (getMode() == 1) {
            g.drawLine(43, 40, 45, 38);
            g.drawLine(36, 33, 38, 31);
            g.drawLine(29, 26, 31, 24);
            g.drawLine(22, 19, 24, 17);
            g.drawLine(15, 12, 17, 10);
            g.drawLine(43, 37, 39, 33);
            g.drawLine(36, 30, 32, 26);
            g.drawLine(29, 23, 25, 19);
            g.drawLine(22, 16, 18, 12);
        }

        else {

            // -> Overlap
            g.drawLine(16, 54, 17, 54);

            // -> Loop: Main Groups
            int pOffset = 0;
            // Four groups, each a main tick at y 52, 42, 32 and 22 plus sub-ticks 2, 4, 6 and 8
            // pixels above it (for the first group 50, 48, 46, 44); the main tick at y 12 closes
            // the last group.
            for(int i = 0; i < 4; i++) {
                int hOffset = (52 - (i * 10));
                g.drawLine(14, hOffset, 17, hOffset);

                // -> Loop: Sub Groups
                for(int e = 1; e <= 4; e++) {
                    pOffset = hOffset - (e * 2);
                    g.drawLine(16, pOffset, 17, pOffset);
                }
            }
            g.drawLine(14, 12, 17, 12);

        }
    }


    /**
     * Paint the Frame of the <code>Gauge Base</code>.
     * @param g
     */
    @Override
    public final void paintFrame(Graphics g) {
        // The outline lines use the caller's current colour; the glow columns then switch to their
        // own yellow ramp.
        if (getMode() == 1) {
            g.drawLine(0, 8, 8, 0);
            g.drawLine(0, 9, 2, 9);
            g.drawLine(3, 10, 4, 10);
            g.drawLine(9, 0, 9, 1);
            g.drawLine(5, 11, 45, 51);
            g.drawLine(10, 2, 52, 44);
            g.drawLine(46, 51, 52, 45);

            // The glow fields persist between paints, so they are reset here; without this each
            // repaint would start brighter until the ramp saturated.
            glowRed = 189;
            glowGreen = 186;
            g.setColor(new Color(glowRed, glowGreen, 0));
            // Each column brightens by 3 red and 3 green; the 21 steps of the tilted frame end at
            // (252, 249, 0), short of the clamp.
            g.drawLine(40, 47, 40, 48);
            stepGlow(g);
            g.drawLine(41, 46, 41, 49);
            stepGlow(g);
            g.drawLine(42, 45, 42, 50);
            stepGlow(g);
            g.drawLine(43, 44, 43, 52);
            g.drawLine(43, 55, 43, 60);
            stepGlow(g);
            g.drawLine(44, 44, 44, 59);
            stepGlow(g);
            g.drawLine(45, 45, 45, 58);
            stepGlow(g);
            g.drawLine(46, 41, 46, 42);
            g.drawLine(46, 46, 46, 57);
            stepGlow(g);
            g.drawLine(47, 40, 47, 43);
            g.drawLine(47, 47, 47, 56);
            stepGlow(g);
            g.drawLine(48, 39, 48, 44);
            g.drawLine(48, 48, 48, 55);
            stepGlow(g);
            g.drawLine(49, 39, 49, 45);
            g.drawLine(49, 49, 49, 54);
            stepGlow(g);
            g.drawLine(50, 40, 50, 46);
            g.drawLine(50, 48, 50, 53);
            stepGlow(g);
            g.drawLine(51, 41, 51, 52);
            stepGlow(g);
            g.drawLine(52, 42, 52, 51);
            stepGlow(g);
            g.drawLine(53, 42, 53, 50);
            stepGlow(g);
            g.drawLine(54, 43, 54, 49);
            stepGlow(g);
            g.drawLine(55, 43, 55, 48);
            stepGlow(g);
            g.drawLine(56, 42, 56, 47);
            stepGlow(g);
            g.drawLine(57, 42, 57, 46);
            stepGlow(g);
            g.drawLine(58, 42, 58, 45);
            stepGlow(g);
            g.drawLine(59, 42, 59, 44);
            stepGlow(g);
            g.drawLine(60, 42, 60, 43);
            stepGlow(g);
            g.drawLine(61, 42, 61, 42);
        }

        else {
            g.drawLine(6, 0, 18, 0);
            g.drawLine(6, 1, 6, 1);
            g.drawLine(7, 2, 7, 3);
            g.drawLine(19, 1, 19, 1);
            g.drawLine(8, 4, 8, 62);
            g.drawLine(18, 2, 18, 62);
            g.drawLine(9, 62, 17, 62);

            // The upright frame takes 26 steps: red reaches 255 after 22 steps and green after 23,
            // so the last columns share the same colour.
            glowRed = 189;
            glowGreen = 186;
            g.setColor(new Color(glowRed, glowGreen, 0));
            g.drawLine(0, 67, 0, 67);
            stepGlow(g);
            g.drawLine(1, 66, 1, 67);
            stepGlow(g);
            g.drawLine(2, 65, 2, 67);
            stepGlow(g);
            g.drawLine(3, 65, 3, 67);
            stepGlow(g);
            g.drawLine(4, 64, 4, 67);
            stepGlow(g);
            g.drawLine(5, 64, 5, 67);
            stepGlow(g);
            g.drawLine(6, 61, 6, 67);
            stepGlow(g);
            g.drawLine(7, 56, 7, 67);
            stepGlow(g);
            g.drawLine(8, 56, 8, 67);
            stepGlow(g);
            g.drawLine(9, 56, 9, 67);
            stepGlow(g);
            g.drawLine(10, 56, 10, 67);
            stepGlow(g);
            g.drawLine(11, 56, 11, 67);
            stepGlow(g);
            g.drawLine(12, 56, 12, 67);
            stepGlow(g);
            g.drawLine(13, 63, 13, 67);
            stepGlow(g);
            g.drawLine(14, 63, 14, 67);
            stepGlow(g);
            g.drawLine(15, 63, 15, 67);
            stepGlow(g);
            g.drawLine(16, 56, 16, 67);
            stepGlow(g);
            g.drawLine(17, 56, 17, 67);
            stepGlow(g);
            g.drawLine(18, 56, 18, 67);
            stepGlow(g);
            g.drawLine(19, 56, 19, 67);
            stepGlow(g);
            g.drawLine(20, 61, 20, 67);
            stepGlow(g);
            g.drawLine(21, 64, 21, 67);
            stepGlow(g);
            g.drawLine(22, 64, 22, 67);
            stepGlow(g);
            g.drawLine(23, 65, 23, 67);
            stepGlow(g);
            g.drawLine(24, 65, 24, 67);
            stepGlow(g);
            g.drawLine(25, 66, 25, 67);
            stepGlow(g);
            g.drawLine(26, 67, 26, 67);
        }
    }


    /**
     * Steps the Glow for the <code>Gauge Base</code> by the red and
     * green delta.
     */
     private void stepGlow(Graphics g) {
        // redStep and greenStep are static and not final, so changing them alters the ramp for
        // every LevelMeter.
        glowRed += redStep;
        glowGreen += greenStep;

        // Monitor Boundary Conditions
        glowRed = (glowRed > 255) ? 255 : glowRed;
        // Only the upper bound is clamped, since the steps only ever add; blue stays 0 throughout.
        glowGreen = (glowGreen > 255) ? 255 : glowGreen;

        // Refresh Graphics Context
        g.setColor(new Color(glowRed, glowGreen, 0));
    }

} /* LevelMeter.java */
