package syrodor.irc;

import syrodor.international.Messages;
import syrodor.irc.event.ChannelEvent;
import syrodor.irc.event.ChannelListener2;
import syrodor.irc.messages.ActionMessage;
import syrodor.irc.messages.ChatMessage;
import syrodor.irc.messages.ChatMessage2;
import syrodor.irc.messages.ErrorMessage;
import syrodor.irc.messages.HelpMessage;
import syrodor.irc.messages.Message;
import syrodor.irc.messages.MotdMessage;
import syrodor.irc.messages.NamesReply;
import syrodor.irc.messages.WelcomeMessage;

import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
   This class manages a connection to an IRC server. 
   @see ChannelEvent
   @see Message
*/
public final class IrcConnection  {
   /**
    * Every open IrcChannel, including the local "SERVER" channel and private chats. Only names
    * starting with '#' or '&' are joined or parted on the server.
    */
   private Vector channels = new Vector();
   private String nick = "";
   private String server = null;
   private int port = 6667;
   private Socket socket;
   private IrcReader reader;
   private IrcWriter writer;

   private Vector listeners = new Vector();

   /**
      Creates a new IRC connection
      @see login
   */
   public IrcConnection(String server, int port) {
      super();

      this.server = server;
      this.port = port;
   }

   /**
      Connects to the IRC server, identifies the user with the given nick and realname,
      joins any open channels
   */
   public final void login(String nick, String realname) {
      this.nick = nick;

      // The SERVER channel must exist before the first dispatch, because dispatch only reaches
      // open channels. Its name starts with 'S', so openChannel sends no JOIN while writer is
      // still null.
      IrcChannel serverChannel = findChannel("SERVER");
      if(serverChannel == null) {
				openChannel("SERVER");
      }
      
      IrcEvent e = new HelpMessage("SERVER", 
				Messages.translate("Connecting to chat server..."));
      dispatch(e);

      // If the socket, reader or writer cannot be created, login stops here and listeners never
      // get connected().
      try {
				socket = new Socket(this.server, this.port);
				reader = new IrcReader(this, socket);
				writer = new IrcWriter(socket);
      } catch(Exception e2) {
				System.err.println(Messages.translate("Error in IRC I/O initialization."));
				return;
      }

      // NICK and USER go out before any JOIN, as IRC registration requires.
      writer.nick(nick);
      writer.user(nick, realname);

      IrcChannel c;
      // Rejoins '#'/'&' channels that were opened before this login.
      for(int i=0; i<channels.size(); i++) {
				c = (IrcChannel) channels.elementAt(i);

				if(c.getChannelName().charAt(0) == '#' || 
					c.getChannelName().charAt(0) == '&') 
				{
					writer.join(c.getChannelName());
				}
      }

      ChannelEvent e3 = new ChannelEvent(this, null);
      ChannelListener2 l;
      for(int i=0; i<listeners.size(); i++) {
				l = (ChannelListener2) listeners.elementAt(i);
				l.setConnected();
      }
   }

	/**
	 * Logout of the server. This terminates all the connections and cleans up
	 * any other resources associated with the connection.
	 */
   public final void logout() {
		// QUIT is sent before the reader is stopped and the writer closed. Otherwise the message
		// could not reach the server.
		if(isConnected()) {
			writer.quit(Messages.translate("User logged out."));
      
			reader.stopReading();
			reader = null;
      
			writer.close();
			writer = null;
		
			try {
				socket.close();
			} catch(Exception e2) {}
			socket = null;
		
			IrcChannel c;
			for(int i=0; i<channels.size(); i++) {
				c = (IrcChannel) channels.elementAt(i);

				// Each server channel gets a ChatMessage with our own nick, which MessagePanel
				// shows as "has left the room".
				if(c.getChannelName().charAt(0) == '#' || 
					c.getChannelName().charAt(0) == '&') 
				{
					// The member list is emptied too; the next login's NAMES reply fills it afresh.
					c.getNames().removeAllElements();
					c.handleEvent(new ChatMessage(c.getChannelName(), nick)); 
				}
			}
		
			ChannelEvent e3 = new ChannelEvent(this, null);
			ChannelListener2 l;
			for(int i=0; i<listeners.size(); i++) {
				l = (ChannelListener2) listeners.elementAt(i);
				l.setDisconnected();
			}
		}
   }

