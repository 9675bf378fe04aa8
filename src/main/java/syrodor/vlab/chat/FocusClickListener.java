package syrodor.vlab.chat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens for mouse presses on the panes of a {@link ChatWindow}.
 *
 */
public final class FocusClickListener extends MouseAdapter {

    private ChatWindow chatWindow;

    protected FocusClickListener(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }


    //------------------------------------------------------------------------
    // METHODS OVERRIDDEN FROM MOUSELISTENER
    //------------------------------------------------------------------------

    /**
     * Gives the input field the focus if it does not already have it.
     *
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        // A click on the message or member pane sends focus back to the input so the user can keep
        // typing; the check skips a needless request.
        if (!chatWindow.inputField.hasFocus()) {
            chatWindow.inputField.requestFocus();
        }
    }
}
