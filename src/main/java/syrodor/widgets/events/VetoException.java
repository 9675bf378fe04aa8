package syrodor.widgets.events;

/**
 * Exception class that is thrown to veto an event.
 */
public final class VetoException extends Exception {
}
