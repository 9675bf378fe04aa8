package syrodor.irc;

import syrodor.irc.event.ChannelListener;
import syrodor.irc.messages.ChatMessage;
import syrodor.irc.messages.NamesReply;
import syrodor.util.HsvColor;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

/** Represents an IRC channel within an SYRODOR IRC connection. */
public class IrcChannel {

	private IrcConnection server;
	private String channelName;
	private Vector messages;
	private Vector names;
	private Vector listeners;
	private boolean namesLoaded;



	/** Constructs an <code>IrcChannel</code> object. */
	public IrcChannel(String channelName, IrcConnection server) {

		this.messages = new Vector();
		this.names = new Vector();
		this.listeners = new Vector();

		this.channelName = channelName;
		this.server = server;

	}



	/** Fires an update notification to all <code>ChannelListener</code>
	 objects subscribed to this <code>IrcChannel</code>. */
	public final void handleEvent(IrcEvent ircEvent) {

		boolean doFire = false;
		boolean doRecord = true;

		/* process those events that remove a nickname from the list */

		if(ircEvent instanceof ChatMessage) {

			doFire = true;

			// A ChatMessage removes its author's nick from the list.
			removeName(((ChatMessage) ircEvent).getNick());

		}

		/* process NAMES replies, which are recorded only once names are loaded */

		if(ircEvent instanceof NamesReply) {

			doFire = true;
			// The first NAMES reply is not added to the message history.
			doRecord = this.namesLoaded ? true : false;

			/* process nicknames into vector */

			NamesReply namesReply = (NamesReply) ircEvent;
			Vector namesVector = namesReply.getNames();

			/* process according to whether this is the first NAMES event */

			if(this.names.size() == 0) {

				/* sort before inserting names */

				HsvColor.quickSort(namesVector, 0, namesVector.size() - 1);

				/* insert names */

				for(int i = 0; i < namesVector.size(); i++)
					this.names.addElement(namesVector.elementAt(i));

			} else {

				/* for each new name */

				for(int i = 0; i < namesVector.size(); i++) {

					// The search below keeps this.names sorted case-insensitively, matching
					// quickSort.
					String newName = (String) namesVector.elementAt(i);
					String address = newName.toLowerCase();

					/* binary search for the insertion point */

					int m = 0;
					int p = this.names.size();

					// The range starts at m with length p, and p = 0 marks an exact match that
					// ends the loop.
					while(p > 1) {

						int k = p / 2;
						int E = m + k;

						int r = address.compareTo(((String)this.names.elementAt(E)).toLowerCase());

						if(r < 0) {
							p = k;
						} else if(r > 0) {
							p = p - k;
							m = E;
						} else {
							p = 0;
							m = E;
						}

					}

					// After the search, an insertion point just after m is needed when the name
					// sorts after the element at m.
					int r = address.compareTo(((String)this.names.elementAt(m)).toUpperCase().toLowerCase());
					if(r > 0)
						m = m + 1;

					// Duplicate names are inserted next to their match, not skipped.
					this.names.insertElementAt(namesVector.elementAt(i), m);

				}

			}

		}

		/* update message history if this event should be recorded */

		if(doRecord) {

			/* do not exceed buffersize of 100 messages */

			if(this.messages.size() == 100)
				this.messages.removeElementAt(0);

			/* add this event to the list of channel events */

			this.messages.addElement(ircEvent);

			/* perform any post-recording notifications */
		
			Enumeration enumer = this.listeners.elements();
	
			while(enumer.hasMoreElements()) {

				ChannelListener listener = (ChannelListener) enumer.nextElement();

				listener.refreshMessages();

			}

		}

		/* tell listeners that the list of nicknames has changed */

		if(doFire) {
		
			Enumeration enumer = this.listeners.elements();
	
			while(enumer.hasMoreElements()) {

				ChannelListener listener = (ChannelListener) enumer.nextElement();

				listener.refreshMembers();

			}

		}

		/* the first NAMES reply marks the names list as loaded */

		if(ircEvent instanceof NamesReply && !this.namesLoaded) {

			// The names are marked as loaded only after the listeners have been notified for this
			// first reply.
			this.namesLoaded = true;

			Enumeration enumer = this.listeners.elements();

			while(enumer.hasMoreElements()) {

				enumer.nextElement();

			}

		}

	}



