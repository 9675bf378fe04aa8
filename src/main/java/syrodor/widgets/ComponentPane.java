package syrodor.widgets;

import syrodor.core.DirtyRegion;
import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.meter.BeakerNode;
import syrodor.log.TraceEvent;
import syrodor.log.Tracer;
import syrodor.widgets.elements.Check;
import syrodor.widgets.elements.DragHandler;
import syrodor.widgets.elements.DragListener;
import syrodor.widgets.elements.Element;
import syrodor.widgets.elements.ElementMouseHandler;
import syrodor.widgets.elements.HoverListener;
import syrodor.widgets.elements.RubberBand;
import syrodor.widgets.elements.WidgetDragHandler;
import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;
import syrodor.widgets.events.TabListener;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A canvas or scratch pad for storing and rendering <code>Element</code>
 * objects in 2D. The component pane is capable of managing multiple
 * elements and paints only those that intersect the current clip.
 * When adding an <code>Element</code> instance to the pane,
 * the pane will automatically position the element to prevent clutter. It
 * also contains an area selection mechanism for selecting groups of
 * Elements by region. Another feature of the class is the ability to fire
 * selection events upon selection change through the class' invoking the
 * <code>SelectionListener</code> after modifying the set of selected
 * elements.
 */
public class ComponentPane extends JPanel implements ComponentHost {

    /**
     * Deletes the currently focused selection of components from the
     * parent widget.
     */
    public WidgetAction deleteAction = new RemoveAction(this);

    /**
     * Selects all components in the component pane.
     */
    public WidgetAction selectAllAction = new SelectAllAction(this);

    /**
     * Shifts the currently focused components (if any) to the left.
     */
    private WidgetAction moveLeftAction = new SelectLeftAction(this);

    /**
     * Shifts the currently focused components (if any) to the right.
     */
    private WidgetAction moveRightAction = new SelectRightAction(this);

    /**
     * Shifts the currently focused components (if any) upwards.
     */
    private WidgetAction moveUpAction = new SelectUpAction(this);

    /**
     * Shifts the currently focused components (if any) downwards.
     */
    private WidgetAction moveDownAction = new MoveDownAction(this);

    /**
     * Spacing in pixels used when placing newly added elements.
     */
    private int gridSize = 5;

    /**
     * Complete set of Elements in the component pane.
     */
    private Vector components = new Vector();

    /**
     * Subset of focused Elements in the component pane.
     */
    protected Vector selection = new Vector();

    /**
     * List of selection listeners. Used to notify external code
     * regarding the selection change.
     */
    private Vector selectionListeners = new Vector();

    /**
     * List of model listeners.
     */
    private Vector modelListeners = new Vector();

    /**
     * Strategy which determines how to layout components when
     * dropped onto the pane.
     */
    private HoverListener layoutStrategy;

    /**
     * Strategy which manages component placement when moved
     * around on the component pane.
     */
    private DragListener placementStrategy;

    /**
     * Mechanism for painting the group selection mask while areas
     * of components are being selected on the pane.
     */
    private DragHandler overlayPainter;

