package syrodor.realm;

/**
 * Resolves a path string to a file within a realm.
 */
public interface FileProvider {

/** Provides file access. Find the file whose path is described by 
 * path, returning a reference to it when found.
 * @param inPath the path to the file.
 * @return the file at the specified path.
 * @throws ChildrenUnsupportedException if the path specifies the children 
 * of a file that does not support children.
 * @throws MissingFileException if the specified file is not found.
 * @throws InvalidPathException if the requested path is invalid.
 */
    public syrodor.realm.filesystem.VirtualFile findFile (
    	String inPath) 
    	throws syrodor.realm.filesystem.ChildrenUnsupportedException, 
    	syrodor.realm.filesystem.MissingFileException, syrodor.realm.filesystem.InvalidPathException;

}