	/** Removes the specified nickname from the sorted list of names, if present. */
	private void removeName(String nick) {

		// An empty list returns early, because elementAt(0) below would throw.
		if(this.names.size() == 0)
			return;

		String address = nick.toLowerCase();

		/* binary search for the nickname */

		int m = 0;
		int p = this.names.size();

		while(p > 1) {

			int k = p / 2;
			int E = m + k;

			int r = address.compareTo(((String)this.names.elementAt(E)).toLowerCase());

			if(r == 0) {
				p = 0;
				m = E;
			} else if(r < 0) {
				p = k;
			} else {
				p = p - k;
				m = E;
			}

		}

		// Only an exact case-insensitive match is removed, and a missing nick is ignored.
		if(address.compareTo(((String)this.names.elementAt(m)).toLowerCase()) == 0)
			this.names.removeElementAt(m);

	}



	/** Sends a message to this <code>IrcChannel.</code> */
	public final void sendText(String message) {

		/* ensure the server is still connected */

		if(this.server != null)
			this.server.handleInput(this, message);

	}



	/** Frees the resources held by this <code>IrcChannel</code> object. */
	public final void dispose() {

		/* notify any channel listeners so they can decide what to do */

		Enumeration enumer = this.listeners.elements();

		while(enumer.hasMoreElements()) {

			ChannelListener listener = (ChannelListener) enumer.nextElement();

			listener.detach();

		}

		/* null out the effective pointers from this <code>IrcChannel</code> */

		this.server = null;
		this.channelName = null;
		this.messages = null;

		// The names Vector is cleared before it is dropped, because getNames handed the same
		// Vector to callers.
		this.names.removeAllElements();
		this.names = null;

		this.listeners = null;

	}



	/** Adds a listener to the list that's notified each time events occur to an <code>IrcChannel</code>. */	
	public final void addListener(ChannelListener channelListener) {

		// This throws NullPointerException after dispose or after the no-argument constructor,
		// because listeners is null then.
		this.listeners.addElement(channelListener);

	}



	/** Returns the <code>String</code> representation of the name of the server to which this channel is connected. */
	public final String getServerName() {

		// This throws NullPointerException after dispose, because server is null then.
		return this.server.getServerName();

	}



	/** Returns the <code>Vector</code> of messages in this channel. */
	public final Vector getMessages() {

		return this.messages;

	}



	/** Returns the <code>Vector</code> of nicknames in this channel. */
	public final Vector getNames() {

		return this.names;

	}



	/** Returns the <code>String</code> representation of this <code>IrcChannel.</code> */
	public final String getChannelName() {

		return this.channelName;

	}



	/** Returns the <code>IrcConnection</code> object associated with this channel. */
	public final IrcConnection getServer() {

		return this.server;

	}



	/** Constructs an <code>IrcChannel</code> object without any state. */
	public IrcChannel() {

	}



	/** Returns a color used for an author in this channel. */
	public static Color colorForIndex(int index) {

		/* get author color index */

		switch(index % 7) {
		case 0:
			// Indexes repeat every seven colours, and a negative index gives a negative remainder,
			// which falls to the default case and returns null.
			return new Color(0, 36, 74);
		case 1:
			return new Color(0, 76, 74);
		case 2:
			return new Color(106, 0, 8);
		case 3:
			return new Color(0, 64, 123);
		case 4:
			return new Color(156, 105, 0);
		case 5:
			return new Color(106, 106, 156);
		case 6:
			return new Color(49, 40, 41);
		default:
			return null;
		}

	}

}
