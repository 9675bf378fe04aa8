/*
 * Checks that a Connection comes back from serializeSolution and deserializeSolution with its
 * contents intact. Name, title, vessel, temperature, total volume and each species' moles are
 * compared. The knowledge base is loaded once before the tests so that species can be found by id
 * in the reaction index.
 */
package syrodor.vlab.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import syrodor.knowledge.KnowledgeBase;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.solution.ReactionIndex;
import syrodor.solution.ReactionRegistry;
import syrodor.solution.Sample;

public class SolutionSerializerTest {

    @BeforeClass
    public static void loadKnowledgeBase() throws Exception {
        // The attributes give the knowledge base file and an empty prefix, and add is called once
        // for the whole class.
        Properties attributes = new Properties();
        attributes.put("url", "knowledge/KnowledgeBase.xml");
        attributes.put("prefix", "");
        KnowledgeBase.add(attributes);
    }

    /** moles of water, Na+ and OH- in litres of 1 M NaOH. */
    static Connection sodiumHydroxide(String name, double litres, double molar, int vessel) {
        // Species 1 gets 55.5 mol per litre and species 4 and 3 get molar times litres each; for
        // 0.2 L at 1.0 that is 11.1, 0.2 and 0.2 mol, at 298.15 K with the title stock.
        ReactionIndex index = ReactionRegistry.getIndex();
        Vector samples = new Vector();
        samples.addElement(new Sample(index.findSpecies(1), 55.5 * litres));
        samples.addElement(new Sample(index.findSpecies(4), molar * litres));
        samples.addElement(new Sample(index.findSpecies(3), molar * litres));
        return new Connection(name, "stock", 298.15, litres, samples, GlasswareCatalog.getGlassware(vessel));
    }

    @Test
    public void solutionSurvivesTheXmlRoundTrip() {
        Connection original = sodiumHydroxide("1M NaOH", 0.2, 1.0, 2);
        // A temperature other than the 298.15 K set at construction shows that the current value
        // is what gets written.
        original.setTemperature(320.0);
        Connection copy = SolutionSerializer.deserializeSolution(SolutionSerializer.serializeSolution(original));
        assertNotNull(copy);
        assertEquals("1M NaOH", copy.getName());
        assertEquals("stock", copy.getTitle());
        assertEquals(original.getVessel().getName(), copy.getVessel().getName());
        assertEquals(320.0, copy.getTemperature(), 1e-9);
        assertEquals(original.getTotalVolume(), copy.getTotalVolume(), 1e-9);
        assertEquals(original.getSpeciesCount(), copy.getSpeciesCount());
        // Species are compared index by index, so the round trip has to keep their order as well
        // as their moles.
        for (int i = 0; i < original.getSpeciesCount(); i++) {
            assertEquals(original.getSpecies(i).getSpecies(), copy.getSpecies(i).getSpecies());
            assertEquals(original.getSpecies(i).getMoles(), copy.getSpecies(i).getMoles(), 1e-12);
        }
    }
}
