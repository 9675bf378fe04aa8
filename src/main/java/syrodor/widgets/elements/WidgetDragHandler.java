/*
 * Moves the workbench's current selection with the mouse. beginDrag records the press point,
 * snapshots the selection and registers this adapter for motion events. Each mouseDragged call
 * shifts every selected element by the pointer's travel since the previous event and repaints the
 * swept area. endDrag unregisters the adapter and, only if something moved, nudges the selection
 * back inside the grid margin, dispatches a trace event and notifies the model listeners. The
 * calls are expected in the order beginDrag, any number of drag events, then endDrag.
 */
package syrodor.widgets.elements;

import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.meter.BeakerNode;
import syrodor.log.TraceEvent;
import syrodor.widgets.ComponentPane;
import syrodor.widgets.events.RangeEvent;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

/**
 * Drag support for widgets.
 */
public final class WidgetDragHandler extends MouseMotionAdapter implements
        DragListener {
    private ComponentPane workbench = null;
    /**
     * Reset by beginDrag and set by the first drag event; endDrag clamps, traces and notifies only
     * when it is true.
     */
    private boolean hasMoved = false;
    /**
     * Last pointer position seen; mouseDragged moves elements by the difference from it and then
     * overwrites it.
     */
    private int startX, startY;
    /**
     * Press point from beginDrag, kept fixed so endDrag can compute the total displacement of the
     * drag.
     */
    private int originX, originY;
    /**
     * Selection as it was when the drag began; endDrag names these elements in the trace.
     */
    private Vector originalChildren;

    /**
     * Creates a default drag handler.
     * @param comp the Component Pane
     */
    public WidgetDragHandler(final ComponentPane comp) {
        startX = 0;
        startY = 0;
        originX = 0;
        originY = 0;
        workbench = comp;
    }

    /**
     * @see syrodor.widgets.elements.DragListener#beginDrag(int, int)
     */
    public final void beginDrag(final int px, final int py) {
        hasMoved = false;
        startX = px;
        startY = py;
        originX = px;
        originY = py;
        // The selection vector is cloned so later changes to the selection leave this snapshot
        // alone; the selection must be a Vector or the cast throws.
        originalChildren = (Vector) ((Vector) workbench.getSelection()).clone();
        // From here on the pane delivers drag events to mouseDragged until endDrag removes this
        // listener.
        workbench.addMouseMotionListener(this);
    }

    /**
     * @see syrodor.widgets.elements.DragListener#endDrag()
     */
    public final void endDrag() {
        // Removing the listener first means no further drag event can move the selection while it
        // is being clamped.
        workbench.removeMouseMotionListener(this);

        Vector children = (Vector) workbench.getSelection();
        if (hasMoved) {
            // compute the dirty region
            int left = workbench.getWidth();
            int top = workbench.getHeight();
            int right = 0;
            int bottom = 0;

            // Bounding box of the selection after all moves; it starts from the pane's size and
            // zero so that the first element sets it.
            for (int i = 0; i < children.size(); i++) {
                syrodor.widgets.elements.Element element = (syrodor.widgets.elements.Element) children.elementAt(i);
                int myLeft = element.getLeft();
                int myTop = element.getTop();
                int myRight = myLeft + element.getWidth();
                int myBottom = myTop + element.getHeight();
                left = myLeft < left ? myLeft : left;
                top = myTop < top ? myTop : top;
                right = myRight > right ? myRight : right;
                bottom = myBottom > bottom ? myBottom : bottom;
            }

            int dwx = 0;
            int dwy = 0;

            int gridSize = workbench.getGridSize();
            int width = workbench.getWidth();
            int height = workbench.getHeight();
            // constrain within the canvas
            if (right > width - gridSize)
                dwx = width - gridSize - right;
            if (bottom > height - gridSize)
                dwy = height - gridSize - bottom;
            // The left and top checks run after the right and bottom ones, so when both sides
            // overflow, keeping the left or top edge at the margin wins. Example: width 500, grid
            // 10, right 520 gives dwx -30, but if left is also 4, dwx becomes 6.
            if (left < gridSize)
                dwx = gridSize - left;
            if (top < gridSize)
                dwy = gridSize - top;

            if (dwx != 0 || dwy != 0) {
                for (int i = 0; i < children.size(); i++) {
                    syrodor.widgets.elements.Element element = (syrodor.widgets.elements.Element) children.elementAt(i);
                    element.setLeft(element.getLeft() + dwx);
                    element.setTop(element.getTop() + dwy);
                }

                // schedule repainting
                int dirtyLeft = dwx + left < left ? dwx + left : left;
                int dirtyTop = dwy + top < top ? dwy + top : top;
                int dirtyRight = dwx + right > right ? dwx + right : right;
                int dirtyBottom = dwy + bottom > bottom ? dwy + bottom : bottom;

                // The repaint covers the union of the box before and after the shift, so both
                // vacated and newly covered pixels are redrawn.
                workbench.repaint(dirtyLeft, dirtyTop,
                        dirtyRight - dirtyLeft, dirtyBottom - dirtyTop);
            }

            // describe the move for the trace log, as text and as XML
            int dx = startX - originX + dwx;
            // The totals are the pointer travel from the press point plus the clamp shift.
            // Example: press at x 100, last drag at 140 and dwx -30 give dx 10.
            int dy = startY - originY + dwy;
            String xmlWorkbenchMoveOperationCtxt = "The following component/s: ";
            String xmlWorkbenchMoveOperationChildrenIds = "<workbench_move_operation workbench='' desktop_components_ids='";
            Vector elementsMovedTmp = originalChildren;
            syrodor.widgets.elements.Element elementMovedTmp = null;
            for (int i = 0; i < elementsMovedTmp.size(); i++) {
                elementMovedTmp = (syrodor.widgets.elements.Element) elementsMovedTmp.elementAt(i);
                xmlWorkbenchMoveOperationChildrenIds += elementMovedTmp
                        .getLabel()
                        + ",";
                // Only beaker nodes, burners and scales add a description; other elements appear
                // in the id list alone.
                if (elementMovedTmp instanceof BeakerNode) {
                    BeakerNode tmpBeaker = (BeakerNode) elementMovedTmp;
                    xmlWorkbenchMoveOperationCtxt += tmpBeaker.getModel().getVessel().getName()
                            + " (ID" + tmpBeaker.getLabel() + "),";
                } else if (elementMovedTmp instanceof Burner) {
                    xmlWorkbenchMoveOperationCtxt += "Burner (ID"
                            + elementMovedTmp.getLabel() + "),";
                } else if (elementMovedTmp instanceof Scale) {
                    xmlWorkbenchMoveOperationCtxt += "Scale (ID"
                            + elementMovedTmp.getLabel() + "),";
                }
            }
            long durationTmp = System.currentTimeMillis();
            syrodor.log.Tracer.nextId();

            xmlWorkbenchMoveOperationCtxt += " is/are moved being the translation: "
                    + dx + "," + dy + ".";
            // Drops the final character, the comma appended after the last label.
            xmlWorkbenchMoveOperationChildrenIds = xmlWorkbenchMoveOperationChildrenIds
                    .substring(0,
                            xmlWorkbenchMoveOperationChildrenIds.length() - 1);
            xmlWorkbenchMoveOperationChildrenIds += "' x='"
                    + Integer.toString(dx) + "' y='" + Integer.toString(dy)
                    + "' time_ms='" + durationTmp + "' />";
            TraceEvent traceEventWorkbenchMove = new TraceEvent(
                    "WORKBENCH_MOVE_OBJECT",
                    xmlWorkbenchMoveOperationCtxt, // description
                    xmlWorkbenchMoveOperationChildrenIds, // doc
                    "",
                    System.currentTimeMillis());
            syrodor.log.Tracer.dispatch(traceEventWorkbenchMove);

            // Listeners receive the last pointer position, not the press point; each model
            // listener must be a TabListener or the cast throws.
            RangeEvent re = new RangeEvent(workbench, startX, startY);
            Vector listeners = workbench.getModelListeners();
            for (int i = 0; i < listeners.size(); i++) {
                syrodor.widgets.events.TabListener l = (syrodor.widgets.events.TabListener) listeners
                        .elementAt(i);
                l.onTabSelected(re);
            }
        }
    }

    /**
     * @see java.awt.event.MouseMotionAdapter#mouseDragged(MouseEvent)
     */
    @Override
    public final void mouseDragged(final MouseEvent evt) {
        int px = evt.getX();
        int py = evt.getY();
        RangeEvent re = new RangeEvent(workbench, px, py);
        Vector listeners = workbench.getModelListeners();
        for (int i = 0; i < listeners.size(); i++) {
            syrodor.widgets.events.TabListener l = (syrodor.widgets.events.TabListener) listeners
                    .elementAt(i);
            // On the first drag event, onTabAdded reaches only the first listener, because
            // hasMoved flips right after it.
            if (!hasMoved) {
                re = new RangeEvent(workbench, startX, startY);
                l.onTabAdded();
                hasMoved = true;
            }
            // onTabRemoved reaches every listener on every drag event.
            l.onTabRemoved();
        }
        // Any drag is a move, with or without listeners, so endDrag clamps and traces it.
        hasMoved = true;

        // compute the displacement.
        int dx = px - startX;
        // The delta is incremental because startX and startY hold the previous event's position.
        // Example: after a press at 10, events at 15 then 18 move the elements by 5, then by 3.
        int dy = py - startY;

        // compute the dirty region
        int left = workbench.getWidth();
        int top = workbench.getHeight();
        int right = 0;
        int bottom = 0;
        // move each child.
        Vector children = (Vector) workbench.getSelection();
        // The box grows with each element's old bounds and again with its shifted bounds, so one
        // repaint covers both where the element was and where it now is.
        for (int i = children.size() - 1; i > -1; i--) {
            syrodor.widgets.elements.Element element = (syrodor.widgets.elements.Element) children.elementAt(i);
            int myLeft = element.getLeft();
            int myTop = element.getTop();
            int myRight = myLeft + element.getWidth();
            int myBottom = myTop + element.getHeight();
            left = myLeft < left ? myLeft : left;
            top = myTop < top ? myTop : top;
            right = myRight > right ? myRight : right;
            bottom = myBottom > bottom ? myBottom : bottom;

            element.setLeft(element.getLeft() + dx);
            element.setTop(element.getTop() + dy);

            myLeft = myLeft + dx;
            myTop = myTop + dy;
            myRight = myRight + dx;
            myBottom = myBottom + dy;
            left = myLeft < left ? myLeft : left;
            top = myTop < top ? myTop : top;
            right = myRight > right ? myRight : right;
            bottom = myBottom > bottom ? myBottom : bottom;
        }

        // request a repaint of the canvas.
        workbench.repaint(left, top, right - left, bottom - top);

        // update position
        startX = px;
        startY = py;
    }
}
