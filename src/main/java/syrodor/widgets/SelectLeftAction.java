/*
 * Moves a pane's selection one step left: to the unfocused element whose left edge is closest to,
 * but still left of, the first selected element. The action answers the plain Left arrow key and
 * starts disabled.
 */
package syrodor.widgets;

import syrodor.widgets.elements.Element;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * An action to select the component to the left of the current selection.
 *
 */
public final class SelectLeftAction extends WidgetAction {

    private ComponentPane model;

    protected SelectLeftAction(final ComponentPane pane) {
        super("Select Left");
        model = pane;
        KeyStroke accelerator = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
        putValue("accelerator", accelerator);
        putValue(SHORT_DESCRIPTION, "Select the next leftmost component.");
        setEnabled(false);
    }

    //---------------------------------------------------------------
    
    public final void actionPerformed(final ActionEvent ae) {
        // Returns early while disabled, because the steps below assume the selection has an
        // element at index 0.
        if (!isEnabled()) {
            return;
        }
        
        // Find the nearest unfocused element left of the first selected one
        Element avi, pivi;
        pivi = (Element)model.selection.elementAt(0);
        avi = null;
        // Holds the largest left edge seen so far that is below the pivot's; with unfocused lefts
        // 10, 40 and 80 and a pivot at 60, the element at 40 wins.
        int left = Integer.MIN_VALUE;
        for (int i = 0; i < model.getElementCount(); i++) {
            Element vi = model.getElement(i);
            if (!vi.isFocused() && vi.getLeft() < pivi.getLeft() &&
                vi.getLeft() > left) {
                left = vi.getLeft();
                avi = vi;
            }
        }
        
        if (avi != null) {
            model.setSelection(avi);
        }
    }
}
