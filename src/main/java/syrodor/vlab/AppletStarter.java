/*
 * Runs on its own thread to build the applet's local-problem view: a workspace sized to the
 * applet, the content panel from AppLauncher, and a new desktop holding the workspace, then marks
 * the lab complete, clears the applet's starter reference and queues a StartupTask on the Swing
 * event thread.
 */
package syrodor.vlab;

import syrodor.widgets.DesktopPane;
import syrodor.widgets.Workspace;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

final class AppletStarter extends Thread { //Asynchronous thread to start up local problem.
    final VLApplet applet;
    /**
     * The byte parameter only sets this constructor apart; the package-visible constructor below
     * passes zero.
     */
    private AppletStarter (VLApplet v, byte b) {super (); applet = v;}
    @Override
    public final void run () {
        VLApplet t = applet;
        applet.workspace = new Workspace ("", true, false, true);
        applet.workspace.setPreferredSize (t.getSize ());
        applet.workspace.setSize (t.getSize ());
        AppLauncher al = new AppLauncher (t);
        applet.contentPanel = al.createLocalProblemWindow (applet.lab, applet.workspace, false);
        applet.contentPanel.setBorder (BorderFactory.createEmptyBorder (3, 3, 2, 2));
        applet.workspace.setContentPane (applet.contentPanel);
        applet.desktop = new DesktopPane ();
        applet.desktop.setBackground (t.getBackground ());
        applet.lab.complete ();
        applet.starter = null;
        applet.workspace.setVisible (true);
        applet.desktop.add (applet.workspace);
        SwingUtilities.invokeLater (new StartupTask (this)); // Put inner init on event thread queue
    }
    AppletStarter (VLApplet v) {this (v, (byte) 0);}
}
