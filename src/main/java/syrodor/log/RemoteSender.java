/*
 * Sends one trace event to a remote script as an HTTP GET on its own thread, which
 * TracerConfig.sendAsync creates and starts so the caller does not wait. run formats the event
 * like ConsoleTracer but uses TracerConfig.mode, URL-encodes the line, and puts it in the query
 * parameter l of TracerConfig.scriptName resolved against TracerConfig.endpoint. A failure while
 * formatting or encoding ends the thread silently. A connection failure prints a message to
 * stdout.
 */
package syrodor.log;

import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends a TraceEvent to a configured URL using HTTP GET.
 */
final class RemoteSender extends Thread {


    /**
     * Set once by the constructor and read only by run.
     */
    private TraceEvent event;


    /**
     * Constructor of the RemoteSender object
     * @param e The event to send
     */
    RemoteSender(TraceEvent e) {
        this.event = e;
    }


    /**
     * Sends out the trace event to a remote server.
     */
    @Override
    public final void run() {
            
        String tmp = "";
        String date="";
        String tz="";
        // Any exception here, for example from toXml or the Tracer id lookups, ends the thread
        // before anything is sent.
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).
                format(new Date());
            tz = new SimpleDateFormat("z",Locale.US).format(new Date());

            switch (TracerConfig.mode) {
                case 0: // Human readable version
                    tmp = date + " " + tz + "\t" + event.getDescription();
                    break;
                case 1: // XML version
                    tmp = date + " " + tz + "\t" + event.toXml();
                    break;
                case 2: // Tab-delimited version 
                    tmp = Tracer.getUserId() + "\t" +
                        Tracer.getSessionId() + "\t" +
                        "SYRODOR_VLAB" + "\t" +
                        date + "\t" +
                        tz + "\t" +
                        event.getName() + "\t" + 
                        "" + "\t" + 
                        "" + "\t" + 
                        "text/xml" + "\t" + 
                        event.getDescription();
                    break;
                case 3: // Tab-delimited, XML version (full)
                    tmp = Tracer.getUserId() + "\t" +
                        Tracer.getSessionId() + "\t" +
                        "SYRODOR_VLAB" + "\t" +
                        date + "\t" +
                        tz + "\t" +
                        event.getName() + "\t" + 
                        "" + "\t" + 
                        "" + "\t" + 
                        "text/xml" + "\t" + 
                        event.toXml();
                    break;
            }
        } catch (Exception e) {
            // Do nothing...
            return;
        }
            
        Class[] stringClass = { String.class, String.class };

        String line = "";
        try {
            // Runtimes whose version starts with "1.3" use the one-argument encode. Others name
            // UTF-8. Encoding turns "a b\tc" into "a+b%09c", so tabs survive in the query string.
            if (System.getProperty("java.version").startsWith("1.3"))
                line = URLEncoder.encode(tmp);
            else
                line = URLEncoder.encode(tmp, "UTF-8");
        } catch (Exception e) {
            return;
        }
            
        try {
            // The spec is resolved relative to endpoint: an endpoint path ending in /app/ with
            // scriptName tracer.php gives /app/tracer.php?l=.... With a null endpoint the spec
            // must itself be absolute, or a MalformedURLException is caught below.
            URL url = new URL(TracerConfig.endpoint,
                    TracerConfig.scriptName + "?l=" + line);
            // Opening the stream is what issues the GET request. The response body is not read.
            url.openStream();
        } catch (Exception e) {
            System.out.println("Error trying to trace: " + e.getMessage());
        }
    }
}
