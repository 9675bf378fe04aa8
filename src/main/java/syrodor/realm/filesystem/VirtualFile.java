package syrodor.realm.filesystem;

/**
 * Node of a realm's in-memory file tree. The data field holds either content or, for directories,
 * the child list. Listeners are told of renames.
 */
public abstract class VirtualFile {


// Attributes.

/** The name of the file.
 */
	protected String name;

/** The type of the file.
 */
    protected String type;

/** The comment for this file.
 */
	protected String comment;

/** The parent file.
 */
    protected VirtualFile parent;

/** The realm to which this file belongs.
 */
    protected syrodor.realm.Realm realm;

/** The file's data, or descendants.
 */
    protected Object data;

/** File listeners.
 */
    protected java.util.Vector listeners
			= new java.util.Vector ();


// get/set methods.

/** Determine the name of this file.
 * @return the name of this file.
 */
   	public String getName () {
   		return name;
   	}
   
/** Set this file's name to <I>inName</I>, firing a 'name change'
 * event for this file.
 * @param inName the new name for this file.
 */
   	public void setName (
   		String inName) 
   		throws DuplicateFileException {
   	    
    	syrodor.widgets.elements.Check.check (inName != null);
   		// The event captures the old name before it changes, so listeners can restore it.
   		FileSystemEvent event = new FileSystemEvent (this, name);
   		
// Check that file name is not already used.

   		try {
   			VirtualFile file;
   			
   			// A sibling with the new name is rejected, unless it is this same file, so renaming to
   			// the current name passes.
   			if ((parent != null) && (file = parent.getChild (inName)) != null) {
	   			if (file != this)
   					throw new DuplicateFileException ();
   			}
   			
   		} catch (MissingFileException inException) {
   		} catch (ChildrenUnsupportedException inException) {
   			// If the parent cannot hold children, the rename is dropped silently and no listener
   			// is told.
   			inException.printStackTrace ();
   			return;
   		}
   		
   		name = inName;
   		
    	// Listeners run after the name changes and may change it back, as DirectoryListener does.
    	for (int i = 0; i < listeners.size (); i ++) {
    		FileSystemListener listener
    			= (FileSystemListener)listeners.elementAt (i);
    		
    		listener.fileRenamed (event);
    	}
   	}
   
/** Determine the path of this file, that is, the names
 * of its parents and its own, separated by <I>'/'</I>.
 * @return the complete path of this file.
 */
   	public String getPath () {

   		if (parent == null)
   			return "/" + getName ();
   		
   		String parentPath = parent.getPath ();
   		
   		if (!parentPath.endsWith ("/"))
   			parentPath += "/";
   	    
   	    return parentPath + getName ();
   	}

/** Determine the realm to which this file belongs.
 * @return this virtual file's realm.
 */
   	public syrodor.realm.Realm getRealm () {
   		return realm;
	}

/** Determine this file's parent. 
 * @return the parent file for this file, or null if 
 * none exists. 
 */
    public VirtualFile getParent () {
    	return parent;
    }

/** Sets this file's parent to <I>inParent</I>.
 * @param inParent the new parent for this file.
 */
    public void setParent (
    	VirtualFile inParent) {
    	// This only updates the back reference; it does not add the file to the parent's children.
    	parent = inParent;
    }

/** Determine the type of this file.
 * @return the type of this file.
 */
    public String getType () {
    	return type;
    }
   
/** Determine this file's comment.
 * @return a string giving information about this file.
 */
	public String getComment () {
		return comment;
	}
	
	
// Abstract methods.

/** Returns true if this file supports containment, or false otherwise.
 * @return true if this file supports containment, or false otherwise.
 */
	public abstract boolean isDirectory ();
	
/** Enumerate the files contained within this file.
 * @return an enumeration of the files contained in this file.
 * @throws ChildrenUnsupportedException if this file does not support
 * containment.
 */
    public abstract java.util.Enumeration listFiles () 
    	throws ChildrenUnsupportedException;

/** Find a child with the specified <I>inName</I>.
 * @param inName the name of the child to find.
 * @return the named child.
 * @throws ChildrenUnsupportedException if this file does not 
 * support children.
 * @throws MissingFileException if the specified file could not be
 * found.
 */
    public abstract VirtualFile getChild (String inName)
    	throws ChildrenUnsupportedException, MissingFileException;

/** Determine this file's data.
 * @return this file's data.
 */
    public Object getData () {
    	return data;
    }
    

// Listening to.

/** Add a listener of type <I>inListener</I> to this file.
 * @param inListener the listener to add.
 */
	public void addListener (
		FileSystemListener inListener) {
		listeners.addElement (inListener);
	}


// Construction.

/** Construct a new virtual file with an empty name.
 */
	public VirtualFile () {
		// Each convenience constructor ends in the full one. The creation date and flags are
		// accepted but not stored.
		this ("");
	}
	
/** Construct a new virtual file with the specified <I>inName</I>.
 * @param inName the name of the file.
 */
	public VirtualFile (
		String inName) {
		this (inName, "untyped-file");
	}
	
/** Construct a new virtual file with specified <I>inName</I> and
 * <I>inType</I>.
 * @param inName the name of the file.
 * @param inType the type of the file.
 */
	public VirtualFile (
		String inName,
		String inType) {
		this (inName, inType, null, new java.util.Date (), 
			false, false);
	}
	
/** Construct a virtual file belonging to the given realm, with 
 * the specified <I>inName</I> and <I>inType</I>.
 * @param inName the name of the file.
 * @param inType the type of the file.
 * @param inRealm the realm to which this file belongs.
 * @see syrodor.realm.Realm 
 */
	public VirtualFile (
		String inName,
		String inType,
		syrodor.realm.Realm inRealm) {
		this (inName, inType, inRealm, new java.util.Date (), 
			false, false);
	}
	
/** Construct a new virtual file with the specified attributes.
 * @param inName the name of the file.
 * @param inType the type of the file.
 * @param inRealm the realm to which this file belongs.
 * @param inCreationDate the date of creation of this file.
 * @param inExecutable whether or not this file is executable.
 * @param inReadable whether or not this file is readable.
 */
    public VirtualFile (
    	String inName, 
    	String inType,
    	syrodor.realm.Realm inRealm,
    	java.util.Date inCreationDate,
		boolean inExecutable,
		boolean inReadable) {

		name = inName;
		comment = "";
		type = inType;
		realm = inRealm;
	}
	


// get/set methods.
	

	
/** Sets this file's comment to <I>inComment</I>.
 * @param inComment the new comment for this file.
 */
	public void setComment (
		String inComment) {
		// Comment and data changes create events, but no listener receives them.
		new FileSystemEvent (this, comment);
		comment = inComment;

// Listeners are not notified of comment changes.

    	for (int i = 0; i < listeners.size (); i ++) {
    		listeners.elementAt (i);
    	}
		
	}

/** Sets this file's data to <I>inData</I>.
 * @param inData this files new data.
 */
	public void setData (
		Object inData) {
		
		data = inData;
		
		new FileSystemEvent (this);
		
// Listeners are not notified of data changes.

    	for (int i = 0; i < listeners.size (); i ++) {
    		listeners.elementAt (i);
    	}

	}

}
