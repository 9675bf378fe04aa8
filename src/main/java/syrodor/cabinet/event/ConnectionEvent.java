/*
 * Carries a connection change as an event. When the source is a ConnectionState, it copies that
 * state's previous and current connections; any other source leaves both null.
 */
package syrodor.cabinet.event;

import syrodor.core.ConnectionState;

public final class ConnectionEvent
	extends java.util.EventObject {

// Connections.
	
    private syrodor.solution.Connection previous 
		= null;

    private syrodor.solution.Connection current
		= null;


    public ConnectionEvent (
    	Object inSource) {
    	
    	super (inSource);
    	
    	// The getters return the connections read here, so later changes in the state are not
    	// seen.
    	if (inSource instanceof ConnectionState) {
	    	ConnectionState state 
	    		= (ConnectionState)inSource;
    		previous = state.getPreviousConnection ();
    		current = state.getCurrentConnection ();
    	}
    	
    }

    public final syrodor.solution.Connection getPrevious () {
    	return previous;
    }
    
    public final syrodor.solution.Connection getCurrent () {
    	return current;
    }

}
