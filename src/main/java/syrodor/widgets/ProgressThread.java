package syrodor.widgets;

/** 
  * Advances a progress panel by a set amount when run.
  */

final class ProgressThread extends Thread {
   
   private ProgressPanel task;
   private int amount;
   
   /**
    * Only the panel and the amount are kept; the messenger argument is not stored.
    */
   ProgressThread(EdtSafeMessenger parent, ProgressPanel parm1, int parm2) {
      this.task = parm1;
      this.amount = parm2;
   } // end of ProgressThread(EdtSafeMessenger, ProgressPanel, int)
   
   /** Advances the panel the set amount when thread invoked */
   public final void run() {
      // The amount may be negative; the bar's model clamps the result into its minimum and
      // maximum.
      task.advance(amount);
   } // end of ProgressThread.run()

} // end of ProgressThread
