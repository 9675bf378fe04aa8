/*
 * Drives ComponentPane selection with synthetic mouse events, and checks the trace output of paste
 * on a ConnectionState canvas. mouse sends events straight to the pane. click presses and releases
 * at the centre of an element, and build puts three 40x30 elements on a 400x300 pane. The first
 * test runs plain click, ctrl-click, a click on a selected element, a rubber-band drag and a
 * shift-click in order, and each step depends on the selection left by the step before. The second
 * test captures System.out while the tracer writes xml during paste.
 */
package syrodor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import syrodor.controls.Burner;
import syrodor.core.ConnectionState;
import syrodor.log.ConsoleTracer;
import syrodor.log.Tracer;
import syrodor.widgets.elements.Element;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ComponentPaneTest {

    private ComponentPane pane;
    private Element a, b, c;

    /**
     * Drag events carry no button, and presses and releases carry BUTTON1; each event has a click
     * count of 1 and is not a popup trigger.
     */
    private void mouse(int id, int x, int y, int modifiers) {
        pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), modifiers, x, y, 1,
                false, id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    }

    private void click(Element e, int modifiers) {
        // Centre of the element; with a 40x30 element these are offsets of 20 and 15 from its left
        // and top.
        int x = e.getLeft() + e.getWidth() / 2, y = e.getTop() + e.getHeight() / 2;
        // The press carries BUTTON1_DOWN_MASK together with the caller's modifiers, and the
        // release carries only the modifiers because the button is up by then.
        mouse(MouseEvent.MOUSE_PRESSED, x, y, modifiers | InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, modifiers);
    }

    private Vector selection() {
        return (Vector)pane.getSelection();
    }

    private Element element() {
        Element e = new Element();
        e.resize(40, 30);
        return e;
    }

    private void build() {
        pane = new ComponentPane();
        pane.setSize(400, 300);
        // element() gives each element the same 40x30 size; where each one lands is left to
        // addComponent.
        a = element(); b = element(); c = element();
        pane.addComponent(a);
        pane.addComponent(b);
        pane.addComponent(c);
    }

    @Test
    public void clickCtrlClickAndRubberBandSelect() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                build();
                click(b, 0);
                assertEquals(1, selection().size());
                assertTrue(b.isFocused() && !a.isFocused() && !c.isFocused());

                click(a, InputEvent.CTRL_DOWN_MASK);
                assertTrue(a.isFocused() && b.isFocused());
                assertEquals(2, selection().size());
                // a click on a selected element keeps the whole group selected
                click(b, 0);
                assertEquals(2, selection().size());

                // drag a band from empty canvas up over a alone
                int y = a.getTop() + a.getHeight() + 40;
                mouse(MouseEvent.MOUSE_PRESSED, a.getLeft() - 2, y, InputEvent.BUTTON1_DOWN_MASK);
                mouse(MouseEvent.MOUSE_DRAGGED, a.getLeft() + 5, y - 20, InputEvent.BUTTON1_DOWN_MASK);
                mouse(MouseEvent.MOUSE_DRAGGED, a.getLeft() + 5, a.getTop() + 5, InputEvent.BUTTON1_DOWN_MASK);
                mouse(MouseEvent.MOUSE_RELEASED, a.getLeft() + 5, a.getTop() + 5, 0);
                // The band replaces the two-element group selected before, leaving only a.
                assertEquals(1, selection().size());
                assertTrue(a.isFocused());

                // the band's element is the anchor of a shift-click range
                click(b, InputEvent.SHIFT_DOWN_MASK);
                assertTrue(a.isFocused() && b.isFocused());
                assertFalse(c.isFocused());
            }
        });
    }

    @Test
    public void pasteTracesTheIdsTheCopiesGetOnTheCanvas() throws Exception {
        // Keeps the real System.out so it can be put back in finally.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the workbench canvas numbers what it is given
                pane = new ConnectionState();
                pane.setSize(400, 300);
                Burner burner = new Burner();
                pane.addComponent(burner);
                pane.setSelection(burner);
                // Registers this pane as the shared actions' selection before copy; finally clears
                // both value and selection so the shared state does not reach later tests.
                WidgetLookup.getActions().setSelection(pane);
                pane.copy();
                // Output is redirected only after copy, so the captured text holds what paste
                // traces; autoflush makes each println reach the buffer at once.
                System.setOut(new PrintStream(out, true));
                Tracer.setEnabled(true);
                Tracer.setConsoleEnabled(true);
                ConsoleTracer.setMode("xml");
                try {
                    pane.paste();
                } finally {
                    Tracer.setConsoleEnabled(false);
                    ConsoleTracer.setMode("human");
                    System.setOut(old);
                    WidgetLookup.getActions().setValue(null);
                    WidgetLookup.getActions().setSelection(null);
                }
                // After paste the pasted copy is the first selected element, and its label is the
                // id the canvas gave it.
                Element pasted = (Element)selection().elementAt(0);
                assertFalse(pasted.getLabel().equals(""));
                // the description names the copy's id, and the operation element is closed
                assertTrue(out.toString(), out.toString().matches("(?s).*Burner \\(ID" + pasted.getLabel()
                        + "\\), is/are pasted.*<idesktop_paste_operation time_ms='\\d+' /></semantic_event>.*"));
            }
        });
    }
}
