package syrodor.realm.filesystem;

/** An exception thrown when an error in the FileSystem
 * has occurred.
 */
public class FileSystemException
	extends syrodor.realm.RealmException {

	/** Construct a new FileSystemException with the
	 * standard message.
	 */
	public FileSystemException () {
		// Base of all file-system errors; being a RealmException, it can be caught as such.
		this ("Exception thrown while processing a FileSystem request!");
	}

	/** Construct a new FileSystemException with the 
	 * message <I>inMessage</I>.
	 * @param inMessage the message of the exception.
	 */
	public FileSystemException (
		String inMessage) {
		super (inMessage);
	}
}
