package syrodor.vlab.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.solution.ReactionIndex;
import syrodor.solution.ReactionRegistry;
import syrodor.solution.Sample;

public class SolutionTesterTest {

    @BeforeClass
    public static void loadKnowledgeBase() throws Exception {
        SolutionSerializerTest.loadKnowledgeBase();
    }

    @Test
    public void neutralisedSolutionReadsNeutralPh() {
        ReactionIndex index = ReactionRegistry.getIndex();
        Vector samples = new Vector();
        samples.addElement(new Sample(index.findSpecies(1), 55.5 * 0.1));
        samples.addElement(new Sample(index.findSpecies(2), 0.3));
        samples.addElement(new Sample(index.findSpecies(5), 0.3));
        Connection acid = new Connection("3M HCl", "", 298.15, 0.1, samples, GlasswareCatalog.getGlassware(7));
        Connection base = SolutionSerializerTest.sodiumHydroxide("1M NaOH", 0.03, 1.0, 7);
        String before = SolutionSerializer.serializeSolution(base);
        assertEquals(14.0, Double.parseDouble(SolutionTester.getProperty(before, "ph")), 0.02);

        // 10 mL of 3 M HCl into 30 mL of 1 M NaOH is the equivalence point.
        assertEquals(0.01, base.pourInto(acid, 0.01), 1e-12);
        String mixed = SolutionSerializer.serializeSolution(base);
        double ph = Double.parseDouble(SolutionTester.getProperty(mixed, "ph"));
        assertEquals(7.0, ph, 0.3);
        // The heat of neutralisation warms the mixture by about 10 K.
        double t = Double.parseDouble(SolutionTester.getProperty(mixed, "temperature"));
        assertTrue("temperature " + t, t > 305 && t < 310);
        assertTrue(SolutionTester.checkProperty(mixed, "speciesConcentration[Na+]", 0.73, 0.76));
    }
}
