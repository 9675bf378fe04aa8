/*
 * Holds a realm's configuration properties and a loaded flag. load stores the properties and
 * unload clears them, and getName throws unless load has run first. A base realm is never
 * writable, and its provider stays null unless a subclass assigns one.
 */
package syrodor.realm;

import java.util.Properties;

public class Realm {

    protected boolean loaded
    	= false;

    protected java.util.Properties properties 
    	= null;

    protected FileProvider provider
    	= null;

    public String getName ()
    	throws RealmException {
    	
    	if (!isLoaded ())
    		throw new RealmException ("Realm has Not been loaded!");
    	
    	return (String)properties.get ("name");
    }

    public void load (
    	Properties inProperties
    	) throws syrodor.realm.filesystem.FileSystemException, 
    	syrodor.storage.text.xml.XmlParseException, java.io.IOException {
    	properties = inProperties;
    	loaded = true;
    }
    
    public void unload () {
    	properties = null;
    	loaded = false;
    }

    public boolean isWritable () {
    	return false;
    }

    public FileProvider getProvider () {
    	return provider;
    }

    public boolean isLoaded () {
    	return loaded;
    }

}
