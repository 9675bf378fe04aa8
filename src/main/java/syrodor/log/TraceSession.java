package syrodor.log;

import trace.remote.client.service.api.EventTracker;
import trace.remote.client.service.api.TracerConnection;
import trace.remote.client.service.api.TracerService;

/**
 * Holds the settings of a tracing session.
 */
public final class TraceSession {


    /**
     * All settings are static, so there is one session per JVM.
     */
    private static TracerService service = null;
    private static String authMode = "authorized";
    private static EventTracker tracker = null;
    private static String host = "localhost";
    private static String user = "sampleuser";
    private static String sessionId = "session";


    private TraceSession() { }


    /**
     * Configures the session.
     */
    public static void configure(String user, String session, String auth,
            String host) {

        sessionId = session;
        authMode = auth;
        TraceSession.user = user;
        TraceSession.host = host;

        // Each call replaces the service and tracker with fresh instances.
        service = new TracerService();
        tracker = new EventTracker();
    }


    /**
     * Builds a connection and the XML of a trace event; nothing is sent from here.
     */
    public static void submit(TraceEvent e) {
        final TraceEvent evt = e;
        new TracerConnection();
        evt.toXml();
    }
}
