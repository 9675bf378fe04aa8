package syrodor.widgets.elements;

import syrodor.core.DirtyRegion;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A container is responsible for drawing all the children that live inside of
 * it. It also keeps track of the child positions.
 */
public class ElementContainer extends syrodor.widgets.elements.Element {
    // Private interface
    private Vector children2 = new Vector();
    /**
     * Connections between children. Cloning maps each endpoint by its index in children2, so an
     * endpoint that is not a child makes elementAt(-1) throw there.
     */
    private Vector connections = new Vector();
    /**
     * The anchored child and its anchor point. Layout moves the container so that this point stays
     * at the same place on the canvas.
     */
    private syrodor.widgets.elements.Element anchorWidget = null;
    private syrodor.widgets.elements.Anchor anchor = null;
    /**
     * Anchor point in container coordinates, rounded up with Math.ceil, as measured at setAnchor
     * or at the end of the last layout.
     */
    private double anchorX = 0;
    private double anchorY = 0;
    /**
     * Re-entrancy guard: layout() clears it while a pass runs, so a call to layout() made during
     * that pass returns at once.
     */
    private boolean layoutRunning = true;
    /**
     * Child that last took a release and was told to start dragging. handleRelease replaces it and
     * stopDragging clears it.
     */
    private syrodor.widgets.elements.Element hoveredChild = null;

    // Constructor

    /**
     * Creates a default container.
     */
    public ElementContainer() {
        // nothing.
    }

    /**
     * Clones an Element Container object
     * 
     * @see syrodor.widgets.elements.Element#clone()
     */
    private ElementContainer(final syrodor.widgets.elements.ElementContainer other) {
        super(other);

        // copy widgets.
        for (int i = 0; i < other.children2.size(); i++) {
            syrodor.widgets.elements.Element ow = (syrodor.widgets.elements.Element) other.children2
                    .elementAt(i);
            // Children are cloned in order, so index i in other.children2 is index i here. The
            // connection and anchor copies below rely on this mapping.
            syrodor.widgets.elements.Element nw = (syrodor.widgets.elements.Element) ow.clone();
            nw.setContainer(this);
            children2.addElement(nw);
        }

        // copy connections.
        for (int i = 0; i < other.connections.size(); i++) {
            syrodor.widgets.elements.Connection oc = (syrodor.widgets.elements.Connection) other.connections.elementAt(i);

            // get components.
            syrodor.widgets.elements.Element first = oc.getFirst();
            syrodor.widgets.elements.Element second = oc.getSecond();
            syrodor.widgets.elements.Anchor firstAnchor = oc.getFirstAnchor();
            syrodor.widgets.elements.Anchor secondAnchor = oc.getSecondAnchor();
            int startOffset = oc.getStartOffset();
            int endOffset = oc.getEndOffset();

            // configure connection.
            int firstIndex = other.children2.indexOf(first);
            int secondIndex = other.children2.indexOf(second);
            syrodor.widgets.elements.Element nf = (syrodor.widgets.elements.Element) children2.elementAt(firstIndex);
            syrodor.widgets.elements.Element ns = (syrodor.widgets.elements.Element) children2.elementAt(secondIndex);

            // add connection.
            syrodor.widgets.elements.Connection n = new syrodor.widgets.elements.Connection(ns, secondAnchor, nf,
                    firstAnchor, startOffset, endOffset);
            connections.addElement(n);
        }

        // copy anchor.
        if (other.anchorWidget != null) {
            int index = other.children2.indexOf(other.anchorWidget);
            // Same index mapping as for the connections.
            anchorWidget = (syrodor.widgets.elements.Element) children2.elementAt(index);
        }
        if (other.anchor != null) {
            // Anchor has no setters, so the clone shares the same instance.
            anchor = other.anchor;
        }
        anchorX = other.anchorX;
        anchorY = other.anchorY;
    }

    /**
     * Clones the Element Container
     * 
     * @see syrodor.widgets.elements.Element#clone()
     */
    @Override
    public Object clone() {
        return new ElementContainer(this);
    }

