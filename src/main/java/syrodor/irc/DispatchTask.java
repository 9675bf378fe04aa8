package syrodor.irc;

/**
	Runs as a separate thread and dispatches a line sent
	from the server
*/
final class DispatchTask extends Thread {
   private IrcMessage line = null;
   private IrcReader reader;

   DispatchTask(IrcReader reader, IrcMessage line) {
      super();
      
      this.reader = reader;
      this.line = line;
   }

   @Override
   public final void run() {
      // Each task carries exactly one server line and handles it on its own thread.
      reader.connection.handleLine(line);
   }
}
