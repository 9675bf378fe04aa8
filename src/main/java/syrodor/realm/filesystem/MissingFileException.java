package syrodor.realm.filesystem;

/** An exception thrown when a requested file
 * cannot be found.
 */
public final class MissingFileException
	extends syrodor.realm.filesystem.FileSystemException {

/** Construct a new MissingFileException with
 * the message 'The specified file could not be found.'.
 */
	public MissingFileException () {
		// Only the fixed message is exposed, since the message constructor is private.
		this ("The specified file could not be found.");
	}

	/** Create a new MissingFileException with 
	 * message <I>inMessage</I>.
	 * @param inMessage the message of this exception.
	 */
	private MissingFileException (
		String inMessage) {
		super (inMessage);
	}
}
