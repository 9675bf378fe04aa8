/*
 * Renders a 103 by 32 readout shaped as a top tab, a body and two feet, and shows the scale's net
 * reading (reading minus tareOffset) in grams. Hovering or focus lifts most greys by 15. The white
 * window and the clip for the text both come from model.bounds, so moving that rectangle moves
 * both together. Net values of magnitude 1000 or more show "-ERR-".
 */
package syrodor.controls;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.NumberFormat;

import javax.swing.plaf.metal.MetalLookAndFeel;

import syrodor.widgets.elements.Element;

public final class ValueReadout extends Element {

    /**
     * the text to display on the value readout
     */
    private String text;

    /**
     * the model for a push-button weighing scales' controls
     */
    private Scale model;

    /**
     * Creates a new {@link ValueReadout} with the given {@link Scale}.
     *
     * @param model the {@link Scale} whose value should be displayed on
     * the control-panel.
     */
    public ValueReadout(Scale model) {
        super();
        this.model = model;
        resize(103, 32);
        // These four rectangles cover the same areas that contains() tests. A rectangle's right
        // edge is x + width - 1, so 16 + 71 - 1 = 86.
        children.addRectangle(new Rectangle(16, 0, 71, 4));
        children.addRectangle(new Rectangle(0, 4, 103, 25));
        children.addRectangle(new Rectangle(6, 29, 11, 3));
        children.addRectangle(new Rectangle(86, 29, 11, 3));
    }

    /**
     * Tests whether the given point lies inside the readout.
     *
     * @return {@code true} if the point lies inside the readout.
     */
    @Override
    public final boolean contains(int x, int y) {
        // Bounds are inclusive and match the rectangles registered in the constructor, from the
        // top tab down to the two feet.
        if ((x >= 16 && x <= 86 && y >= 0 && y <= 3)
                || (x >= 0 && x <= 102 && y >= 4 && y <= 28)
                || (x >= 6 && x <= 16 && y >= 29 && y <= 31)
                || (x >= 86 && x <= 96 && y >= 29 && y <= 31)) {
            return true;
        }
        return false;
    }

    /**
     * Renders the readout.
     *
     * @param g the graphics surface.
     */
    @Override
    public final void paintContent(Graphics g) {
        int lift = ((isHovered() || isFocused()) ? 15 : 0);
        double r = 184 + lift, gr = 177 + lift, b = 151 + lift;
        g.setColor(new Color((int) r, (int) gr, (int) b));
        g.drawLine(0, 5, 0, 26);
        // Each column adds 0.5644 to every channel, about 57 across 101 columns. Red goes from 184
        // to 241, but with lift it would reach 256 and is clamped to 255.
        for (int x = 1; x <= 101; x++) {
            r += 0.5644;
            gr += 0.5644;
            b += 0.5644;
            r = ((r > 255) ? (double) 255 : r);
            gr = ((gr > 255) ? (double) 255 : gr);
            b = ((b > 255) ? (double) 255 : b);
            g.setColor(new Color((int) r, (int) gr, (int) b));
            g.drawLine(x, 4, x, 27);
        }
        // The right edge reuses the last column's colour.
        g.drawLine(102, 5, 102, 26);
        g.setColor(new Color(165 + lift, 165 + lift, 165 + lift));
        g.fillRect(3, 7, 97, 18);
        g.setColor(new Color(135 + lift, 135 + lift, 135 + lift));
        g.drawRect(5, 9, 59, 13);
        g.setColor(new Color(255, 255, 255));
        g.fillRect(model.bounds.x, model.bounds.y,
                model.bounds.width, model.bounds.height);
        // The top tab brightens by 1.5 per column, from 47 at x = 16 to 149 at x = 84.
        double lightness = 47;
        for (int x = 16; x <= 84; x++, lightness += 1.5) {
            g.setColor(new Color((int) lightness, (int) lightness, (int) lightness));
            g.drawLine(x, 0, x, 3);
        }
        g.setColor(new Color(139, 139, 139));
        g.drawLine(85, 0, 85, 3);
        g.drawLine(86, 0, 86, 3);
        g.setColor(new Color(0 + lift, 0 + lift, 0 + lift));
        g.drawLine(8, 28, 13, 28);
        g.drawLine(7, 29, 9, 29);
        g.drawLine(6, 30, 7, 30);
        g.drawLine(88, 28, 93, 28);
        g.drawLine(87, 29, 89, 29);
        g.drawLine(86, 30, 87, 30);
        g.setColor(new Color(40 + lift, 40 + lift, 40 + lift));
        g.drawLine(14, 28, 14, 28);
        g.drawLine(10, 29, 11, 29);
        g.drawLine(8, 30, 10, 30);
        g.drawLine(94, 28, 94, 28);
        g.drawLine(90, 29, 91, 29);
        g.drawLine(88, 30, 90, 30);
        g.setColor(new Color(60 + lift, 60 + lift, 60 + lift));
        g.drawLine(12, 29, 15, 29);
        g.drawLine(11, 30, 12, 30);
        g.drawLine(92, 29, 95, 29);
        g.drawLine(91, 30, 92, 30);
        g.setColor(new Color(90 + lift, 90 + lift, 90 + lift));
        g.drawLine(13, 30, 16, 30);
        g.drawLine(93, 30, 96, 30);

        text = "";
        double rd;
        // The net value is rounded to four decimals below 100 and to three from 100 up. Since it
        // stays under 1000, scaling produces at most 1e6, which fits in an int.
        if (Math.abs(rd = (model.reading - model.tareOffset)) < 1000) {
            double factor = 10000;
            int d = 4;
            if (Math.abs(rd) >= 100) {
                factor = 1000;
                d = 3;
            }
            int ri;
            // Rounding is done by scaling, rounding and scaling back. For example, 12.34567
            // becomes 123456.7, then 123457, then 12.3457.
            rd = Math.round(rd *= factor);
            ri = (int) rd;
            rd = ri;
            rd /= factor;
            // The formatter uses the default locale's decimal separator and pads to exactly d
            // digits, so 5 becomes "5.0000g".
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMinimumFractionDigits(d);
            nf.setMaximumFractionDigits(d);
            text = nf.format(rd);
            text = text + "g";
        } else {
            text = "-ERR-";
        }
        g.setColor(new Color(0, 0, 0));
        g.setFont(MetalLookAndFeel.getControlTextFont());
        java.awt.FontMetrics fm = g.getFontMetrics();
        int tw = fm.stringWidth(text);
        int dA = fm.getAscent() - 3;
        // The same ascent minus 3 rule centres the text vertically in a 12-pixel band, with its
        // baseline near y = 22.
        int dy = 12-dA;
        dy /= 2;
        g.clipRect(model.bounds.x, model.bounds.y, model.bounds.width, model.bounds.height);
        // The text is right-aligned to end at x = 63, and anything outside model.bounds is
        // clipped.
        g.drawString(text, 63 - tw, 22 - dy);
    }
}
