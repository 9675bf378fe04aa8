/*
 * Tests the precise and realistic models of the transfer bar against a lab built on the Swing
 * event thread. pair builds the lab, adds a clone of the stockroom's 1M HCl and an empty vessel of
 * one catalog glassware index, and makes these the source and the target. Each test then drives a
 * model and reads the volumes back through the nodes that pair returns. Volumes are compared in
 * the units the solutions report, where a typed 10 mL shows up as 0.010.
 */
package syrodor.vlab.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import syrodor.core.ConnectionState;
import syrodor.core.ElementRegistry;
import syrodor.meter.BeakerNode;
import syrodor.realm.RealmRegistry;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.util.Vessel;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The lab with its default problem: a pour of a typed amount between two flasks of the first page.
 */
public class PreciseTransferModelTest {

    private VirtualLab lab;

    /**
     * The realm and element registries are static, so they are reset after each test and no state
     * loaded by one lab carries into the next.
     */
    @After
    public void unload() {
        RealmRegistry.unloadAll();
        ElementRegistry.reset();
    }

    /**
     * Returns the first entry of the panel's selection, which the callers read right after
     * addSolution to get the node just added; the casts assume that the selection is a Vector of
     * BeakerNode.
     */
    private static BeakerNode selected(ConnectionState panel) {
        return (BeakerNode)((Vector)panel.getSelection()).elementAt(0);
    }

    /** The lab with 1M HCl as the source and an empty vessel of the given glassware as the target. */
    private BeakerNode[] pair(final int glassware) throws Exception {
        final BeakerNode[] flasks = new BeakerNode[2];
        // invokeAndWait runs the setup on the event thread and blocks until it finishes, so flasks
        // is filled by the time it is returned.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lab = new VirtualLab(new ProgressPanel(), new Workspace(), "assignments/Default.xml", true, false);
                ConnectionState panel = ((DocumentPage)lab.getWorkbench().getSelectedTab()).getConnectionState();
                Connection stock;
                try {
                    stock = (Connection)RealmRegistry.getRealm("default").getProvider()
                        .findFile("/stockroom/Strong-acids/1M HCl").getData();
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so the lookup failure is
                    // wrapped; invokeAndWait then rethrows it inside an InvocationTargetException
                    // and the test fails.
                    throw new RuntimeException(e);
                }
                // A clone is added, so the pour draws from a copy and not from the Connection
                // object held by the realm.
                panel.addSolution((Connection)stock.clone(), this);
                flasks[0] = selected(panel);
                Vessel vessel = GlasswareCatalog.getGlassware(glassware);
                // The new solution has 298.15 K (25 °C), zero volume and no contents, so the
                // target starts empty and any volume it later holds came from the pour.
                panel.addSolution(new Connection(vessel.getName(), "", 298.15, 0.0, new Vector(), vessel), Integer.valueOf(glassware));
                flasks[1] = selected(panel);

                panel.setSourceFlask(flasks[0]);
                panel.setTargetFlask(flasks[1]);
            }
        });
        return flasks;
    }

    @Test
    public void pourMovesTenMillilitresAndViewerShowsTarget() throws Exception {
        final BeakerNode[] flasks = pair(7);
        final double before = flasks[0].getSolution().getTotalVolume();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                PreciseTransferModel precise = (PreciseTransferModel)lab.getTransferBar().getModel(0);
                precise.amountField.setText("10");
                precise.pourButton.doClick();
            }
        });
        // The viewer also refreshes once more after the solutions' change notices.
        SwingUtilities.invokeAndWait(new Runnable() {
            // This empty task is queued behind the change notices that the pour posted, and
            // invokeAndWait returns only after everything queued before it has run.
            public void run() {
            }
        });

        // Typing 10 and pouring moves 0.010 out of the source and into the target, checked to
        // within 1e-6.
        assertEquals(before - 0.010, flasks[0].getSolution().getTotalVolume(), 1e-6);
        assertEquals(0.010, flasks[1].getSolution().getTotalVolume(), 1e-6);
        String text = ((JTextArea)lab.getSolutionViewer().getViewer(0).getComponent(0)).getText();
        assertTrue(text, text.contains("10 mL"));
        // Takes the first comma-separated item of the target's composition text and expects the
        // viewer to show it.
        assertTrue(text, text.contains(flasks[1].getSolution().describeComposition().split(", ")[0]));
    }

    @Test
    public void realisticQuickWithdrawIntoAPipetTakesThePipetsLeastAmount() throws Exception {
        final BeakerNode[] flasks = pair(1);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The fields are set directly to stand for a press that starts now, so the hold
                // lasts almost no time; completeTransfer then performs that quick withdrawal into
                // the target of glassware index 1.
                RealisticTransferModel realistic = (RealisticTransferModel)lab.getTransferBar().getModel(2);
                realistic.withdrawPending = true;
                realistic.pressStart = new java.util.Date();
                realistic.completeTransfer();
            }
        });
        // 0.1 mL, varied by up to 10%
        assertEquals(0.0001, flasks[1].getSolution().getTotalVolume(), 0.000011);
    }
}
