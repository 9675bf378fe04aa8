/*
 * Dispatches one fixed event through the Tracer and checks what its console, file and remote
 * outputs produce. Tracer settings are static and shared by every test, so setup turns tracing on
 * and teardown turns console and file output off. Remote tests point the endpoint at a local
 * ServerSocket to see whether a request arrives and whether dispatch blocks the Swing event
 * thread.
 */
package syrodor.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TracerTest {

    // a vlab.log left by a run of the program from data/ is kept
    private boolean hadLog;

    @Before
    public void on() {
        Tracer.setEnabled(true);
        // Recorded before any test writes, so teardown can tell an existing log from one this test
        // created.
        hadLog = new File("vlab.log").exists();
    }

    @After
    public void off() {
        Tracer.setConsoleEnabled(false);
        Tracer.enableFile(false);
        // Deletes the log only when the test created it.
        if (!hadLog) new File("vlab.log").delete();
    }

    private static TraceEvent event() {
        return new TraceEvent("SOLUTION_MIX", "mixed A into B", "<x/>", "", 0);
    }

    @Test
    public void consoleWritesTheModeAsTheLcfSwitchSetsIt() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each dispatched line reach the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            Tracer.setConsoleEnabled(true);
            ConsoleTracer.setMode("human");
            Tracer.dispatch(event());
            ConsoleTracer.setMode("XML");
            Tracer.dispatch(event());
            ConsoleTracer.setMode("full");
            Tracer.dispatch(event());
            // An unknown mode is expected to keep the previous full format.
            ConsoleTracer.setMode("nonsense");
            Tracer.dispatch(event());
        } finally {
            System.setOut(old);
            // Restores human mode so later tests don't inherit a changed static setting.
            ConsoleTracer.setMode("human");
        }
        // Four dispatches give four lines: human, XML, full, then full again.
        String[] lines = out.toString().split("\n");
        assertEquals(4, lines.length);
        assertTrue(lines[0].endsWith("\tmixed A into B"));
        assertTrue(lines[1].contains("\t<tool_message><semantic_event id='"));
        assertTrue(lines[1].contains("name='SOLUTION_MIX'><description>mixed A into B</description><x/>"));
        String[] full = lines[2].split("\t");
        // The full format has ten tab-separated fields, of which 0, 2, 5 and 9 are checked.
        assertEquals(10, full.length);
        assertEquals(Tracer.getUserId(), full[0]);
        assertEquals("SYRODOR_VLAB", full[2]);
        assertEquals("SOLUTION_MIX", full[5]);
        assertTrue(full[9].contains("<action></action><selection></selection><input></input>"));
        assertEquals("an unknown mode keeps the last one", 10, lines[3].split("\t").length);
    }

    @Test
    public void fileAppendsOneLineAnEventOnlyWhileEnabled() throws Exception {
        // Lines already in a kept log are skipped so only this test's lines are counted.
        int before = hadLog ? Files.readAllLines(new File("vlab.log").toPath()).size() : 0;
        Tracer.enableFile(true);
        FileTracer.setMode("human");
        Tracer.dispatch(event());
        FileTracer.setMode("full");
        Tracer.dispatch(event());
        // With tracing disabled this third event is dropped, leaving two new lines.
        Tracer.setEnabled(false);
        Tracer.dispatch(event());
        Tracer.setEnabled(true);
        List<String> lines = Files.readAllLines(new File("vlab.log").toPath());
        lines = lines.subList(before, lines.size());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith("\tmixed A into B"));
        assertEquals(10, lines.get(1).split("\t").length);
    }

    @Test(timeout = 5000)
    public void remoteSendingLeavesTheEventThreadFreeWhileTheServerIsSilent() throws Exception {
        // Port 0 picks a free port; nothing replies until the test writes a response itself.
        ServerSocket silent = new ServerSocket(0);
        try {
            TracerConfig.setEndpoint(new URL("http://localhost:" + silent.getLocalPort() + "/"));
            Tracer.setRemoteEnabled(true);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Tracer.dispatch(event());
                }
            });
            // Blocks until the request arrives and holds it open without a reply.
            Socket request = silent.accept();
            // This empty task only runs if the event thread is not stuck waiting on the silent
            // server; otherwise the 5000 ms timeout fails the test.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            // A minimal response lets the pending send finish.
            request.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
            request.close();
        } finally {
            Tracer.setRemoteEnabled(false);
            silent.close();
        }
    }

    @Test
    public void remoteSendingWorksWhereTheJavaVersionIsShort() throws Exception {
        String version = System.getProperty("java.version");
        ServerSocket server = new ServerSocket(0);
        try {
            server.setSoTimeout(3000);
            // A version string with no dots; if no request arrives, accept times out after 3000 ms
            // and fails the test.
            System.setProperty("java.version", "21");
            TracerConfig.setEndpoint(new URL("http://localhost:" + server.getLocalPort() + "/"));
            Tracer.setRemoteEnabled(true);
            Tracer.dispatch(event());
            server.accept().close();
        } finally {
            Tracer.setRemoteEnabled(false);
            System.setProperty("java.version", version);
            server.close();
        }
    }
}
