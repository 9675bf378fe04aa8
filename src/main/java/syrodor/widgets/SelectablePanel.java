package syrodor.widgets;

import syrodor.irc.IrcChannel;
import syrodor.widgets.events.SelectionListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * A panel that charts values and generates events in response to
 * user interaction.
 *
 */
public final class SelectablePanel extends JPanel {

    /**
     * The selection listeners to be notified of selection events on the panel.
     */
    Vector items = new Vector();

    /**
     * The current scale factor being used to convert values on a relative
     * scale. This variable is calculated from the charted values, using
     * the 50 value as a limit over which to use a scaling factor.
     */
    private int scale = 1;

    /**
     * The Y axis label width.
     */
    private int labelWidth = 17;

    /**
     * The logical maximum and minimum used to position bars.
     */
    private int maxValue, minValue;

    /**
     * The list of values to chart.
     */
    private Vector values;

    /**
     * The currently selected item.
     */
    int selectedIndex = -1;

    /**
     * The currently hovered item, only available through mouse events.
     */
    int hoverIndex = -1;

    /**
     * The title to display at the top of the chart.
     */
    private String title;

    /**
     * Creates a new <code>SelectablePanel</code>.
     */
    public SelectablePanel() {
        super();
        setOpaque(true);
        setBackground(Color.white);
        // A non-null tooltip registers the panel with the ToolTipManager, so
        // getToolTipText(MouseEvent) is asked for per-bar text.
        setToolTipText("");
        values = new Vector();
        // On an empty list this returns early, leaving scale 1 and both limits 0.
        computeScale();
        // The JPanel constructor already calls updateUI, but the labelWidth initializer runs after
        // super() returns and resets it to 17. Calling updateUI again here sizes the label strip
        // from the current font.
        updateUI();
        addMouseListener(new SelectionMouseAdapter(this));
        addMouseMotionListener(new HoverTracker(this));
    }

    /**
     * Computes the scaling factor to use for bar heights based on the
     * high and low values in the values array.
     */
    private void computeScale() {
        int i = 0;
        double high = Double.NEGATIVE_INFINITY;
        double low = Double.POSITIVE_INFINITY;
        double padding;

        // Skip leading Neg Infs
        while (i < values.size() &&
                (double)values.elementAt(i) < Double.NEGATIVE_INFINITY) {
            i++;
        }

        // If we've reached the end then bail
        if (i == values.size()) {
            // Only reached with an empty list; scale and both limits keep their previous values.
            return;
        }

        // Get our high and low (ignoring any Neg Infs)
        for (; i < values.size(); i++) {
            // Elements must be Double; any other type fails this cast.
            double v = (double)values.elementAt(i);
            // Avoid Neg Infs
            if (v > Double.NEGATIVE_INFINITY) {
                high = v > high ? v : high;
                low = v < low ? v : low;
            }
        }

        // Reset first so a smaller data set can shrink the scale again.
        scale = 1;
        // Compute our scale
        if (high > 50) {
            // Finds the smallest integer scale with high <= 50 * scale. For example, high 120
            // gives 3 and high 100 gives 2.
            while (high > (50 * scale)) {
                scale++;
            }
        }

        // This is for odd cases when they all equal each other
        padding = Math.abs(.15 * (high - low) / scale);
        // Equal values give a zero range, and the fixed 3 keeps maxValue above minValue. For
        // example, all 10 gives 13 and 7.
        if (padding == 0) {
            padding = 3.0;
        }

        // Our limits
        maxValue = (int)Math.ceil(high / scale + padding);
        minValue = (int)Math.floor(low / scale - padding);
    }

    /**
     * Sets the values to chart. This method sets all values and clears
     * any selected/hovered item.
     * @param values the values to chart.
     */
    public final void setValues(final Vector values) {
        this.values = values;
        computeScale();
        // The new list may differ in length, so the old hover and selection indices are dropped.
        hoverIndex = -1;
        selectedIndex = -1;
        repaint();
    }

    /**
     * Updates the values to chart, preserving the selected/hovered
     * indicators.
     * @param values the values to chart.
     */
    public final void updateValues(final Vector values) {
        // Hover and selection indices are kept; an index past the new size simply matches no bar.
        this.values = values;
        computeScale();
        repaint();
    }

    /**
     * Sets the title to be drawn at the top of the chart.
     * @param title the title.
     */
    public final void setTitle(final String title) {
        // No repaint here; the title appears on the next paint.
        this.title = title;
    }

