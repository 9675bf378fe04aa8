package syrodor.vlab.stubs;

/**
 * LoadSolutionTask is a simple Runnable class that loads a solution
 * from the specified realm.
 */
final class LoadSolutionTask implements Runnable
{
   private VLabStub stub;
   private String fileName, solutionName;
   
   /**
    * stockroomName is used as the realm name and _type as the solution name for
    * loadSolution(String, String).
    */
   LoadSolutionTask(VLabStub vlabStub, String stockroomName, String 
                                                                 _type)
   {
      stub = vlabStub;
      fileName = stockroomName;
      solutionName = _type;
   }
   
   public final void run()
   {
      stub.loadSolution(fileName,
                        solutionName);
   }
}
