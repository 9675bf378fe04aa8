/*
 * Drives VLabStub on the default problem; the stub addresses workbench elements by string ids. The
 * tests add flasks, mix stockroom and XML-loaded solutions, copy and paste a flask, and link a
 * flask to a burner and a scale. Results are checked through ElementRegistry and the solution XML
 * from getSolutionByID. Stub calls run on the event thread, and new ids are recovered by scanning
 * the registry.
 */
package syrodor.vlab.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.core.ElementRegistry;
import syrodor.log.ConsoleTracer;
import syrodor.log.Tracer;
import syrodor.meter.BeakerNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class VLabStubTest {

    /**
     * An XML solution named 3M HCl with volume 0.1 at 298.15 in vessel 17, holding species 1, 2
     * and 5; loadSolution turns it into a flask.
     */
    private static final String HCL = "<?xml version=\"1.0\" standalone=\"yes\"?><SOLUTION><NAME>3M HCl</NAME>"
            + "<TEMPERATURE>298.15</TEMPERATURE><VOLUME>0.1</VOLUME><VESSEL>17</VESSEL><SPECIES_LIST>"
            + "<SPECIES id=\"1\" concentration=\"5.55\"/><SPECIES id=\"2\" concentration=\"0.3\"/>"
            + "<SPECIES id=\"5\" concentration=\"0.3\"/></SPECIES_LIST></SOLUTION>";

    private VLabStub stub;

    @Before
    public void open() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // The stub is built and given the same problem file before each test.
                stub = new VLabStub("assignments/Default.xml", false);
                stub.loadProblemSpecification("assignments/Default.xml");
            }
        });
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** The id of the newest element of the given class, as the stub's calls take it. */
    private static String newest(Class type) {
        // Scans ids down from 200 and returns the first, and so highest, id of an element of the
        // type; ids above 200 are never found, and null means none.
        for (int id = 200; id > 0; id--)
            if (type.isInstance(ElementRegistry.getElement(Integer.valueOf(id))))
                return "" + id;
        return null;
    }

    private static Object element(String id) {
        return ElementRegistry.getElement(Integer.valueOf(id));
    }

    @Test
    public void mixesStockroomAndXmlSolutionsByTheirIds() throws Exception {
        final String[] ids = new String[3];
        onEdt(new Runnable() {
            public void run() {
                // Three flasks are added in turn: an empty one in vessel 2, one filled from the
                // stockroom's 1M NaOH and one from the HCL string.
                stub.addNewFlask(null, 2);
                ids[0] = newest(BeakerNode.class);
                stub.addSolutionfromStockroom(null, "default", "/stockroom/Strong-bases/1M NaOH");
                ids[1] = newest(BeakerNode.class);
                stub.loadSolution(HCL);
                ids[2] = newest(BeakerNode.class);
                // 0.05 of the NaOH and 0.05 / 3 of the HCl go into the empty first flask, which is
                // then checked for pH, temperature and Na+.
                stub.mixSolutions(ids[1], ids[0], 0.05);
                stub.mixSolutions(ids[2], ids[0], 0.05 / 3);
            }
        });
        // The three flasks got consecutive ids, so the last id minus the first plus one is 3.
        assertEquals(3, Integer.parseInt(ids[2]) - Integer.parseInt(ids[0]) + 1);
        String mixed = stub.getSolutionByID(ids[0]);
        assertTrue(mixed, SolutionTester.checkProperty(mixed, "ph", 6.5, 7.5));
        // The heat of neutralisation warms the mixture by about 10 K.
        assertTrue(mixed, SolutionTester.checkProperty(mixed, "temperature", 305, 310));
        // Taking the stock as 1 M, 0.05 mol of Na+ in 0.05 + 0.0167 L is 0.75 M, inside 0.73 to
        // 0.76.
        assertTrue(mixed, SolutionTester.checkProperty(mixed, "speciesConcentration[Na+]", 0.73, 0.76));
        // The NaOH flask is still strongly basic after giving up 0.05.
        assertTrue(SolutionTester.checkProperty(stub.getSolutionByID(ids[1]), "ph", 13.5, 14.5));
    }

    @Test
    public void copiesAndPastesAFlaskById() throws Exception {
        final String[] ids = new String[2];
        onEdt(new Runnable() {
            public void run() {
                stub.addSolutionfromStockroom(null, "default", "/stockroom/Strong-acids/3M HCl");
                ids[0] = newest(BeakerNode.class);
                Vector copied = new Vector();
                copied.add(ids[0]);
                // copyFromWorkbench takes a Vector of id strings, and paste then adds a flask with
                // a higher id.
                stub.copyFromWorkbench(null, copied);
                stub.pasteToWorkbench(null);
                ids[1] = newest(BeakerNode.class);
            }
        });
        assertTrue(Integer.parseInt(ids[1]) > Integer.parseInt(ids[0]));
        BeakerNode copy = (BeakerNode) element(ids[1]);
        // The pasted flask has its own Connection, yet its XML matches the source's exactly.
        assertTrue(copy.getSolution() != ((BeakerNode) element(ids[0])).getSolution());
        assertEquals(stub.getSolutionByID(ids[0]), stub.getSolutionByID(ids[1]));
    }

    @Test
    public void connectsAFlaskToABurnerAndAScaleAndSetsThePower() throws Exception {
        final String[] ids = new String[3];
        // System.out is swapped for a capture stream around the connecting calls, and the old
        // stream is put back in finally.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        onEdt(new Runnable() {
            public void run() {
                stub.addNewFlask(null, 7);
                ids[0] = newest(BeakerNode.class);
                stub.addBurner(null);
                ids[1] = newest(Burner.class);
                stub.addScale(null);
                ids[2] = newest(Scale.class);
            }
        });
        try {
            System.setOut(new PrintStream(out, true));
            // Tracing to the console in human mode prints the messages checked below into the
            // captured stream.
            Tracer.setEnabled(true);
            Tracer.setConsoleEnabled(true);
            ConsoleTracer.setMode("human");
            onEdt(new Runnable() {
                public void run() {
                    stub.connectFlaskToBurner(null, ids[0], ids[1]);
                    stub.connectFlaskToScale(null, ids[0], ids[2]);
                    stub.setBurnerPower(ids[1], 2.0);
                }
            });
        } finally {
            Tracer.setConsoleEnabled(false);
            System.setOut(old);
        }
        BeakerNode flask = (BeakerNode) element(ids[0]);
        Burner burner = (Burner) element(ids[1]);
        assertSame(burner, flask.getBurner());
        assertSame(flask, burner.getFlask());
        // Connecting makes the burner's heater the solution's heat exchange.
        assertSame(burner.getHeater(), flask.getSolution().getHeatExchange());
        assertSame(flask, ((Scale) element(ids[2])).getConnected());
        assertSame(element(ids[2]), flask.getScale());
        // The power message carries the burner's id and the 2 kJ/s set by setBurnerPower with 2.0.
        assertTrue(out.toString(), out.toString().contains("(ID" + ids[1] + ") has been set to a power of 2 kJ/s."));
        // One connection traces once.
        assertEquals(out.toString(), 2, out.toString().split("\\(ID" + ids[2] + "\\) is connected to").length);
        // After these calls the stub still reports a selected solution.
        assertNotNull(stub.getSelectedSolution());

        // Moving the flask alone takes it off both.
        onEdt(new Runnable() {
            public void run() {
                Vector moved = new Vector();
                moved.add(ids[0]);
                stub.moveInWorkbench(null, moved, 200, 0);
            }
        });
        // Every link is cleared on both sides, along with the solution's heat exchange.
        assertNull(flask.getBurner());
        assertNull(burner.getFlask());
        assertNull(flask.getSolution().getHeatExchange());
        assertNull(flask.getScale());
        assertNull(((Scale) element(ids[2])).getConnected());
    }
}