    /**
     * Sets the currently selected index. This only updates the selected
     * index indicator without actually altering the value.
     * @param selectedIndex the selected index.
     */
    public final void setSelectedIndex(final int selectedIndex) {
        // Repaints only when the index actually changes.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            repaint();
        }
    }

    /**
     * Adds a selection listener to the panel.
     * @param item the selection listener to add.
     */
    public final void addItem(final SelectionListener item) {
        // Listeners are kept in insertion order and duplicates are not rejected.
        items.addElement(item);
    }

    /**
     * Overrides <code>updateUI</code> to recalculate the current size of
     * the label width.
     */
    public final void updateUI() {
        super.updateUI();
        // One point smaller than the system text font, the same size used for axis labels and the
        // title.
        Font textFont = MetalLookAndFeel.getSystemTextFont();
        FontMetrics fm = getFontMetrics(new Font(textFont.getName(),
                textFont.getStyle(), textFont.getSize() - 1));

        // The label strip is as wide as the text "-15" plus 2 pixels.
        labelWidth = fm.stringWidth("-15") + 2;
    }

    /**
     * Overrides <code>paintComponent</code> to render a chart with
     * optionally selected/hovered values.
     * @param g thegraphics context to use.
     */
    public final void paintComponent(final Graphics g) {
        super.paintComponent(g);

        // Get our insets
        Insets insets = getInsets();
        // Compute the available width and height
        int availWidth = getWidth() - insets.left - insets.right;
        int availHeight = getHeight() - insets.top - insets.bottom;

        // Border and Y axis label area
        g.setColor(MetalLookAndFeel.getPrimaryControlShadow());
        // Minus 1 so the outline stays inside the available area.
        g.drawRect(insets.left, insets.top, availWidth - 1, availHeight - 1);
        g.drawLine(insets.left + labelWidth + 1, insets.top,
                insets.left + labelWidth + 1, insets.top + availHeight - 1);
        g.setColor(MetalLookAndFeel.getControl());
        g.fillRect(insets.left + 1, insets.top + 1, labelWidth,
                availHeight - 2);

        // With no values only the frame and the label strip are drawn.
        if (values.size() == 0) {
            return;
        }
        
        // Do background ruler
        int vIncrement;
        // Pixels per grid step: (availHeight - 1) / range. For example, 201 and 13 - 7
        // give floor(33.3) = 33. A zero or negative range is rejected by the second test.
        if ((vIncrement = (int)Math.floor(
                (double)(availHeight - 1) / (maxValue - minValue))) !=
                 0 && maxValue - minValue > 0) {
            int x, y;

           // Vertical
            g.setColor(MetalLookAndFeel.getControlShadow().brighter());
            int gradMark = 0;
            // Vertical lines use the same spacing as horizontal ones, starting one step right of
            // the label separator.
            for (double hValue = (double)(insets.left + labelWidth + 1 +
                    vIncrement); hValue < (double)(availWidth - 2); hValue +=
                    (double)vIncrement) {
                x = (int)hValue;
                try {
                g.drawLine(x, insets.top + 1, x, insets.top + availHeight - 2);
                }
                catch (Exception e) { }
            }
            // Horizontal
            int dispValue = minValue + 1;
            // The first line sits one step above the bottom and stands for minValue + 1. The zero
            // line is black, and every multiple of 5 uses a darker shade.
            for (int hValue = vIncrement; hValue < availHeight - 1;
                    hValue += vIncrement) {
                if (dispValue == 0) {
                    g.setColor(Color.black);
                    gradMark = 1;
                }
                else {
                    if (dispValue % 5 == 0) {
                        g.setColor(MetalLookAndFeel.getControlShadow());
                        gradMark = 1;
                    }
                }
                
                y = insets.top + availHeight - 1 - Math.round(hValue);
                g.drawLine(insets.left + labelWidth + 2, y,
                            insets.left + availWidth - 2, y);
                // Restores the light grid colour after a highlighted line.
                if (gradMark == 1) {
                    g.setColor(MetalLookAndFeel.getControlShadow().brighter());
                    gradMark = 0;
                }
                dispValue++;
            }

            // The title is only drawn when the grid could be drawn.
            if (title != null) {
                Font textFont = MetalLookAndFeel.getSystemTextFont();
                Font textFont2 = new Font(textFont.getName(),
                        textFont.getStyle(), textFont.getSize() - 1);
                FontMetrics fm = getFontMetrics(textFont2);
                g.setFont(textFont2);
                int titleSize = fm.stringWidth(title);

                // x that centres the title in the area right of the label strip. For example,
                // width 300, label 20 and title 60 give 130.
                int jumpTop = labelWidth + (availWidth - titleSize -
                        labelWidth) / 2;
                // A white box behind the title hides the grid lines under it.
                g.setColor(Color.white);
                g.fillRect(jumpTop - 1, 1, titleSize + 2,
                        fm.getAscent() + 2);
                g.setColor(MetalLookAndFeel.getPrimaryControlShadow());
                g.drawRect(jumpTop - 2, 0, titleSize + 3, fm.getAscent() + 3);
                g.setColor(Color.black);

                g.drawString(title, jumpTop, 10);
            }
        }

        // Labels and bars are drawn after the grid so they sit on top of it.
        drawAxisLabels(g);
        drawBars(g);
    }

    //---------------------------------------------------------------
    public final String getToolTipText(final MouseEvent event) {
        int index = indexAt(event.getX(), event.getY());
        // indexAt already returns -1 for negative-infinity entries, so the Double cast below only
        // sees real values.
        if (index > -1 && index < values.size()) {        
            double d = ((Double)values.elementAt(index)).doubleValue();
            // Rounds to 3 decimals, so 2.34567 becomes 2.346.
            d = Math.round(d * 1000);
            d /= 1000;
            return  new Double(d).toString();
        }
        // null means no tooltip outside a bar.
        return null;
    }
    
    private void drawAxisLabels(final Graphics g) {
        // Get our insets
        Insets insets = getInsets();
        // Compute the available height
        int availHeight = getHeight() - insets.top - insets.bottom;

        // Same formula as the ruler, so the labels line up with the horizontal lines.
        int vIncrement = (int)Math.floor(
                (double)(availHeight - 1) / (maxValue - minValue));
        int dispValue = minValue + 1;

        if (vIncrement == 0 || maxValue - minValue <= 0) {
            return;
        }

        Font textFont = MetalLookAndFeel.getSystemTextFont();
        g.setFont(new Font(textFont.getName(), textFont.getStyle(),
                textFont.getSize() - 1));
        g.setColor(MetalLookAndFeel.getControlShadow());
        for (int hValue = vIncrement; hValue < availHeight - 1; hValue +=
                vIncrement) {
            // Only every fifth line is labelled, in data units. For example, dispValue 5 with
            // scale 3 prints "15".
            if (dispValue % 5 == 0) {
                String value = Integer.toString(dispValue * scale);
                int strWidth = g.getFontMetrics().stringWidth(value);
                // Centred in the label strip, with the baseline 5 pixels below the line.
                g.drawString(value, insets.left + 1 + labelWidth / 2 -
                    strWidth / 2, insets.top + 5 + availHeight - 1 -
                    Math.round(hValue));
            }
            dispValue++;
        }
    }

    //---------------------------------------------------------------
    protected final int indexAt(final int x, final int y) {
        // Return no-value when values is empty
        if (values.size() == 0) {
            // Also guards the division by values.size() below.
            return -1;
        }

        // Get our insets
        Insets insets = getInsets();
        // Compute the available width
        int availWidth = getWidth() - insets.left - insets.right - 2;
        // Compute the available height
        int availHeight = getHeight() - insets.top - insets.bottom;
 
        int barWidth, barDivider;
        
        // Compute the bar width
        barWidth = availWidth - labelWidth - 3;
        barWidth /= values.size();

        // The gap is 5% of the bar width, at least 1 pixel for bars wider than 3. For example, 30
        // gives 1 and 60 gives 3.
        barDivider = (int)(barWidth * 0.05);
        if (barDivider < 1 && barWidth > 3) {
            barDivider = 1;
        }

        int vIncrement;
        // Must match drawBars so the hit area matches the drawn bar height.
        if (maxValue - minValue == 0) {
            vIncrement = availHeight;
        }
        else {
            vIncrement = (int)Math.floor(
        (availHeight - 1) / (maxValue - minValue));
        }

        int ltmp;
        // Slot index from the offset past the label strip; points left of the first slot give a
        // negative index.
        int index = (int)Math.floor(
                (double)(ltmp=(x - (insets.left + (labelWidth + 2) + barDivider))) /
                (double)barWidth);
        // Points within the leading gap of a slot hit no bar.
        if (ltmp - barWidth * index < barDivider) {
            index = -1;
        }

        if (index > -1 && index < values.size()) {
            double barValue = (double)values.elementAt(index);
            // Skip neginfs
            if (barValue > Double.NEGATIVE_INFINITY) {
                // Same height formula as drawBars. For example, value 10, minValue 7, scale 1 and
                // vIncrement 33 give 99 pixels.
                int barHeight = (int)Math.round(Math.abs(barValue -
                        (minValue * scale)) * vIncrement / scale);

                // Points above the bar's top are misses.
                if (y < (insets.top + (availHeight - 1) - barHeight)) {
                    index = -1;
                 }
            }
            else {
                // Negative-infinity entries have no hit area.
                index = -1;
            }
        }

        return index;
    }

    //---------------------------------------------------------------
    private void drawBars(final Graphics g) {

        // Get our insets
        Insets insets = getInsets();
        // Compute the available width
        int availWidth = getWidth() - insets.left - insets.right - 2;
        // Compute the available height
        int availHeight = getHeight() - insets.top - insets.bottom;

        int barWidth, barDivider;
        
        // Compute the bar width
        if ((barWidth = (availWidth - labelWidth - 3) / values.size()) == 0) {
            return;
        }

        barDivider = (int)(barWidth * 0.05);
        if (barDivider < 1 && barWidth > 3) {
            barDivider = 1;
        }

        // Compute the vertical increment
        int vIncrement;
        if (maxValue - minValue == 0) {
            vIncrement = availHeight;
        }
        else {
            vIncrement = (int)Math.floor(
            (double)(availHeight - 1) / (double)(maxValue - minValue));
        }

        // Draw them all
        int hPosition = insets.left + (labelWidth + 2) + barDivider;
        for (int i = 0; i < values.size(); i++) {
            
            g.setColor(IrcChannel.colorForIndex(i));
            double barValue = (double)values.elementAt(i);
                       
            // Draw a bar
            if (barValue > Double.NEGATIVE_INFINITY) {
                int barHeight = (int)Math.round(Math.abs(barValue -
                        (minValue * scale)) * vIncrement / scale);

                int top = insets.top + (availHeight - 1) - barHeight;
                g.drawRect(hPosition + barDivider, top,
                            barWidth - barDivider * 2 - 1, barHeight - 1);

                // This is to tone down the interior colors a bit
                // That way we have a distinct border on our bars
                double r, g2, b;
                r = g.getColor().getRed();
                g2 = g.getColor().getGreen();
                b = g.getColor().getBlue();

                // The hovered bar is lightened by 35 per channel, capped at 255.
                if (i == hoverIndex) {
                    r += 35.0;
                    g2 += 35.0;
                    b += 35.0;
                    r = r > 255 ? 255 : r;
                    g2 = g2 > 255 ? 255 : g2;
                    b = b > 255 ? 255 : b;
                    g.setColor(new Color((int)r, (int)g2, (int)b));
                }

                double rr, g2r, br;
                rr = r;
                g2r = g2;
                br = b;

                // The gradient ends 90 lighter than the base, capped at 255.
                rr += 90;
                g2r += 90;
                br += 90;
                rr = rr > 255 ? 255 : rr;
                g2r = g2r > 255 ? 255 : g2r;
                br = br > 255 ? 255 : br;

                // Per-row step from base to light across barHeight - 2 rows. For example, red 100
                // and height 52 give 90 / 50 = 1.8. At height 2 or less the divisor is zero or
                // negative, but the loop then never runs.
                double rInc = (rr - r) / (barHeight - 2);
                double g2Inc = (g2r - g2) / (barHeight - 2);
                double bInc = (br - b) / (barHeight - 2);
                // Rows are filled from the bottom up, inside the outline; each colour change is
                // set after drawing, so the bottom row gets the base colour.
                for (int y = 2; y < barHeight; y++) {
                        g.drawLine(hPosition + barDivider + 1, top + barHeight - y,
                            hPosition + barDivider + barWidth - barDivider * 2 - 2,
                            top + barHeight - y);
                    r += rInc;
                    g2 += g2Inc;
                    b += bInc;
                    g.setColor(new Color((int)r, (int)g2, (int)b));
                }

                // The gradient changed the colour, so the base colour is fetched again. The
                // selected bar gets an inner outline 150 lighter, one pixel inside its border.
                if (i == selectedIndex) {
                    g.setColor(IrcChannel.colorForIndex(i));
                    double r2, g22, b2;
                    r2 = g.getColor().getRed();
                    g22 = g.getColor().getGreen();
                    b2 = g.getColor().getBlue();
                    r2 += 150.0;
                    g22 += 150.0;
                    b2 += 150.0;
                    r2 = r2 > 255 ? 255 : r2;
                    g22 = g22 > 255 ? 255 : g22;
                    b2 = b2 > 255 ? 255 : b2;
                    g.setColor(new Color((int)r2, (int)g22, (int)b2));
                    g.drawRect(hPosition + barDivider + 1, top + 1,
                                barWidth - barDivider * 2 - 3, barHeight - 3);
                }
            }
            else {
                // Negative-infinity entries show "~0" near the bottom of their slot instead of a
                // bar.
                g.drawString("~0", hPosition + barWidth / 2 - 8,
                        insets.top + (availHeight - 1) - 1);
            }

            hPosition += barWidth;
        }
    }

}
