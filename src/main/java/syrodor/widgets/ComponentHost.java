package syrodor.widgets;

/**
 * A selection source whose selection the edit controller can cut, copy, paste and delete.
 */
public interface ComponentHost extends SelectionSource {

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
