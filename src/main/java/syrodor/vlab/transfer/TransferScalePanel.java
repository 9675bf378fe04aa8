package syrodor.vlab.transfer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** Paints the scale of the realistic transfer controls. */
public final class TransferScalePanel extends JPanel {

    /** A reference to the controlling model */
    private RealisticTransferModel model;

    public TransferScalePanel(RealisticTransferModel _model) {
        super();
        model = _model;
    }

    /** Paints the scale. */
    @Override
    public final void paintComponent(Graphics g) {
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        // Painting writes scaleWidth and fractionWidth back into the model, so they hold values
        // only after the first paint. The local scaleEnd is a pixel edge, not model.scaleEnd.
        model.scaleWidth = width;
        int scaleStart = insets.left;
        int scaleEnd = width + insets.left;
        int bottomEdge = height + insets.top;

        //paint the scale
        Font font = MetalLookAndFeel.getSystemTextFont();
        //a small plain version of the system font
        font = new Font(font.getName(), Font.PLAIN, 9);
        g.setFont(font);
        FontMetrics metrics = g.getFontMetrics(g.getFont());
        g.setColor(MetalLookAndFeel.getControlDisabled());

        //check to see if we need to paint the irreversible reaction indicator
        if (model.hasFraction) {
            // The reaction indicator takes this share of the width from the left, and the marks
            // use the rest.
            model.fractionWidth = (int) Math.round(model.fraction * width);
            model.scaleWidth = width - model.fractionWidth;
        }

        //paint the rest of the scale...
        double interval = model.scaleEnd / 5;
        // Continuous scales with base 8 or more get ten minor ticks per interval, but only within
        // the first interval.
        if (model.scaleBase >= 8 && model.continuous) {
            //draw the secondary marks, if applicable
            double secInterval = interval / 10;
            double scaleValue = model.lowerBound + secInterval;
            while (scaleValue < interval) {
                // This is the inverse of completeTransfer's mapping: an amount's tick sits at the
                // right edge minus (1 - m) of scaleWidth, where m is the hold fraction that pours
                // it.
                double x = 1 - ((scaleValue - model.lowerBound) /
                                (model.upperBound - model.lowerBound));
                x = Math.pow(model.scaleBase, x);
                x = x - 1;
                x = (x * (model.scaleBase / (model.scaleBase - 1)));
                x = Math.round(scaleEnd - 1 - (x / model.scaleBase) *
                               (model.scaleWidth - 1));
                int xint = (int) x;
                g.drawLine(xint, 2, xint, 5);

                scaleValue += secInterval;
            }
        }

        if (model.isEnabled())
            g.setColor(MetalLookAndFeel.getControlDarkShadow());
        double scaleValue = model.lowerBound;
        double lastValue;
        while (scaleValue <= model.scaleEnd) {
            double x = 1 - ((scaleValue - model.lowerBound) /
                            (model.upperBound - model.lowerBound));
            x = Math.pow(model.scaleBase, x);
            x = x - 1;
            x = (x * (model.scaleBase / (model.scaleBase - 1)));
            x = Math.round(scaleEnd - 1 - (x / model.scaleBase) *
                           (model.scaleWidth - 1));
            int xint = (int) x;
            g.drawLine(xint, 2, xint, 8);

            //we do funky rounding for the start of the scale but only
            //to one decimal place for most other values
            double labelValue;
            if (scaleValue == model.lowerBound) {
                // The start label is truncated to two decimals and other labels to one, for
                // example 2.567 to 2.56; the next step starts from the untruncated value.
                labelValue = (int) (scaleValue * 100);
                labelValue = labelValue / 100;
            } else {
                labelValue = (int) (scaleValue * 10);
                labelValue = labelValue / 10;
            }
            String string = Double.toString(labelValue);
            lastValue = scaleValue;
            //we get rid of uneccessary 0s at the end
            if (string.endsWith(".0"))
                string = string.substring(0, string.indexOf(".0"));
            int stringWidth = metrics.stringWidth(string);
            int stringStart = xint - (stringWidth / 2);
            // Labels are clamped inside the scale edges.
            if (stringStart < scaleStart)
                stringStart = scaleStart;
            if (stringStart + stringWidth > scaleEnd)
                stringStart = scaleEnd - stringWidth;
            g.drawString(string, stringStart, bottomEdge - 1);

            //move to the next interval
            if (model.continuous)
                scaleValue = scaleValue + interval;
            else { //discrete scales only mark the start and the end
                // Discrete scales show only the start and model.scaleEnd.
                if (lastValue == model.scaleEnd)
                    break;
                else
                    scaleValue = model.scaleEnd;
            }
        }
        g.drawLine(scaleStart, 1, scaleEnd, 1);
        g.drawLine(scaleStart, 1, scaleStart, 5);
        g.drawLine(scaleStart, 5, scaleEnd, 5);
        g.drawLine(scaleEnd - 1, 1, scaleEnd - 1, 5);

        //paint the irreversible reaction indicator, if applicable
        if (model.hasFraction) {
            g.setColor(new Color(153, 153, 153));
            g.fillRect(scaleStart + 1, 2, model.fractionWidth, 3);
        }

        if (model.pressStart != null) {
            Date pressDone = new Date();
            long endMs = pressDone.getTime();
            long startMs = model.pressStart.getTime();
            // The difference is the current time minus the press start, less the reaction delay.
            double elapsedTime = endMs - startMs - RealisticTransferModel.reactionDelay;

            if (elapsedTime < 0)
                elapsedTime = 0.0;

            double multiplier = elapsedTime / model.totalTime;
            int barWidth = width - 2;
            // The bar is capped at the inner width minus 2, the same width startPressTimer uses.
            int progressBarSize = (int) Math.round(multiplier * barWidth);
            if (progressBarSize > barWidth)
                progressBarSize = barWidth;

            //paint the progress bar
            g.setColor(MetalLookAndFeel.getSystemTextColor());
            g.fillRect(scaleStart + 1, 2, progressBarSize, 3);
        }
    }
}
