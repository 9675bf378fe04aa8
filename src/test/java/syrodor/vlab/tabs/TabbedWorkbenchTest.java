/*
 * Walks the workbench tabs of a lab on the default problem through adding, selecting with Ctrl and
 * a digit, renaming and deleting a page. It also checks that the Edit actions turn off when no
 * page is left and come back with a new page. Realms and elements are kept in registries, so both
 * are unloaded and reset after the test.
 */
package syrodor.vlab.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import syrodor.controls.Burner;
import syrodor.core.ConnectionState;
import syrodor.core.ElementRegistry;
import syrodor.realm.RealmRegistry;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.widgets.EditController;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The lab's workbench tabs: the first page, New Workbench, Rename and Delete, and the Edit actions
 * they hand on.
 */
public class TabbedWorkbenchTest {

    private VirtualLab lab;
    private TabbedWorkbench workbench;

    @Before
    public void open() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lab = new VirtualLab(new ProgressPanel(), new Workspace(), "assignments/Default.xml", true, false);
            }
        });
        // Read after invokeAndWait has returned, so the lab is fully built.
        workbench = lab.getWorkbench();
    }

    @After
    public void unload() {
        RealmRegistry.unloadAll();
        ElementRegistry.reset();
    }

    /**
     * A plain action event from a string source, for actions that only need some event to run.
     */
    private static ActionEvent fire() {
        return new ActionEvent("test", ActionEvent.ACTION_PERFORMED, "");
    }

    @Test
    public void newRenameAndDeleteTab() {
        assertEquals(1, workbench.getTabCount());
        assertEquals("Workbench 1", workbench.getSelectedTab().getTitle());

        // New Workbench adds a second page, titled Workbench 2 after its position.
        workbench.newTabAction.actionPerformed(fire());
        assertEquals(2, workbench.getTabCount());
        WorkbenchItem second = workbench.getTab(1);
        assertEquals("Workbench 2", second.getTitle());
        // Ctrl+2 selects it.
        KeyStroke ctrl2 = KeyStroke.getKeyStroke('2', KeyEvent.CTRL_MASK);
        // The lab maps Ctrl and the tab's digit to an action that selects that tab.
        lab.getActionForKeyStroke(ctrl2).actionPerformed(fire());
        assertSame(second, workbench.getSelectedTab());

        // The dialog is never shown: commitChange applies the text of its name field to the tab.
        RenameTabDialog dialog = new RenameTabDialog(second);
        dialog.nameField.setText("Titration");
        dialog.commitChange();
        assertEquals("Titration", second.getTitle());

        // Delete removes the selected tab, here the second, and selection falls back to Workbench
        // 1.
        workbench.deleteAction.actionPerformed(fire());
        assertEquals(1, workbench.getTabCount());
        assertEquals("Workbench 1", workbench.getSelectedTab().getTitle());
        // The deleted tab's key is released, and Ctrl+1 still selects the first.
        assertNull(lab.getActionForKeyStroke(ctrl2));
        assertNotNull(lab.getActionForKeyStroke(KeyStroke.getKeyStroke('1', KeyEvent.CTRL_MASK)));
        assertFalse(workbench.getTab(0) == second);

        // With no page left the Edit actions are off; a new page takes them back.
        ConnectionState page = ((DocumentPage) workbench.getSelectedTab()).getConnectionState();
        // A burner is added and selected so that copy has something to put on the clipboard before
        // the last page is deleted.
        Burner burner = new Burner();
        page.addComponent(burner);
        page.setSelection(burner);
        EditController edit = WidgetLookup.getActions();
        edit.copyAction.actionPerformed(fire());
        // This second delete removes the only remaining page.
        workbench.deleteAction.actionPerformed(fire());
        assertFalse(edit.copyAction.isEnabled() || edit.pasteAction.isEnabled() || edit.undoAction.isEnabled());
        workbench.newTabAction.actionPerformed(fire());
        // Paste is enabled again because the copied burner is still held.
        assertTrue(edit.pasteAction.isEnabled());
        edit.setValue(null);
    }
}
