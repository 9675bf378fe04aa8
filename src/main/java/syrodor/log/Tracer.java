package syrodor.log;

/**
 * Single point to collect trace log messages from our components and route them
 * to the trace session, and optionally to the console, a log file or a remote
 * server.
 */
public final class Tracer {


    /**
     * Ids start at 1.
     */
    private static long nextId = 1;
    private static boolean verbose = false;
    private static boolean consoleEnabled = false;
    private static boolean fileEnabled = false;
    private static boolean remoteEnabled = false;
    private static boolean enabled = true;
    private static String defaultUserId = "";
    private static String defaultSessionId = "";
    private static String userOverride = "";
    private static String sessionOverride = "";


    private Tracer() { }


    /**
     * Logs a trace event.
     * @param o The event to log
     */
    public static void dispatch(TraceEvent o) {

        // When disabled, no destination receives the event, not even the session.
        if (!enabled) return;

        if (verbose)
            System.out.println("Send to OLI tracer...");

        // The session always gets the event first, whatever the flags. Console and file output
        // follow synchronously.
        TraceSession.submit(o);

        if (consoleEnabled)
            ConsoleTracer.printEvent(o);
        if (fileEnabled)
            FileTracer.writeEvent(o);
        // Only remote sending runs on a thread of its own instead of in the calling code.
        if (remoteEnabled)
            TracerConfig.sendAsync(o);
    }


    /**
     * Sets trace to verbose, highlighting to the user when an event is sent.
     * @param isVerbose
     */
    public static void setVerbose(boolean isVerbose) {
        verbose = isVerbose;
    }


    /**
     * Should tracer also echo trace events to the console?
     * @param isConsole
     */
    public static void setConsoleEnabled(boolean isConsole) {
        consoleEnabled = isConsole;
    }


    /**
     * Should tracer also write trace entries to a file?
     * @param isFile
     */
    public static void enableFile(boolean isFile) {
        fileEnabled = isFile;
    }


    /**
     * Enables or disables tracing.
     * @param isEnabled
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }


    /**
     * Returns the next event id.
     */
    public static long nextId() {
        // Post-increment, so the first id handed out is 1.
        return nextId++;
    }


    /**
     * Should Tracer send trace events to a remote server using a HTTP get call?
     */
    public static void setRemoteEnabled(boolean isRemote) {
        remoteEnabled = isRemote;
    }


    /**
     * Returns a session id for the tracer.
     */
    public static String getSessionId() {
        // A non-empty override wins. Otherwise a random id is made once and reused. The hex part
        // is below 1e12, so at most 10 digits.
        if (!sessionOverride.equals(""))
            return sessionOverride;
        else if (defaultSessionId.equals(""))
            defaultSessionId = "vlab" + Long.toHexString((long)Math.floor(Math.random() * 1e12));
        return defaultSessionId;
    }


    /**
     * Returns a user id for the tracer.
     */
    public static String getUserId() {
        // Same rules as getSessionId, with prefix "user". Resetting the override to "" brings back
        // the generated id.
        if (!userOverride.equals(""))
            return userOverride;
        else if (defaultUserId.equals(""))
            defaultUserId = "user" + Long.toHexString((long)Math.floor(Math.random() * 1e12));
        return defaultUserId;
    }


    /**
     * Sets a session override.
     */
    public static void setSessionOverride(String session) {
        sessionOverride = session;
    }


    /**
     * Sets a user override.
     */
    public static void setUserOverride(String user) {
        userOverride = user;
    }
}
