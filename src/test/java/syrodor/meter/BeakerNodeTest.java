/*
 * Renders BeakerNode flasks to images and reads the pixels back to check where liquid and a
 * precipitate are drawn. solution builds a blue copper solution in a given vessel, and render
 * paints a node on a grey ComponentPane into an image. liquidTop scans the node's meter area for
 * the first row in the solution's computed colour. One test compares fill levels for glassware ids
 * 1 to 21, and the other looks for the solid's colour low in a beaker.
 */
package syrodor.meter;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.solution.Sample;
import syrodor.solution.Species;
import syrodor.util.Vessel;
import syrodor.widgets.ComponentPane;

public class BeakerNodeTest {

    private static final Species WATER = new Species(1, "H2O", "l", 0, 18.015, 1.0, -285.83, 69.95, 75.3, 0, 0, 0, 0);
    private static final Species COPPER = new Species(6, "Cu2+", "aq", 1, 63.546, 0, 64.77, -99.6, 0, 200, 80, 90, 0.1);
    private static final Species COPPER_HYDROXIDE = new Species(8, "Cu(OH)2", "s", 1, 97.561, 3.37, -449.8, 108.4, 95.2, 195, 75, 85, 1);

    /** A blue 0.1 M copper solution of the given volume. */
    private static Connection solution(Vessel vessel, double litres) {
        Vector species = new Vector();
        species.add(new Sample(WATER, litres * 1000 / 18.015));
        // litres * 0.1 gives the moles of Cu2+ for 0.1 mol per litre.
        species.add(new Sample(COPPER, litres * 0.1));
        return new Connection(vessel.getName(), "", 298.15, litres, species, vessel);
    }

    /** The flask drawn on a workbench-grey canvas. */
    private static BufferedImage render(BeakerNode node) {
        ComponentPane canvas = new ComponentPane();
        canvas.setBackground(new Color(204, 204, 204));
        node.setCanvas(canvas);
        BufferedImage image = new BufferedImage(node.getWidth() + 1, node.getHeight() + 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        node.render(g);
        g.dispose();
        return image;
    }

    /** The topmost row of the glass showing the liquid's colour, or -1 when none does. */
    private static int liquidTop(int id, double fraction) {
        Vessel vessel = GlasswareCatalog.getGlassware(id);
        // The fill is a fraction of the vessel's maximum volume, so 0.3 and 0.8 mean 30% and 80%
        // full whatever the size.
        Connection sol = solution(vessel, vessel.getMaximumVolume() * fraction);
        BeakerNode node = new BeakerNode(sol);
        assertTrue(node.getMeter() != null && sol.getOwner() == node);
        BufferedImage image = render(node);

        MeterBase meter = node.getMeter();
        int liquid = sol.computeColor().getRGB();
        // Rows run top down, so the first match is the liquid's surface, and a smaller y means a
        // higher level.
        for (int y = 0; y < meter.getHeight(); y++)
            for (int x = 0; x < meter.getWidth(); x++)
                if (image.getRGB(meter.getLeft() + x, meter.getTop() + y) == liquid) return y;
        return -1;
    }

    @Test
    public void everyGlasswareDrawsItsLiquidHigherWhenFuller() {
        for (int id = 1; id <= 21; id++) {
            // Both fills are drawn before the skip, so ids 16 and 21 are still rendered, just not
            // checked.
            int low = liquidTop(id, 0.3);
            int high = liquidTop(id, 0.8);
            // The weighing boat (16) and the solids jar (21) draw solids only.
            if (id == 16 || id == 21) continue;
            // low > high holds when the fuller flask's surface sits on a higher, smaller-numbered
            // row. high >= 0 requires the liquid colour to appear at all.
            assertTrue("glassware " + id + ": " + low + " -> " + high, high >= 0 && low > high);
        }
    }

    @Test
    public void aPrecipitateShowsAsASolidAtTheBottomOfTheBeaker() {
        // 50 mL of 1 M CuSO4 and 100 mL of 1 M NaOH leave 0.05 mol of Cu(OH)2 under a colourless liquid.
        Vector species = new Vector();
        species.add(new Sample(WATER, 150 / 18.015));
        species.add(new Sample(COPPER_HYDROXIDE, 0.05));
        Connection sol = new Connection("mix", "", 298.15, 0.15, species, GlasswareCatalog.getGlassware(7));
        BeakerNode node = new BeakerNode(sol);
        BufferedImage image = render(node);

        MeterBase meter = node.getMeter();
        // The solid is matched by the blended colour, not by the computeColor used for the liquid.
        int solid = sol.getBlendedColor().getRGB();
        int found = -1;
        for (int y = 0; y < meter.getHeight(); y++)
            for (int x = 0; x < meter.getWidth(); x++)
                if (image.getRGB(meter.getLeft() + x, meter.getTop() + y) == solid) found = y;
        // For example, in a meter 100 rows high the solid must reach below row 50.
        assertTrue("solid drawn down to row " + found, found > meter.getHeight() / 2);
    }
}
