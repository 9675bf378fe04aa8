package syrodor.controls;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import syrodor.widgets.elements.Element;

/**
 * Mirror of the up spin button: it decrements on press and every 100 ms while held. It is 8 pixels
 * tall rather than 9.
 */
public final class SpinDownButton extends Element implements ActionListener {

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
     * Creates a new {@link SpinDownButton}.
     *
     * @param owner the {@link Burner} that owns this button.
     */
    public SpinDownButton(Burner owner) {
        super();
        // Starts true, so the pressed palette is shown while dragging unless setPressed(false) has
        // been called.
        this.pressed = true;
        this.timer = new Timer(100, this); // 100 ms delay, 10 steps/sec
        this.owner = owner;
        resize(9, 8);
    }

    @Override
    public final boolean hitTest(int x, int y) {
        // Never claims a point itself.
        return false;
    }

    @Override
    public final void handlePress(int x, int y) {
        // Steps once immediately. Repeats begin only after the first 100 ms.
        timer.start();
        owner.decrease();
    }

    @Override
    public final void handleDrag(int x, int y) {
        // Any pointer movement during the press cancels auto-repeat.
        if (timer.isRunning()) {
            timer.stop();
        }
    }

    @Override
    public final void stopDragging() {
        // Release must stop the timer. Otherwise decrements would continue indefinitely.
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
        owner.decrease();
    }

    @Override
    public final void paintContent(Graphics g) {
        // A downward-pointing triangle, with palette rows in the reverse order of the up button's
        // shape.
        if (isDragging() && pressed) {
            g.setColor(Burner.BLUE_1);
            g.drawLine(2, 0, 2, 0);
            g.drawLine(7, 0, 7, 0);
            g.setColor(Burner.BLUE_2);
            g.drawLine(1, 1, 3, 1);
            g.drawLine(6, 1, 8, 1);
            g.setColor(Burner.BLUE_3);
            g.drawLine(1, 2, 8, 2);
            g.setColor(Burner.BLUE_4);
            g.drawLine(2, 3, 7, 3);
            g.setColor(Burner.BLUE_5);
            g.drawLine(2, 4, 7, 4);
            g.setColor(Burner.BLUE_6);
            g.drawLine(3, 5, 6, 5);
            g.setColor(Burner.BLUE_7);
            g.drawLine(3, 6, 6, 6);
            g.setColor(Burner.BLUE_8);
            g.drawLine(4, 7, 5, 7);
        } else {
            g.setColor(Burner.GREY_1);
            g.drawLine(2, 0, 2, 0);
            g.drawLine(7, 0, 7, 0);
            g.setColor(Burner.GREY_2);
            g.drawLine(1, 1, 3, 1);
            g.drawLine(6, 1, 8, 1);
            g.setColor(Burner.GREY_3);
            g.drawLine(1, 2, 8, 2);
            g.setColor(Burner.GREY_4);
            g.drawLine(2, 3, 7, 3);
            g.setColor(Burner.GREY_5);
            g.drawLine(2, 4, 7, 4);
            g.setColor(Burner.GREY_6);
            g.drawLine(3, 5, 6, 5);
            g.setColor(Burner.GREY_7);
            g.drawLine(3, 6, 6, 6);
            g.setColor(Burner.BLACK);
            g.drawLine(4, 7, 5, 7);
        }
    }

    /**
     * Sets whether the {@link SpinDownButton} is in the pressed state.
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
     * Returns whether the {@link SpinDownButton} is in the pressed state.
     *
     * @return {@code true} if the button is being pressed.
     */
    public final boolean getPressed() {
        return pressed;
    }
}
