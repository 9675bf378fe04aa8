package syrodor.realm.filesystem;

/** An exception thrown when an requested path
 * is invalid.
 */
public final class InvalidPathException
	extends syrodor.realm.filesystem.FileSystemException {
	
	
	
	/** Construct a new InvalidPathException with message
	 * "The path provided is an invalid path!".
	 */
	public InvalidPathException () {
		this ("The path provided is an invalid path!");
	}

	/** Create a new InvalidPathException with 
	 * message <I>inMessage</I>.
	 * @param inMessage the message of this exception.
	 */
	public InvalidPathException (
		String inMessage) {
		super (inMessage);
	}
}
