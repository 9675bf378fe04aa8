/*
 * Stand-in for the remote trace-session client library, which can't be had here.
 * Only the no-argument constructor is called (by syrodor.log.TraceSession); it does no I/O.
 * A real client jar on the class path replaces this folder.
 */
package trace.remote.client.service.api;

public class EventTracker {
    public EventTracker() {
    }
}
