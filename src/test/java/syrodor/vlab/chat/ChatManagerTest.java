/*
 * Exercises the lab's chat end to end against a LocalIrcd on a local port, passed in through the
 * vlab.chat.server and vlab.chat.port properties before the lab is built. The test opens the
 * connect dialog from the Chat menu and signs in as gina. It then acts as a second client, hank,
 * over a raw socket, reading server lines to see gina's JOIN, message and QUIT as text is typed
 * into chat tabs. It also checks that hank's reply reaches the room and that the Connect and
 * Disconnect items swap their enabled state.
 */
package syrodor.vlab.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import syrodor.irc.LocalIrcd;
import syrodor.irc.messages.ChatMessage2;
import syrodor.irc.ui.InputField;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The lab's chat, from the Chat menu to a room, against a local ngircd. */
public class ChatManagerTest {
	private LocalIrcd ircd;
	private Workspace frame;
	private VirtualLab lab;
	private ChatManager manager;

	@Before
	public void open() throws Exception {
		ircd = new LocalIrcd();
		// Both properties are set before the lab is created in the event-thread task below.
		System.setProperty("vlab.chat.server", "127.0.0.1");
		System.setProperty("vlab.chat.port", "" + ircd.port);
		onEdt(() -> {
			frame = new Workspace();
			lab = new VirtualLab(new ProgressPanel(), frame, "assignments/Default.xml", true, true);
			manager = lab.getSignInPanel();
			return null;
		});
	}

	@After
	public void close() throws Exception {
		// The lab disconnects on the event thread first; only then are the properties cleared and
		// the server stopped.
		onEdt(() -> { manager.disconnect(); return null; });
		System.clearProperty("vlab.chat.server");
		System.clearProperty("vlab.chat.port");
		ircd.stop();
	}

	/**
	 * Runs a job with invokeAndWait and returns its result. One-element arrays carry the result
	 * and any exception out of the lambda, which can't assign to locals, and the exception is
	 * rethrown on the calling thread.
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
	 * A depth-first search that returns the first component of the type. A match is returned
	 * without looking inside it, and null means none was found.
	 */
	private static <T extends Component> T find(Container c, Class<T> type) {
		for(Component child : c.getComponents()) {
			if(type.isInstance(child)) return (T) child;
			if(child instanceof Container) {
				T found = find((Container) child, type);
				if(found != null) return found;
			}
		}
		return null;
	}

	private ChatWindow tab(String name) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 seconds, because the tab may appear only after
		// this call; each look at the tabs happens on the event thread.
		for(int i = 0; i < 100; i++) {
			ChatWindow found = onEdt(() -> {
				TabbedWorkbench tabs = lab.getProblemList();
				for(int j = 0; j < tabs.getTabCount(); j++)
					if(tabs.getTab(j) instanceof ChatWindow && tabs.getTab(j).getTitle().equals(name))
						return (ChatWindow) tabs.getTab(j);
				return null;
			});
			if(found != null) return found;
			Thread.sleep(50);
		}
		throw new AssertionError("no tab " + name);
	}

	private void type(String tab, String text) throws Exception {
		ChatWindow window = tab(tab);
		onEdt(() -> {
			// The InputField is found inside the window's input area, and postActionEvent submits
			// the text as pressing Enter would.
			InputField field = find(window.inputField, InputField.class);
			field.setText(text);
			field.postActionEvent();
			return null;
		});
	}

	/** Reads server lines until one contains <code>part</code>. */
	private static String readUntil(BufferedReader in, String part) throws Exception {
		String line;
		// A line that never comes fails through the socket's 5 second read timeout; end of stream
		// ends in the AssertionError below.
		while((line = in.readLine()) != null)
			if(line.contains(part)) return line;
		throw new AssertionError("no line with " + part);
	}

	@Test
	public void connectTalkAndDisconnect() throws Exception {
		// The connect dialog this opens is then looked up among the frame's layered pane
		// components.
		onEdt(() -> { manager.connectItem.actionPerformed(null); return null; });
		ConnectDialog dialog = find(frame.getLayeredPane(), ConnectDialog.class);
		assertNotNull(dialog);
		assertTrue(dialog.getWidth() > 0 && dialog.getHeight() > 0);
		onEdt(() -> {
			dialog.nicknameField.setText("gina");
			// Clicking the root pane's default button submits the nickname as Enter would.
			dialog.getRootPane().getDefaultButton().doClick();
			return null;
		});
		assertFalse(dialog.isVisible());
		assertFalse(manager.connectItem.isEnabled());
		assertTrue(manager.disconnectItem.isEnabled());

		try(Socket socket = new Socket("127.0.0.1", ircd.port)) {
			socket.setSoTimeout(5000);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			// hank registers and joins #vlab; reply 366 ends the channel's name list, so hank is
			// in the room before gina joins.
			out.print("NICK hank\r\nUSER hank - - :hank\r\nJOIN #vlab\r\n");
			out.flush();
			readUntil(in, " 366 ");

			// The /join command is typed as "vlab", yet the tab is "#vlab" and hank sees a JOIN.
			type("SERVER", "/join vlab");
			readUntil(in, "JOIN");
			type("#vlab", "hi from the lab");
			// hank receives gina's line as a PRIVMSG to #vlab relayed by the server.
			assertTrue(readUntil(in, "PRIVMSG").endsWith("PRIVMSG #vlab :hi from the lab"));

			out.print("PRIVMSG #vlab :hello gina\r\n");
			out.flush();
			ChatWindow room = tab("#vlab");
			// Waits up to 100 times 50 ms for the room's last message to be a ChatMessage2 from
			// hank.
			for(int i = 0; i < 100 && !(room.getChannel().getMessages().lastElement() instanceof ChatMessage2
				&& ((ChatMessage2) room.getChannel().getMessages().lastElement()).getNick().equals("hank")); i++)
				Thread.sleep(50);
			assertEquals("hello gina", ((ChatMessage2) room.getChannel().getMessages().lastElement()).getText());

			onEdt(() -> { manager.disconnectItem.actionPerformed(null); return null; });
			// The QUIT line hank sees has gina's prefix, which shows that the lab's own connection
			// closed.
			assertTrue(readUntil(in, "QUIT").startsWith(":gina!"));
			assertTrue(manager.connectItem.isEnabled());
			assertFalse(manager.disconnectItem.isEnabled());
		}
	}
}
