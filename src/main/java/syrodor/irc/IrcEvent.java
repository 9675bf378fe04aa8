package syrodor.irc;

/**
   This class represents an IRC event
   @see IrcConnection
*/
public abstract class IrcEvent {
	/**
	 * Channel name the event is meant for. An empty string reaches every open channel.
	 */
	public String target;
 
   public IrcEvent(String channel) {
      target = channel;
   }
}
