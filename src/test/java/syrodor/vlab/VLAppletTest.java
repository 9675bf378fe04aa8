/*
 * Runs the applet as a browser would, through a stub whose code and document base are the working
 * directory. The stub's only parameter, properties, names the problem file. After init on the
 * event thread, the test polls until the desktop is the content pane. It then checks the loaded
 * problem, the workspace title and that Load Homework is turned off.
 */
package syrodor.vlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import syrodor.storage.text.TextLoader;
import syrodor.widgets.IconLoader;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class VLAppletTest {

    @After
    public void forgetCodeBase() {
        // Both loaders keep their base URL statically, so clearing it keeps this applet's code
        // base out of later tests.
        TextLoader.setBaseUrl(null);
        IconLoader.setBaseUrl(null);
    }

    @Test
    public void propertiesParameterNamesTheProblem() throws Exception {
        // The working directory as a file URL, which ends in a slash for an existing directory, so
        // relative paths such as assignments/Default.xml resolve beneath it.
        final URL codeBase = new File("").getAbsoluteFile().toURI().toURL();
        final VLApplet applet = new VLApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) {
                // Every other parameter name gets null, as if the page did not set it.
                return "properties".equals(name) ? "assignments/Default.xml" : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.setSize(850, 550);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // init is called on the event thread because it builds Swing components.
                applet.init();
            }
        });
        // AppletStarter builds the lab on its own thread, then StartupTask shows it.
        for (int i = 0; i < 300 && (applet.desktop == null || applet.getContentPane() != applet.desktop); i++)
            Thread.sleep(100);
        // The poll above waits at most 300 times 100 ms, about 30 seconds; by then the starter
        // reference must have been cleared and the desktop shown.
        assertNull(applet.starter);
        assertSame(applet.desktop, applet.getContentPane());
        assertEquals("assignments/Default.xml", applet.contentPanel.getProblemFile());
        assertEquals("SyroDor Chemistry Lab -- Default Laboratory", applet.workspace.getTitle());
        // A problem given by the page leaves no Load Homework.
        assertFalse(applet.contentPanel.helpAction.isEnabled());
    }
}
