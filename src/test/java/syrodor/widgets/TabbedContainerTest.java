/*
 * Checks that dragging a tab button across the tab strip reorders both the buttons and the pages,
 * and reports the move to listeners. send dispatches mouse events straight to strip components at
 * point (5,5). Pressing A, dragging it, entering C with the button held and releasing stands for a
 * drop onto C. The listener keeps the last MoveEvent in heard for the index checks.
 */
package syrodor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import syrodor.widgets.events.MoveEvent;
import syrodor.widgets.events.MoveListener;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TabbedContainerTest {

    /**
     * Stays null if no move is reported, and then the index checks fail with a
     * NullPointerException.
     */
    private MoveEvent heard = null;

    private static void send(Component c, int id, int modifiers) {
        // Drag events carry no button, and the other events carry BUTTON1.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, 5, 5, 1, false,
                id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    }

    @Test
    public void draggingATabMovesItsPage() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TabbedContainer container = new TabbedContainer();
                JLabel a = new JLabel("a"), b = new JLabel("b"), c = new JLabel("c");
                container.addComponent(a, "A", null);
                container.addComponent(b, "B", null);
                container.addComponent(c, "C", null);
                container.addMoveListener(new MoveListener() {
                    public void tabMoved(MoveEvent e) { heard = e; }
                });

                Component tabA = container.getTabStrip().getComponent(0);
                Component tabC = container.getTabStrip().getComponent(2);
                // press A, drag it over C and drop it there
                send(tabA, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
                send(tabA, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK);
                // Entering C while the button mask is set marks C as the place to drop A.
                send(tabC, MouseEvent.MOUSE_ENTERED, InputEvent.BUTTON1_DOWN_MASK);
                send(tabA, MouseEvent.MOUSE_RELEASED, 0);

                // A now sits before C: the buttons read B A C, and so do the pages
                assertEquals(0, heard.getFromIndex());
                assertEquals(1, heard.getToIndex());
                // Pressing a strip button selects its page; the first button is now B and the
                // second is A.
                send(container.getTabStrip().getComponent(0), MouseEvent.MOUSE_PRESSED, 0);
                assertSame(b, container.getSelectedComponent());
                send(container.getTabStrip().getComponent(1), MouseEvent.MOUSE_PRESSED, 0);
                assertSame(a, container.getSelectedComponent());
            }
        });
    }
}
