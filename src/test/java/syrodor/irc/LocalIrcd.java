package syrodor.irc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
	An ngircd (Debian's IRC server) for the chat tests: it listens on
	127.0.0.1 only, on a free port, with a configuration of its own in a
	temporary folder, and is stopped by stop().
*/
public final class LocalIrcd {
	public final int port;
	private final File dir;
	private final Process process;

	public LocalIrcd() throws Exception {
		// The probe socket is closed before ngircd starts, so the port is free for it to bind.
		try(ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		// createTempFile gives a unique name; the file is removed and a folder made under that
		// name.
		dir = File.createTempFile("ngircd", "");
		dir.delete();
		dir.mkdir();
		File conf = new File(dir, "ngircd.conf");
		try(FileWriter w = new FileWriter(conf)) {
			w.write("[Global]\n Name = irc.vlab.test\n Info = VLab test server\n"
				+ " Listen = 127.0.0.1\n Ports = " + port + "\n MotdPhrase = \"VLab test\"\n"
				+ ("root".equals(System.getProperty("user.name")) ? " ServerUID = nobody\n" : "")
				+ "[Limits]\n MaxNickLength = 30\n"
				+ "[Options]\n PAM = no\n DNS = no\n Ident = no\n");
		}
		// /usr/sbin/ngircd is used when it exists, otherwise the name is looked up on the PATH.
		String ngircd = new File("/usr/sbin/ngircd").canExecute() ? "/usr/sbin/ngircd" : "ngircd";
		// -n keeps ngircd in the foreground, so this Process is the server itself and destroy()
		// ends it.
		process = new ProcessBuilder(ngircd, "-n", "-f", conf.getAbsolutePath())
			.redirectErrorStream(true).redirectOutput(new File(dir, "ngircd.log")).start();

		// wait until it accepts connections
		for(int i = 0; ; i++) {
			try(Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch(IOException e) {
				if(i == 100 || !process.isAlive()) {
					stop();
					throw new IOException("ngircd did not start on port " + port);
				}
				Thread.sleep(100);
			}
		}
	}

	public void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
		// The folder holds only the config and the log and must be empty before it can be deleted.
		for(File f : dir.listFiles()) f.delete();
		dir.delete();
	}
}
