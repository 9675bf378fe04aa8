package syrodor.widgets;

import java.awt.event.ActionEvent;

/**
 * An action that dismisses its parent action controller.
 *
 */
final class DismissAction extends WidgetAction {
    
    /**
     * The parent of this action. This is used to fire its closing method
     * if needed.
     */
    private ActionController frame;

    /**
     * Constructs a new DismissAction. 
     * @param ctl the parent action controller.
     */
    DismissAction(final ActionController ctl) {
        super();
        frame = ctl;
    }

    //---------------------------------------------------------------

    /**
     * Dismisses the parent action controller.
     * @param e the action event.
     */
    public final void actionPerformed(final ActionEvent e) {
        // All behaviour is in the controller's dismiss; this action keeps no state of its own.
        frame.dismiss();
    }
}
