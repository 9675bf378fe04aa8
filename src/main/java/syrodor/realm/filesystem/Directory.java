package syrodor.realm.filesystem;

/** A file containing other files.
 */
public final class Directory
	extends syrodor.realm.filesystem.VirtualFile {


	private int fileCount
		= 0;

	private int directoryCount
		= 0;

	private DirectoryListener listener
		= new DirectoryListener (this);


// Construction.
	
/** Construct a new directory with the specified <I>inName</I>
 * and <I>inRealm</I>.
 * @param inName the name of this file.
 * @param inRealm the realm to which this file belongs.
 */
    public Directory (
    	String inName,
    	syrodor.realm.Realm inRealm) {
    	this (inName, inRealm, new java.util.Date (), false, false);
    }

/** Construct a new directory with the specified <I>inName</I>,
 * <I>inRealm</I> and <I>inCreationDate</I>.
 * @param inName the name of this file.
 * @param inRealm the realm to which this file belongs.
 * @param inCreationDate the date of creation of this file.
 */
    private Directory (
    	String inName,
    	syrodor.realm.Realm inRealm,
    	java.util.Date inCreationDate,
		boolean inExecutable,
		boolean inReadable) {
    	super (inName, "directory", inRealm, inCreationDate, 
    		false, false);
    	data = new java.util.Vector ();
    	// Sets the initial comment to the "0 folders, 0 files" summary.
    	updateSummary ();
    }


// get/set methods.
	
	public final void setComment (
		String inComment) {
		// Comments are generated from the counts, so any outside attempt to set one fails the
		// check.
		syrodor.widgets.elements.Check.check (false);
	}

	public final boolean isDirectory () {
		return true;
	}

/** Enumerate the files contained within this file.
 * @return an enumeration of the files contained in this file.
 */
    public final java.util.Enumeration listFiles ()  {
    	java.util.Vector files = (java.util.Vector)data;
    	return files.elements ();
    }

/** Find a child with the specified <I>inName</I>.
 * @param inName the name of the child to find.
 * @return the named child.
 * @throws MissingFileException if the specified file could not be
 * found.
 */
    public final VirtualFile getChild (
    	String inName) throws MissingFileException {
    	
    	Object child;
    	
   		if ((child = findChild (inName)) != null)
   			return (VirtualFile)child;
   			
    	throw new MissingFileException ();
    }

/** Find a child with the specified <I>inName</I>.
 * @param inName the name of the child to find.
 * @return the named child, or null if none is found.
 */
    final Object findChild (
    	String inName) {
    
    	java.util.Vector files = (java.util.Vector)data;
    	Object result = null;
    	
    	for (int i = 0; i < files.size (); i ++) {
    		if (((VirtualFile)files.elementAt (i)).getName ().equals (inName))
    			result = files.elementAt (i);
    	}
    	
    	return result;
    }

/** Add the specified <I>inChild</I> to this file.
 * @param inChild the new child to add to this file.
 * @throws DuplicateFileException if there already exists a
 * file with the same name.
 */
	public final void addChild (
		VirtualFile inChild) throws DuplicateFileException {
		
		syrodor.widgets.elements.Check.check (inChild != null);
		String name = inChild.getName ();
		java.util.Vector vector = (java.util.Vector)data;
		
		// Names must be unique among siblings; a rejected child is left unchanged.
		if (findChild (name) != null)
			throw new DuplicateFileException ();
		
		vector.add (inChild);
		inChild.setParent (this);
		
		// The counts only grow, because no removal is shown that would lower them.
		if (inChild.isDirectory ()) {
			directoryCount ++;
		} else {
			fileCount ++;
		}
		
		updateSummary ();
		
		// Lets this directory revert a later rename of the child that clashes with a sibling.
		inChild.addListener (listener);
		
		FileSystemEvent event = new FileSystemEvent (this, inChild);
		
    	for (int i = 0; i < listeners.size (); i ++) {
    		FileSystemListener listener
    			= (FileSystemListener)listeners.elementAt (i);
    		listener.fileAdded (event);  
    	}
	}

/** Sets this file's data to <I>inData</I>.
 * @param inData this files new data.
 */
	public final void setData (
		Object inData) {
		
		// Only a Vector is accepted, because the child-list methods cast data to Vector.
		syrodor.widgets.elements.Check.check (inData instanceof java.util.Vector);
		
		super.setData (inData);
		
	}

	private void updateSummary () {
		// Calls super.setComment to bypass this class's override, which refuses every comment.
		super.setComment (syrodor.international.Messages.translate ("Contains:") 
			+ "\t" + directoryCount + " " 
			+ syrodor.international.Messages.translate ("Folders") + "\n" 
			+ "\t" + fileCount + " " 
			+ syrodor.international.Messages.translate ("Files"));
	}

}
