/*
 * Checks that the switches given to AppLauncher decide which menus the lab's bar shows. titles
 * builds a local problem window on the Swing event thread and joins the menu titles it finds, and
 * the test compares the result with and without -chat.
 */
package menu;

import static org.junit.Assert.assertEquals;

import syrodor.vlab.AppLauncher;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.awt.Component;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainMenuBarTest {

    /** The menu titles of the bar a lab started with these switches shows. */
    private static String titles(final String[] args) throws Exception {
        final StringBuffer titles = new StringBuffer();
        // invokeAndWait blocks this thread until the window has been built and read on the event
        // thread, so the buffer is complete once it returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                VirtualLab lab = new AppLauncher(args).createLocalProblemWindow(new ProgressPanel(),
                        new Workspace(), false);
                for (Component c : lab.getComponents()) {
                    if (c instanceof JMenuBar) {
                        JMenuBar bar = (JMenuBar)c;
                        for (int i = 0; i < bar.getMenuCount(); i++)
                            titles.append(bar.getMenu(i).getText()).append(' ');
                    }
                }
            }
        });
        // Each title is followed by a space, and trim drops the last one.
        return titles.toString().trim();
    }

    @Test
    public void sixMenusAndChatWithTheChatSwitch() throws Exception {
        assertEquals("File Edit Tools View Help", titles(new String[0]));
        assertEquals("File Edit Tools Chat View Help", titles(new String[] { "-chat" }));
    }
}
