package syrodor.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import syrodor.widgets.elements.Element;

/**
 * Eight-pixel-wide animated column of shimmering colour. Its height is owner.level, and its
 * edges darken and fade into the canvas background near the top.
 */
public final class WaveAnimation extends Element implements ActionListener {

    /**
     * the colour of the wave
     */
    private Color color;

    /**
     * the first row drawn in each column of pixels
     */
    private int[] offsets;

    /**
     * the width of the darkened edges; its square is the number of rows at
     * the top of each column that are blended with the background colour
     */
    private int spread;

    /**
     * amount subtracted from each primary colour channel per pixel in the
     * darkened edges
     */
    private double[] channelShifts;

    /**
     * the random brightness offsets, per column of pixels and per sample
     */
    private double[][] levels;

    /**
     * the current offset into the samples of {@link #levels}
     */
    private int phase;

    /**
     * the range of the random brightness offsets
     */
    private double amplitude;

    /**
     * the panel with which this animation is associated.
     */
    private Burner owner;

    /**
     * Creates a new {@link WaveAnimation}. Starts a timer to regenerate the wave
     * periodically.
     *
     * @param owner the {@link Burner} object associated with this
     * {@link WaveAnimation}.
     */
    public WaveAnimation(Burner owner) {
        super();
        color = new Color(10, 240, 240);
        spread = 3;
        channelShifts = new double[]{15, 15, 15};
        phase = 0;
        amplitude = 30;
        this.owner = owner;
        resize(8, owner.level);
        offsets = new int[]{4, 3, 2, 0, 0, 2, 3, 4};
        // Rows are per pixel column and columns are per sample. Only samples 0 to maxLevel - 1
        // are filled here.
        levels = new double[getWidth()][owner.maxLevel];
        for (int x = 0; x < owner.maxLevel; x++) {
            randomizeColumn(x);
        }
        Timer timer = new Timer(100, this);
        timer.start();
    }

    @Override
    public final void paintContent(Graphics g) {
        // With spread 3, the first 9 rows below each column's offset blend toward the background.
        double sp2A = spread * spread;
        double cx = (getWidth() - 1) / (double) 2;
        // Only columns more than spread from the centre darken. With width 8, cx is 3.5 and sx is
        // 0.5, so all columns except 3 and 4 darken.
        double sx = cx - spread;
        for (int x = 0; x < getWidth(); x++) {
            double r = color.getRed();
            double gr = color.getGreen();
            double b = color.getBlue();
            double dx;
            if ((dx = Math.abs(x-cx)) > sx) {
                dx -= sx;
                r = r - (dx * channelShifts[0]);
                gr = gr - (dx * channelShifts[1]);
                b = b - (dx * channelShifts[2]);
            }
            double rw, gw, bw;
            Color background = getCanvas().getBackground();
            rw = background.getRed() - r;
            gw = background.getGreen() - gr;
            bw = background.getBlue() - b;
            rw /= (sp2A + 1);
            gw /= (sp2A + 1);
            bw /= (sp2A + 1);
            // Rows above offsets[x] are left unpainted, which rounds the top of the wave.
            int tp = offsets[x];
            for (int y = tp; y < getHeight(); y++) {
                double rc = r, gc = gr, bc = b;
                double iy;
                // At the top row, iy becomes 9. 9 of 10 steps toward the background gives a
                // near-background colour that fades to full colour 9 rows down.
                if ((iy = y - tp) <= sp2A) {
                    iy = sp2A - iy;
                    rc += iy * rw;
                    gc += iy * gw;
                    bc += iy * bw;
                }
                // The modulo is maxLevel - 1, so the last sample is never read. maxLevel
                // must be at least 2.
                double a = levels[x][(phase + y) % (owner.maxLevel - 1)];
                rc = rc + a;
                gc = gc + a;
                bc = bc + a;
                rc = ((rc < 0) ? (double) 0 : rc);
                gc = ((gc < 0) ? (double) 0 : gc);
                bc = ((bc < 0) ? (double) 0 : bc);
                rc = ((rc > 255) ? (double) 255 : rc);
                gc = ((gc > 255) ? (double) 255 : gc);
                bc = ((bc > 255) ? (double) 255 : bc);
                int rci = (int) Math.round(rc);
                int gci = (int) Math.round(gc);
                int bci = (int) Math.round(bc);
                g.setColor(new Color(rci, gci, bci));
                g.fillRect(x, y, 1, 1);
            }
        }
    }

    /**
     * Generates a new random wave for a column of the wave animation.
     *
     * @param column the index of the wave column.
     */
    private void randomizeColumn(int column) {
        double factor = amplitude + 1;
        for (int x = 0; x < getWidth(); x++) {
            double a = Math.random(); // [0, 1)
            a *= factor; // [0, amplitude + 1)
            a -= 0.5; // [-0.5, amplitude + 0.5)
            // The final range is about [-16, 15) for an amplitude of 30.
            a -= factor / 2; // [-(amplitude / 2) - 1, amplitude / 2)
            levels[x][column] = a;
        }
    }

    @Override
    public final boolean hitTest(int x, int y) {
        return false;
    }

    /**
     * Sets the height of the wave, one pixel per burner level. The owner lays itself out again
     * through its container, so the wave's bottom stays on the burner.
     *
     * @param volume the new height in pixels.
     */
    public final void setWaveVolume(int volume) {
        resize(getWidth(), volume);
        repaint2();
    }

    /**
     * Handles timer ticks. Regenerates the wave, and updates its appearance.
     *
     * @param e an {@link ActionEvent} from {@link Timer}
     */
    public final void actionPerformed(ActionEvent e) {
        // Each tick replaces one sample and shifts which sample each row reads, so the noise
        // scrolls by one row every 100 ms.
        int column = (phase + 1) % (owner.maxLevel - 1);
        randomizeColumn(column);
        phase = column;
        repaint2();
    }
}
