package syrodor.controls;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import syrodor.widgets.elements.Element;

/**
 * Spin button that calls increase on its owner once per press and then every 100 ms while the
 * press is held. hitTest always answers false, so presses reach it only through whatever routes
 * them here.
 */
public final class SpinUpButton extends Element implements ActionListener {

    /**
     * {@code true} if the graphics for the button should use the "pressed"
     * palette
     */
    private boolean pressed;

    /**
     * the timer for handling auto-repeat when the user holds down the mouse
     * button over the button
     */
    private Timer timer;

    /**
     * the panel that owns this button
     */
    private Burner owner;

    /**
     * Creates a new {@link SpinUpButton}.
     *
     * @param owner the {@link Burner} that owns this button.
     */
    public SpinUpButton(Burner owner) {
        super();
        // Starts true, so the pressed palette is shown while dragging unless setPressed(false) has
        // been called.
        this.pressed = true;
        this.timer = new Timer(100, this); // 100 ms delay, 10 steps/sec
        this.owner = owner;
        resize(9, 9);
    }

    @Override
    public final boolean hitTest(int x, int y) {
        // Never claims a point itself.
        return false;
    }

    @Override
    public final void handlePress(int x, int y) {
        // The timer's first tick comes a full delay after this immediate step, so a quick click
        // moves the value exactly once.
        timer.start();
        owner.increase();
    }

    @Override
    public final void handleDrag(int x, int y) {
        // Any drag movement ends auto-repeat, even if the pointer is still over the button.
        if (timer.isRunning()) {
            timer.stop();
        }
    }

    @Override
    public final void stopDragging() {
        // Stopping here ends auto-repeat on release. Without it the timer would keep incrementing
        // indefinitely.
        super.stopDragging();
        if (timer.isRunning()) {
            timer.stop();
        }
    }

    /**
     * Handles {@link Timer} events.
     *
     * @param e an {@link ActionEvent} from {@link Timer}.
     */
    public final void actionPerformed(ActionEvent e) {
        owner.increase();
    }

    @Override
    public final void paintContent(Graphics g) {
        // Both branches draw the same upward-pointing triangle of pixels and differ only in
        // palette.
        if (isDragging() && pressed) {
            g.setColor(Burner.RED_1);
            g.drawLine(4, 0, 5, 0);
            g.setColor(Burner.RED_2);
            g.drawLine(3, 1, 6, 1);
            g.setColor(Burner.RED_3);
            g.drawLine(3, 2, 6, 2);
            g.setColor(Burner.RED_4);
            g.drawLine(2, 3, 7, 3);
            g.setColor(Burner.RED_5);
            g.drawLine(2, 4, 7, 4);
            g.setColor(Burner.RED_6);
            g.drawLine(1, 5, 8, 5);
            g.setColor(Burner.RED_7);
            g.drawLine(1, 6, 3, 6);
            g.drawLine(6, 6, 8, 6);
            g.setColor(Burner.RED_8);
            g.drawLine(2, 7, 2, 7);
            g.drawLine(7, 7, 7, 7);
        } else {
            g.setColor(Burner.GREY_1);
            g.drawLine(4, 0, 5, 0);
            g.setColor(Burner.GREY_2);
            g.drawLine(3, 1, 6, 1);
            g.setColor(Burner.GREY_3);
            g.drawLine(3, 2, 6, 2);
            g.setColor(Burner.GREY_4);
            g.drawLine(2, 3, 7, 3);
            g.setColor(Burner.GREY_5);
            g.drawLine(2, 4, 7, 4);
            g.setColor(Burner.GREY_6);
            g.drawLine(1, 5, 8, 5);
            g.setColor(Burner.GREY_7);
            g.drawLine(1, 6, 3, 6);
            g.drawLine(6, 6, 8, 6);
            g.setColor(Burner.BLACK);
            g.drawLine(2, 7, 2, 7);
            g.drawLine(7, 7, 7, 7);
        }
    }

    /**
     * Sets whether the {@link SpinUpButton} is in the pressed state.
     *
     * @param b {@code true} if the button is in the pressed state
     */
    public final void setPressed(boolean b) {
        // The guard has no effect, because a repaint is requested whether or not the value
        // changed.
        if (b != pressed) {
            pressed = b;
        }
        repaint2();
    }

    /**
     * Returns whether the {@link SpinUpButton} is in the pressed state.
     *
     * @return {@code true} if the button is being pressed.
     */
    public final boolean getPressed() {
        return pressed;
    }
}
