package syrodor.widgets.events;

import syrodor.widgets.ToolBarButton;

import java.util.EventObject;

/**
 * Event that carries information on button click events. Though this class is marked
 * <CODE>final</CODE> it still subclasses from the standard Java event class.
 */
public final class ButtonClickEvent extends EventObject {
    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of <CODE>ButtonClickEvent</CODE> from the given
     * parameters. Only the source is kept.
     * 
     * @param source Object that is the source of the event.
     * @param button Button attached to the event.
     * @param buttonIndex Index of the button in the button panel.
     */
    public ButtonClickEvent(Object source, ToolBarButton button, int buttonIndex) {
        // initialise event
        super(source);
    }
}
