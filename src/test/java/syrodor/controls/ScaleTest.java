/*
 * Checks the Scale reading against a flask on the bench. water builds a water solution of the
 * given litres in glassware 7. The scale is attached and connected to one of two flasks, and the
 * test follows reading minus tareOffset through connecting, taring and a pour.
 */
package syrodor.controls;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import syrodor.core.ConnectionState;
import syrodor.meter.BeakerNode;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.solution.Sample;
import syrodor.solution.Species;

public class ScaleTest {

    private static final Species WATER = new Species(1, "H2O", "l", 0, 18.015, 1.0, -285.83, 69.95, 75.3, 0, 0, 0, 0);

    private static Connection water(double litres) {
        Vector species = new Vector();
        // litres * 1000 / 18.015 gives moles of water, so 0.1 L gives about 5.55 mol.
        species.add(new Sample(WATER, litres * 1000 / 18.015));
        return new Connection("water", "", 298.15, litres, species, GlasswareCatalog.getGlassware(7));
    }

    @Test
    public void scaleReadsTheFlaskTaresToZeroAndFollowsAPour() {
        ConnectionState bench = new ConnectionState();
        Connection flask = water(0.1);
        Connection source = water(0.1);
        bench.addSolution(flask, null);
        bench.addSolution(source, null);
        Scale scale = new Scale();
        bench.addElement(scale);

        bench.attachScale(scale, (BeakerNode) flask.getOwner());
        scale.connect((BeakerNode) flask.getOwner());
        assertEquals(100.0, scale.reading - scale.tareOffset, 1e-6);

        scale.tare();
        assertEquals(0.0, scale.reading - scale.tareOffset, 1e-9);

        flask.pourInto(source, 0.02);
        // flask.pourInto(source, 0.02) moves 0.02 L from source into flask, and 20 mL of water
        // reads about 20 g over the tare.
        assertEquals(20.0, scale.reading - scale.tareOffset, 0.01);
    }
}
