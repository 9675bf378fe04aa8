package syrodor.widgets;

final class ActionThread extends Thread {
   // instance of the association
   private EdtSafeMessenger owner;
   
   ActionThread(EdtSafeMessenger parent) {
      super();
      
      this.owner = parent;
   } // end of ctor
   
   /** 
    * Calls back the owning messenger's action.
    */
   public final void run() {
   
      // When started, the owner's action runs on this thread.
      owner.runAction();
   } // end of ActionThread.run()
   
} // end of ActionThread
