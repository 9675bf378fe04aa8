/*
 * Callbacks for files added to or removed from a cabinet.
 */
package syrodor.cabinet.event;

public interface FileEventListener {

    public void fileAdded (
    	FileEvent inFileEvent);

    public void fileRemoved (
    	FileEvent inFileEvent);

}
