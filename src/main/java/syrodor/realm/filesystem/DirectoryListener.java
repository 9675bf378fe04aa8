package syrodor.realm.filesystem;

/**
 * Attached to every child of a directory, so that a child renamed to a sibling's name gets its old
 * name back.
 */
final class DirectoryListener 
	implements FileSystemListener {

	private Directory directory;

	DirectoryListener (
		Directory inDirectory) {
		directory = inDirectory;
	}
	
	public final void fileRenamed (
		FileSystemEvent inEvent) {
		
    	VirtualFile source = (VirtualFile)inEvent.getSource ();

// If another file already has the new name, restore the previous name.

    	Object existing;
    	
    	// A clash is detected after the rename has already happened. Restoring the old name fires
    	// fileRenamed again; by then the clash is gone, so it ends.
    	if ((existing = directory.findChild (source.getName ())) != null
    			&& existing != source) {
    		try {
    			source.setName ((String)inEvent.getData ());
    			return;
    		} catch (DuplicateFileException inException) {
    			return;
    		}
    	}
    	
    	// No directory listener is told about the rename.
    	new FileSystemEvent (this);
    	
// The directory's listeners are not notified.

    	for (int i = 0; i < directory.listeners.size (); i ++) {
    		directory.listeners.elementAt (i);
    	}
	}

	public final void fileAdded (
		FileSystemEvent inEvent) {
	}

}
