/*
 * Describes a rectangular item on a canvas, with its bounds, colours, font, label and hover,
 * focus, drag and lock flags. An element either sits directly on a canvas or inside a container,
 * which is itself an element. getCanvas, setCanvas and repaint2 walk up that chain and act at its
 * top. Every geometry setter goes through setBounds, which either tells the container or repaints
 * the canvas.
 */
package syrodor.widgets.elements;

import syrodor.core.DirtyRegion;
import syrodor.widgets.ComponentPane;
import syrodor.widgets.ElementList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class Element
                implements Cloneable {
    /**
     * Only the top element of a container chain uses this field: getCanvas reads it there, and
     * setCanvas writes it only there.
     */
    private ComponentPane   canvas = null;
    /**
     * Null for a top-level element; when set, repaints and bounds changes go to this container
     * instead of the canvas.
     */
    private ElementContainer container = null;
    private int     left = 0;
    private int     top = 0;
    private int     width = 0;
    private int     height = 0;

    protected ElementList  children = new ElementList();

    private Color   foregroundColor = Color.black;
    private Color   backgroundColor = Color.white;
    private Color   borderColor = Color.black;
    private Color   selectedColor = Color.black;
    private Font    font = new Font("Arial", Font.PLAIN, 11);


    private boolean hovered = false;
    private boolean dragging = false;
    private boolean focused = false;

    private boolean locked = false;

    private String label = "";

    public Element() {
    }

    /**
     * Copies only the geometry, colours and font; the copy gets its own empty children list, no
     * canvas or container, an empty label and every flag false.
     */
    public Element(Element original) {
        left = original.left;
        top = original.top;
        width = original.width;
        height = original.height;
        foregroundColor = original.foregroundColor;
        backgroundColor = original.backgroundColor;
        borderColor = original.borderColor;
        selectedColor = original.selectedColor;
        font = original.font;
    }

    /**
     * Clones through the copy constructor, so a clone has the same bounds and look but is attached
     * to nothing.
     */
    public Object clone() {
        return new Element(this);
    }

    public void render(Graphics g) {
        paintContent(g);
        paintForeground(g);
    }

    public void paintContent(Graphics g) {
    }

    public void paintForeground(Graphics g) {
    }

    /**
     * Repaints the element from the top level container.
     */
    public final void repaint2() {
        // Each container in the chain calls its own repaint2, so the call climbs to the top
        // element, which repaints its own bounds on the canvas.
        if (this.container != null) {
            this.container.repaint2();
        }
        else if (this.getCanvas() != null) {
            this.getCanvas().repaint(this.getBounds());
        }
    }

    /**
     * The point is in the element's own coordinates and both edges count: for a 20 by 10 element,
     * (20, 10) is inside and (21, 0) is not.
     */
    public boolean contains(int x, int y) {
        if (x >= 0
                && x <= this.width
                && y >= 0
                && y <= this.height) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Takes a rectangle in canvas coordinates and counts touching edges as overlap: an element at
     * left 10 with width 5 meets a rectangle whose left is 15.
     */
    public final boolean intersects(int left, int top,
                        int right, int bottom) {
        if (left <= this.left + this.width
                && right >= this.left
                && top <= this.top + this.height
                && bottom >= this.top) {
            return true;
        }
        return false;
    }

    /**
     * mousePressed uses this to decide whether a press starts a move; subclasses can override it
     * to change which points do.
     */
    public boolean hitTest(int x, int y) {
        return this.contains(x, y);
    }

    public ElementList getChildren() {
        return this.children;
    }

    // drag methods

    public final boolean isDragging() {
        return this.dragging;
    }

    public final void startDragging() {
        this.dragging = true;
    }

    public void stopDragging() {
        this.dragging = false;
    }

    // events

    public void handlePress(int x, int y) {
        this.getCanvas().elementPressed();
    }

    public void handleClick(int x, int y, int clickCount) {
    }

    public void handleDrag(int x, int y) {
    }

    public void handleRelease(int x, int y) {
    }

    // lock methods
    public void lock() {
        this.locked = true;
    }

    public void unlock() {
        this.locked = false;
    }

    public boolean accepts(Element element) {
        return false;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    // geometry setters

    public final void setLocation(Point location) {
        // A null location is ignored; otherwise setLeft and setTop each go through setBounds, so
        // one move makes two separate updates.
        if (location != null) {
            this.setLeft(location.x);
            this.setTop(location.y);
        }
    }

    public final void resize(int width, int height) {
        this.setBounds(this.left, this.top, width, height);
    }

    public final void setSize(Dimension newDimension) {
        this.setBounds(this.left, this.top, (int)newDimension.getWidth(), (int)newDimension.getHeight());
    }

    public final Rectangle getBounds() {
        return new Rectangle(new Point(this.left, this.top), new Dimension(this.width, this.height));
    }

    /**
     * The old bounds are captured before the fields change, so that a top-level element's repaint
     * also covers the area it leaves.
     */
    public void setBounds(int left, int top, int width, int height) {
        DirtyRegion oldRegion = new DirtyRegion(this.getBounds());

        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        // A contained element leaves repainting to its container through childBoundsChanged; with
        // neither a container nor a canvas, only the fields change.
        if (this.container != null) {
            this.container.childBoundsChanged();
        }
        else if (this.getCanvas() != null) {
            oldRegion.add(new Rectangle2D.Double(left, top, left+width, top+height));
            this.getCanvas().repaint(oldRegion.getBounds());
        }
    }

    public final int getLeft() {
        return this.left;
    }

    public final void setLeft(int left) {
        setBounds(left, this.top, this.width, this.height);
    }

    public final int getTop() {
        return this.top;
    }

    public final void setTop(int top) {
        setBounds(this.left, top, this.width, this.height);
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        setBounds(this.left, this.top, width, this.height);
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        setBounds(this.left, this.top, this.width, height);
    }

    // graphical properties

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public final boolean isHovered() {
        return this.hovered;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public final boolean isFocused() {
        return this.focused;
    }

    /**
     * The colour setters only store the value and trigger no repaint.
     */
    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public final Color getForegroundColor() {
        return this.foregroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final Color getBackgroundColor() {
        return this.backgroundColor;
    }


    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public final Color getBorderColor() {
        return this.borderColor;
    }

    public void setSelectedColor(Color selectedColor) {
        this.selectedColor = selectedColor;
    }

    public final Color getSelectedColor() {
        return this.selectedColor;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public final Font getFont() {
        return this.font;
    }

    // internal properties

    public final ComponentPane getCanvas() {
        // Climbs to the outermost container and returns its canvas, so all elements of one chain
        // share the same canvas.
        Element walker = this;
        while (walker.container != null) {
            walker = walker.container;
        }
        return walker.canvas;
    }

    public final void setCanvas(ComponentPane canvas) {
        // Hands the canvas to the top of the chain, so setting it on a child sets it for the whole
        // chain.
        if (this.container != null) {
            this.container.setCanvas(canvas);
        }
        else {
            this.canvas = canvas;
        }
    }

    public final void setContainer(ElementContainer container) {
        this.container = container;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
