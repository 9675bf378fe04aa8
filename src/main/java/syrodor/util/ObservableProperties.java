package syrodor.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

/** A <code>Properties</code> subclass that notifies listeners of changes. */
public final class ObservableProperties extends Properties {

	/** Listeners will be notified of all changes to the properties. */
	private Vector listeners;



	/** Constructs an empty collection of properties. */
	public ObservableProperties() {

		// Nothing in this class adds to this list, so it stays empty unless a subclass or
		// reflection fills it.
		this.listeners = new Vector();

	}



	/** Sets the value for the specified property and broadcasts a change. */
	public final Object put(Object name, Object value) {

		/* sets the property and tells listeners about the change */

		Object oldValue = super.put(name, value);
	
		// A null name throws NullPointerException here after the value has already been stored.
		firePropertyChange(new PropertyChangeEvent(this, name.toString(), oldValue, value));

		return oldValue;

	}



	/** Removes the specified property and broadcasts a change. */
	public final Object remove(Object name) {

		/* removes the property and tells listeners about the change */

		Object oldValue = super.remove(name);
	
		// The event fires even when no entry existed, and in that case oldValue is null.
		firePropertyChange(new PropertyChangeEvent(this, name.toString(), oldValue, null));

		return oldValue;

	}



	/**
	 * Listeners are called in the order they were added, on the caller's thread, and an exception
	 * from one of them stops the rest from being called.
	 */
	private void firePropertyChange(PropertyChangeEvent event) {

		/* this method notifies listeners of property changes */

		for(int i = 0; i < this.listeners.size(); i++) {

			PropertyChangeListener l = (PropertyChangeListener) this.listeners.elementAt(i);
			l.propertyChange(event);

		}

	}

}
