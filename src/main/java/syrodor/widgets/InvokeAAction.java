/*
 * Swing action that forwards every action event to invokeA on the ActionController given at
 * construction; the event itself is ignored.
 */
package syrodor.widgets;

import java.awt.event.ActionEvent;

//----------------------------------------------------------------------------------------
// InvokeAAction - action that calls invokeA on the ActionController
//----------------------------------------------------------------------------------------
final class InvokeAAction extends WidgetAction {
	/**
	 * Set once in the constructor; a null owner makes actionPerformed throw.
	 */
	private ActionController owner;

	InvokeAAction(ActionController owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.invokeA();
	}
}
