/*
 * Turns mouse presses, clicks and releases on a canvas into selection changes, element moves and
 * rubber-band selection. A press on an element updates the selection according to the button and
 * the shift and control keys, and it may start a move through the canvas's placement strategy. A
 * press on empty space starts the overlay painter's rubber band. finishGesture closes whichever
 * gesture is open. Selection events supply the anchor for shift ranges and show whether a rubber
 * band selected anything.
 */
package syrodor.widgets.elements;

import syrodor.widgets.ComponentPane;
import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

public final class ElementMouseHandler
                    extends MouseAdapter
                    implements SelectionListener {
    private boolean      movingElements = false;
    private boolean      rubberBanding  = false;

    private boolean      ctrlDown = false;
    private boolean      shiftDown = false;
    private boolean      rightButton = false;

    private Element      pressedElement = null;
    private Element      anchorElement = null;
    private boolean      selectionUpdated = false;

    private ComponentPane canvas = null;

    /**
     * Registers itself with the canvas here, so creating a handler is enough to wire it up.
     */
    public ElementMouseHandler(ComponentPane pc) {
        this.canvas = pc;

        pc.addMouseListener(this);
        pc.addSelectionListener(this);
    }

    public final void mouseClicked(MouseEvent me) {
        int x = me.getX();
        int y = me.getY();
        Element selelement;

        // The element receives the click point relative to its own top-left corner.
        if ((selelement = this.canvas.getElementAt(x, y)) != null) {
            selelement.handleClick(x - selelement.getLeft(), y - selelement.getTop(), me.getClickCount());
        }
    }

    public final void mousePressed(MouseEvent me) {
        this.finishGesture();

        // Any button other than the left one, including the middle one, counts as the right
        // button.
        this.rightButton = !SwingUtilities.isLeftMouseButton(me);
        this.shiftDown = me.isShiftDown();
        this.ctrlDown = me.isControlDown();

        int x = me.getX();
        int y = me.getY();
        Element selElement;

        // pressedElement is assigned on every press, so a press on empty space resets it to null
        // and the next release skips the element branch.
        if ((this.pressedElement = selElement = this.canvas.getElementAt(x, y)) != null) {
            if (this.rightButton) {
                // the right button only updates the selection
                if (! this.ctrlDown && ! this.shiftDown && ! selElement.isFocused()) {
                    this.canvas.setSelection(selElement);
                }

                return;
            }

            selElement.handlePress(x - selElement.getLeft(), y - selElement.getTop());

            if (shiftDown) {
                // Without an anchor a shift press changes no selection. With one, the area is the
                // bounding box of both elements: an anchor at (10,10) sized 20 by 20 and a pressed
                // element at (50,5) sized 10 by 10 give left 10, top 5, right 60, bottom 30.
                if (anchorElement != null) {
                    int selleft = selElement.getLeft();
                    int seltop = selElement.getTop();
                    int selright = selleft + selElement.getWidth();
                    int selbottom = seltop + selElement.getHeight();
                    int alleft = anchorElement.getLeft();
                    int altop = anchorElement.getTop();
                    int alright = alleft + anchorElement.getWidth();
                    int albottom = altop + anchorElement.getHeight();

                    this.canvas.selectInArea((selleft < alleft) ? selleft : alleft,
                                            (seltop < altop) ? seltop : altop,
                                            (selright > alright) ? selright : alright,
                                            (selbottom > albottom) ? selbottom : albottom,
                                            true, false);
                }
            }
            else if (ctrlDown) {
                if (selElement.isFocused()) {
                    Check.check(selElement != null);
                    Check.check(selElement.isFocused());
                    Vector deselected = new Vector();
                    deselected.addElement(selElement);
                    this.canvas.removeFromSelection(deselected);
                }
                else {
                    this.canvas.addToSelection(selElement);
                }
            }
            else {
                // A press on an element that is not focused makes it the whole selection; a press
                // on a focused element passes the current selection back to setSelections.
                if (! selElement.isFocused()) {
                    this.canvas.setSelection(selElement);
                }
                else {
                    this.canvas.setSelections((Vector)this.canvas.getSelection());
                }
            }

            // Only a point accepted by hitTest starts a move; otherwise the selection still
            // changes but nothing is dragged.
            if (selElement.hitTest(x - selElement.getLeft(), y - selElement.getTop())) {
                this.movingElements = true;
                this.canvas.getPlacementStrategy().beginDrag(x, y);
            }
        }
        else {
            this.rubberBanding = true;
            this.canvas.getOverlayPainter().begin(x, y);
            // Cleared here and set again by valueRemoved. A rubber band that ends without any
            // selection event clears the selection on release.
            this.selectionUpdated = false;
        }
    }

    public final void mouseReleased(MouseEvent me) {
        Element selElement;

        // The release point goes to handleDrag, in element coordinates, only when the pressed
        // element is still in the selection.
        if ((selElement = this.pressedElement) != null) {
            Vector selSet = (Vector)this.canvas.getSelection();


            if (selSet.contains(selElement)) {
                int x = me.getX();
                int y = me.getY();

                selElement.handleDrag(x - selElement.getLeft(), y - selElement.getTop());
            }
        }

        if (this.rubberBanding && !this.selectionUpdated) {
            this.canvas.clearSelection();
        }

        this.finishGesture();
    }

    public final void valueRemoved(SelectionEvent se) {
        Vector selSet = (Vector)se.getValue();

        if (selSet.size() == 1) {
            // A selection event with exactly one element makes that element the anchor for later
            // shift presses; larger sets keep the old anchor.
            this.anchorElement = (Element)selSet.elementAt(0);
        }

        this.selectionUpdated = true;
    }

    public final void valueChanged(SelectionEvent se) {
    }

    /**
     * At most one flag is set at a time, because each press first closes the open gesture and then
     * starts either a move or a rubber band, never both.
     */
    private void finishGesture() {
        if (this.rubberBanding) {
            this.canvas.getOverlayPainter().end();
            this.rubberBanding = false;
        }
        else if (this.movingElements) {
            this.canvas.getPlacementStrategy().endDrag();
            this.movingElements = false;
        }
    }
}
