/*
 * Signals that another file in the same directory already has this name.
 */
package syrodor.realm.filesystem;

public final class DuplicateFileException
	extends FileSystemException {

	public DuplicateFileException () {
		super ("A file with this name already exists in this directory.");
	}
}
