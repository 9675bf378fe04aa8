package syrodor.core;

import syrodor.widgets.elements.Element;

import java.util.Hashtable;

/**
 * Numeric ids for the elements on the workbenches. The id is also written into the element's
 * label, which is what the trace events and the embedding API name an element by. Ids start at 1,
 * go up only, and start again at 1 after reset, which a problem load calls.
 */
public final class ElementRegistry
{
	private static Hashtable elements = new Hashtable();
	/**
	 * The last id given out; unregister never lowers it, so ids are not reused before reset.
	 */
	private static int counter = 0;

	private ElementRegistry()
	{
	}

	/**
	 * Gives the element the next id and sets its label to it. An element already registered keeps
	 * its id.
	 */
	public static synchronized int register( Element element )
	{
		Integer id = getId( element );
		if ( id != null ) return id.intValue();
		counter++;
		id = Integer.valueOf( counter );
		elements.put( id, element );
		// The label is the only record of the id on the element; getId reads it back.
		element.setLabel( "" + counter );
		return counter;
	}

	/**
	 * Drops the element from the registry; its label is kept.
	 */
	public static synchronized void unregister( Element element )
	{
		Integer id = getId( element );
		if ( id != null ) elements.remove( id );
	}

	/**
	 * Returns the element registered under the id, or null.
	 */
	public static synchronized Object getElement( Integer id )
	{
		if ( id == null ) return null;
		return elements.get( id );
	}

	/**
	 * Forgets every element and restarts the ids at 1.
	 */
	public static synchronized void reset()
	{
		elements.clear();
		counter = 0;
	}

	/**
	 * The id under which this very element is registered, or null.
	 */
	private static Integer getId( Element element )
	{
		try
		{
			// A label that is not a number means not registered.
			Integer id = Integer.valueOf( element.getLabel() );
			// Identity check: an element whose label names another element's id counts as
			// unregistered, so register gives it a new id.
			if ( elements.get( id ) == element ) return id;
		}
		catch ( NumberFormatException e )
		{
		}
		return null;
	}
}
