/*
 * Starts the desktop application through main and checks the frames it leaves behind on the event
 * thread. The splash frame must be gone, and the visible main frame must hold an internal frame
 * that contains the lab panel. The window title must follow the problem that is loaded.
 */
package syrodor.vlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class VLAppTest {

    /**
     * An empty task run with invokeAndWait returns only after every event queued before it has
     * run, which lets the test wait for the work main posted.
     */
    private static void waitForEvents() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test(timeout = 60000)
    public void mainSwapsTheSplashForTheLabWhoseTitleTheFrameFollows() throws Exception {
        VLApp.main(new String[0]);
        // FrameSetupTask runs on the event thread after main returns.
        waitForEvents();
        // The main frame is disposed in finally, so a failed assertion doesn't leave a window
        // open.
        try {
            assertNull(VLApp.startupFrame);
            assertTrue(VLApp.mainFrame.isVisible());
            assertSame(VLApp.internalFrame, VLApp.mainFrame.getContentPane());
            assertSame(VLApp.labPanel, VLApp.internalFrame.getContentPane());
            assertEquals("SyroDor Chemistry Lab -- Default Laboratory", VLApp.mainFrame.getTitle());

            // The load runs on the event thread like other Swing work, and the title then changes
            // to the new problem's title.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    VLApp.labPanel.load("assignments/Walkthrough.xml");
                }
            });
            assertEquals("SyroDor Chemistry Lab -- Walkthrough: Neutralizing a Base",
                    VLApp.mainFrame.getTitle());
        } finally {
            VLApp.mainFrame.dispose();
        }
    }
}
