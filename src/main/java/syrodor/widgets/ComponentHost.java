package syrodor.widgets;

import syrodor.widgets.events.SelectionListener;

/**
 * A component that holds a selection the edit controller can cut, copy, paste and delete.
 */
public interface ComponentHost {

    /**
     * Gets the current selection of this host.
     * @return the current selection.
     */
    Object getSelection();

    /**
     * Adds a selection listener to this host.
     * @param listener the selection listener to add.
     */
    void addSelectionListener(SelectionListener listener);

    /**
     * Removes a selection listener from this host.
     * @param listener the selection listener to remove.
     */
    void removeSelectionListener(SelectionListener listener);

    /** @return true if the selection can be cut. */
    boolean canCut();

    /** @return true if the selection can be copied. */
    boolean canCopy();

    /** @return true if the clipboard contents can be pasted. */
    boolean canPaste();

    /** @return true if something is selected. */
    boolean hasSelection();

    /** Cuts the selection into the clipboard. */
    void cut();

    /** Copies the selection into the clipboard. */
    void copy();

    /** Pastes the clipboard contents. */
    void paste();

    /** Deletes the selection. */
    void onDelete();
}
