/*
 * Keeps a static table of loaded realms, keyed by their configured "name" property. register
 * creates an instance of the class named by the "driver" property, loads it with the same
 * properties and stores it. unloadAll unloads and removes every entry, and getRealm looks one up,
 * returning null when the name is absent.
 */
package syrodor.realm;

import java.util.Properties;

public final class RealmRegistry {

    private static java.util.Hashtable realms
    	= new java.util.Hashtable ();

    private RealmRegistry () {}
    
    public static void register (
    	Properties inConfig) 
    	throws syrodor.realm.filesystem.FileSystemException, 
    	syrodor.storage.text.xml.XmlParseException, java.io.IOException, 
    	ClassNotFoundException, IllegalAccessException, InstantiationException {
    	
    	String realmName = (String)inConfig.get ("name");
    	String realmClass
    		= (String)inConfig.get ("driver");
    	// The driver class needs a public no-argument constructor. A class that is not a Realm is
    	// still created, then rejected with IllegalArgumentException.
    	Object object = Class.forName (realmClass).newInstance ();
    	
    	if (object instanceof Realm) {
    		Realm realm = (Realm)object;
    		realm.load (inConfig);
    		// A second registration under the same name replaces the earlier realm without
    		// unloading it.
    		realms.put (realmName, realm);
    	} else
	    	throw new IllegalArgumentException (
    			"Argument does not refer to a Realm");
    }

/** Un-register and unload all loaded realms.
 */
    public static void unloadAll () {
    	
    	// Keys are copied first so that removing entries in the second loop does not disturb the
    	// enumeration.
    	String[] names = new String[realms.size ()];
    	java.util.Enumeration keys = realms.keys ();
    	
    	for (int i = 0; i < names.length; i ++) {
    		names [i] = (String)keys.nextElement ();
    	}
    	
    	for (int i = 0; i < names.length; i ++) {
    		String name = names [i];
    		Realm realm = getRealm (name);
    		
    		if (realm == null)
    			throw new IllegalArgumentException ("Realm specified is not loaded");
    		
    		realm.unload ();
    		realms.remove (name);
    		
    	}
    	
    }
    
    public static Realm getRealm (
    	String inName) {
    	
    	Realm result = null;
    	Object entry;
    	
    	if ((entry = realms.get (inName)) != null) {
    		result = (Realm)entry;
    	}
    	
    	return result;
    }


}