    /**
     * Adds a child to the container.
     * 
     * @param child
     *            syrodor.widgets.elements.Element that will become a child of
     *            this container.
     */
    public final void addChild(final syrodor.widgets.elements.Element child) {
        // Appends at the end. Later children paint on top, and childAt searches from the end, so
        // the most recently added child wins hit tests. The child's own colors are then replaced
        // by the container's.
        children2.insertElementAt(child, children2.size());
        child.setContainer(this);
        child.setBackgroundColor(getBackgroundColor());
        child.setForegroundColor(getForegroundColor());
        child.setSelectedColor(getSelectedColor());
        child.setBorderColor(getBorderColor());
    }

    /**
     * Called by a child whose bounds changed: lays the children out again and repaints. While a
     * layout pass runs, the guard makes the nested layout() return at once.
     */
    public final void childBoundsChanged() {
        layout();
        repaint2();
    }

    /**
     * Removes a child from the container.
     * 
     * @param child
     *            syrodor.widgets.elements.Element that will no longer be a
     *            child of this container.
     */
    public final void removeChild(final syrodor.widgets.elements.Element child) {
        // A child that is not present is not in the vector, but its container is still cleared and
        // its connections are still dropped.
        children2.removeElement(child);
        child.setContainer((syrodor.widgets.elements.ElementContainer) null);
        // connections to the removed child disappear as well
        Vector nerves = connectionsOf(child);
        for (Enumeration e = nerves.elements(); e.hasMoreElements();) {
            syrodor.widgets.elements.Connection nerve = (syrodor.widgets.elements.Connection) e.nextElement();
            connections.removeElement(nerve);
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#paintForeground(java.awt.Graphics)
     */
    @Override
    public final void paintForeground(final java.awt.Graphics g) {
        // Each child paints in its own coordinates. The origin moves to its top-left corner and
        // the clip is intersected with its bounds, then both are restored before the next child.
        java.awt.Rectangle clip = g.getClipBounds();
        for (Enumeration e = children2.elements(); e.hasMoreElements();) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) e.nextElement();
            g.translate(w.getLeft(), w.getTop());
            g.clipRect(0, 0, w.getWidth(), w.getHeight());
            w.render(g);
            g.translate(-w.getLeft(), -w.getTop());
            // Translating back alone would leave the clip narrowed to this child.
            g.setClip(clip);
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#contains(int,
     *      int)
     */
    @Override
    public final boolean contains(final int x, final int y) {
        for (Enumeration e = children2.elements(); e.hasMoreElements();) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) e.nextElement();
            // The point is converted into child coordinates. The container has no area of its own,
            // so an empty container contains nothing.
            if (w.contains(x - w.getLeft(), y - w.getTop()))
                return true;
        }
        return false;
    }

    /**
     * Adds a connection between two children of this container.
     * 
     * @param connection
     *            the connection to add.
     */
    public final void addConnection(
            final syrodor.widgets.elements.Connection connection) {
        // Nothing checks that both ends are children. clone and removeChild assume they are.
        connections.addElement(connection);
    }

    /**
     * Clears all connections in the container.
     */
    public final void clearConnections() {
        connections.removeAllElements();
    }

    /**
     * Finds the connections on which a given widget is an argument.
     * 
     * @param thisWidget
     *            the argument to a connection.
     * 
     * @return a Vector of syrodor.widgets.elements.Connection objects
     *         containing the argument.
     */
    private Vector connectionsOf(final syrodor.widgets.elements.Element thisWidget) {
        Vector retval = new Vector();
        for (Enumeration e = connections.elements(); e.hasMoreElements();) {
            syrodor.widgets.elements.Connection nerve = (syrodor.widgets.elements.Connection) e.nextElement();
            // Either end matches, compared with equals.
            if (nerve.getFirst().equals(thisWidget)
                    || nerve.getSecond().equals(thisWidget))
                retval.addElement(nerve);
        }
        return retval;
    }

    /**
     * Sets the anchor widget and position.
     * 
     * @param widget
     *            the anchor element.
     * @param anchor
     *            the position of the anchor.
     */
    public final void setAnchor(final syrodor.widgets.elements.Element widget,
            final syrodor.widgets.elements.Anchor anchor) {
        anchorWidget = widget;
        this.anchor = anchor;
        // Worked example: left 10, width 25, anchor CENTER (x .5) gives 22.5, which rounds up to
        // 23. widget and anchor must not be null.
        anchorX = Math.ceil(widget.getLeft() + anchor.getX() * widget.getWidth());
        anchorY = Math.ceil(widget.getTop() + anchor.getY() * widget.getHeight());
    }

    /**
     * Forces a layout and reshaping of children.
     */
    public final void layout() {
        if (!layoutRunning)
            return;
        layoutRunning = false;

        // set position of children
        // (must be done for a first time)
        Vector toLayout = new Vector();
        Vector laidout = new Vector();
        for (Enumeration e = children2.elements(); e.hasMoreElements();)
            toLayout.addElement(e.nextElement());
        boolean moved = true;
        while (toLayout.size() > 0 && moved) {
            moved = false;
            for (Enumeration e = toLayout.elements(); e.hasMoreElements();) {
                syrodor.widgets.elements.Element widget = (syrodor.widgets.elements.Element) e.nextElement();

                // do not use a widget that has children which have yet to be
                // laid out.
                boolean visit = true;
                Vector nc = connectionsOf(widget);
                for (Enumeration f = nc.elements(); f.hasMoreElements();) {
                    syrodor.widgets.elements.Connection nerve = (syrodor.widgets.elements.Connection) f.nextElement();
                    if (nerve.getFirst().equals(widget)
                            && toLayout.contains(nerve.getSecond())) {
                        visit = false;
                        break;
                    }
                }
                if (!visit)
                    continue;
                // A widget with no connections ends at 0,0 before the region shift below.
                widget.setLeft(0);
                widget.setTop(0);

                // arrange this widget according to its connections, if any.
                for (Enumeration f = nc.elements(); f.hasMoreElements();) {
                    syrodor.widgets.elements.Connection nerve = (syrodor.widgets.elements.Connection) f.nextElement();

                    // do not lay out this nerve if the widget is not its
                    // child.
                    if (!nerve.getFirst().equals(widget))
                        continue;

                    // get the anchor's position on the parent
                    syrodor.widgets.elements.Element parent = nerve.getSecond();
                    syrodor.widgets.elements.Anchor pa = nerve.getSecondAnchor();
                    syrodor.widgets.elements.Anchor ca = nerve.getFirstAnchor();
                    // Worked example: parent left 40, width 20, anchor RIGHT (x 1) gives spotLeft
                    // 60. A child of width 10 with anchor LEFT (x 0) then gets deltaLeft 60, which
                    // puts its left edge on the parent's right edge. The casts truncate.
                    int spotLeft = (int) (parent.getLeft() + parent.getWidth()
                            * pa.getX());
                    int spotTop = (int) (parent.getTop() + parent.getHeight()
                            * pa.getY());

                    // place anchor on parent at this point minus its relative
                    // anchor position.
                    int deltaLeft = (int) (spotLeft - widget.getWidth() * ca.getX());
                    int deltaTop = (int) (spotTop - widget.getHeight() * ca.getY());

                    // add the offsets.
                    deltaLeft += nerve.getStartOffset();
                    deltaTop += nerve.getEndOffset();
                    widget.setLeft(deltaLeft);
                    widget.setTop(deltaTop);
                }

                // mark this widget as laid out.
                laidout.addElement(widget);
                toLayout.removeElement(widget);
                moved = true;
                // toLayout was just changed, so the scan restarts from the beginning instead of
                // continuing a stale enumeration.
                break;
            }
        }

        // fit the container's bounds to the size of the widget.
        if (children2.size() > 0) {
            // compute the region occupied by the widgets.
            DirtyRegion region = new DirtyRegion();
            for (Enumeration e = children2.elements(); e.hasMoreElements();) {
                syrodor.widgets.elements.Element widget = (syrodor.widgets.elements.Element) e.nextElement();
                Rectangle r = widget.getBounds();
                region.add(r);
            }

            // bring the widgets to 0,0
            if (region.getX() != 0 || region.getY() != 0) {
                for (Enumeration e = children2.elements(); e.hasMoreElements();) {
                    syrodor.widgets.elements.Element widget = (syrodor.widgets.elements.Element) e.nextElement();
                    widget.setLeft(widget.getLeft()
                            - (int) (region.getX()));
                    widget.setTop(widget.getTop()
                            - (int) (region.getY()));
                }
            }

            // reposition the widget to honor the anchor/anchor association
            int nl = getLeft();
            int nt = getTop();
            if (anchorWidget != null) {
                syrodor.widgets.elements.Element widget = anchorWidget;
                syrodor.widgets.elements.Anchor an = anchor;
                double wx = Math.ceil(widget.getLeft() + an.getX()
                        * widget.getWidth());
                double wy = Math.ceil(widget.getTop() + an.getY()
                        * widget.getHeight());
                double dx = anchorX - wx;
                double dy = anchorY - wy;
                nl = (int) (nl + dx);
                nt = (int) (nt + dy);

                // save anchor positions
                anchorX = wx;
                anchorY = wy;
            }

            // constrain the widget within the parent, using the grid size.
            nl = Math.max(nl, getCanvas() == null ? nl : getCanvas()
                    .getGridSize());
            nt = Math.max(nt, getCanvas() == null ? nt : getCanvas()
                    .getGridSize());

            if (getCanvas() != null) {
                // constrain to keep the widget within the parent
                nl = Math.min(nl, getCanvas().getWidth()
                        - getCanvas().getGridSize() - (int) region.getWidth());
                nt = Math.min(nt, getCanvas().getHeight()
                        - getCanvas().getGridSize() - (int) region.getHeight());
            }

            // resize this container
            setBounds(nl, nt, (int) region.getWidth(), (int) region.getHeight());
        } else {
            // An empty container gets zero size.
            resize(0, 0);
        }

        // This is reached only at the normal end. If the pass throws, the flag stays false and
        // every later layout() returns at once.
        layoutRunning = true;
    }

    /**
     * @see syrodor.widgets.elements.Element#hitTest(int,
     *      int)
     */
    @Override
    public final boolean hitTest(final int x, final int y) {
        syrodor.widgets.elements.Element w = childAt(x, y);
        // No child at the point gives false.
        return w != null ? w.hitTest(x - w.getLeft(), y - w.getTop()) : false;
    }

    /**
     * @see syrodor.widgets.elements.Element#setFocused(boolean)
     */
    @Override
    public final void setFocused(final boolean value) {
        // Propagates only on a change, and then sets every child to the same value.
        if (value != isFocused()) {
            super.setFocused(value);
            for (Enumeration e = children2.elements(); e.hasMoreElements();)
                ((syrodor.widgets.elements.Element) e.nextElement()).setFocused(value);
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#setHovered(boolean)
     */
    @Override
    public final void setHovered(final boolean value) {
        if (value != isHovered()) {
            super.setHovered(value);
            // children2 is still null if this runs from Element's constructor, because this
            // class's field initializers have not run yet.
            if (children2 != null)
                for (Enumeration e = children2.elements(); e.hasMoreElements();)
                    ((syrodor.widgets.elements.Element) e.nextElement()).setHovered(value);
        }
    }

    /**
     * Finds the top child at a given position.
     * 
     * @param x
     *            x position.
     * @param y
     *            y position.
     * 
     * @return the child at the position.
     */
    private syrodor.widgets.elements.Element childAt(final int x, final int y) {
        int minLayer = -1;
        syrodor.widgets.elements.Element retval = null;

        // Searches from last to first so that the topmost painted child wins. With minLayer -1,
        // index 0 is included.
        for (int i = children2.size() - 1; i > minLayer; i--) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) children2.elementAt(i);
            if (w.contains(x - w.getLeft(), y - w.getTop())) {
                retval = w;
                break;
            }
        }

        return retval;
    }

    /**
     * @see syrodor.widgets.elements.Element#handleClick(int,
     *      int, int)
     */
    @Override
    public final void handleClick(final int x, final int y, final int ms) {
        syrodor.widgets.elements.Element w = childAt(x, y);
        if (w != null) {
            w.handleClick(x - w.getLeft(), y - w.getTop(), ms);
        }
    }

    /**
     * Handles press operations on the container.
     * 
     * @param x
     *            x-position of the press.
     * @param y
     *            y-position of the press.
     */
    @Override
    public final void handlePress(final int x, final int y) {
        syrodor.widgets.elements.Element w = childAt(x, y);
        if (w != null)
            w.handlePress(x - w.getLeft(), y - w.getTop());
    }

    /**
     * Handles draggings in the container.
     * 
     * @param x
     *            x-position.
     * @param y
     *            y-position.
     */
    @Override
    public final void handleDrag(final int x, final int y) {
        syrodor.widgets.elements.Element w = childAt(x, y);
        if (w != null)
            w.handleDrag(x - w.getLeft(), y - w.getTop());
    }

    /**
     * Handles the mouse release on the container.
     * 
     * @param x
     *            x-position.
     * @param y
     *            y-position.
     */
    @Override
    public final void handleRelease(final int x, final int y) {
        boolean modified = false;
        syrodor.widgets.elements.Element w = childAt(x, y);
        // If the pointer is over no child, hoveredChild keeps the old child. That child has just
        // been told to stop dragging, but it still gets the release below.
        if (w != hoveredChild) {
            // stop dragging the previous
            if (hoveredChild != null)
                hoveredChild.stopDragging();

            // start dragging the new.
            if (w != null) {
                hoveredChild = w;
                hoveredChild.startDragging();
            }

            modified = true;
        }

        if (hoveredChild != null) {
            hoveredChild.handleRelease(x - hoveredChild.getLeft(),
                    y - hoveredChild.getTop());
        }

        if (modified) {
            // Repaints only when the hovered child changed.
            repaint2();
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#stopDragging()
     */
    @Override
    public final void stopDragging() {
        super.stopDragging();
        // Cleared so the next release picks a child afresh.
        if (hoveredChild != null) {
            hoveredChild.stopDragging();
            hoveredChild = null;
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#setForegroundColor(java.awt.Color)
     */
    @Override
    public final void setForegroundColor(final java.awt.Color value) {
        // Colors and font cascade into nested containers as well.
        super.setForegroundColor(value);
        for (int i = 0; i < children2.size(); i++) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) children2.elementAt(i);
            w.setForegroundColor(value);
        }
    }

    /**
     * 
     * @see syrodor.widgets.elements.Element#setBackgroundColor(java.awt.Color)
     */
    @Override
    public final void setBackgroundColor(final java.awt.Color value) {
        super.setBackgroundColor(value);
        for (int i = 0; i < children2.size(); i++) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) children2.elementAt(i);
            w.setBackgroundColor(value);
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#setBorderColor(java.awt.Color)
     */
    @Override
    public final void setBorderColor(final java.awt.Color value) {
        super.setBorderColor(value);
        for (int i = 0; i < children2.size(); i++) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) children2.elementAt(i);
            w.setBorderColor(value);
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#setSelectedColor(java.awt.Color)
     */
    @Override
    public final void setSelectedColor(final java.awt.Color value) {
        super.setSelectedColor(value);
        for (int i = 0; i < children2.size(); i++) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) children2.elementAt(i);
            w.setSelectedColor(value);
        }
    }

    /**
     * @see syrodor.widgets.elements.Element#setFont(java.awt.Font)
     */
    @Override
    public final void setFont(final java.awt.Font value) {
        super.setFont(value);
        for (int i = 0; i < children2.size(); i++) {
            syrodor.widgets.elements.Element w = (syrodor.widgets.elements.Element) children2.elementAt(i);
            w.setFont(value);
        }
    }
}
