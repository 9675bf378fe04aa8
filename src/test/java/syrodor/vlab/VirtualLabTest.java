/*
 * Builds a VirtualLab on the event thread in a fresh Workspace with the default problem and checks
 * what loading does. The default gives one solution viewer and three transfer-bar models. A
 * missing file, or one declaring a newer version, brings up one error dialog and leaves the
 * earlier problem in place. A reload drops the pages opened through the assignments folder and
 * keeps the other help page.
 */
package syrodor.vlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import help.HelpPage;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.TabbedWorkbench;

import syrodor.widgets.ClosableFrame;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VirtualLabTest {

    /**
     * A fresh folder for each test, removed afterwards, holds the problem file the test writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Workspace frame;
    private VirtualLab lab;

    /**
     * Construction already loads assignments/Default.xml, so every test starts from the default
     * problem.
     */
    private void open() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new Workspace();
                lab = new VirtualLab(new ProgressPanel(), frame, "assignments/Default.xml", true, false);
            }
        });
    }

    /**
     * invokeAndWait lets the test go on only once the load, and any error dialog it raises, is
     * done.
     */
    private void load(final String file) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lab.load(file);
            }
        });
    }

    /** The error dialogs shown over the lab's frame. */
    private int errorDialogs() {
        // Only visible ClosableFrame children of the layered pane are counted; hidden ones and
        // other components are not.
        int n = 0;
        for (Component c : frame.getLayeredPane().getComponents())
            if (c instanceof ClosableFrame && c.isVisible()) n++;
        return n;
    }

    @Test
    public void loadsTheDefaultProblem() throws Exception {
        open();
        assertEquals("SyroDor Chemistry Lab -- Default Laboratory", frame.getTitle());
        assertEquals("assignments/Default.xml", lab.getProblemFile());
        assertEquals(1, lab.getSolutionViewer().getCount());
        assertEquals(3, lab.getTransferBar().getCount());
        // The first unlocked model is the one shown.
        assertSame(lab.getTransferBar(), lab.getTransferBar().getModel(0).getParent());
        assertEquals(0, errorDialogs());
    }

    @Test
    public void missingFileShowsErrorAndKeepsTheLab() throws Exception {
        open();
        load("assignments/NoSuchProblem.xml");
        // Exactly one error dialog appears, while the title, the file and both counts stay those
        // of the default problem.
        assertEquals(1, errorDialogs());
        assertEquals("SyroDor Chemistry Lab -- Default Laboratory", frame.getTitle());
        assertEquals("assignments/Default.xml", lab.getProblemFile());
        assertEquals(1, lab.getSolutionViewer().getCount());
        assertEquals(3, lab.getTransferBar().getCount());
    }

    @Test
    public void newerVersionShowsErrorAndKeepsTheLab() throws Exception {
        open();
        File newer = folder.newFile("Newer.xml");
        FileWriter out = new FileWriter(newer);
        // The file is well formed apart from declaring version 1.6.5, so the error comes from the
        // version alone.
        out.write("<VLAB version=\"1.6.5\"><TITLE>Newer</TITLE><SOLUTION_VIEWERS/><TRANSFERBAR/></VLAB>");
        out.close();
        // The written file is loaded by its path inside the temporary folder.
        load(newer.getPath());
        assertEquals(1, errorDialogs());
        assertEquals("SyroDor Chemistry Lab -- Default Laboratory", frame.getTitle());
        assertEquals(1, lab.getSolutionViewer().getCount());
        assertEquals(3, lab.getTransferBar().getCount());
    }

    @Test
    public void loadDropsTheProblemDocumentsAndKeepsTheHelp() throws Exception {
        open();
        // Everything runs in one event-thread task, so the tabs are read right after the load with
        // no other event in between.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TabbedWorkbench tabs = lab.getWorkbench();
                // This help page is added last, after the two pages whose paths run through
                // assignments/../docs.
                HelpPage help = new HelpPage("docs/Toc.htm", tabs);
                tabs.addTab(new HelpPage("assignments/../docs/Homework.htm", tabs));
                tabs.addTab(new HelpPage("assignments/../docs/Workbench.htm", tabs));
                tabs.addTab(help);
                lab.load("assignments/Default.xml");
                // Two tabs remain: the reloaded problem's document page first, then the help page
                // for docs/Toc.htm; both pages reached through assignments are gone.
                assertEquals(2, tabs.getTabCount());
                assertTrue(tabs.getTab(0) instanceof DocumentPage);
                assertSame(help, tabs.getTab(1));
            }
        });
    }
}
