package syrodor.irc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.swing.SwingUtilities;

/** Responsible for reading server communications sent over a connection. */
final class IrcReader extends Thread {

	/* this is a reader on the connection socket */

	private BufferedReader reader = null;



	/* when this flag is false, the reading loop in 'run' ends */

	private volatile boolean running = true;



	/* the connection socket, closed to end a blocked read */

	private Socket socket = null;



	/* the irc connection server to which this reader is associated */

	IrcConnection connection = null;



	/**
	  * Instantiates and starts a reader on the specified connection.
	  */
	IrcReader(IrcConnection connection, Socket socket) throws IOException {

		/* keep a pointer to this object's server */

		this.connection = connection;
		this.socket = socket;

		/* obtain the socket input stream */

		InputStream inputStream = socket.getInputStream();

		/* create a reader which will be used to read commands from the server */

		this.reader = new BufferedReader(new InputStreamReader(inputStream));

		/* start this thread so that it listens for message from the server */

		this.start();

	}



	/** Stops reading server responses. */
	final void stopReading() {

		// Closing the socket makes a blocked readLine in run throw an exception, so the thread
		// does not stay stuck waiting. The reader itself cannot be closed first: close waits for
		// the lock that the blocked readLine holds.
		this.running = false;

		try {

			this.socket.close();

			// Exceptions from closing are ignored because the reader is being shut down anyway.
			this.reader.close();

		} catch (Exception e) {

			/* don't generate a message */

		}

	}



	/**
	  * Reads messages from the server and dispatches them on the event
	  * thread until stopped or an error message arrives.
	  * Do not call <code>run</code> directly.
	  */
	public final void run() {

		// At end of stream the server is gone: this is dispatched as an ERROR, which logs out.
		try {

			// stopReading clears the running flag and closes the socket, which ends the loop through
			// an exception.
			while(this.running) {

				/* read next string sent by server */

				String line = this.reader.readLine();
				if(line == null) line = "ERROR :Connection closed";
				if(line.trim().length() == 0) continue;

				IrcMessage received = new IrcMessage(line);

				/* process what was received from the server */

				SwingUtilities.invokeLater(new DispatchTask(this, received));

				/* stop reading if we received an error message from the server */

				if(received.command.equals("ERROR")) {

					// The ERROR message is still dispatched before the loop stops.
					this.running = false;

				}

			}

		} catch (IOException ioException) {

			/* no message when the reader was stopped on purpose */

			if(!this.running) return;

			/* create an artificial error message from the server stating that an I/O exception has occured */

			IrcMessage errorMessage = new IrcMessage("ERROR :I/O Exception: " + ioException);

			/* dispatch the error message on the event thread */

			SwingUtilities.invokeLater(new DispatchTask(this, errorMessage));

		}

	}

}
