/*
 * Exercises one workbench page's canvas without a lab window. Each test opens a fresh DocumentPage
 * and activates it so the Edit actions target its ConnectionState, then adds beakers, burners and
 * scales to it. The cases are: a burner's expansion following the selection, select-all with cut
 * and paste through the shared EditController, pairing a flask with a burner by dropping it, and
 * releasing everything tied to a removed flask. A last case runs the filter in a full VirtualLab.
 * The After method clears the panel and ElementRegistry, whose lookups by label id the
 * cut-and-paste test checks.
 */
package syrodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.meter.BeakerNode;
import syrodor.realm.RealmRegistry;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.util.Vessel;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.widgets.EditController;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;
import syrodor.widgets.elements.Element;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A workbench page on its own: flasks, a burner and a scale on its canvas.
 */
public class ConnectionStateTest {

    /**
     * The canvas of the page opened before each test; every helper and test works on it.
     */
    private ConnectionState panel;

    @Before
    public void openPage() {
        DocumentPage page = new DocumentPage(null, "Workbench 1");
        // Selecting the page makes its canvas the one the Edit actions work on.
        page.activate();
        panel = page.getConnectionState();
        panel.setSize(600, 400);
    }

    @After
    public void clear() {
        panel.reset();
        ElementRegistry.reset();
    }

    /** An empty 250 mL beaker, added as Tools > Glassware does; it comes selected. */
    private BeakerNode beaker() {
        Vessel vessel = GlasswareCatalog.getGlassware(7);
        // The Connection starts at 298.15 K with volume 0.0 and no species, so the beaker is
        // empty. addSolution leaves the new node selected, which is why selection element 0 is the
        // beaker just added.
        panel.addSolution(new Connection(vessel.getName(), "", 298.15, 0.0, new Vector(), vessel), Integer.valueOf(7));
        return (BeakerNode)((Vector)panel.getSelection()).elementAt(0);
    }

    @Test
    public void aSelectedBurnerShowsItsSpinButtons() {
        Burner burner = new Burner();
        panel.addElement(burner);
        panel.selectElement(burner);
        // Selecting the burner expands it. Adding a beaker moves the selection to the beaker, and
        // the burner collapses.
        assertTrue(burner.isExpanded());
        beaker();
        assertFalse(burner.isExpanded());
    }