    /**
     * Creates a new plain component pane with basic
     * properties.
     */
    public ComponentPane ( ) {
        // Elements are not Swing children. They are painted by paintComponent and placed by
        // explicit setLocation calls, so no layout manager may move anything.
        super();

        // Opaque is consistent with paintComponent, which fills the whole clip with the background
        // before drawing elements.
        this.setOpaque(true);
        this.setLayout(null);

        // These three strategies are set only here and are never reassigned; the getters hand them
        // out.
        overlayPainter = new RubberBand(this);
        placementStrategy = new WidgetDragHandler(this);
        layoutStrategy = new Check(this);

        // This handler is strict for the component pane - it does
        // all individual mouse handling for elements. No need for
        // separate listeners on elements themselves.
        new ElementMouseHandler(this);

        this.addMouseListener(new FocusMouseAdapter(this));

        // Add the key bindings to the canvas, so that we can use the
        // shortcuts to move the components around.
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_UP,0);
        // WHEN_FOCUSED bindings fire only while the pane itself holds focus. That is why
        // isFocusable returns true and why adding or removing elements requests focus.
        this.registerKeyboardAction(moveUpAction,moveUpAction.getName(),ks,JComponent.WHEN_FOCUSED);
        KeyStroke ks2 = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0);
        this.registerKeyboardAction(moveDownAction,moveDownAction.getName(),ks2,JComponent.WHEN_FOCUSED);
        KeyStroke ks3 = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0);
        this.registerKeyboardAction(moveLeftAction,moveLeftAction.getName(),ks3,JComponent.WHEN_FOCUSED);
        KeyStroke ks4 = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0);
        this.registerKeyboardAction(moveRightAction,moveRightAction.getName(),ks4,JComponent.WHEN_FOCUSED);

        // Delete and Backspace both trigger the same delete action.
        KeyStroke ks5 = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0);
        this.registerKeyboardAction(deleteAction,deleteAction.getName(),ks5,JComponent.WHEN_FOCUSED);
        KeyStroke ks6 = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE,0);
        this.registerKeyboardAction(deleteAction,deleteAction.getName(),ks6,JComponent.WHEN_FOCUSED);
        KeyStroke ks7 = KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_MASK);
        this.registerKeyboardAction(selectAllAction,selectAllAction.getName(),ks7,JComponent.WHEN_FOCUSED);
    }

    /**
     * Adds a new <code>Element</code> into this <code>ComponentPane</code>
     * dynamically. Element's location is default and depends on
     * simple collision detection. The element is added on the first
     * free spot anywhere on the widget, starting with the first row.
     *
     * @param o object to add to the interface
     */
    public void addComponent(Element o) {
        // Precondition: the element is not null.
        Check.check(o != null);

        // Layout the component at a particular location on the
        // canvas where it does not overlap the other components.
        // If there is no free spot, it goes near the corner.
        int pad = gridSize;
        int vpad = gridSize;
        // The probe box includes padding on both sides. For example, a 40x20 element with gridSize
        // 5 is tested as a 50x30 box.
        int w = o.getWidth() + pad*2;
        int h = o.getHeight() + vpad*2;
        Insets insets = getInsets();
        // bottom and right are the last top/left values at which the element still fits inside the
        // insets. If the pane is smaller than the element, for instance before it is sized, they
        // go negative. The loops then never run, and the fallback position is used.
        int bottom = (getHeight() - o.getHeight()) - insets.bottom;
        int right = (getWidth() - o.getWidth()) - insets.right;
        placement: {
            if (components.size() != 0) {
                // The scan goes row by row in steps of gridSize, and left to right within each
                // row.
                for (int top = insets.top;top+vpad<=bottom;top=top+vpad) {
                    for (int left = insets.left;left+pad<=right;left=left+pad) {
                        boolean collision = false;
                        int fl = left, ft = top;
                        int bl = left + w, bt = top + h;
                        Enumeration e = components.elements();
                        for(;e.hasMoreElements();) {
                            Element f = (Element)e.nextElement();
                            if (f.intersects(fl, ft, bl, bt)) {
                                collision = true;
                                // Skip past the colliding element instead of stepping one grid
                                // cell. For example, a hit on an element at left 100 with width 40
                                // sets left to 141. The loop increment then makes the next probe
                                // 146.
                                left = f.getLeft() + f.getWidth() + 1;
                                break;
                            }
                        }
                        if (collision) {
                            // This continue goes through the loop increment, so the jump above
                            // gets another pad added.
                            continue;
                        }
                        else {
                            // The element sits one pad inside the probe box, leaving a gap on
                            // every side.
                            o.setLocation(new Point(left + pad,
                                                    top + vpad));
                            break placement;
                        }
                    }
                }
                // This fallback runs when no free spot was found. The element may overlap existing
                // ones here.
                o.setLocation(new Point(pad + insets.left, vpad + insets.left));
            }
            else {
                // The first element in an empty pane goes straight to (pad, vpad) with no
                // collision scan.
                o.setLocation(new Point(pad,vpad));
            }
        }
        // The canvas is assigned before the element joins the list. removeComponent later requires
        // getCanvas() == this.
        o.setCanvas(this);
        components.addElement(o);
        // A newly added element becomes the only selected one, which deselects everything else.
        setSelection(o);
        if (!this.hasFocus()) {
            this.requestFocus();
        }

        // Select-all becomes usable once the first element arrives.
        if(components.size()==1) {
            selectAllAction.setEnabled(true);
        }
    }

    /**
     * Adds a group of elements to the <code>ComponentPane</code>,
     * laying out each one in turn.
     *
     * @param list vector of elements to add to the component pane
     */
    private void addComponents(Vector list) {
        Check.check(list != null);

        for(int i = 0;i < list.size(); i++) {
            addComponent((Element)list.elementAt(i));
        }
    }

    /**
     * Returns the number of elements inside this component pane.
     *
     * @return number of elements in the pane
     */
    public final int getElementCount() {
        if (this.components == null) {
            return 0;
        }
        return components.size();
    }

    /**
     * An index outside 0..count-1 throws ArrayIndexOutOfBoundsException from the Vector.
     */
    public final Element getElement(int position) {
        return (Element)components.elementAt(position);
    }

    /**
     * Returns the first <code>Element</code> in the pane that contains
     * the given position.
     *
     * @param x column position
     * @param y row position
     * @return element at the position, or null if there is none
     */
    public final Element getElementAt(int x, int y) {
        Element target=null;
        Enumeration e = components.elements();
        for(;e.hasMoreElements();) {
            Element o = (Element)e.nextElement();
            // contains takes element-local coordinates. The first match in list order is the
            // topmost element, because paintComponent draws index 0 last.
            if (o.contains(x-o.getLeft(),y-o.getTop())) {
                target = o;
                break;
            }
        }
        return target;
    }

    /**
     * Removes the element at the given position.
     *
     * @param position element at which to remove
     */
    @Override
    public void remove(int position) {
        removeComponent(getElement(position));
    }

    /**
     * Removes the given <code>Element</code> from the
     * <code>ComponentPane</code>.
     *
     * @param o component to remove
     */
    public void removeComponent(Element o) {
        Check.check(o != null);
        // Precondition: the element belongs to this pane.
        Check.check(o.getCanvas() == this);

        Vector vector = new Vector();
        vector.addElement(o);
        removeComponents(vector);
    }

    /**
     * Removes a set of <code>Element</code> instances from the
     * <code>ComponentHost</code>.
     *
     * @param o set of components to remove; cannot be null
     */
    public void removeComponents(Vector o) {
        // Callers must not pass components or selection itself. Those vectors are modified during
        // the loop, so removeAll and deleteSelected pass clones.
        Check.check(o != null);

        DirtyRegion dirty = new DirtyRegion();
        Enumeration e = o.elements();
        for(;e.hasMoreElements();) {
            Element element = (Element)e.nextElement();
            // Selection is edited directly here, so no selection listener is notified of the
            // removal.
            if(element.isFocused()) {
                selection.removeElement(element);
            }
            if(element.isLocked()) {
                element.unlock();
            }

            // Bounds of all removed elements are merged so that a single repaint covers them.
            Rectangle rect = element.getBounds();
            dirty.add(rect);
            // An element not in the pane is silently ignored by removeElement, but its bounds are
            // still repainted.
            components.removeElement(element);
        }
        this.repaint(dirty.getBounds());
        if(!this.hasFocus()) {
            this.requestFocus();
        }

        // Delete is disabled once the pane is empty.
        if(components.size()==0) {
            deleteAction.setEnabled(false);
        }
    }

    /**
     * Removes all components from this <code>ComponentHost</code>.
     */
    @Override
    public void removeAll() {
        // A clone is needed because removeComponents removes from components while iterating its
        // argument.
        removeComponents((Vector)components.clone());
    }

    /**
     * Deletes the currently focused selection of components from the
     * parent widget.
     */
    public void deleteSelected() {
        if(selection.size()==0) {
            return;
        }
        removeComponents((Vector)selection.clone());
        Element target = null;
        // After deletion, the first remaining element, which is the topmost, becomes selected. If
        // nothing remains, setSelection(null) clears the selection.
        if(components.size()>0) {
            target = (Element)components.elementAt(0);
        }
        setSelection(target);
    }

    /**
     * Sets the entire selection to contain a single object as target.
     *
     * @param object set of objects to choose
     */
    public final void setSelection(Element object) {
        Vector vector = new Vector();
        // A null argument yields an empty vector and therefore clears the selection.
        if (object != null)
            vector.addElement(object);
        setSelections(vector);
    }

    /**
     * Selects the current set of elements, toggling their focus
     * from unfocused to focused state.
     *
     * @param newSelection set of objects to choose
     */
    public void setSelections(Vector newSelection) {
        Check.check(newSelection != null);

        updateSelection(newSelection, true, false);
    }

    /**
     * Update the selections to reflect the ones specified in the vector
     * provided. The method will also notify any obtained selection
     * listeners. The existing focused elements that are not in the
     * new selection will lose their focus.
     *
     * @param newSelection set of objects to selection
     * @param reOrder true to move focused elements to the front of the
     * element list
     * @param manualAction true if the user performed the selection
     * action manually; false otherwise in case of a cascaded action
     */
    public void updateSelection(Vector newSelection,
                                boolean reOrder,
                                boolean manualAction) {
        Check.check(newSelection != null);

        DirtyRegion dirty = new DirtyRegion();
        // This is an identity check. Passing the live selection vector skips the diff and only
        // reorders, locks, repaints and notifies.
        if(newSelection != selection) {
            // toAdd ends up holding the requested elements not already focused. toRemove holds
            // focused elements missing from the request. Entries of newSelection that are not in
            // the pane remain in toAdd.
            Vector toAdd = (Vector)newSelection.clone();
            Vector toRemove = new Vector();
            Enumeration e = components.elements();
            while (e.hasMoreElements()) {
                Element on1 = (Element)e.nextElement();
                if(on1.isFocused()) {
                    if(!newSelection.contains(on1)) {
                        toRemove.addElement(on1);
                    }
                }
                if(on1.isFocused()) {
                    toAdd.removeElement(on1);
                }
            }

            // If a single component is selected and the selection is
            // about to change, that component gets unlocked first.
            if(selection.size() == 1 &&
               (toAdd.size()>0 || toRemove.size() > 0)) {
                // A lone selected element is unlocked before focus changes hands. This pairs with
                // the lock applied below for a programmatic single selection.
                Element locked = (Element)selection.elementAt(0);
                locked.unlock();
                Rectangle bounds = locked.getBounds();
                dirty.add(bounds);
            }

            for (int i=0; i<toAdd.size(); i++) {
                Element on1 = (Element)toAdd.elementAt(i);
                selection.addElement(on1);
                on1.setFocused(true);
                Rectangle bounds = on1.getBounds();
                dirty.add(bounds);
            }

            // Drop the elements that are no longer selected.
            for (int i=toRemove.size()-1; i>-1; i--) {
                Element on1 = (Element)toRemove.elementAt(i);
                selection.removeElement(on1);
                on1.setFocused(false);
                Rectangle bounds = on1.getBounds();
                dirty.add(bounds);
            }

            // The edit actions are enabled exactly when something is selected. They are recomputed
            // only when the vector differs.
            boolean actionSet = selection.size() > 0;
            deleteAction.setEnabled(actionSet);
            moveUpAction.setEnabled(actionSet);
            moveDownAction.setEnabled(actionSet);
            moveRightAction.setEnabled(actionSet);
            moveLeftAction.setEnabled(actionSet);
        }

        // Index 0 is painted last and is hit first by getElementAt, so moving an element to index
        // 0 brings it to the front.
        if(reOrder) {
            for (int i=0; i<components.size(); i++) {
                Element on1 = (Element)components.elementAt(i);
                if(!on1.isFocused()) {
                    for (int j=i+1; j<components.size(); j++) {
                        Element on2 = getElement(j);
                        if(on2.isFocused()) {
                            components.removeElement(on2);
                            components.insertElementAt(on2, 0);
                            Rectangle bounds = on2.getBounds();
                            dirty.add(bounds);
                        }
                    }
                }
            }
        }

        // Only a programmatic selection of exactly one element locks it. A manual single selection
        // does not lock.
        if(!manualAction && selection.size() == 1) {
            Element lockable = (Element)selection.elementAt(0);
            lockable.lock();
            Rectangle bounds = lockable.getBounds();
            dirty.add(bounds);
        }

        // An empty dirty region has zero area, and in that case no repaint is issued.
        boolean events = (dirty.getWidth()*dirty.getHeight()==0);
        if(!events) {
            this.repaint(dirty.getBounds());
        }

        // Listeners receive a snapshot, so later selection changes do not alter the event. They
        // are notified even when nothing changed.
        SelectionEvent evt = new SelectionEvent(this,
                                                (Vector)selection.clone());
        for (int i=0; i<selectionListeners.size(); i++) {
            SelectionListener listener =
                (SelectionListener)selectionListeners.elementAt(i);
            if(manualAction) {
                try {
                    // In manual mode, an exception from one listener is swallowed so the remaining
                    // listeners still run.
                    listener.valueRemoved(evt);
                }
                catch (Exception e) {
                    // ignore
                }
            }
            else {
                // In cascaded mode an exception propagates, and any later listeners are skipped.
                listener.valueRemoved(evt);
            }
        }
    }

    /**
     * Adds a single object to the current selection.
     *
     * @param object set of objects to add to the current
     * element selection
     */
    public final void addToSelection(Element object) {
        Check.check(object != null);

        Vector addition = new Vector();
        addition.addElement(object);
        addAllToSelection(addition);
    }

    /**
     * Adds every <code>Element</code> specified by the event to the
     * existing selection.
     *
     * @param newSelection set of objects to add to the current selection
     */
    public final void addAllToSelection(Vector newSelection) {
        Check.check(newSelection != null);

        Vector newList = (Vector)selection.clone();
        for (int i=0; i<newSelection.size(); i++) {
            newList.addElement(newSelection.elementAt(i));
        }
        setSelections(newList);
    }

    /**
     * Removes every <code>Element</code> specified from the
     * existing selection.
     *
     * @param oldSelection set of objects to remove from
     * the current selection
     */
    public final void removeFromSelection(Vector oldSelection) {
        Check.check(oldSelection != null);

        Vector newList = (Vector)selection.clone();
        for (int i=0; i < oldSelection.size(); i++) {
            newList.removeElement(oldSelection.elementAt(i));
        }
        setSelections(newList);
    }

    /**
     * Selects all items in the object.
     */
    public final void selectAll() {
        setSelections((Vector)components.clone());
    }

    /**
     * Selects all colliding objects in the area.
     *
     * @param x1 starting column position
     * @param y1 starting row position
     * @param x2 ending column position
     * @param y2 ending row position
     * @param reOrder true to re-order; false otherwise
     * @param manual true if the events should act as if manual
     */
    public final void selectInArea(int x1, int y1, int x2, int y2,
                                   boolean reOrder, boolean manual) {
        Vector newSelection = new Vector();
        boolean selectionChanged = false;

        // updateSelection runs only if some element would gain or lose focus. Otherwise no repaint
        // or listener event happens. For example, dragging over the already selected set fires
        // nothing.
        for (int i=0; i<components.size(); i++) {
            Element on1 = (Element)components.elementAt(i);
            if(on1.intersects(x1,y1,x2,y2)) {
                newSelection.addElement(on1);
                if(!on1.isFocused()) {
                    selectionChanged = true;
                }
            }
            else {
                if(on1.isFocused()) {
                    selectionChanged = true;
                }
            }
        }

        if(selectionChanged) {
            updateSelection(newSelection,reOrder,manual);
        }
    }

    /**
     * Clear the current selection of objects.
     */
    public final void clearSelection() {
        setSelections(new Vector());
    }

    /**
     * Paints all Elements that intersect the clip onto the Graphics object.
     * Clips are set to each element's bounds while it is painted.
     *
     * @param g current context to use
     */
    @Override
    public void paintComponent(Graphics g) {
        Rectangle clip = g.getClipBounds();
        Insets ins = getInsets();
        // Painting is restricted to the area inside the border insets, intersected with the
        // incoming clip.
        g.clipRect(ins.left,
                   ins.top,
                   getWidth() - ins.right + 1,
                   getHeight() - ins.bottom + 1);

        Rectangle area = g.getClipBounds();
        int x1 = area.x;
        int y1 = area.y;
        int w = area.width;
        int h = area.height;
        // x2 and y2 are inclusive corners. For example, x1 = 10 and w = 50 give x2 = 59.
        int x2 = x1+w-1;
        int y2 = y1+h-1;

        g.setColor(this.getBackground());
        g.fillRect(x1,y1,w,h);

        // Paint in reverse order so that the first elements in the
        // list end up on top.
        for (int i=components.size()-1; i>-1; i--) {
            Element element = (Element)components.elementAt(i);
            if (element.intersects(x1,y1,x2,y2)) {
                int left = element.getLeft();
                int top = element.getTop();
                // The element renders in its own coordinates, with (0,0) at its top-left corner,
                // clipped to its size.
                g.translate(left,top);
                g.clipRect(0,0,element.getWidth(),element.getHeight());
                element.render(g);
                g.translate(-left,-top);
                // The shared clip is reset before the next element, since each element narrowed
                // it.
                g.setClip(area);
            }
        }

        // If there is an overlay painter configured to draw on top of
        // the elements and it reports itself ready, let it paint.
        if(overlayPainter != null && overlayPainter.isActive()) {
            // The overlay is drawn after all elements so that it stays on top of them.
            overlayPainter.paint(g);
        }

        // The caller's original clip is restored so painting outside this method is unaffected.
        g.setClip(clip);
    }

    /**
     * Returns <code>true</code> if the workspace is capable of pasting
     * any data.
     *
     * @return true if can paste; false otherwise
     */
    public final boolean canPaste() {
        Object contents = WidgetLookup.getActions().getValue();
        // This returns true only for a non-empty vector whose entries are all Elements.
        if(contents instanceof Vector) {
            if(((Vector)contents).size() > 0) {
                Vector list = (Vector)contents;
                for (int i=0; i<list.size(); i++) {
                    if(!(list.elementAt(i) instanceof Element)) {
                        return false;
                    }
                }
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Pastes copies of every element in the clipboard onto the widget.
     */
    public final void paste() {
        Object contents = WidgetLookup.getActions().getValue();
        // Precondition: canPaste() is true. Otherwise these casts throw ClassCastException.
        Vector oldList = (Vector)contents;
        Vector newList = new Vector();
        for (int i=0; i<oldList.size(); i++) {
            // Each paste takes clone() of the clipboard entries, so the same contents can be
            // pasted more than once.
            newList.addElement(((Element)oldList.elementAt(i)).clone());
        }
        // The copies are added first, so the trace names them by the ids they get there.
        // addComponents selects each element in turn; setSelections below then selects the
        // whole pasted group.
        addComponents(newList);
        long current_time = System.currentTimeMillis();
        if (newList.size() > 0){
            String label = "The following component/s: ";
            String xml = "<idesktop_paste_operation time_ms=" + "'" + current_time + "' ";
            for (int i=0; i<newList.size(); i++) {
                Element element = (Element)newList.elementAt(i);
                // Only BeakerNode, Burner and Scale contribute to the label. Other element types
                // are left out of it.
                if (element instanceof BeakerNode){
                    BeakerNode temp_node = (BeakerNode)element;
                    label += temp_node.getModel().getVessel().getName() + " (ID" + temp_node.getLabel() + "), " ;
                } 
                else if (element instanceof Burner){
                    label += "Burner (ID" + ((Burner)element).getLabel() + "), " ;
                } 
                else if (element instanceof Scale){
                    label += "Scale (ID" + ((Scale)element).getLabel() + "), " ;
                } 
               
            }
            
            label += "is/are pasted into the clipboard.";
            xml += "/>";
            TraceEvent tracer = new TraceEvent("IDESKTOP_PASTE",label,xml,"",current_time);
            Tracer.dispatch(tracer);
        }
       
        setSelections(newList);
    }

    /**
     * Checks to see if can cut data out of the workspace.
     *
     * @return true if can cut; false otherwise
     */
    public final boolean hasSelection() {
        if(selection.size()>0) {
            return true;
        }
        return false;
    }

    /**
     * Cuts the selected <code>Element</code> object from the
     * <code>ComponentHost</code>.
     */
    public final void cut() {
        // The clipboard receives the elements themselves, not clones. paste clones them later.
        Vector copy = (Vector)selection.clone();
        String label = "The following component/s: ";
        String xml = "<idesktop_cut_operation desktop_components_ids='" ;
        // The trace is built before deleteSelected, because that call empties the selection.
        for (int i=0; i<selection.size(); i++) {
            Element element = (Element)selection.elementAt(i);
            xml+= element.getLabel() + ",";
            if (element instanceof BeakerNode){
                BeakerNode temp_node = (BeakerNode)element;
                label += temp_node.getModel().getVessel().getName() + " (ID" + temp_node.getLabel() + "), " ;
            } 
            else if (element instanceof Burner){
                label += "Burner (ID" + ((Burner)element).getLabel() + "), " ;
            } 
            else if (element instanceof Scale){
                label += "Scale (ID" + ((Scale)element).getLabel() + "), " ;
            } 
            
        }
        
        long current_time = System.currentTimeMillis();
        Tracer.nextId();
        label += "is/are cut into the clipboard.";
        // With a non-empty selection, this drops the comma after the last label.
        xml = xml.substring(0,xml.length()-1);
        xml += "' time_ms=" + "'" + current_time + "' />";
        TraceEvent tracer = new TraceEvent("IDESKTOP_CUT",label,xml,"",current_time);
        Tracer.dispatch(tracer);
       
        // Remove the items and then update the clipboard so that
        // they can be pasted later.
        deleteSelected();

        WidgetLookup.getActions().setValue(copy);
    }

    /**
     * Checks to see if can cut data out of the workspace.
     *
     * @return true if can cut; false otherwise
     */
    public final boolean canCut() {
        if(selection.size()>0) {
            return true;
        }
        return false;
    }

    /**
     * Copies the selected <code>Element</code> objects into the
     * clipboard.
     */
    public final void copy() {
        Vector copy = new Vector();
        Vector newList = (Vector)selection.clone();
        for (int i=0; i<newList.size(); i++) {
            // Unlike cut, the clipboard gets clone() of each selected element.
            copy.addElement(((Element)newList.elementAt(i)).clone());
        }
        WidgetLookup.getActions().setValue(copy);
        
        String label = "The following component/s: ";
        String xml = "<idesktop_copy_operation desktop_components_ids='" ;
        for (int i=0; i<selection.size(); i++) {
            Element element = (Element)selection.elementAt(i);
            xml+= element.getLabel() + ",";
            if (element instanceof BeakerNode){
                BeakerNode temp_node = (BeakerNode)element;
                label += temp_node.getModel().getVessel().getName() + " (ID" + temp_node.getLabel() + "), " ;
            } 
            else if (element instanceof Burner){
                label += "Burner (ID" + ((Burner)element).getLabel() + "), " ;
            } 
            else if (element instanceof Scale){
                label += "Scale (ID" + ((Scale)element).getLabel() + "), " ;
            } 
            
        }
        long current_time = System.currentTimeMillis();
        Tracer.nextId();
        label += "is/are copied into the clipboard.";
        xml = xml.substring(0,xml.length()-1);
        xml += "' time_ms=" + "'" + current_time + "' />";
        TraceEvent tracer = new TraceEvent("IDESKTOP_COPY",label,xml,"",System.currentTimeMillis());
        Tracer.dispatch(tracer);
    }

    /**
     * Checks to see if can copy data out of the workspace.
     *
     * @return true if can copy; false otherwise
     */
    public final boolean canCopy() {
        if(selection.size()>0) {
            return true;
        }
        return false;
    }

    /**
     * Called when these blocks have to be deleted.
     */
    public final void onDelete() {
        deleteSelected();
    }

    /**
     * Adds a <code>SelectionListener</code> to the existing list of
     * selection listeners.
     *
     * @param listener object to add to the selection listeners
     */
    public final void addSelectionListener(SelectionListener listener) {
        // A null listener is ignored.
        if(listener != null) {
            selectionListeners.addElement(listener);
        }
    }

    /**
     * Removes a <code>SelectionListener</code> from the list of
     * selection listeners.
     *
     * @param listener object to remove from the selection listeners
     */
    public final void removeSelectionListener(SelectionListener listener) {
        if(listener != null) {
            selectionListeners.removeElement(listener);
        }
    }

    /**
     * Adds a <code>TabListener</code> to the existing list of
     * model listeners.
     *
     * @param listener object to add to the model listeners
     */
    public final void addModelListener(TabListener listener) {
        // Unlike selection listeners, null is not filtered here.
        modelListeners.addElement(listener);
    }

    /**
     * Returns a vector containing all existing <code>TabListener</code>
     * model listeners that are stored internally.
     *
     * @return vector of model listeners
     */
    public final Vector getModelListeners() {
        // This returns the live internal vector, so changes made by callers affect the pane.
        return modelListeners;
    }

    /**
     * Returns true if the <code>ComponentPane</code> can be focused.
     * Allows component panes to receive key events.
     *
     * @return true if the window can be focused; false otherwise
     */
    @Override
    public boolean isFocusable() {
        return true;
    }

    /**
     * Called when the mouse is pressed on one of the elements. Subclasses may override it.
     */
    public void elementPressed() {

    }

    /**
     * Called when the container gets opened.
     */
    public void onOpen() {

    }

    /**
     * Returns the vector of selected elements.
     *
     * @return vector of selected objects
     */
    public final Object getSelection() {
        // This returns the live selection vector, not a copy. Passing it back to updateSelection
        // skips the diff.
        return selection;
    }

    /**
     * Returns the grid size for the component pane. 
     *
     * @return number of pixels separating items in the pane
     */
    public final int getGridSize() {
        return gridSize;
    }

    /**
     * Obtains the overlay painter which gets invoked while
     * rendering the canvas.
     *
     * @return overlay object
     */
    public final DragHandler getOverlayPainter() {
        return overlayPainter;
    }

    /**
     * Returns the strategy via which we obtain basic drag events
     * and act accordingly.
     *
     * @return position specifying element updates
     */
    public final DragListener getPlacementStrategy() {
        return placementStrategy;
    }

    /**
     * Returns the strategy via which we obtain basic drop events
     * and act accordingly.
     *
     * @return layout specifying element updates
     */
    public final HoverListener getLayoutStrategy() {
        return layoutStrategy;
    }
}
