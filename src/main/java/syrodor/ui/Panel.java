package syrodor.ui;

import syrodor.core.LayoutItem;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Element;
import syrodor.widgets.elements.ElementContainer;

import java.util.Vector;

/**
 * An instrument on the workbench: a container of elements laid out by its connections. It can be
 * expanded to show extra controls, and is known by the numeric id held in its label.
 */
public abstract class Panel extends ElementContainer implements LayoutItem {

    /**
     * Whether the extra controls are shown.
     */
    private boolean expanded = false;

    /**
     * The elements added to this panel, in order.
     */
    private Vector elements = new Vector();

    /**
     * Creates an empty panel.
     */
    public Panel() {
        super();
    }

    /**
     * Creates an empty panel with the given label.
     *
     * @param label the label.
     */
    public Panel(String label) {
        super();
        setLabel(label);
    }

    /**
     * Adds an element to the panel.
     *
     * @param element the element.
     */
    public final void addElement(Element element) {
        elements.addElement(element);
        // The element list and the children are kept in step. The list order is the snapshot
        // order.
        addChild(element);
    }

    /**
     * Removes an element from the panel, with its connections.
     *
     * @param element the element.
     */
    public final void removeElement(Element element) {
        // Removes only the first occurrence from the list.
        elements.removeElement(element);
        removeChild(element);
    }

    /**
     * Places the elements by their connections and fits the panel around them.
     */
    public final void layoutConnections() {
        layout();
    }

    /**
     * @return true if the extra controls are shown.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows the extra controls.
     */
    public void expand() {
        expanded = true;
        // Layout runs before the repaint, so the repaint shows the new arrangement.
        layout();
        redraw();
    }

    /**
     * Hides the extra controls.
     */
    public void collapse() {
        expanded = false;
        // Layout runs before the repaint, so the repaint shows the narrower arrangement.
        layout();
        redraw();
    }

    /**
     * The outline of the panel in its own coordinates: the bounds of each element.
     *
     * @return the rectangles of the outline.
     */
    public ElementList getSnapshot() {
        ElementList list = new ElementList();
        for (int i = 0; i < elements.size(); i++) {
            // The bounds are in the panel's own coordinates, one rectangle per element in add
            // order.
            list.addRectangle(((Element) elements.elementAt(i)).getBounds());
        }
        return list;
    }

    /**
     * Repaints the panel.
     */
    public final void redraw() {
        repaint2();
    }

    /**
     * The numeric id of the panel, held in its label; 0 while it has none.
     *
     * @return the id.
     */
    public int getId() {
        try {
            // A null label also throws NumberFormatException here. So an unlabelled panel, a
            // non-numeric label and the label "0" all give 0.
            return Integer.parseInt(getLabel());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An instrument adds nothing to a scale's reading.
     *
     * @return 0.
     */
    public double getMass() {
        // Always 0, whatever the panel holds.
        return 0;
    }

    /**
     * A copy of the panel: a new instrument of the same kind, in the same place.
     *
     * @see syrodor.widgets.elements.Element#clone()
     */
    @Override
    public abstract Object clone();
}
