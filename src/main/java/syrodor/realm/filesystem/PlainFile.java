package syrodor.realm.filesystem;

/** A file with no children.
 */
public final class PlainFile 
	extends syrodor.realm.filesystem.VirtualFile {


// Construction.
	
/** Construct a new VirtualFile with the specified <I>inName</I>,
 * <I>inType</I> and <I>inRealm</I>.
 * @param inName the name of this file.
 * @param inType the type of this file.
 * @param inRealm the realm to which this file belongs.
 */
    public PlainFile (
    	String inName,
    	String inType,
    	syrodor.realm.Realm inRealm) {
    	super (inName, inType, inRealm);
    }


// get/set methods.

	public final boolean isDirectory () {
		return false;
	}

/** Enumerate the files contained within this file.
 * @return an enumeration of the files contained in this file.
 * @throws ChildrenUnsupportedException if this file does not support
 * containment.
 */
    public final java.util.Enumeration listFiles () 
    	throws syrodor.realm.filesystem.ChildrenUnsupportedException {
    	// Every child request fails, so callers must check isDirectory first.
    	throw new ChildrenUnsupportedException ();
    }

/** Find a child with the specified <I>inName</I>.
 * @param inName the name of the child to find.
 * @return the named child.
 * @throws ChildrenUnsupportedException if this file does not 
 * support children.
 */
    public final VirtualFile getChild (String inName)
    	throws syrodor.realm.filesystem.ChildrenUnsupportedException {
    	throw new ChildrenUnsupportedException ();
    }

}
