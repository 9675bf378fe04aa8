/*
 * Runs IrcConnection against a real ngircd that is started once per class on a free local port.
 * Each Client logs in, keeps the channels its connection reports joined or parted, and types text
 * into a named channel. Calls on connections and channels go through onEdt on the Swing event
 * thread. waitFor polls there because server replies arrive asynchronously. After each test every
 * client is logged out, and the server stops after the last test.
 */
package syrodor.irc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import syrodor.irc.event.ChannelEvent;
import syrodor.irc.event.ChannelListener2;
import syrodor.irc.messages.ActionMessage;
import syrodor.irc.messages.ChatMessage;
import syrodor.irc.messages.ChatMessage2;
import syrodor.irc.messages.HelpMessage;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Two IrcConnections talking through a local ngircd. */
public class IrcConnectionTest {
	private static LocalIrcd ircd;
	/**
	 * The clients login made in the current test. JUnit builds a new instance per test, so each
	 * test's After method logs out only its own clients.
	 */
	private Vector clients = new Vector();

	/** Keeps the channels a connection opens, as ChatManager does with tabs. */
	static final class Client implements ChannelListener2 {
		final IrcConnection connection;
		final Vector channels = new Vector();
		boolean connected;

		Client(int port, String nick) throws Exception {
			connection = new IrcConnection("127.0.0.1", port);
			connection.addListener(this);
			// The listener is added before login runs, so the first join events already reach
			// channels.
			onEdt(() -> { connection.login(nick, nick); return null; });
		}
		public void setConnected() { connected = true; }
		public void setDisconnected() { connected = false; }
		public void onJoin(ChannelEvent e) { channels.addElement(e.getChannel()); }
		public void onPart(ChannelEvent e) { channels.removeElement(e.getChannel()); }

		IrcChannel channel(String name) throws Exception {
			// A channel shows up only once the server's join reaches the listener, so this polls
			// for it for up to about five seconds.
			waitFor(() -> find(name) != null);
			return find(name);
		}
		private IrcChannel find(String name) {
			for(Object c : channels)
				if(((IrcChannel) c).getChannelName().equals(name)) return (IrcChannel) c;
			return null;
		}
		void type(String channel, String text) throws Exception {
			IrcChannel c = channel(channel);
			onEdt(() -> { c.sendText(text); return null; });
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		ircd = new LocalIrcd();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		ircd.stop();
	}

	@After
	public void logout() throws Exception {
		for(Object c : clients)
			onEdt(() -> { ((Client) c).connection.logout(); return null; });
	}

	private Client login(String nick) throws Exception {
		Client c = new Client(ircd.port, nick);
		clients.addElement(c);
		return c;
	}

	/**
	 * Runs job on the event thread and blocks until it finishes, returning its result. A checked
	 * exception from job is caught there and rethrown on the calling thread so the test fails with
	 * it.
	 */
	private static <T> T onEdt(Callable<T> job) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { result[0] = job.call(); } catch(Exception e) { failure[0] = e; }
		});
		if(failure[0] != null) throw failure[0];
		return (T) result[0];
	}

	/**
	 * Tries the condition up to 100 times, 50 ms apart, so about five seconds, before failing with
	 * an AssertionError.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for(int i = 0; i < 100; i++) {
			if(onEdt(condition)) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	private static IrcEvent last(IrcChannel c) throws Exception {
		return onEdt(() -> (IrcEvent) c.getMessages().lastElement());
	}

	private static boolean lastIs(IrcChannel c, Class type) {
		return !c.getMessages().isEmpty() && type.isInstance(c.getMessages().lastElement());
	}

	/**
	 * The names must match the given list in order, element by element.
	 */
	private static void waitForNames(IrcChannel c, String... names) throws Exception {
		waitFor(() -> c.getNames().equals(new Vector(Arrays.asList(names))));
	}

	@Test
	public void twoClientsJoinTalkAndPart() throws Exception {
		Client alice = login("alice");
		Client bob = login("bob");
		// Commands are typed into the SERVER channel. "/join vlab" without # and "/j #vlab" must
		// both land in #vlab.
		alice.type("SERVER", "/join vlab");
		waitForNames(alice.channel("#vlab"), "alice");
		bob.type("SERVER", "/j #vlab");
		IrcChannel room = alice.channel("#vlab");
		IrcChannel bobsRoom = bob.channel("#vlab");
		waitForNames(room, "alice", "bob");
		waitForNames(bobsRoom, "alice", "bob");

		// the text holds its first word again after a colon
		alice.type("#vlab", "hello :hello there");
		waitFor(() -> lastIs(bobsRoom, ChatMessage2.class));
		ChatMessage2 line = (ChatMessage2) last(bobsRoom);
		assertEquals("alice", line.getNick());
		assertEquals("hello :hello there", line.getText());

		alice.type("#vlab", "/me waves");
		// There is no wait here: alice's own /me must already be in her room, while bob sees it
		// only after the server relays it.
		ActionMessage echo = (ActionMessage) last(room);
		assertEquals("alice", echo.getNick());
		waitFor(() -> lastIs(bobsRoom, ActionMessage.class));
		assertEquals("waves", ((ActionMessage) last(bobsRoom)).getText());

		bob.type("#vlab", "/part");
		waitForNames(room, "alice");
		assertEquals("bob", ((ChatMessage) last(room)).getNick());
		assertFalse(bob.channels.contains(bobsRoom));
	}

	@Test
	public void unknownCommandIsAnswered() throws Exception {
		Client carol = login("carol");
		IrcChannel server = carol.channel("SERVER");
		carol.type("SERVER", "/frob now");
		// The server's error must arrive in the SERVER channel as a HelpMessage with exactly this
		// text, the command name in capitals.
		waitFor(() -> server.getMessages().stream().anyMatch(m -> m instanceof HelpMessage
			&& ((HelpMessage) m).getText().equals("No such command: FROB")));
	}

	@Test
	public void quitDropsTheMemberAndLoginRejoins() throws Exception {
		Client dave = login("dave");
		Client erin = login("erin");
		dave.type("SERVER", "/join #lab");
		waitForNames(dave.channel("#lab"), "dave");
		erin.type("SERVER", "/join #lab");
		IrcChannel room = dave.channel("#lab");
		waitForNames(room, "dave", "erin");
		assertTrue(erin.connected);

		onEdt(() -> { erin.connection.logout(); return null; });
		// connected must already be false when logout returns, before the server reports anything.
		assertFalse(erin.connected);
		waitForNames(room, "dave");
		assertEquals("erin", ((ChatMessage) last(room)).getNick());

		// the stopped reader reports no I/O error afterwards
		Thread.sleep(300);
		// Erin's channel stays in her list after quitting, and its last line is her own quit.
		IrcChannel erinsRoom = erin.channel("#lab");
		assertEquals("erin", ((ChatMessage) last(erinsRoom)).getNick());

		// logging in again rejoins the room, listing each member once
		onEdt(() -> { erin.connection.login("erin", "erin"); return null; });
		waitForNames(room, "dave", "erin");
		waitForNames(erinsRoom, "dave", "erin");
	}
}
