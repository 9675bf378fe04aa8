package syrodor.controls;

import syrodor.ui.Panel;

/**
 * Base class for the panels of this package.
 */
public abstract class BasePanel extends Panel {

    /**
     * Public constructor; creates a new {@link BasePanel}.
     */
    public BasePanel() {
        super();
    }

    /**
     * Public constructor; creates a new {@link BasePanel} with the specified
     * label.
     *
     * @param label the label for the panel.
     */
    public BasePanel(String label) {
        // Passes the label straight to Panel.
        super(label);
    }
}
