package homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import syrodor.storage.text.TextLoader;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoadHomeworkFrameTest {

    @Test
    public void treeListsTheIndexAndApproveLoadsTheSelectedProblem() throws Exception {
        // A copy of the default problem under another title, so that the load shows.
        final File scratch = File.createTempFile("scratch", ".xml");
        scratch.deleteOnExit();
        String xml = TextLoader.readText("assignments/Default.xml")
                .replaceFirst("(?is)<title>.*?</title>", "<TITLE>Scratch Problem</TITLE>");
        Files.write(scratch.toPath(), xml.getBytes(StandardCharsets.UTF_8));

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Workspace frame = new Workspace();
                VirtualLab lab = new VirtualLab(new ProgressPanel(), frame, scratch.getPath(), false, false);
                assertTrue(frame.getTitle().endsWith("Scratch Problem"));

                LoadHomeworkFrame dialog = new LoadHomeworkFrame(lab);
                JTree tree = dialog.problemList.tree.getTree();
                List<String> problems = new ArrayList<String>();
                for (int row = 0; row < tree.getRowCount(); row++) {
                    Object node = tree.getPathForRow(row).getLastPathComponent();
                    if (node instanceof ProblemNode)
                        problems.add(((ProblemNode)node).getUrl());
                }
                assertTrue(problems.contains("assignments/Default.xml"));
                // The first problem is selected when the dialog opens.
                assertEquals(problems.get(0), dialog.selectedPath);

                dialog.approve();
                assertEquals(problems.get(0), lab.getProblemFile());
                assertFalse(frame.getTitle().endsWith("Scratch Problem"));
            }
        });
    }
}
