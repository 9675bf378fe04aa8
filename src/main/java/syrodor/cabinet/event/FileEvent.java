/*
 * Describes a file added to or removed from a cabinet. The file is kept only when the source is a
 * Cabinet and the file is a FileItem; otherwise getFile returns null.
 */
package syrodor.cabinet.event;

import syrodor.cabinet.Cabinet;
import syrodor.cabinet.FileItem;

public final class FileEvent
	extends java.util.EventObject {

    private syrodor.cabinet.FileItem file
		= null;

    public FileEvent (
    	Object inSource,
    	Object inFile) {
    	
    	super (inSource);
    	
    	if (inSource instanceof Cabinet && inFile instanceof FileItem) {
    		file = (FileItem)inFile;
    	}
    	
    }

    public final syrodor.cabinet.FileItem getFile () {
    	return file;
    }

}