    @Test
    public void ctrlACutAndPasteThroughTheEditMenuGiveTheFlasksNewIds() {
        BeakerNode flask = beaker();
        beaker();
        // The label holds the registry id as text, so parsing it gives the key ElementRegistry
        // keeps this flask under.
        Integer id = Integer.valueOf(flask.getLabel());
        assertSame(flask, ElementRegistry.getElement(id));
        // Ctrl+A is looked up in the canvas's own key bindings and fired directly, so no focus or
        // shown window is needed.
        panel.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK))
            .actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Select All"));
        EditController edit = WidgetLookup.getActions();
        // Paste must start disabled after setValue(null). The value is cleared again at the end so
        // later tests have nothing to paste.
        edit.setValue(null);
        assertTrue(edit.cutAction.isEnabled());
        assertFalse(edit.pasteAction.isEnabled());

        edit.cutAction.actionPerformed(null);
        assertEquals(0, panel.getElementCount());
        // Cutting empties the canvas and also drops the flasks' ids from the registry.
        assertNull(ElementRegistry.getElement(id));
        assertTrue(edit.pasteAction.isEnabled());

        edit.pasteAction.actionPerformed(null);
        assertEquals(2, panel.getElementCount());
        // the pasted copies are the new selection
        assertEquals(2, ((Vector)panel.getSelection()).size());
        Element pasted = panel.getElement(0);
        assertTrue(pasted instanceof BeakerNode);
        // Pasted copies get fresh ids, so the old id is not reused, and each copy's label still
        // finds it in the registry.
        assertFalse(id.toString().equals(pasted.getLabel()));
        assertSame(pasted, ElementRegistry.getElement(Integer.valueOf(pasted.getLabel())));
        edit.setValue(null);
    }

    @Test
    public void droppingFlaskOnBurnerPutsItThereAndDraggingItOffReleasesIt() {
        Burner burner = new Burner();
        panel.addElement(burner);
        BeakerNode flask = beaker();
        // The flask is dragged over the burner and dropped.
        flask.setLeft(burner.getLeft());
        flask.setTop(burner.getTop());
        // onTabSelected(null) is the call that completes the drop here; it must pair the flask and
        // the burner under it in both directions.
        panel.onTabSelected(null);
        assertSame(burner, flask.getBurner());
        assertSame(flask, burner.getFlask());

        // A drag of the flask alone starts.
        panel.onTabAdded();
        // Starting the drag undoes the pairing on both sides.
        assertNull(flask.getBurner());
        assertNull(burner.getFlask());
    }

    @Test
    public void removingFlaskReleasesBurnerScaleAndPair() {
        BeakerNode flask = beaker();
        BeakerNode other = beaker();
        Burner burner = new Burner();
        panel.addElement(burner);
        Scale scale = new Scale();
        panel.addElement(scale);
        panel.attachBurner(burner, flask);
        panel.attachScale(scale, flask);
        scale.connect(flask);
        panel.setSourceFlask(flask);
        panel.setTargetFlask(other);

        Vector removed = new Vector();
        removed.addElement(flask);
        // Only the flask is removed and the other beaker stays. Even so, the burner, the scale,
        // the source flask and the current connection must all let go.
        panel.removeElements(removed);
        assertNull(burner.getFlask());
        assertNull(scale.getConnected());
        assertNull(panel.getSourceFlask());
        assertNull(panel.getCurrentConnection());
    }

    @Test
    public void filterRemovesTheSolidAndTheViewerShowsIt() throws Exception {
        // One-element arrays carry values out of the anonymous Runnables, which may capture only
        // final locals.
        final VirtualLab[] lab = new VirtualLab[1];
        final BeakerNode[] jar = new BeakerNode[1];
        final double[] before = new double[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lab[0] = new VirtualLab(new ProgressPanel(), new Workspace(), "assignments/Default.xml", true, false);
                ConnectionState page = ((DocumentPage)lab[0].getWorkbench().getSelectedTab()).getConnectionState();
                try {
                    // A clone of the stockroom Cu(OH)2 entry is added, not the realm's own object.
                    // Any checked exception is rethrown unchecked so the failure reaches
                    // invokeAndWait.
                    page.addSolution((Connection)((Connection)RealmRegistry.getRealm("default").getProvider()
                        .findFile("/stockroom/Solids/Cu(OH)2").getData()).clone(), this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                jar[0] = (BeakerNode)((Vector)page.getSelection()).elementAt(0);
                before[0] = jar[0].getSolution().getTotalVolume();
                // page.second is the action this test runs as the filter, and it must be enabled
                // for the selected jar.
                assertTrue(page.second.isEnabled());
                page.second.actionPerformed(null);
            }
        });
        // The viewer refreshes after the solution's change notice.
        SwingUtilities.invokeAndWait(new Runnable() {
            // The empty task only waits: invokeAndWait returns after tasks queued earlier on the
            // event thread, such as the viewer refresh, have run.
            public void run() {
            }
        });
        RealmRegistry.unloadAll();
        assertEquals(0.0, jar[0].getSolution().getSpecies(0).getMass(), 1e-9);
        assertTrue(jar[0].getSolution().getTotalVolume() < before[0]);
        String text = ((JTextArea)lab[0].getSolutionViewer().getViewer(0).getComponent(0)).getText();
        // The viewer text must contain the first comma-separated part of the composition
        // description.
        assertTrue(text, text.contains(jar[0].getSolution().describeComposition().split(", ")[0]));
    }
}
