package syrodor.log;

import java.net.URL;

/**
 * Configuration object for the Tracer
 */
public final class TracerConfig {


    /** The end-point for the connection */
    static URL endpoint;
    /** The PHP script, defaults to tracer.php */
    static String scriptName = "tracer.php";
    /** The current configured mode */
    static int mode = 0;


    private TracerConfig() { }


    /**
     * Sends an event to a remote server.
     */
    public static void sendAsync(TraceEvent e) {
        // The sender runs on its own thread, off the Swing event thread.
        new RemoteSender(e).start();
    }


    /**
     * Sets the URL end-point.
     */
    public static void setEndpoint(URL e) {
        endpoint = e;
    }


    /**
     * Sets the mode of the remote tracer configuration (human, full or xml).
     */
    public static void setMode(String m) {
        // Matching ignores case. Unknown names keep the current mode.
        int result = mode;
        if (m.equalsIgnoreCase("full")) result = 3;
        else if (m.equalsIgnoreCase("xml")) result = 1;
        else if (m.equalsIgnoreCase("human")) result = 0;
        mode = result;
    }
}
