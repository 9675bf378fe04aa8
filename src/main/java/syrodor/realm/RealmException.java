/*
 * Checked exception for realm failures, with or without a message.
 */
package syrodor.realm;

/** Exceptions thrown by realms.
 */
public class RealmException
	extends Exception {

	public RealmException () {
		super ();
	}

	public RealmException (
		String inMessage) {
		super (inMessage);
	}
}
