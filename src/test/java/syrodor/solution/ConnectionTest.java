/*
 * Checks Connection mixing and splitting against the species and reactions of a knowledge base
 * loaded once for the class. solution builds a solution in glassware 7 from species ids and
 * molarities, and find returns the sample with a given id or null. The cases cover a mix's
 * temperature, extract, and a precipitate's solubility product before and after dilution.
 */
package syrodor.solution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import syrodor.knowledge.KnowledgeBase;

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
            // Moles are molarity times litres, so 55.5 M water in 0.1 L gives 5.55 mol.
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

    @Test
    public void mixingGivesTheWeightedTemperature() {
        Connection cold = solution(0.1, new int[] {1}, new double[] {55.5});
        Connection hot = solution(0.1, new int[] {1}, new double[] {55.5});
        hot.setTemperature(350.0);
        // cold.pourInto(hot, 0.05) moves 0.05 L from hot into cold and returns the volume moved.
        // The mix is volume-weighted: (0.1 × 298.15 + 0.05 × 350) / 0.15 ≈ 315.43 K.
        assertEquals(0.05, cold.pourInto(hot, 0.05), 1e-12);
        assertEquals((0.1 * 298.15 + 0.05 * 350.0) / 0.15, cold.getTemperature(), 0.01);
        assertEquals(0.15, cold.getTotalVolume(), 1e-9);
        assertEquals(0.05, hot.getTotalVolume(), 1e-9);
    }

    @Test
    public void extractTakesTheRequestedVolume() {
        Connection c = solution(0.1, new int[] {1, 4, 3}, new double[] {55.5, 1, 1});
        // Taking 25 mL from 100 mL leaves 75 mL at unchanged concentration, so species 4 stays at
        // 1 M in the part.
        Connection part = c.extract(0.025);
        assertEquals(0.025, part.getTotalVolume(), 1e-9);
        assertEquals(0.075, c.getTotalVolume(), 1e-9);
        assertEquals(1.0, find(part, 4).getMolarity(), 1e-6);
    }

    @Test
    public void precipitateStaysInEquilibriumWithItsIons() {
        Connection silver = solution(0.05, new int[] {1, 9, 10}, new double[] {55.5, 0.1, 0.1});
        Connection chloride = solution(0.05, new int[] {1, 4, 5}, new double[] {55.5, 0.1, 0.1});
        // 0.1 M × 0.05 L gives 0.005 mol each of species 9 and 5, and nearly all of it, 0.005 mol
        // within 1e-4, must end as solid 11.
        silver.pourInto(chloride, 0.05);
        Sample solid = find(silver, 11);
        assertEquals(1, silver.countSolids());
        assertEquals(0.005, solid.getMoles(), 1e-4);
        Reaction dissolution = (Reaction) ReactionRegistry.getIndex().getReactions(solid.getSpecies()).elementAt(0);
        double product = find(silver, 9).getMolarity() * find(silver, 5).getMolarity();
        // The product of the two remaining molarities must equal exp(lnK) of the dissolution at
        // the mix's temperature, within 0.1%.
        assertEquals(1.0, product / Math.exp(dissolution.getLnK(silver.getTemperature())), 1e-3);
        // Pouring in a lot of water dissolves part of the solid again.
        Connection water = solution(0.1, new int[] {1}, new double[] {55.5});
        silver.pourInto(water, 0.1);
        assertTrue(find(silver, 11).getMoles() < 0.005 - 1e-6);
    }
}
