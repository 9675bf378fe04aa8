package syrodor.widgets;

/** 
  * Sets the text of a progress panel when run.
  */

final class MessageTask extends Thread {
   
   private ProgressPanel task;
   private String message;
   
   /**
    * Only the panel and the message are kept; the messenger argument is not stored.
    */
   MessageTask(EdtSafeMessenger parent, ProgressPanel parm1, String parm2) {
      // The panel and the text are fixed here, so every run sets the same text.
      this.task = parm1;
      this.message = parm2;
   } // end of MessageTask(EdtSafeMessenger, ProgressPanel, String)
   
   /** Sets the panel's text when thread invoked */
   public final void run() {
      // Sets the text on whichever thread calls run.
      task.setText(message);
   } // end of MessageTask.run()

} // end of MessageTask
