package syrodor.widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener for the buttons of a ClosableFrame. Enter activates a
 * focused ToolBarButton, and escape activates the last available button
 * of the dialog.
 *
 */
public final class DefaultButtonKeyListener extends KeyAdapter {

    private ClosableFrame dialog;

    /**
     * Constructs this DefaultButtonKeyListener for the argument dialog.
     * @param dlg the dialog whose buttons use this DefaultButtonKeyListener.
     * @see ClosableFrame
     */
    protected DefaultButtonKeyListener(final ClosableFrame dlg) {
        dialog = dlg;
    }
    
    //---------------------------------------------------------------

    /**
     * Checks for default and cancel button status and either enter or
     * escape (respectively) are pressed.
     *
     * @param ke The KeyEvent.
     */
    public final void keyPressed(final KeyEvent ke) {
        // Matches by key code or key char; Enter's char '\n' equals VK_ENTER.
        int enter = (ke.getKeyCode() == KeyEvent.VK_ENTER) ||
                (ke.getKeyChar() == KeyEvent.VK_ENTER) ? 1 : 0;
        int escape = ke.getKeyCode() == KeyEvent.VK_ESCAPE ? 1 : 0;
        // Enter is handled only on a focused ToolBarButton; otherwise the key falls through.
        if (enter == 1) {
            // Click the toolbar button that received the key press
            if (ke.getComponent() instanceof ToolBarButton) {
                ((ToolBarButton)ke.getComponent()).doClick();
                ke.consume();
                return;
            }        
        }

        // Escape clicks the highest non-null button among indices 0 to 2. buttons must hold at
        // least 3 slots, and buttons[0] is used when 1 and 2 are null.
        if (escape == 1) {
            // Use the last available button: index 2, then 1, then 0
            int defaultButton = 0;
            if (dialog.buttons[1] != null) {
                defaultButton = 1;
            }
            if (dialog.buttons[2] != null) {
                defaultButton = 2;
            }
            dialog.buttons[defaultButton].doClick();
            ke.consume();
        }
    }
}
