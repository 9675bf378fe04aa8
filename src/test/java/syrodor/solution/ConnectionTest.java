package syrodor.solution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import syrodor.knowledge.KnowledgeBase;
import syrodor.solution.heat.Heater;

public class ConnectionTest {

    @BeforeClass
    public static void loadKnowledgeBase() throws Exception {
        Properties attributes = new Properties();
        attributes.put("url", "knowledge/KnowledgeBase.xml");
        attributes.put("prefix", "");
        KnowledgeBase.add(attributes);
    }

    /** A solution of the given litres in a 250 mL beaker; ids and moles per litre, water first. */
    static Connection solution(double litres, int[] ids, double[] molar) {
        Vector samples = new Vector();
        for (int i = 0; i < ids.length; i++) {
            Species s = ReactionRegistry.getIndex().findSpecies(ids[i]);
            assertNotNull(s);
            samples.addElement(new Sample(s, molar[i] * litres));
        }
        return new Connection("s", "", 298.15, litres, samples, GlasswareCatalog.getGlassware(7));
    }

    static Sample find(Connection c, int id) {
        for (int i = 0; i < c.getSpeciesCount(); i++) {
            if (c.getSpecies(i).getSpecies().getId() == id) {
                return c.getSpecies(i);
            }
        }
        return null;
    }

    static double temperature(final Connection c) throws Exception {
        final double[] t = new double[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                t[0] = c.getTemperature();
            }
        });
        return t[0];
    }

    @Test
    public void mixingGivesTheWeightedTemperature() {
        Connection cold = solution(0.1, new int[] {1}, new double[] {55.5});
        Connection hot = solution(0.1, new int[] {1}, new double[] {55.5});
        hot.setTemperature(350.0);
        assertEquals(0.05, cold.pourInto(hot, 0.05), 1e-12);
        assertEquals((0.1 * 298.15 + 0.05 * 350.0) / 0.15, cold.getTemperature(), 0.01);
        assertEquals(0.15, cold.getTotalVolume(), 1e-9);
        assertEquals(0.05, hot.getTotalVolume(), 1e-9);
    }

    @Test
    public void heaterWarmsAndTheRoomCoolsAsTimePasses() throws Exception {
        final Connection c = solution(0.1, new int[] {1}, new double[] {55.5});
        final Heater heater = new Heater();
        heater.setPower(2.4);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                c.setHeatExchange(heater);
            }
        });
        Thread.sleep(2500);
        final double[] hot = new double[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                hot[0] = c.getTemperature();
                c.setHeatExchange(null);
            }
        });
        // 2.4 kJ/s into 0.1 L of water is about 5.7 K/s.
        assertTrue("warmed to " + hot[0], hot[0] > 300.0);
        Thread.sleep(2500);
        double cooled = temperature(c);
        assertTrue("cooled to " + cooled, cooled < hot[0] && cooled > 298.15);
    }

    @Test
    public void extractTakesTheRequestedVolume() {
        Connection c = solution(0.1, new int[] {1, 4, 3}, new double[] {55.5, 1, 1});
        Connection part = c.extract(0.025);
        assertEquals(0.025, part.getTotalVolume(), 1e-9);
        assertEquals(0.075, c.getTotalVolume(), 1e-9);
        assertEquals(1.0, find(part, 4).getMolarity(), 1e-6);
    }

    @Test
    public void precipitateStaysInEquilibriumWithItsIons() {
        Connection silver = solution(0.05, new int[] {1, 9, 10}, new double[] {55.5, 0.1, 0.1});
        Connection chloride = solution(0.05, new int[] {1, 4, 5}, new double[] {55.5, 0.1, 0.1});
        silver.pourInto(chloride, 0.05);
        Sample solid = find(silver, 11);
        assertEquals(1, silver.countSolids());
        assertEquals(0.005, solid.getMoles(), 1e-4);
        Reaction dissolution = (Reaction) ReactionRegistry.getIndex().getReactions(solid.getSpecies()).elementAt(0);
        double product = find(silver, 9).getMolarity() * find(silver, 5).getMolarity();
        assertEquals(1.0, product / Math.exp(dissolution.getLnK(silver.getTemperature())), 1e-3);
        // Pouring in a lot of water dissolves part of the solid again.
        Connection water = solution(0.1, new int[] {1}, new double[] {55.5});
        silver.pourInto(water, 0.1);
        assertTrue(find(silver, 11).getMoles() < 0.005 - 1e-6);
    }

    @Test
    public void speciesAndReactionsAreFoundThroughTheirSamplesAndTerms() {
        ReactionIndex index = ReactionRegistry.getIndex();
        Species water = index.findSpecies(1);
        Vector samples = new Vector();
        samples.addElement(new Sample(water, 1.0));
        samples.addElement(new Sample(index.findSpecies(2), 0.0));
        samples.addElement(new Sample(index.findSpecies(3), 0.0));
        assertEquals(2, samples.indexOf(index.findSpecies(3)));
        assertEquals(0, samples.indexOf(new Sample(water, 5.0)));
        Reaction reaction = (Reaction) index.getReactions(water).elementAt(0);
        Vector terms = new Vector();
        terms.addElement(new ReactionTerm(reaction, samples));
        assertEquals(0, terms.indexOf(reaction));
        assertEquals(0, terms.indexOf(reaction.scale(-2)));
        assertTrue(terms.elementAt(0).equals(reaction));
    }
}
