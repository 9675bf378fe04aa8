/*
 * Checks on the event thread that the homework dialog's tree lists the problems of the index and
 * opens with the first problem selected, and that approving loads that problem into the lab and
 * changes the frame title.
 */
package homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import syrodor.vlab.VirtualLab;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoadHomeworkFrameTest {

    @Test
    public void treeListsTheIndexAndApproveLoadsTheSelectedProblem() throws Exception {
        // invokeAndWait runs the body on the event thread and blocks, and a failed assertion
        // inside comes back wrapped, so the test still fails.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Workspace frame = new Workspace();
                VirtualLab lab = new VirtualLab(new ProgressPanel(), frame,
                        "assignments/Walkthrough.xml", false, false);
                // Kept so the title change after approve can be seen.
                String before = frame.getTitle();

                LoadHomeworkFrame dialog = new LoadHomeworkFrame(lab);
                JTree tree = dialog.problemList.tree.getTree();
                List<String> problems = new ArrayList<String>();
                // Only visible rows are walked, so both problems must show without expanding any
                // node.
                for (int row = 0; row < tree.getRowCount(); row++) {
                    Object node = tree.getPathForRow(row).getLastPathComponent();
                    if (node instanceof ProblemNode)
                        problems.add(((ProblemNode)node).getUrl());
                }
                assertTrue(problems.contains("assignments/Default.xml"));
                assertTrue(problems.contains("assignments/Walkthrough.xml"));
                // The first problem is selected when the dialog opens.
                assertEquals("assignments/Default.xml", dialog.selectedPath);

                dialog.approve();
                assertEquals("assignments/Default.xml", lab.getProblemFile());
                assertFalse(before.equals(frame.getTitle()));
            }
        });
    }
}
