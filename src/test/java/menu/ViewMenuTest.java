/*
 * Checks that the lab's View menu follows the workbench tabs. A lab is built on the event thread
 * and a second workbench is opened, so both items must be listed. After the selected tab is
 * removed, only the first tab's item may remain. viewMenu finds the menu again for each assertion.
 * The After method unloads realms and resets the element registry so the next test starts empty.
 */
package menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import syrodor.core.ElementRegistry;
import syrodor.realm.RealmRegistry;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The View menu of the lab lists the workbench tabs as they come and go.
 */
public class ViewMenuTest {

    private VirtualLab lab;

    @After
    public void unload() {
        RealmRegistry.unloadAll();
        ElementRegistry.reset();
    }

    /**
     * Returns the first ViewMenu on the first MainMenuBar among the lab's components, or null when
     * there is none; a null here makes the calling assertion throw a NullPointerException.
     */
    private ViewMenu viewMenu() {
        for (Component c : lab.getComponents()) {
            if (!(c instanceof MainMenuBar)) continue;
            MainMenuBar bar = (MainMenuBar)c;
            for (int i = 0; i < bar.getMenuCount(); i++)
                if (bar.getMenu(i) instanceof ViewMenu) return (ViewMenu)bar.getMenu(i);
        }
        return null;
    }

    @Test
    public void listsNewTabAndDropsDeletedOne() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lab = new VirtualLab(new ProgressPanel(), new Workspace(), "assignments/Default.xml", true, false);
                lab.getWorkbench().newWorkbench(true);
            }
        });
        assertNotNull(viewMenu().findItem("Workbench 1"));
        assertNotNull(viewMenu().findItem("Workbench 2"));

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TabbedWorkbench workbench = lab.getWorkbench();
                workbench.removeTab(workbench.getSelectedTab());
            }
        });
        assertNull(viewMenu().findItem("Workbench 2"));
        assertNotNull(viewMenu().findItem("Workbench 1"));
    }
}
