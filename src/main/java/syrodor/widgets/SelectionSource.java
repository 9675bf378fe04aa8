package syrodor.widgets;

import syrodor.widgets.events.SelectionListener;

/**
 * An interface for representing an object capable of communicating selection
 * information. For instance, a selection source might be a list or table.
 *
 */
public interface SelectionSource {

    /**
     * Gets the currently selected item from this <code>SelectionSource</code>.
     * @return the currently selected item from this <code>SelectionSource</code>.
     */
    Object getSelection();

    //---------------------------------------------------------------

    /**
     * Adds a selection listener to this source.
     * @param item the selection listener to add.
     */
    void addSelectionListener(SelectionListener item);

    //---------------------------------------------------------------

    /**
     * Removes a selection listener from this source.
     * @param item the selection listener to remove.
     */
    void removeSelectionListener(SelectionListener item);
}