	/**
	 * Lookup a channel in this connection by name.
	 * @param name The name of the channel to look for, <code>SERVER</code> for
	 * the server channel.
	 */
   private IrcChannel findChannel(String name) {
      // Case-insensitive match. Returns the first match, or null when none is found.
      IrcChannel channel = null;
      
      IrcChannel c;
      for(int i=0; i<channels.size(); i++) {
				c = (IrcChannel) channels.elementAt(i);
				if(c.getChannelName().equalsIgnoreCase(name)) {
					channel = c;
					break;
				}
      }

      return channel;
   }

	/**
	 * Open the given channel. This will check to see if there's already a
	 * channel linked to the specified name and opens and joins a new channel if
	 * needed. If a channel is found then it's returned as is.
	 *
	 * @return The channel linked to the specified name.
	 * @see #findChannel
	 */
   private IrcChannel openChannel(String channelName) {
      // Names starting with '#' or '&' are joined through writer, so the connection must be up for
      // them. An empty name fails at charAt(0).
      IrcChannel c = findChannel(channelName);

      if(c == null) {
				// open a new channel
				c = new IrcChannel(channelName, this);
		
				channels.addElement(c); 
				if((channelName.charAt(0) == '#') || (channelName.charAt(0) == '&')) {
					writer.join(channelName);
				}
		
				ChannelEvent e = new ChannelEvent(this, c);
				ChannelListener2 l;
				for(int i=0; i<listeners.size(); i++) {
					l = (ChannelListener2) listeners.elementAt(i);
					l.onJoin(e);
				}
      }

      return c;
   }
   
	/**
	 * Close the given channel. This will part the channel and remove it from
	 * the channel list.
	 */
   public final void closeChannel(IrcChannel channel) {
		// A null channel is ignored. PART is sent only while connected, but the channel is always
		// disposed and removed.
		if(channel != null) {
			if((channel.getChannelName().charAt(0) == '#') || 
					(channel.getChannelName().charAt(0) == '&')) 
			{
				if(isConnected()) writer.part(channel.getChannelName());
			}
			channel.dispose();
			
			channels.removeElement(channel);
			
			// notify listeners that the channel has closed
			ChannelEvent e = new ChannelEvent(this, channel);
			ChannelListener2 l;
			for(int i=0; i<listeners.size(); i++) {
				l = (ChannelListener2) listeners.elementAt(i);
				l.onPart(e);
			}
		}
   }

