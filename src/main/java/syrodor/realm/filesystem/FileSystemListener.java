/*
 * Callbacks a file fires to its listeners on a rename or when a child is added.
 */
package syrodor.realm.filesystem;

public interface FileSystemListener {
	
	public void fileRenamed (
		FileSystemEvent inEvent);
	
	public void fileAdded (
		FileSystemEvent inEvent);
	
}
