package syrodor.irc.messages;

import java.util.StringTokenizer;
import java.util.Vector;

/**
	Members arriving in a channel: the names of a NAMES (353) reply, or the
	single nick of a JOIN.
*/
public class NamesReply extends Message {
	private Vector names = new Vector();

	/**
		@param names space-separated nicks; channel mode prefixes (@, +, %, &amp;, ~)
		are stripped so that the names match later PART and QUIT messages
	*/
	public NamesReply(String target, String names) {
		super(target);

		// Split on whitespace, so runs of spaces give no empty names and an empty string gives
		// none at all.
		StringTokenizer st = new StringTokenizer(names);
		while(st.hasMoreTokens()) {
			String name = st.nextToken();
			int i = 0;
			while(i < name.length() - 1 && "@+%&~".indexOf(name.charAt(i)) != -1) i++;
			this.names.addElement(name.substring(i));
		}
	}

	/** Returns the names; the Vector is this reply's own and may be sorted in place. */
	public final Vector getNames() {
		return names;
	}
}