   /**
		Processes an IRC message from the server
   */
   protected final void handleLine(IrcMessage message) {
      System.out.println(message);

      // Lines read before a logout can still arrive afterwards; the writer is gone by then.
      if(!isConnected()) return;

      IrcEvent e = null;
      String command = message.command;

      // Answered with the same token so the server keeps the connection open.
      if(command.equals("PING")) {
				writer.pong(message.trailing);

      } else if(command.equals("401")) {
				// the target could not be found
				String target = (String) message.params.elementAt(1);
				// This branch precedes the generic 4xx/5xx one so the missing target can be
				// appended. params[0] is our own nick and params[1] is the target.
				e = new ErrorMessage(401, message.trailing+": "+target);

      } else if(command.charAt(0) == '4' || command.charAt(0) == '5') {
				// an error message
				e = new ErrorMessage(Integer.parseInt(command), 
					message.trailing);
      
      } else if(command.equals("ERROR")) {
				// an error
				e = new ErrorMessage(-1, message.trailing);
		
				// ERROR ends the session. The error event is dispatched after logout has run.
				System.out.println(Messages.translate("Error message: ")+message.trailing);
				logout();
		
      } else if(command.equals("332")) {
				// topic reply
				String channelName;
				String msg = Messages.translate("Welcome to ") + "\"" + message.trailing + "\"";

				// 332 params are our nick, then the channel.
				channelName = (String) message.params.elementAt(1);
				e = new ChatMessage2(channelName, "SERVER", msg);
			
      } else if(command.equals("353")) {
				// NAMES reply
				String names = message.trailing;
				// 353 params are our nick, the channel type symbol, then the channel.
				String channelName = (String) message.params.elementAt(2);

				e = new NamesReply(channelName, names);
      
      } else if(command.equals("JOIN")) {
				// JOIN message
				String nick = message.nick;
				String channelName = message.trailing;
		
				// Our own JOIN is skipped. The 353 NAMES reply that follows lists the members,
				// ourselves included.
				if(!nick.equalsIgnoreCase(this.nick)) {
					e = new NamesReply(channelName, nick);
				}
			
      } else if(command.equals("PART")) {
				// PART message
				String nick = message.nick;
				String channelName = (String) message.params.elementAt(0);
			
				e = new ChatMessage(channelName, nick);

      } else if(command.equals("QUIT")) {
				// QUIT message
				String nick = message.nick;
			
				// QUIT names no channel. The empty target makes dispatch deliver it to every open
				// channel.
				e = new ChatMessage("", nick);
			
      } else if(command.equals("PRIVMSG")) {
				// PRIVMSG message
				String channelName = (String) message.params.elementAt(0);
		
				// A message addressed to our nick is private. It is filed under the sender's nick,
				// so each correspondent gets a channel of their own.
				if(channelName.equals(nick)) {
					channelName = message.nick;
				}
		
				IrcChannel c = findChannel(channelName);
				if(c == null) c = openChannel(channelName);
			
				String msg = message.trailing;

				// do ACTION message if appropriate
				if(msg.charAt(0) == (char) 1 && msg.startsWith("ACTION", 1)) {
					msg = msg.substring(8, msg.length()-1);
					e = new ActionMessage(channelName, message.nick, msg);
				} else {
					e = new ChatMessage2(channelName, message.nick, msg);
				}
		
      } else if(command.equals("001") || command.equals("002") || command.equals("003")){
				// Welcome and MOTD lines need the SERVER channel, which is reopened if the user
				// closed it.
				IrcChannel c = findChannel("SERVER");
				if(c == null) c = openChannel("SERVER");
			
				e = new WelcomeMessage(message.trailing);
		
      } else if(command.equals("375") || command.equals("372")) {
				IrcChannel c = findChannel("SERVER");
				if(c == null) c = openChannel("SERVER");
	    
				// MOTD message
				e = new MotdMessage(message.trailing);
			}
		
		// PING and our own JOIN leave e null and dispatch nothing.
		if(e != null) dispatch(e);
   }
	
