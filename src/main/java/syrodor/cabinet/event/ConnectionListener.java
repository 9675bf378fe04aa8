package syrodor.cabinet.event;

/** Represent an interface for a class that can listen to connection
 * changes.
 */

public interface ConnectionListener {
	
    /**
     * Called when the connection changes to a new one; the event carries both the previous and the
     * current connection.
     */
    public void connectionOpened (
    	ConnectionEvent inEvent);

    public void connectionClosed (
    	ConnectionEvent inEvent);

}
