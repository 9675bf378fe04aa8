/*
 * Registers the stockroom XML as realm "default" through RealmRegistry and reads stock files
 * through its FileProvider. Before each test the knowledge base is added with the assignments/
 * prefix. After each test realms are unloaded and UnknownManager is emptied, so an unknown's value
 * does not carry into the next test. The cases cover a stock solution, a missing name that must
 * throw, and an unknown amount set by the -u switch.
 */
package syrodor.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syrodor.knowledge.KnowledgeBase;
import syrodor.realm.filesystem.MissingFileException;
import syrodor.realm.filesystem.VirtualFile;
import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.unknown.UnknownManager;
import syrodor.vlab.AppLauncher;

/**
 * The stockroom realm of data/assignments/Default.xml, registered as VirtualLab.load does.
 */
public class XmlRealmTest {

    @Before
    public void loadKnowledgeBase() throws Exception {
        Properties kb = new Properties();
        kb.put("url", "../knowledge/KnowledgeBase.xml");
        kb.put("prefix", "assignments/");
        KnowledgeBase.add(kb);
    }

    @After
    public void unload() {
        RealmRegistry.unloadAll();
        UnknownManager.setData(null);
        UnknownManager.clear();
    }

    /**
     * Registers with the name, driver, file and prefix keys, then fetches the realm by that name
     * to get its provider.
     */
    private static FileProvider register() throws Exception {
        Properties realm = new Properties();
        realm.put("name", "default");
        realm.put("driver", "syrodor.realm.XmlRealm");
        realm.put("file", "../stockroom/Stockroom.xml");
        realm.put("prefix", "assignments/");
        RealmRegistry.register(realm);
        return RealmRegistry.getRealm("default").getProvider();
    }

    @Test
    public void findFileGivesTheStockSolution() throws Exception {
        VirtualFile file = register().findFile("/stockroom/Strong-bases/1M NaOH");

        assertTrue(file.getType().startsWith("solution"));
        // The path comes back exactly as requested.
        assertEquals("/stockroom/Strong-bases/1M NaOH", file.getPath());
        Connection solution = (Connection)file.getData();
        assertEquals("1M NaOH", solution.getName());
        assertEquals(0.1, solution.getVolume(), 1e-9);
        assertEquals(solution.getTitle(), file.getComment());
    }

    @Test(expected = MissingFileException.class)
    public void aMissingNameIsRefused() throws Exception {
        register().findFile("/stockroom/Strong-bases/2M NaOH");
    }

    @Test
    public void anUnknownAmountTakesTheGivenValue() throws Exception {
        // As the lab is started with -u "u,unknownHCl,0.02".
        new AppLauncher(new String[] {"-u", "u,unknownHCl,0.02"});
        // Only building AppLauncher matters here: its -u switch sets the amount that the Unknown
        // HCl solution must carry.
        Connection solution = (Connection)register().findFile("/stockroom/Unknowns/Unknown HCl").getData();

        double chloride = -1;
        for (int i = 0; i < solution.getSpeciesCount(); i++) {
            Sample sample = solution.getSpecies(i);
            // Keeps the amount of the species with id 5; if none exists it stays -1 and the check
            // fails.
            if (sample.getSpecies().getId() == 5) chloride = sample.getAmount();
        }
        assertEquals(0.02, chloride, 1e-12);
    }
}