	/**
		Handle input from the user
	*/
	protected final void handleInput(IrcChannel channel, String str) {
		// When offline, the error goes straight to the calling channel.
		if(!isConnected()) {
			channel.handleEvent(new ErrorMessage(-1, "Not connected to server."));
			return;
		}
			
		// don't do anything if the string hasn't been set
		if(str.length() <= 0) return;

		Message msg = null;
		// The command word is lowercased, so /JOIN and /join both match.
		if(str.charAt(0) == '/') {
			StringTokenizer st = new StringTokenizer(str);
			String cmd = st.nextToken();

			// remove the slash
			cmd = cmd.substring(1);
			cmd = cmd.toLowerCase();
	
			if(cmd.equals("help")) {
				if(st.hasMoreTokens()) {
					String helpCmd = st.nextToken();
					String text = usageFor(helpCmd);
					msg = new HelpMessage(channel.getChannelName(), text);

				} else {
					channel.handleEvent(new HelpMessage(channel.getChannelName(), "HELP"));
					channel.handleEvent(new HelpMessage(channel.getChannelName(), "JOIN"));
					channel.handleEvent(new HelpMessage(channel.getChannelName(), "MSG"));
					channel.handleEvent(new HelpMessage(channel.getChannelName(), "PART"));
			
					msg = new HelpMessage(channel.getChannelName(), usageFor("help"));
				}
                
			} else if(cmd.equals("j") || cmd.equals("join")) {
				if(!st.hasMoreTokens()) {
					String text = usageFor(cmd); 
					msg = new HelpMessage(channel.getChannelName(), text);
		    
				} else {
					while(st.hasMoreTokens()) {
						String channelName = st.nextToken();
						// A name without '#' is prefixed: "foo" becomes "#foo".
						if(channelName.charAt(0) != '#') {
							channelName = "#" + channelName;
						}
		
						IrcChannel c = openChannel(channelName);			
					}
				}
	    
			} else if(cmd.equals("me")) {
				if(!st.hasMoreTokens()) return; 

				StringBuffer buffer = new StringBuffer();
				while(st.hasMoreTokens()) {
					buffer.append(st.nextToken());
					if(st.hasMoreTokens()) buffer.append(" ");
				}

				// construct action message
				String action = (char) 1 + "ACTION " + buffer.toString() + (char) 1;

				// The text is wrapped as CTCP ACTION for the server. A plain ActionMessage is
				// echoed locally.
				writer.privmsg(channel.getChannelName(), action);
				msg = new ActionMessage(channel.getChannelName(), nick, buffer.toString());
			
			} else if(cmd.equals("msg")) {
				// Fewer than two tokens means the nick or the text is missing. /msg opens no
				// channel and shows no local copy.
				if(st.countTokens() < 2) {
					String text = usageFor(cmd); 
					msg = new HelpMessage(channel.getChannelName(), text);
		    
				} else {
					String who = st.nextToken();
		    
					StringBuffer buffer = new StringBuffer();
					while(st.hasMoreTokens()) {
						buffer.append(st.nextToken());
						if(st.hasMoreTokens()) {
							buffer.append(" ");
						}
					}
		    
					writer.privmsg(who, buffer.toString());
				}
	    	
			} else if(cmd.equals("part")) {
				if(st.hasMoreElements()) {
					String channelName = (String) st.nextElement();

					// "/part foo" falls back to "#foo" only when no channel is named exactly
					// "foo".
					if(!channelName.startsWith("#") && findChannel(channelName) == null) {
						if(findChannel("#" + channelName) != null) {
							channelName = "#" + channelName;
						}
					}
			
					IrcChannel c = findChannel(channelName);
					if(c == null)  {
						msg = new HelpMessage(channel.getChannelName(), "No such channel: "+channelName);
					} else {
						closeChannel(c);
					}

				} else {
					// With no argument, the current channel is closed.
					closeChannel(channel);
				}

			} else {
				// no such command
				String text = "No such command: " + cmd.toUpperCase();
				msg = new HelpMessage(channel.getChannelName(), text);
			}
	
		} else {
			// send the message to the channel
			writer.privmsg(channel.getChannelName(), str);
			msg = new ChatMessage2(channel.getChannelName(), nick, str);
		}

		if(msg != null)
			channel.handleEvent(msg);
	}
	
   /**
    * Unknown commands get an "Unknown command" line. "j" yields "/J".
    */
   private static String usageFor(String command) {
		String s = null;
	
		// find the correct help text
		if(command.equals("help")) {
			s = "Usage: /HELP [command]";
	
		} else if(command.equals("j") || command.equals("join")) {
			s = "Usage: /" + command.toUpperCase() + " [channel]";
	
		} else if(command.equals("msg")) {
			s = "Usage: /MSG [nick] [message]";
	
		} else if(command.equals("part")) {
			s = "Usage: /PART <channel>";
		
		} else {
			s = "Unknown command: " + command.toUpperCase();
		}

		return s;
	}

	/**
	 * Send <code>event</code> to each of the channels that it may belong to
	 */
   private void dispatch(IrcEvent e) {
		IrcChannel c;
		for(Enumeration elements = channels.elements(); elements.hasMoreElements();){
			c = (IrcChannel) elements.nextElement();
	
			// Target comparison ignores case. Events for channels that are not open are dropped.
			if(e.target.equalsIgnoreCase(c.getChannelName()) || e.target.equals("")) {
				c.handleEvent(e);
			}
		}
   }

   /**
      Determine whether or not the <code>IrcConnection</code> is connected to a server.
      @see #login
      @see #logout
   */
   private boolean isConnected() {
		// Connected means socket is non-null. logout clears it.
		return (socket != null) ? true : false;
   }
   
   public final void addListener(ChannelListener2 l) {
		listeners.addElement(l);    
   }
   
   public final String getNick() {
		return nick;
   }

   public final String getServerName() {
		return server;
   }
   
}
