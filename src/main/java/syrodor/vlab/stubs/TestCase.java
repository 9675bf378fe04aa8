/*
 * Runs a console-driven functional test of VLabStub and SolutionTester, inside a window that shows
 * the stub. main builds the frame, then queues the window to be shown and two problem
 * specifications to be loaded on the Swing event thread. It then blocks in invokeAndWait while a
 * stockroom solution is loaded, so the selected solution can be read afterwards. That solution's
 * serialized text feeds every SolutionTester call, and the results are printed for a person to
 * compare.
 */
package syrodor.vlab.stubs;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TestCase extends JFrame {

  /**
   * The stub shown in the frame; main also drives it directly through this field.
   */
  private VLabStub stub;

  private TestCase() {
    super();
    this.stub = new VLabStub();
    setTitle("Virtual Lab Stub -- Functional Tests");
    addWindowListener(new ExitOnCloseListener());
    setSize(850, 550);
    // If the content pane is not already a JPanel it is replaced, so the cast below cannot fail.
    if(!(getContentPane() instanceof JPanel)) {
      setContentPane(new JPanel());
    }
    JPanel pane = (JPanel)getContentPane();
    pane.add(this.stub);
  }

  public static void main(String[] arg) {
    String location, serializedSolution, speciesName, speciesConcentration;
    boolean b;
    int speciesCount;
    TestCase tc = new TestCase();
    VLabStub stub = tc.stub;
    // Tasks given to invokeLater run on the event thread in the order they were queued. So the
    // frame is shown and both specifications are loaded before the solution task that
    // invokeAndWait queues next.
    SwingUtilities.invokeLater(new ShowFrameTask(tc));

    System.out.println("Beginning functional tests:");
    System.out.println("Testing VLabStub...\n");
    System.out.println("Test1: loadProblemDescription(url)");
    System.out.println("-----------------------------");
    location = "assignments/Walkthrough.xml";
    SwingUtilities.invokeLater(new LoadSpecificationTask(stub, location));
    location = "assignments/Default.xml";
    SwingUtilities.invokeLater(new LoadSpecificationTask(stub, location));

    System.out.println("Test2: loadSolution(realm, path)");
    System.out.println("--------------------------------");
    String realm = "default";
    String path = "/stockroom/Strong-bases/1M NaOH";
    try {
      // invokeAndWait makes main wait until the solution is loaded. Exceptions from the wait or
      // from the task are swallowed, and the tests carry on.
      SwingUtilities.invokeAndWait(new LoadSolutionTask(stub, realm, path));
    }
    catch(Exception ex) {
    }

    System.out.println("Test3: getSelectedSolution()");
    System.out.println("--------------------------------");
    serializedSolution = stub.getSelectedSolution();
    System.out.println(serializedSolution);
    System.out.println();

    System.out.println("Test4: loadSolution(serializedSolution)");
    System.out.println("---------------------------------------");
    stub.loadSolution(serializedSolution);


    System.out.println("Testing SolutionTester...");
    System.out.println("Test1: getProperty()");
    System.out.println("------------------------------------------------");
    String test = "name";
    System.out.println(test + ": " 
                       + SolutionTester
                       .getProperty(serializedSolution, test));    
    test = "temperature";
    System.out.println(test + ": " 
                       + SolutionTester
                       .getProperty(serializedSolution, test));    
    test = "volume";
    System.out.println(test + ": " 
                       + SolutionTester
                       .getProperty(serializedSolution, test));    
    test = "vessel";
    System.out.println(test + ": " 
                       + SolutionTester
                       .getProperty(serializedSolution, test));    
    test = "ph";
    System.out.println(test + ": " 
                       + SolutionTester
                       .getProperty(serializedSolution, test));    
    test = "speciesCount";
    System.out.println(test + ": " 
                       + SolutionTester
                       .getProperty(serializedSolution, test));
    // If getProperty returned null, Integer.valueOf throws here and the exception leaves main.
    speciesCount = Integer.valueOf
      (SolutionTester.getProperty(serializedSolution, test)).intValue();
    // Each species is read once by index and once by its stripped name. The two concentration
    // strings must be equal; otherwise an error is printed and the loop stops.
    for(int i = 0; i < speciesCount; i++) {
      speciesName = 
        SolutionTester.getProperty
        (serializedSolution, "speciesName[" + (new Integer(i)).toString() +"]");
      speciesConcentration = 
        SolutionTester.getProperty
        (serializedSolution, 
         "speciesConcentration[" + (new Integer(i)).toString() + "]");
      if(!speciesConcentration.equals
         (SolutionTester.getProperty
          (serializedSolution, "speciesConcentration[" + speciesName + "]"))) {
        System.out.println("ERROR: retrieving species concentration!");
        break;
      }
      else {
        System.out.println("[" + speciesName + "] : " + speciesConcentration);
      }
    }
    System.out.println();

    System.out.println("Test2: checkProperty()");
    System.out.println("----------------------");
    System.out.print("ph > 7 && ph < 16: ");
    b = SolutionTester.checkProperty(serializedSolution, "ph", 7.0, 16.0);
    System.out.println(b);
    System.out.println();

    System.out.println("Test3: mixAndCheckProperty()");
    System.out.println("----------------------------");
    System.out.print("ph > 6.5 && ph < 7.5: ");
    // Passing null as the first amount uses the whole deserialized stock, while 0.033333333 is the
    // amount extracted from the located solution before pouring.
    b = SolutionTester.mixAndCheckProperty(serializedSolution,
                                           null,
                                           "default",
                                           "/stockroom/Strong-acids/3M HCl", 
                                           new Double(0.033333333), 
                                           "ph",
                                           6.5, 
                                           7.5);
    System.out.println(b);
    System.out.println();
    System.out.println("Tests complete.");
  }

}
