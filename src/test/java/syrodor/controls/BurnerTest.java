/*
 * Checks that a burner heats a flask over time. A 100 mL water flask and a burner at level 10
 * share a bench, and the test sleeps while ticks warm the flask. In one event-thread step it reads
 * the temperature and detaches the burner. It then sleeps again and expects the flask to have
 * cooled while staying above its starting temperature.
 */
package syrodor.controls;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import syrodor.core.ConnectionState;
import syrodor.meter.BeakerNode;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.solution.Sample;
import syrodor.solution.Species;

public class BurnerTest {

    @Test
    public void burnerAtLevelTenWarmsTheFlaskOnItWhichCoolsOffIt() throws Exception {
        Species water = new Species(1, "H2O", "l", 0, 18.015, 1.0, -285.83, 69.95, 75.3, 0, 0, 0, 0);
        Vector species = new Vector();
        // 100 / 18.015 is about 5.55, the moles of 100 g of water, which fills the 0.1 L given to
        // the Connection.
        species.add(new Sample(water, 100 / 18.015));
        final Connection sol = new Connection("water", "", 298.15, 0.1, species, GlasswareCatalog.getGlassware(7));
        final ConnectionState bench = new ConnectionState();
        bench.addSolution(sol, null);
        Burner burner = new Burner();
        bench.addElement(burner);

        burner.setLevel(10);
        bench.attachBurner(burner, (BeakerNode) sol.getOwner());
        Thread.sleep(2500);

        // 4 kJ/s into 100 mL of water is about 10 K a second; read and taken off between two ticks.
        final double[] hot = new double[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                hot[0] = sol.getTemperature();
                bench.attachBurner(null, (BeakerNode) sol.getOwner());
            }
        });
        // 308.15 K is ten degrees above the starting 298.15 K, so the burner must have added at
        // least that much.
        assertTrue("T = " + hot[0], hot[0] > 308.15);
        Thread.sleep(2500);
        double cooled = sol.getTemperature();
        assertTrue("cooled to " + cooled, cooled < hot[0] && cooled > 298.15);
    }
}
