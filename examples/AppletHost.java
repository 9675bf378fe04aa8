import syrodor.vlab.VLApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Does a browser's part for the lab's applet, VLApplet: an AppletStub whose code base is the
 * working folder (run it from data/) and whose parameters come from the command line as
 * name=value pairs, e.g.
 *
 *   cd data && java -cp ../target/classes ../examples/AppletHost.java properties=assignments/Default.xml
 *
 * "codebase=URL" sets another code base, e.g. a web server serving data/.
 */
public class AppletHost implements AppletStub
{
    /**
     * Code base and document base are the same folder URL.
     */
    private final URL codeBase;
    private final Map<String, String> parameters;

    AppletHost(URL codeBase, Map<String, String> parameters)
    {
        this.codeBase = codeBase;
        this.parameters = parameters;
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return parameters.get(name); }
    /**
     * There is no browser, so no applet context is offered.
     */
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }

    public static void main(String[] args) throws Exception
    {
        Map<String, String> parameters = new HashMap<String, String>();
        for (String arg : args) {
            // An argument without '=', or starting with it, is skipped; a later pair with the same
            // name wins, and the value keeps any further '=', e.g. "a=b=c" sets a to "b=c".
            int eq = arg.indexOf('=');
            if (eq > 0) parameters.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        // The working folder; for an existing folder the URL ends in "/", so relative names
        // resolve inside it.
        URL codeBase = new File("").getAbsoluteFile().toURI().toURL();
        // Taken out, so the applet never sees codebase among its parameters.
        if (parameters.containsKey("codebase")) codeBase = new URL(parameters.remove("codebase"));

        VLApplet applet = new VLApplet();
        // The stub must be set before init, because the applet's getParameter and getCodeBase go
        // through it.
        applet.setStub(new AppletHost(codeBase, parameters));
        JFrame frame = new JFrame("VLApplet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(applet);
        frame.setSize(850, 550);
        frame.setVisible(true);
        applet.init();
        applet.start();
    }
}
