/*
 * Checks that the significant-figures model draws into a pipet only when the typed amount has two
 * decimals. On the event thread it builds a lab inside a workspace, adds cloned HCl as the source
 * and an empty vessel of glassware 3 as the target, then selects model 1 on the transfer bar and
 * withdraws twice. It stores the target volume after each withdrawal in drawn. The assertions run
 * on the test thread after invokeAndWait returns.
 */
package syrodor.vlab.transfer;

import static org.junit.Assert.assertEquals;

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

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Tools > Transfer Bar > Significant Figures with a pipet as the target: only the pipet's volume
 * written to two decimals is drawn up.
 */
public class SignificantFiguresTransferModelTest {

    private VirtualLab lab;

    /**
     * The registries are static and are cleared after each test so the next lab loads fresh.
     */
    @After
    public void unload() {
        RealmRegistry.unloadAll();
        ElementRegistry.reset();
    }

    @Test
    public void pipetTakesOnlyItsVolumeWithTwoDecimals() throws Exception {
        // An array is used because the anonymous Runnable cannot assign the test's local
        // variables; each slot holds the target volume after one withdrawal.
        final double[] drawn = new double[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Workspace workspace = new Workspace();
                lab = new VirtualLab(new ProgressPanel(), workspace, "assignments/Default.xml", true, false);
                workspace.getContentPane().add(lab);
                ConnectionState panel = ((DocumentPage)lab.getWorkbench().getSelectedTab()).getConnectionState();
                Connection stock;
                try {
                    stock = (Connection)RealmRegistry.getRealm("default").getProvider()
                        .findFile("/stockroom/Strong-acids/1M HCl").getData();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // A clone of the stockroom solution is added, so the withdrawal does not draw from
                // the realm's own object.
                panel.addSolution((Connection)stock.clone(), this);
                BeakerNode source = (BeakerNode)((Vector)panel.getSelection()).elementAt(0);
                Vessel pipet = GlasswareCatalog.getGlassware(3);
                // The zero volume and empty contents leave the pipet empty before the withdrawals.
                panel.addSolution(new Connection(pipet.getName(), "", 298.15, 0.0, new Vector(), pipet), Integer.valueOf(3));
                BeakerNode target = (BeakerNode)((Vector)panel.getSelection()).elementAt(0);
                panel.setSourceFlask(source);
                panel.setTargetFlask(target);

                SignificantFiguresTransferModel model = (SignificantFiguresTransferModel)lab.getTransferBar().getModel(1);
                lab.getTransferBar().select(model);
                model.amountField.setText("10");
                // The text 10 carries no decimals, so nothing is drawn and drawn[0] stays 0.
                model.withdrawButton.doClick();
                drawn[0] = target.getSolution().getTotalVolume();
                // The same amount written as 10.00 meets the two-decimal rule and draws 0.010 into
                // the pipet, which the second withdrawal records in drawn[1].
                model.amountField.setText("10.00");
                model.withdrawButton.doClick();
                drawn[1] = target.getSolution().getTotalVolume();
            }
        });
        assertEquals(0.0, drawn[0], 1e-9);
        assertEquals(0.010, drawn[1], 1e-9);
    }
}
