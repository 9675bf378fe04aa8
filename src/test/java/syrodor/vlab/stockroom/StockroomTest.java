/*
 * Tests the stockroom tree of a lab opened on the default problem. It checks the folders the tree
 * lists, and that Open puts an independent copy of a stored solution into a flask on the current
 * workbench page. Save must store the selected flask under the selected folder, from where it
 * opens again. Rows are chosen through select on the event thread, and results are read from the
 * selection of the current DocumentPage.
 */
package syrodor.vlab.stockroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import syrodor.core.ConnectionState;
import syrodor.meter.BeakerNode;
import syrodor.realm.filesystem.VirtualFile;
import syrodor.solution.Connection;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

/**
 * The stockroom of the lab opened on data/assignments/Default.xml.
 */
public class StockroomTest {

    private VirtualLab lab;
    private Stockroom stockroom;

    @Before
    public void open() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lab = new VirtualLab(new ProgressPanel(), new Workspace(), "assignments/Default.xml", true, false);
                stockroom = lab.getStockroom();
            }
        });
    }

    /** Expands and selects the rows with these labels, each one below the one before. */
    private void select(final String... labels) throws Exception {
        // Each label is searched from the row of the previous match, so a child is found below its
        // parent, and expandRow reveals its children as rows before the next label is sought. A
        // label that isn't found is skipped and leaves the start row unchanged.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                int from = 0;
                for (String label : labels)
                    for (int r = from; r < stockroom.getRowCount(); r++)
                        if (stockroom.getPathForRow(r).getLastPathComponent().toString().equals(label)) {
                            from = r;
                            stockroom.expandRow(r);
                            stockroom.setSelectionRow(r);
                            break;
                        }
            }
        });
    }

    private void run(final Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /**
     * The selected tab is cast to DocumentPage, and its ConnectionState holds that page's
     * selection.
     */
    private ConnectionState page() {
        return ((DocumentPage)lab.getWorkbench().getSelectedTab()).getConnectionState();
    }

    /** The solution of the flask selected on the current page. */
    private Connection selectedSolution() {
        // Open leaves the new flask selected, so exactly one BeakerNode is expected.
        Vector selection = (Vector)page().getSelection();
        assertEquals(1, selection.size());
        return ((BeakerNode)selection.elementAt(0)).getSolution();
    }

    private VirtualFile selectedFile() {
        // The first selected stockroom node, whose data is the stored solution.
        return (VirtualFile)((Vector)stockroom.getSelection()).elementAt(0);
    }

    @Test
    public void loadingMountsTheStockroomFolders() throws Exception {
        // The rows are read before any expansion: the root and its five folders, six labels in
        // all.
        String[] rows = new String[stockroom.getRowCount()];
        for (int r = 0; r < rows.length; r++)
            rows[r] = stockroom.getPathForRow(r).getLastPathComponent().toString();
        assertEquals(Arrays.asList("Stockroom", "Strong-acids", "Strong-bases", "Salts", "Solids", "Unknowns"),
                Arrays.asList(rows));
    }

    @Test
    public void openPutsACopyOnTheWorkbench() throws Exception {
        select("Strong-bases", "1M NaOH");
        // The stored Connection is kept so it can be compared with the copy.
        final Connection stock = (Connection)selectedFile().getData();
        run(new Runnable() {
            public void run() {
                stockroom.openAction.actionPerformed(null);
            }
        });

        Connection copy = selectedSolution();
        // Taking 0.04 from the copy lowers only its volume, for example from V to V - 0.04, while
        // the stock stays at V, so the two share no state.
        assertNotSame(stock, copy);
        assertEquals("1M NaOH", copy.getName());
        double volume = stock.getVolume();
        copy.extract(0.04);
        assertEquals(volume - 0.04, copy.getVolume(), 1e-6);
        assertEquals(volume, stock.getVolume(), 1e-6);
    }

    @Test
    public void saveStoresTheFlaskAndItOpensAgain() throws Exception {
        select("Strong-acids", "3M HCl");
        run(new Runnable() {
            public void run() {
                stockroom.openAction.actionPerformed(null);
            }
        });
        // 0.4 is taken from the opened flask; the later check of 0.6 means it started at 1.0.
        selectedSolution().extract(0.4);
        // Selecting only the Salts folder makes it the place Save writes to.
        select("Salts");
        run(new Runnable() {
            public void run() {
                stockroom.saveAction.actionPerformed(null);
            }
        });

        select("Salts", "3M HCl");
        VirtualFile saved = selectedFile();
        // Save files the flask under its own name inside the chosen folder.
        assertEquals("/stockroom/Salts/3M HCl", saved.getPath());
        assertTrue(saved.getType().startsWith("solution"));
        run(new Runnable() {
            public void run() {
                stockroom.openAction.actionPerformed(null);
            }
        });
        // Reopening gives the saved 0.6 in a new Connection rather than the stored object.
        assertEquals(0.6, selectedSolution().getVolume(), 1e-6);
        assertNotSame(saved.getData(), selectedSolution());
    }
}
