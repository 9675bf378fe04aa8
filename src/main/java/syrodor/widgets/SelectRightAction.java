/*
 * Right-arrow action that moves a ComponentPane's selection to the nearest element whose left edge
 * lies strictly right of the first selected element's. It starts disabled and does nothing until
 * enabled.
 */
package syrodor.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

import syrodor.widgets.elements.Element;

//----------------------------------------------------------------------------------------
// SelectRightAction - select the next component to the right of the current selection
//----------------------------------------------------------------------------------------
public final class SelectRightAction extends WidgetAction {

	// private attributes
	private ComponentPane itemList;

	protected SelectRightAction(ComponentPane owner) {
		super("Select Right");
		itemList = owner;
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0);
		putValue("accelerator",key);
		putValue(Action.SHORT_DESCRIPTION,"Select the next rightmost component.");
		setEnabled(false);
	}

	public final void actionPerformed(ActionEvent event) {
		if (!isEnabled()) return;

		// Only the first selected element serves as the reference point.
		Element selItem = (Element)itemList.selection.elementAt(0);
		Element nextItem = null;
		int minX = Integer.MAX_VALUE;

		for (int i=0; i<itemList.getElementCount(); i++) {
			Element testItem = itemList.getElement(i);
			// Strict comparisons skip elements level with the selection and, among equal left
			// edges, keep the lowest index. Focused elements are never chosen.
			if (!testItem.isFocused() && testItem.getLeft() > selItem.getLeft() && testItem.getLeft() < minX) {
				nextItem = testItem;
				minX = testItem.getLeft();
			}
		}
		if (nextItem != null) itemList.setSelection(nextItem);
	}
}
