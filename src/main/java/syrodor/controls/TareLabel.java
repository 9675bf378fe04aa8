/*
 * Draws the translated "TARE" text centred in a 33 by 14 element, and calls the scale's tare
 * method on every click whatever the button or position. While a drag is in progress, the text
 * takes the highlight colour with its red channel forced to 255.
 */
package syrodor.controls;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import syrodor.international.Messages;
import syrodor.widgets.elements.Element;

public final class TareLabel extends Element {

    /**
     * the push-button weighing scales
     */
    private Scale model;

    /**
     * Creates a new {@link TareLabel} that displays and controls the given
     * push-button weighing scale.
     *
     * @param model the {@link Scale} for the scales the tare button
     * controls.
     */
    public TareLabel(Scale model) {
        super();
        this.model = model;
        resize(33, 14);
    }

    @Override
    public final void handleClick(int x, int y, int button) {
        model.tare();
    }

    @Override
    public final void paintContent(Graphics g) {
        Color highlight = MetalLookAndFeel.getHighlightedTextColor();
        Color text = MetalLookAndFeel.getSystemTextColor();
        if (isDragging()) {
            g.setColor(new Color(255, highlight.getGreen(), highlight.getBlue()));
        } else {
            g.setColor(text.darker());
        }
        // This panel is never shown; it only supplies FontMetrics for the control font so the text
        // can be measured.
        JPanel tAc = new javax.swing.JPanel();
        FontUIResource fr = MetalLookAndFeel.getControlTextFont();
        java.awt.FontMetrics fm = tAc.getFontMetrics(fr);
        int tw = fm.stringWidth(Messages.translate("TARE"));
        // Ascent minus 3 serves as the text's visible height. For example, with ascent 13 and
        // height 14: dA = 10, dy = 2, and the baseline sits at 12.
        int dA = fm.getAscent() - 3;
        int w = getWidth(), h = getHeight();
        int dy = h - dA;
        dy /= 2;
        g.setFont(fr);
        // Integer division centres the text horizontally and can round down by one pixel.
        g.drawString(Messages.translate("TARE"), (w - tw) / 2, h - dy);
    }
}
