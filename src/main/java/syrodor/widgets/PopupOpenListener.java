/*
 * Shows the owner's itemFactory just below the owner, at x 0 and y equal to the owner's height,
 * then gives it focus.
 */
package syrodor.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class PopupOpenListener implements ActionListener {

    private ActionMenu owner;

    protected PopupOpenListener(final ActionMenu model) {
        owner = model;
    }

    public final void actionPerformed(final ActionEvent ae) {
        owner.itemFactory.show(owner, 0, owner.getHeight());
        owner.itemFactory.requestFocus();
    }
}
