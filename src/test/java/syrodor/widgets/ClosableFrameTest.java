/*
 * Shows a ClosableFrame modally inside a Workspace on a visible JFrame. It checks that clicking
 * the frame's first button closes it, removes it from its parent, fires the dismiss listener
 * exactly once and clears the modal layer. The window is disposed in finally, so a failed
 * assertion does not leave it open.
 */
package syrodor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import syrodor.widgets.events.ClickListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ClosableFrameTest {

    /**
     * Counts calls to the dismiss listener; it is a field so the anonymous listener can change it,
     * and the test expects exactly 1.
     */
    private int dismissed = 0;

    @Test
    public void okButtonClosesTheModalMessage() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame window = new JFrame();
                DesktopPane desktop = new DesktopPane();
                Workspace lab = new Workspace("Lab");
                lab.setSize(500, 400);
                desktop.add(lab);
                window.setContentPane(desktop);
                window.setSize(600, 500);
                window.setVisible(true);
                lab.setVisible(true);
                try {
                    ClosableFrame message = new ClosableFrame("First line\nSecond line", "Error");
                    message.addDismissListener(new ClickListener() {
                        public void refresh() { dismissed++; }
                    });
                    lab.showModal(message, true);

                    assertTrue(message.isVisible());
                    // A modal frame is expected to sit in the workspace's layered pane and not in
                    // the desktop.
                    assertSame(lab.getLayeredPane(), message.getParent());
                    // This message has a single button, so the second button slot stays empty.
                    assertNull(message.buttons[1]);

                    // doClick runs the button's listeners at once on this thread, so the frame is
                    // already closed on the next line.
                    message.buttons[0].doClick();

                    assertTrue(message.isClosed());
                    assertNull(message.getParent());
                    assertEquals(1, dismissed);
                    // the click-blocking overlay went with it
                    assertFalse(lab.getLayeredPane().getComponentCountInLayer(
                        javax.swing.JLayeredPane.MODAL_LAYER) > 0);
                } finally {
                    window.dispose();
                }
            }
        });
    }
}
