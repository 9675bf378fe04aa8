/*
 * Formats each trace event with the current local date and time zone and prints it to standard
 * output in a layout chosen by the static mode. setMode maps "human", "xml" and "full" to modes 0,
 * 1 and 3, so mode 2 is not reachable through it. The tab-delimited layouts take their user and
 * session ids from Tracer, which makes random ones on first use.
 */
package syrodor.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Prints trace events to the standard output.
 */
public final class ConsoleTracer {


    /**
     * 0 prints date, zone and description; 1 prints date, zone and XML; 2 and 3 print
     * tab-delimited records. It starts at 0.
     */
    private static int mode = 0;


    private ConsoleTracer() { }


    /**
     * Prints a trace event to stdout.
     */
    public static void printEvent(TraceEvent e) {

        String tmp = "";
        String date="";
        String tz="";

        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).
            format(new Date());
        tz = new SimpleDateFormat("z",Locale.US).format(new Date());

        // Any value outside 0 to 3 leaves tmp empty, so an empty line is printed.
        switch (mode) {
            case 0: // Human readable version
                tmp = date + " " + tz + "\t" + e.getDescription();
                break;
            case 1: // XML version
                tmp = date + " " + tz + "\t" + e.toXml();
                break;
            case 2: // Tab-delimited version 
                // Ten tab-separated fields: user id, session id, fixed source tag, date, zone,
                // event name, two empty fields, content type, then the description.
                tmp = Tracer.getUserId() + "\t" +
                    Tracer.getSessionId() + "\t" +
                    "SYRODOR_VLAB" + "\t" +
                    date + "\t" +
                    tz + "\t" +
                    e.getName() + "\t" + 
                    "" + "\t" + 
                    "" + "\t" + 
                    "text/xml" + "\t" + 
                    e.getDescription();
                break;
            case 3: // Tab-delimited, XML version (full)
                tmp = Tracer.getUserId() + "\t" +
                    Tracer.getSessionId() + "\t" +
                    "SYRODOR_VLAB" + "\t" +
                    date + "\t" +
                    tz + "\t" +
                    e.getName() + "\t" + 
                    "" + "\t" + 
                    "" + "\t" + 
                    "text/xml" + "\t" + 
                    e.toXml();
                break;
        }
        System.out.println(tmp);
    }


    /**
     * Sets the mode of the console tracer printing to 'human', 'xml', or 'full'.
     */
    public static void setMode(String m) {
        // Matching ignores case, so "XML" selects 1. Any other string keeps the current mode. A
        // null argument throws NullPointerException.
        int result = mode;
        if (m.equalsIgnoreCase("full"))
            result = 3;
        else if (m.equalsIgnoreCase("xml"))
            result = 1;
        else if (m.equalsIgnoreCase("human"))
            result = 0;
        mode = result;
    }
}
