/*
 * Event object for file-system changes. Each constructor sets at most one payload, either a file
 * or free data, and leaves the other null.
 */
package syrodor.realm.filesystem;

public final class FileSystemEvent
	extends java.util.EventObject {
	
	private Integer index
		= null;

	private VirtualFile file;
	
	private Object data;

	public FileSystemEvent (
		Object inSource) {
		super (inSource);
	}
	
	/**
	 * A rename passes the file's old name here as data.
	 */
	public FileSystemEvent (
		Object inSource,
		Object inData) {
		super (inSource);
		data = inData;
	}

	public FileSystemEvent (
		Object inSource,
		VirtualFile inFile) {
		super (inSource);
		file = inFile;	
	}

	public final VirtualFile getFile () {
		return file;
	}
	
	public final Object getData () {
		return data;
	}
}
