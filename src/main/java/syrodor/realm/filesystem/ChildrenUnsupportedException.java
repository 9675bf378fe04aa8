package syrodor.realm.filesystem;

/** An exception thrown when requesting children from a file 
 * that does not support containment.
 */
public final class ChildrenUnsupportedException
	extends syrodor.realm.filesystem.FileSystemException {
	
	
	
	/** Construct a new ChildrenUnsupportedException with message
	 * "This file does not support children!".
	 */
	public ChildrenUnsupportedException () {
		// Only the fixed message is exposed, since the message constructor is private.
		this ("This file does not support children!");
	}

	/** Create a new ChildrenUnsupportedException with 
	 * message <I>inMessage</I>.
	 * @param inMessage the message of this exception.
	 */
	private ChildrenUnsupportedException (
		String inMessage) {
		super (inMessage);
	}
}
