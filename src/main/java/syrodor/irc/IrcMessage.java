package syrodor.irc;

import java.util.StringTokenizer;
import java.util.Vector;

/** This object represents an incoming message from the server. */
public final class IrcMessage {

	private String prefix = null;
	public String nick = null;
	public String command = null;
	public Vector params = null;
	public String trailing = null;

	/* the raw irc message as received */

	private String raw = null;



	/** Creates an <code>IrcMessage</code> from the specified <code>String</code>. */
	public IrcMessage(String string) {

		/* create a tokenizer used to parse the message received from the server */

		StringTokenizer stringTokenizer = new StringTokenizer(string);

		/* initialize 'raw' */

		this.raw = string;

		/* get the first token from the tokenizer initialized above */

		String token = stringTokenizer.nextToken();

		/* if the message has a prefix, get it now. */

		if(string.charAt(0) == ':') {

			/* initialize 'prefix' */

			this.prefix = new String(token.substring(1));

			/* initialize 'nick' */

			this.nick = new String(this.prefix);
			// The nick is the prefix up to '@' and then up to '!'. For example, "nick!user@host"
			// gives "nick".
			int i = 0;

			/* if there was a '@', skip everything from it on */

			if((i = this.nick.indexOf('@')) != -1)
				this.nick = this.nick.substring(0, i);

			/* if there was a '!', skip everything from it on */

			if((i = this.nick.indexOf('!')) != -1)
				this.nick = this.nick.substring(0, i);

			/* get the token that we were expecting not to have a prefix */

			token = stringTokenizer.nextToken();

		}

		/* initialize 'command' */

		this.command = token;

		// Parameters are the space-separated tokens after the command, up to the first one that
		// starts with ':'.
		boolean doneParsingParams = false;

		while(stringTokenizer.hasMoreTokens() && !doneParsingParams) {

			token = stringTokenizer.nextToken();

			/* if we have the beginning of the trailing portion of the message */

			if(token.charAt(0) == ':') {

				/* set the flag that we're done parsing 'params' */

				doneParsingParams = true;

				/* and break out of the loop */

				continue;

			}

			/* if we haven't yet created a vector in which to put message parameters */

			if(this.params == null)
				this.params = new Vector();

			/* add this token to the vector of the message's 'params' */

			this.params.addElement(token);

		}

		/* get the message's trailing portion */

		// The trailing part starts after the first " :", where the ':' token was found.
		if(doneParsingParams)
			this.trailing = string.substring(string.indexOf(" :") + 2);

	}



	/** Returns a <code>String</code> representation of this object. */
	public final String toString() {

		// Returns the line exactly as received, prefix included.
		return this.raw;

	}

}
