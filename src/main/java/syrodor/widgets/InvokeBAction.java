/*
 * Swing action that forwards every action event to invokeB on the ActionController given at
 * construction; the event itself is ignored.
 */
package syrodor.widgets;

import java.awt.event.ActionEvent;

//----------------------------------------------------------------------------------------
// InvokeBAction - action that calls invokeB on the ActionController
//----------------------------------------------------------------------------------------
final class InvokeBAction extends WidgetAction {

	/**
	 * Set once in the constructor; a null owner makes actionPerformed throw.
	 */
	private ActionController owner;

	InvokeBAction(ActionController owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.invokeB();
	}
}
