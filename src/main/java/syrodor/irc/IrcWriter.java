package syrodor.irc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/** Responsible for writing commands to the server. */
final class IrcWriter {

	/* this is the socket output stream to the server */

	private PrintWriter writer;



	/** Instantiates a writer on the specified connection. */
	IrcWriter(Socket socket) throws IOException {

		/* obtain the socket output stream */

		OutputStream outputStream = socket.getOutputStream();

		/* create a printwriter which will be used to write commands to the server */

		this.writer = new PrintWriter(new OutputStreamWriter(outputStream), true);

	}



	/** Closes the socket connection. */
	final void close() {

		// Closing the writer also closes the socket output stream.
		this.writer.close();

	}



	/** Sends a QUIT command to the server. */
	final void quit(String quitMessage) {

		// The colon lets the quit message contain spaces.
		this.writer.println("QUIT :" + quitMessage);

	}



	/** Sends a PART command to the server. */
	final void part(String ircChannel) {

		this.writer.println("PART " + ircChannel);

	}



	/** Sends text to a channel or user. */
	final void privmsg(String recipient, String text) {

		/* as a precaution, replace all linefeeds by spaces so as to make */
		/* newlines (which aren't allowed in irc) less likely */

		text = text.replace('\n', ' ');

		// Only '\n' is replaced, so a '\r' in the text is still sent as-is.
		this.writer.println("PRIVMSG " + recipient + " :" + text);

	}



	/** Sends the NICK command to the server with <code>ircNick</code>. */
	final void nick(String ircNick) {

		// Each println is flushed at once because autoflush was enabled in the constructor.
		this.writer.println("NICK " + ircNick);

	}



	/** Sends the USER command to the server. */
	final void user(String ircName, String realName) {

		// The two '-' fields fill the USER command's unused parameter positions, and the colon
		// lets the real name contain spaces.
		this.writer.println("USER " + ircName + " - - :" + realName);

	}



	/** Sends a PONG command to the server. */
	final void pong(String idMessage) {

		// The reply echoes the ping id so the server keeps the connection alive.
		this.writer.println("PONG :" + idMessage);

	}



	/** Sends the JOIN command to the server. */
	final void join(String ircChannel) {

		this.writer.println("JOIN " + ircChannel);

	}

}
