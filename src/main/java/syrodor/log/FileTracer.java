package syrodor.log;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * FileTracer writes logged events to a file in the current working directory.
 */
public final class FileTracer {


    /**
     * A relative path, resolved against the working directory.
     */
    private static String logFile = "vlab.log";
    /**
     * Defaults to tab-delimited full XML, unlike the console.
     */
    private static int mode = 3;


    private FileTracer() { }


    /**
     * Writes a trace event to the log file.
     * @param e The event to write.
     */
    public static void writeEvent(TraceEvent e) {
        // Any error is dropped, so a logging failure never reaches the caller.
        try {
            String tmp = "";
            String date = "";
            String tz = "";

            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).
                format(new Date());
            tz = new SimpleDateFormat("z",Locale.US).
                format(new Date());

            // Same formats and columns as ConsoleTracer. A mode outside 0 to 3 writes an empty
            // line.
            switch (mode) {
                case 0: // Human readable version
                    tmp = date + " " + tz + "\t" + e.getDescription();
                    break;
                case 1: // XML version
                    tmp = date + " " + tz + "\t" + e.toXml();
                    break;
                case 2: // Tab-delimited version 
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

            // Opened in append mode and closed for each event, so entries add up across runs, one
            // per line.
            FileWriter writer = new FileWriter(logFile,true);
            writer.write(tmp + "\n");
            writer.close();
        } catch (Exception e2) {
            // Do nothing...
        }
    }


    /**
     * Sets the mode of the file writer to 'human', 'xml', or 'full'.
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
