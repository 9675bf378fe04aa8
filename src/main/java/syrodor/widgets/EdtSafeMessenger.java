package syrodor.widgets;

import javax.swing.SwingUtilities;

/**
 * Progress panel whose updates always run on the Event Dispatch Thread.
 * Calls from other threads are posted through
 * <code>SwingUtilities.invokeLater</code>.
 */
public final class EdtSafeMessenger extends ProgressPanel {

    /**
     * Creates a new task runner without an initial message.
     */
    public EdtSafeMessenger() {
        super();
    }

    /**
     * Creates a new task runner with a specified initial name for
     * when it is initially created.
     *
     * @param message message for the task runner
     */
    public EdtSafeMessenger(String message) {
        super(message);
    }

    /**
     * Increments the progress, on the Event Dispatch Thread.
     *
     * @see SwingUtilities#isEventDispatchThread
     */
    @Override
    public final void increment() {
        // On the Event Dispatch Thread the update happens immediately.
        if(SwingUtilities.isEventDispatchThread()) {
            super.increment();
        }
        else {
            // From any other thread the call returns at once. The update runs later on the Event
            // Dispatch Thread, in posting order with other queued updates.
            SwingUtilities.invokeLater(new ActionThread(this));
        }
    }

    /**
     * Runs the increment queued by an ActionThread.
     */
    final void runAction() {
        super.increment();
    }

    /**
     * Advances the task's current progress by the given amount, on the
     * Event Dispatch Thread.
     *
     * @param point number of points to increase the progress by
     */
    @Override
    public final void advance(int point) {
        if(SwingUtilities.isEventDispatchThread()) {
            super.advance(point);
        }
        else {
            // The amount is captured now. It is applied later on the Event Dispatch Thread, not
            // synchronously.
            SwingUtilities.invokeLater(new ProgressThread(this, this, point));
        }
    }

    /**
     * Sets the status text to a text different from that of the one
     * used in the constructor, on the Event Dispatch Thread.
     *
     * @param message string message to set
     */
    @Override
    public final void setText(String message) {
        if(SwingUtilities.isEventDispatchThread()) {
            super.setText(message);
        }
        else {
            // The message is captured now. The text changes only when the queued task runs on the
            // Event Dispatch Thread.
            SwingUtilities.invokeLater(new MessageTask(this, this, message));
        }
    }


}
