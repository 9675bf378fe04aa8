package syrodor.solution;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import javax.swing.Timer;

/**
 * Heat flowing between a solution and its surroundings. While started, the exchange drives its
 * solution on a clock: once a second the solution takes the heat that flowed since the last call
 * (and reacts to the new temperature). Creating an exchange has no side effects. The clock holds
 * its solution weakly and stops once the solution is dropped or has another exchange.
 */
public abstract class HeatExchange {
    private static final int PERIOD = 1000;     // ms

    private long lastTime;

    private WeakReference solution;

    private Timer timer;


    /**
     *  Starts the clock for the given solution.
     */
    public final void start(Connection solution) {
        // Stopping first leaves at most one timer per exchange when start is called again.
        stop();
        // Held weakly, so a running timer does not keep a dropped solution alive.
        this.solution = new WeakReference(solution);
        // The first transferHeat measures from the moment the clock started.
        lastTime = System.currentTimeMillis();
        // A Swing Timer fires on the event dispatch thread, so ticks run there.
        timer = new Timer(PERIOD, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tick();
            }
        });
        timer.start();
    }

    /**
     *  Stops the clock; the solution no longer changes with time.
     */
    public final void stop() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    private void tick() {
        Connection s = (Connection) solution.get();
        // The clock ends itself once the solution is collected or has been given another exchange.
        if (s == null || s.getHeatExchange() != this) {
            stop();
            return;
        }
        s.reactToEquilibrium(false);
    }

    /**
     *  Returns the heat in kJ put into the solution since the last call (negative when the
     *  solution loses heat).
     */
    public final double transferHeat(Connection solution) {
        long now = System.currentTimeMillis();
        // Example: 2500 ms since the last call gives 2.5 s.
        double seconds = (now - lastTime) / 1000.0;
        lastTime = now;
        // When no time passed, or the clock went back, the result is 0 kJ; lastTime moves on
        // either way.
        return (seconds > 0) ? computeHeat(solution, seconds) : 0.0;
    }

    /**
     *  Heat in kJ that flows into the solution in the given number of seconds.
     */
    protected abstract double computeHeat(Connection solution, double seconds);
}
