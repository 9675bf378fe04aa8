package syrodor.vlab.tabs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens for ENTER and ESCAPE key events for the rename dialog.
 *
 */
public final class EnterEscapeKeyListener extends KeyAdapter {

    private RenameTabDialog window;

    protected EnterEscapeKeyListener(RenameTabDialog window) {
        this.window = window;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM KEYLISTENER
    //------------------------------------------------------------------------

    /**
     * Commits the change on ENTER and cancels on ESCAPE.
     *
     */
    @Override
    public final void keyPressed(KeyEvent e) {
        // Other keys are ignored; committing and cancelling are both left to RenameTabDialog.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            window.commitChange();
        }
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            window.cancel();
        }
    }
}
