/*
 * Draws a level meter in two outlines chosen by mode: mode 1 is a diagonal shape 51 by 50 pixels,
 * and any other mode is an upright tube 23 by 55. The same stepped outline is given twice: as
 * inclusive bands in contains, and as rectangles that setMode rebuilds into children and shifts to
 * the component's position. paintFrame, paintTicks and paintLevel draw the small meter from the
 * model's total volume and vessel capacity; paintTicks and paintLevel use only the colour already
 * set on the Graphics. paintScale draws a larger view with liquid in the model's computed colour,
 * shaded columns and a numbered scale. getLevelOffset and paintScale both work on the 0.005 to
 * 0.02375 volume band, and the red and green fields are scratch state that paintFrame resets on
 * each call.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class LevelMeter2 extends MeterBase {
    private int red = 0;
    private int green = 0;
    private int lastLevel = 0;
    // colour step per column of the frame shading
    private static int rs = 3;
    /**
     * Both steps are static and not final, so every instance shares them. With a step of 3 the
     * paintFrame shading ends at red 243 in mode 1 and red 255 in the other mode, so the 255 caps
     * trim nothing unless a step is raised.
     */
    private static int gs = 3;

    public LevelMeter2(Connection cx) {
        super(cx);
        slots.clear(3);

        // d1 is the 23 by 55 extent of the upright outline used by contains and setMode outside
        // mode 1, and d2 is the 51 by 50 extent of the diagonal outline.
        Dimension d1 = new Dimension(23, 55);
        Dimension d2 = new Dimension(51, 50);

        // Only index 1 gets the wide diagonal size, while indexes 0, 2 and 4 share d1; the
        // starting size is taken from index 0.
        sizes[0] = d1;
        sizes[2] = d1;
        sizes[4] = d1;
        sizes[1] = d2;

        setSize(sizes[0]);

        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;

        offsets[1] = -2;
        steps[1] = 13;

        setSecondarySize(new Dimension(15, 17));
        setGaugeSize(new Dimension(60, 80));
        setTravel(40);
    }

    @Override
    public final boolean contains(int x, int y) {
        // Each clause is one inclusive band of the stepped outline, and the bands cover exactly
        // the pixels of the rectangles setMode builds for the same mode before translation. For
        // example, Rectangle(3, 0, 8, 4) spans x 3..10 and y 0..3, like the first clause here.
        if (getMode() == 1)
            return (x >= 3 && x <= 10 && y >= 0 && y <= 3) ||
                   (x >= 0 && x <= 15 && y >= 4 && y <= 8) ||
                   (x >= 3 && x <= 20 && y >= 9 && y <= 13) ||
                   (x >= 9 && x <= 26 && y >= 14 && y <= 19) ||
                   (x >= 15 && x <= 32 && y >= 20 && y <= 25) ||
                   (x >= 21 && x <= 37 && y >= 26 && y <= 30) ||
                   (x >= 26 && x <= 44 && y >= 31 && y <= 33) ||
                   (x >= 29 && x <= 50 && y >= 34 && y <= 38) ||
                   (x >= 33 && x <= 45 && y >= 39 && y <= 43) ||
                   (x >= 35 && x <= 40 && y >= 44 && y <= 49);
        else
            return (x >= 5 && x <= 16 && y >= 0 && y <= 2) ||
                   (x >= 7 && x <= 15 && y >= 3 && y <= 44) ||
                   (x >= 6 && x <= 16 && y >= 45 && y <= 48) ||
                   (x >= 3 && x <= 19 && y >= 49 && y <= 51) ||
                   (x >= 0 && x <= 22 && y >= 52 && y <= 54);
    }

    @Override
    public final void setMode(int mode) {
        super.setMode(mode);
        // A fresh list on each call keeps rectangles from an earlier mode from piling up. The
        // rectangles are built in the outline's local coordinates and only then shifted by the
        // component's left and top.
        children = new ElementList();

        if (getMode() == 1) {
            children.addRectangle(new Rectangle(3, 0, 8, 4));
            children.addRectangle(new Rectangle(0, 4, 16, 5));
            children.addRectangle(new Rectangle(3, 9, 18, 5));
            children.addRectangle(new Rectangle(9, 14, 18, 6));
            children.addRectangle(new Rectangle(15, 20, 18, 6));
            children.addRectangle(new Rectangle(21, 26, 17, 5));
            children.addRectangle(new Rectangle(26, 31, 19, 3));
            children.addRectangle(new Rectangle(29, 34, 22, 5));
            children.addRectangle(new Rectangle(33, 39, 13, 5));
            children.addRectangle(new Rectangle(35, 44, 6, 6));
        } else {
            children.addRectangle(new Rectangle(5, 0, 12, 3));
            children.addRectangle(new Rectangle(7, 3, 9, 42));
            children.addRectangle(new Rectangle(6, 45, 11, 4));
            children.addRectangle(new Rectangle(3, 49, 17, 3));
            children.addRectangle(new Rectangle(0, 52, 23, 3));
        }
        children.translate(getLeft(), getTop());
    }

    @Override
    public final int getLevelOffset() {
        // The volume is capped at vessel capacity, then clamped to the 0.005..0.02375 band, whose
        // width of 0.01875 maps onto 30 pixels. A volume of 0.005 or less returns 43, the upper
        // bound or more returns 13, and 0.014375 gives 43 - 15 = 28.
        double testLevel = getModel().getTotalVolume();

        if (testLevel > getModel().getVesselCapacity())
            testLevel = getModel().getVesselCapacity();

        if (testLevel < 0.005)
            testLevel = 0.005;
        else if (testLevel >= 0.02375)
            testLevel = 0.02375;

        return 43 - (int) Math.round((testLevel - 0.005) / 0.01875 * 30);
    }

    @Override
    public final void paintScale(Graphics g) {
        // o lifts the top of each shaded liquid column, growing toward the outer columns (index 11
        // lifts by 7). k holds the heights of the six yellow columns at x 5..10 and 52..47.
        int[] o = {0, 0, 1, 1, 1, 2, 2, 3, 3, 4, 5, 7};
        int[] k = {1, 3, 5, 11, 18, 23};

        Color c;

        // Focus takes precedence over hover, and either one overrides the plain foreground colour
        // for the guide lines and the scale.
        if (isFocused())
            c = getSelectedColor();
        else if (isHovered())
            c = getBorderColor();
        else
            c = getForegroundColor();

        Color baseColor = getCanvas().getBackground();
        int brd = baseColor.getRed(), bgd = baseColor.getGreen(), bbd = baseColor.getBlue();

        Color levelColor = getModel().computeColor();
        int lrd = levelColor.getRed(), lgd = levelColor.getGreen(), lbd = levelColor.getBlue();

        g.setColor(c);
        // The two guide lines bound the area from x 12 to 45 that the background shading, liquid
        // and shaded columns fill.
        g.drawLine(11, 0, 11, 77);
        g.drawLine(46, 0, 46, 77);

        // Columns darken by 5 per step outward from the centre, reaching 50 darker at columns 12
        // and 45; each component is floored at 0.
        for (int i = 0 ;i <= 10; ++i) {
            Color oc = new Color(Math.max(0, brd-i*5), Math.max(0, bgd-i*5), Math.max(0, bbd-i*5));
            g.setColor(oc);
            g.drawLine(22-i, 0, 22-i, 77);
            g.drawLine(35+i, 0, 35+i, 77);
        }

        // The volume picks one of three layouts. Below 0.005 the liquid rises from the bottom
        // against a fixed scale 1..9. From 0.005 up to 0.02375 the liquid top stays at y 38 and
        // the scale scrolls instead. Above that the liquid rises again against a fixed scale
        // 19..25.
        double dx = getModel().getTotalVolume();

        if (dx < 0.005) {
            // Example: 0.0025 gives normX 21, level 57 and a fill 22 rows high, covering y 57 to
            // 78.
            double normX = dx / 0.005 * 42;
            int level = (int) Math.round(78-normX);

            g.setColor(new Color(lrd, lgd, lbd));
            g.fillRect(12, level, 34, (int) normX + 1);

            // Below 0.00003 only the flat fill is drawn. Above it, columns 23-i and 34+i are
            // shaded, reaching x 12 and 45 and darkening by 4 per step, with each component
            // floored at 0.
            if (dx > 0.00003) {
                for (int i = 0; i < 12; ++i) {
                    Color c1 = new Color(lrd-4*(i+1) < 0 ? 0 : lrd-4*(i+1), lgd-4*(i+1) < 0 ? 0 : lgd-4*(i+1), lbd-4*(i+1) < 0 ? 0 : lbd-4*(i+1));
                    g.setColor(c1);
                    g.drawLine(23-i, level-o[i], 23-i, 78);
                    g.drawLine(34+i, level-o[i], 34+i, 78);
                }
            }

            g.setColor(c);

            g.setFont(new Font("Arial", Font.PLAIN, 9));

            // Ticks lie 8 pixels apart, upward from y 70. For i 5 the tick is at y 38 and gets the
            // long line from x 12 plus the label, right-aligned against x 25 and 3 pixels above.
            for (int i = 1; i < 10; ++i) {
                int wpos = 78-(i<<3);
                int offset = (i%5 == 0) ? 12 : 35;

                if (i%5 == 0) {
                    g.setFont(new Font("Arial", Font.PLAIN, 9));
                    String text = Integer.toString(i);
                    g.drawString(text, 25 - g.getFontMetrics().stringWidth(text), wpos-3);
                }

                g.drawLine(offset, wpos, 45, wpos);
            }

            // The yellow base is drawn after the liquid, so it covers the liquid's bottom from y
            // 55 down. Its gradient brightens by 5 per column, so column 22 reaches 249, 244, the
            // same colour as the block filled at x 23..27.
            for (int i = 0; i <= 5; ++i) {
                g.setColor(new Color(194, 189, 0));
                g.drawLine(5+i, 78-k[i], 5+i, 77);
                g.drawLine(52-i, 78-k[i], 52-i, 77);
            }

            for (int i = 0; i <= 11; ++i) {
                g.setColor(new Color(194+(5*i), 189+(5*i), 0));
                g.drawLine(11+i, 78-23, 11+i, 77);
            }

            for (int i = 0; i <= 7; ++i) {
                g.setColor(new Color(194+(5*i), 189+(5*i), 0));
                g.drawLine(46-i, 78-23, 46-i, 77);
            }

            g.setColor(new Color(249, 244, 0));
            g.fillRect(23, 78-23, 5, 25);
            g.setColor(new Color(200, 196, 0));
            g.drawLine(34+4, 78-23, 34+4, 77);
        } else if (dx >= 0.005 && dx < 0.02375) {
            g.setColor(levelColor);
            // In this layout the liquid body is fixed, and the shaded columns again start o[i]
            // above y 38 and darken by 5 per step.
            g.fillRect(22, 38, 14, 40);

            for (int i = 0; i <= 10; ++i) {
                Color c1 = new Color(lrd-5*(i+1) < 0 ? 0 : lrd-5*(i+1), lgd-5*(i+1) < 0 ? 0 : lgd-5*(i+1), lbd-5*(i+1) < 0 ? 0 : lbd-5*(i+1));
                g.setColor(c1);
                g.drawLine(22-i, 38-o[i], 22-i, 78);
                g.drawLine(35+i, 38-o[i], 35+i, 78);
            }

            // inc is how far the scale has scrolled, from 0 to 151 pixels across the band, and
            // never less than 1. Example: 0.014375 gives 0.5 * 151 = 75.5, which rounds to 76.
            int inc = (int) Math.round((dx-0.005) / 0.01875 * 151);
            if (inc < 1) inc = 1;

            // line patterns

            int point = inc-1;
            int ex;
            // The loop below leaves point at the smallest multiple of 8 that is not below inc. For
            // instance, inc 76 gives 80 and inc 1 gives 8.
            int q = 0;

            // advance to the next multiple of 8
            while (q == 0)
                if (++point % 8 == 0) {
                    ex = point;
                    q = 1;
                }

            g.setColor(c);
            g.setFont(new Font("Arial", Font.PLAIN, 9));

            // Each multiple of 8 is one scale step, drawn at 77-(point-inc), so the scale moves
            // down as inc grows. With inc 1, step 5 is at y 38, where the fixed scale of the first
            // layout also puts it. Steps above 25 are skipped, but the loop still advances past
            // them.
            while (point <= inc+78) {
                int wpos = 77-(point-inc);
                int level = point/8;
                if (level <= 25) {
                    if (level%5 == 0) {
                        g.drawLine(12, wpos, 45, wpos);
                        String text = Integer.toString(level);
                        g.drawString(text, 25 - g.getFontMetrics().stringWidth(text), wpos-3);
                    } else
                        g.drawLine(35, wpos, 45, wpos);
                }
                point += 8;
            }

            // The yellow base scrolls down with the scale by inc-1 pixels. At inc 23, dip is 77,
            // the last painted row; from inc 24 on, the base would lie wholly below, so it is not
            // drawn. The check on kx keeps a short column from starting below row 77.
            if (inc <= 23) {
                for (int i = 0; i <= 5; ++i) {
                    g.setColor(new Color(194, 189, 0));
                    int kx = 78-k[i];
                    if (kx+(inc-1) <= 77) {
                        g.drawLine(5+i, kx+(inc-1), 5+i, 77);
                        g.drawLine(52-i, kx+(inc-1), 52-i, 77);
                    }
                }

                int dip = 55+(inc-1);

                for (int i = 0; i <= 11; ++i) {
                    g.setColor(new Color(194+(5*i), 189+(5*i), 0));
                    g.drawLine(11+i, dip, 11+i, 77);
                }

                g.setColor(new Color(249, 244, 0));
                g.fillRect(23, dip, 5, 78-dip);

                for (int i = 0; i <= 9; ++i) {
                    g.setColor(new Color(194+(5*i), 189+(5*i), 0));
                    g.drawLine(46-i, dip, 46-i, 77);
                }

                g.setColor(new Color(200, 196, 0));
                g.drawLine(34+4, dip, 34+4, 77);
            }
        } else {
            // At the band's upper bound dy is 0, giving level 36 and a fill 43 rows high. Each
            // excess equal to the divisor raises the top by 36 pixels, and the height adds dy back
            // so the bottom stays near row 79.
            double dw = dx - 0.02375;
            double dy = dw / 0.005000000000000001 * 36;
            int level = (int) Math.round(36-dy);

            g.setColor(new Color(lrd, lgd, lbd));
            g.fillRect(12, level, 34, (int) dy + 43);

            for (int i = 0; i <= 10; ++i) {
                Color c1 = new Color(lrd-5*(i+1) < 0 ? 0 : lrd-5*(i+1), lgd-5*(i+1) < 0 ? 0 : lgd-5*(i+1), lbd-5*(i+1) < 0 ? 0 : lbd-5*(i+1));
                g.setColor(c1);
                g.drawLine(22-i, level-o[i], 22-i, 77);
                g.drawLine(35+i, level-o[i], 35+i, 77);
            }

            g.setColor(c);

            g.setFont(new Font("Arial", Font.PLAIN, 9));

            // Fixed ticks for steps 19..25 run 8 pixels apart upward from y 75; only 20 and 25 get
            // the long line and a label. For example, i 2 gives xz 20 at y 67.
            for (int i = 1; i <= 7; ++i) {
                int xz = i+18;
                int wpos = 75-8*(i-1);
                int offset = (xz%5 == 0) ? 12 : 35;

                if (xz%5 == 0) {
                    g.setFont(new Font("Arial", Font.PLAIN, 9));
                    String text = Integer.toString(xz);
                    g.drawString(text, 25 - g.getFontMetrics().stringWidth(text), wpos-3);
                }

                g.drawLine(offset, wpos, 45, wpos);
            }
        }
    }

    @Override
    public final void paintLevel(Graphics g) {
        int j;

        // Nothing in this method sets a colour, so every mark uses whatever colour the caller left
        // on g.
        if (getMode() == 1) {
            double a = getModel().getTotalVolume();
            double b = getModel().getVesselCapacity();
            double c = 0.0027;
            double d;

            // Above 0.0027 the diagonal body fills with horizontal 11-pixel rows that step one
            // pixel up and left per row. The number of rows is up to 27, in proportion to how far
            // the volume lies between 0.0027 and capacity; halfway gives round(13.5) = 14 rows,
            // from row 35 up to 22.
            if (a > c) {
                d = (a - c) / (b - c);
                j = (int) Math.round(27*d);

                for (int i = 0; i < j; ++i)
                    g.drawLine(41-10-i, 35-i, 41-i, 35-i);
            }

            double e = 0.000158;

            if (a > e) {
                // The tip is scaled against 0.00158 rather than against e, so it reaches j 10 at
                // 0.00158 and stays capped there for larger volumes.
                d = a / 0.00158;
                j = (int) Math.round(10*d);

                if (j > 10)
                    j = 10;

                // Each case falls through into the next, so a larger j adds rows above the smaller
                // ones. A j of 1 or 2 draws row 39 only, 3 or 4 adds row 38, 5 to 9 adds row 37,
                // 10 adds row 36, and 0 draws nothing. Example: 0.0008 gives d about 0.506, j 5,
                // rows 37 to 39.
                switch (j) {
                    case 10:
                        g.drawLine(35-3, 36, 38+3, 36);
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        g.drawLine(33, 37, 40, 37);
                    case 3:
                    case 4:
                        g.drawLine(34, 38, 39, 38);
                    case 1:
                    case 2:
                        g.drawLine(35, 39, 38, 39);
                    default:
                        break;
                }
            }

            // From 0.0002 up, a two-pixel mark is added on row 40 below the tip.
            if (a >= 0.0002)
                g.drawLine(35+1, 39+1, 36+1, 39+1);
        } else {
            double a = getModel().getTotalVolume();
            double b = getModel().getVesselCapacity();
            // Capping at capacity keeps the fill at no more than 46 rows, inside the tube.
            if (a > b)
                a = b;

            // Example: half capacity gives level 23, a fill from y 27 down to 49. The single
            // pixels at x 8 and 14 sit on row 26, one row above the fill.
            int level = (int) Math.round(a/b*46);

            g.fillRect(8, Math.round(50-level), 7, Math.round(level));
            g.drawLine(8, 49-level, 8, 49-level);
            g.drawLine(8+6, 49-level, 8+6, 49-level);
        }
    }

    @Override
    public final void paintTicks(Graphics g) {
        // The diagonal ticks are fixed pixel positions along the slope: five longer strokes, then
        // fifteen one- or two-pixel marks.
        if (getMode() == 1) {
            g.drawLine(33, 33, 33+3, 30);
            g.drawLine(28, 27, 28+2, 25);
            g.drawLine(22, 22, 22+3, 19);
            g.drawLine(17, 16, 17+2, 14);
            g.drawLine(11, 11, 11+3, 8);

            g.drawLine(39, 35, 39, 35);
            g.drawLine(38, 33, 38, 33);
            g.drawLine(36, 32, 36+1, 32-1);
            g.drawLine(34, 29, 34, 29);
            g.drawLine(32, 28, 32+1, 28-1);
            g.drawLine(31, 26, 31, 26);
            g.drawLine(28, 24, 28+1, 24-1);
            g.drawLine(27, 22, 27, 22);
            g.drawLine(25, 21, 25, 21);
            g.drawLine(23, 18, 23, 18);
            g.drawLine(21, 17, 21+1, 17-1);
            g.drawLine(20, 15, 20, 15);
            g.drawLine(17, 13, 17+1, 13-1);
            g.drawLine(16, 11, 16, 11);
            g.drawLine(14, 10, 14+1, 10-1);
        } else {
            g.drawLine(12+1, 48, 12+1, 48);
            g.drawLine(12+1, 46, 12+1, 46);
            g.drawLine(12+1, 44, 12+1+1, 44);
            g.drawLine(10+1, 42, 10+1+3, 42);

            // Starting at row 40, each of the four passes draws four short ticks 2 pixels apart
            // and then a long one, so long ticks land on rows 32, 24, 16 and 8 besides the one at
            // 42. The first short tick of each later pass falls on the previous long tick and lies
            // inside it.
            int j = 40;

            for (int i = 0; i < 4; ++i) {
                for (int x = 0; x < 4; ++x) {
                    g.drawLine(12+1, j, 12+1+1, j);
                    j -= 2;
                }

                g.drawLine(10+1, j, 10+1+3, j);
            }
        }
    }

    @Override
    public final void paintFrame(Graphics g) {
        // The outline is drawn in the colour already on g, before the shading below replaces that
        // colour.
        if (getMode() == 1) {
            g.drawLine(0, 0+7, 7, 0);
            g.drawLine(8, 1, 42, 35);
            g.drawLine(42, 36, 37, 41);
            g.drawLine(36, 41, 5, 10);
            g.drawLine(4, 9, 4-1, 9);
            g.drawLine(2, 8, 0, 8);

            // The shading restarts from red 189 and green 186 on every call and brightens both by
            // the static steps after each column. In this branch column 50 ends at 243, 240.
            red = 189;
            green = 186;
            g.setColor(new Color(red, green, 0));

            // pysty
            g.drawLine(32, 38, 32, 38);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(33, 37, 33, 39);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(34, 36, 34, 40);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(35, 35, 35, 42);
            g.drawLine(35, 45, 35, 49);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(36, 36, 36, 48);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(37, 37, 37, 47);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(38, 32, 38, 33);
            g.drawLine(38, 38, 38, 46);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(39, 31, 39, 34);
            g.drawLine(39, 39, 39, 45);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(40, 31, 40, 35);
            g.drawLine(40, 39, 40, 44);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(41, 32, 41, 36);
            g.drawLine(41, 38, 41, 43);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(42, 33, 42, 42);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(43, 34, 43, 41);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(44, 34, 44, 40);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(45, 35, 45, 39);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(46, 35, 46, 38);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(47, 34, 47, 37);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(48, 34, 48, 36);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(49, 34, 49, 35);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(50, 34, 50, 34);
        } else {
            // This is the upright tube's outline, drawn in the incoming colour.
            g.drawLine(5, 0, 5+10, 0);
            g.drawLine(5+10+1, 0+1, 5+10+1, 0+1);
            g.drawLine(7+8, 0+2, 7+8, 0+2+48);
            g.drawLine(14, 50, 7, 50);
            g.drawLine(7, 49, 7, 3);
            g.drawLine(6, 2, 5, 1);

            // Starting at 189, 186 with one step per column across x 0..22 gives red 255 and green
            // 252 at column 22, so the red cap is only just not needed.
            red = 189;
            green = 186;
            g.setColor(new Color(red, green, 0));

            g.drawLine(0, 49+5, 0, 49+5);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(0+1, 48+5, 0+1, 49+5);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(0+2, 47+5, 0+2, 49+5);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(0+3, 46+5, 0+3, 49+5);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(0+4, 46+5, 0+4, 49+5);
            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));

            g.drawLine(0+5, 44+5, 0+5, 49+5);

            int x;
            // x carries over between the three loops. Columns 11..13 start at row 51 instead of
            // 45, leaving a notch between two taller blocks.
            for (x = 6; x <= 10; ++x) {
                red += rs;
                green += gs;
                red = red > 255 ? 255 : red;
                green = green > 255 ? 255 : green;
                g.setColor(new Color(red, green, 0));

                g.drawLine(x, 45, x, 54);
            }

            for (; x <= 13; ++x) {
                red += rs;
                green += gs;
                red = red > 255 ? 255 : red;
                green = green > 255 ? 255 : green;
                g.setColor(new Color(red, green, 0));

                g.drawLine(x, 51, x, 54);
            }

            for (; x <= 16; ++x) {
                red += rs;
                green += gs;
                red = red > 255 ? 255 : red;
                green = green > 255 ? 255 : green;
                g.setColor(new Color(red, green, 0));

                g.drawLine(x, 45, x, 54);
            }

            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));
            g.drawLine(17, 49, 17, 54);

            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));
            g.drawLine(18, 51, 18, 54);

            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));
            g.drawLine(19, 52, 19, 54);

            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));
            g.drawLine(20, 52, 20, 54);

            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));
            g.drawLine(21, 53, 21, 54);

            red += rs;
            green += gs;
            red = red > 255 ? 255 : red;
            green = green > 255 ? 255 : green;
            g.setColor(new Color(red, green, 0));
            g.drawLine(22, 54, 22, 54);
        }
    }
}
