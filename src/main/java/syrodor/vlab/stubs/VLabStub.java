/*
 * Hosts a VirtualLab inside a Workspace or PlainWorkspace window placed on this desktop pane, and
 * lets outside callers drive the lab's workbench through string element IDs. Every constructor
 * builds the window, creates the lab through AppLauncher, sets the lab as the window's content and
 * shows the window maximized; the vlab field set there is what every later call goes through. IDs
 * are parsed as integers and resolved through ElementRegistry, and most operations act on the
 * ConnectionState of the selected tab only when that tab is a DocumentPage. Solutions enter and
 * leave as XML via SolutionSerializer, or are fetched from a realm by findSolution and handed to
 * placeSolution.
 */
package syrodor.vlab.stubs;

import syrodor.core.ConnectionState;
import syrodor.core.ElementRegistry;
import syrodor.core.LayoutItem;
import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.meter.BeakerNode;
import syrodor.realm.FileProvider;
import syrodor.realm.Realm;
import syrodor.realm.RealmRegistry;
import syrodor.realm.filesystem.VirtualFile;
import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.util.Vessel;
import syrodor.vlab.AppLauncher;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.DesktopPane;
import syrodor.widgets.PlainWorkspace;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;
import syrodor.widgets.elements.Check;
import syrodor.widgets.elements.Element;

import java.util.Vector;

import javax.swing.JApplet;

public class VLabStub extends DesktopPane
{
  /**
   * Lab panel created by every constructor, directly or through chaining; all public operations
   * reach the workbench tabs through it, so it must be set before any of them runs.
   */
  private VirtualLab vlab;
  private boolean defaultAssignment = false;

  /**
   * Builds the lab for an applet host. Only one of the two window locals is created, chosen by
   * workspace, and the same flag later decides which window gets the content pane and is shown.
   */
  public VLabStub(JApplet applet, boolean workspace)
  {
     ProgressPanel progress = new ProgressPanel();
     Workspace workspaceWindow = null;
     PlainWorkspace undoWindow = null;
     if (workspace)
     {
       workspaceWindow = new Workspace();
     }
     else
     {
       undoWindow = new PlainWorkspace();
     }
     // The window must exist before this call because createLocalProblemWindow receives it; the
     // lab is then set as that window's content pane.
     vlab = new AppLauncher(applet).createLocalProblemWindow(progress, 
                       (workspace) ? workspaceWindow : (Workspace)undoWindow, 
                       false);
     if (workspace)
     {
       workspaceWindow.setContentPane(vlab);
     }
     else
     {
       undoWindow.setContentPane(vlab);
     }
     
     if (workspace)
     {
       this.add(workspaceWindow);
     }
     else
     {
       this.add(undoWindow);
     }
     if (workspace)
     {
       workspaceWindow.setMaximum(true);
       workspaceWindow.setVisible(true);
       
     }
     else
     {
       undoWindow.setMaximum(true);
       undoWindow.setVisible(true);
     }
  }
    
  /**
   * Same steps as the applet constructor, except that the launcher is built from command-line
   * arguments; the window is added, maximized and shown in one branch.
   */
  public VLabStub(String[] args, boolean workspace)
  {
     ProgressPanel progress = new ProgressPanel();
     Workspace workspaceWindow = null;
     PlainWorkspace undoWindow = null;
     if (workspace)
     {
       workspaceWindow = new Workspace();
     }
     else
     {
       undoWindow = new PlainWorkspace();
     }
     vlab = new AppLauncher(args).createLocalProblemWindow(progress, 
                       (workspace) ? workspaceWindow : (Workspace) undoWindow, 
                       false);
     if (workspace)
     {
       workspaceWindow.setContentPane(vlab);
     }
     else
     {
       undoWindow.setContentPane(vlab);
     }
     
     if (workspace)
     {
       this.add(workspaceWindow);
       workspaceWindow.setMaximum(true);
       workspaceWindow.setVisible(true);
       
     }
     else
     {
       this.add(undoWindow);
       undoWindow.setMaximum(true);
       undoWindow.setVisible(true);
     }
  }
  
  
  /**
   * Chains to VLabStub(true), which chains to the spec-file constructor with the default
   * assignment path.
   */
  public VLabStub()
  {
    this(true);
  }
  
  public VLabStub(boolean workspace)
  {
    this("assignments/Default.xml", workspace);
  }
    
  public VLabStub(String specFile)
  {
    this(specFile, true);
  }
  
  /**
   * Builds the lab from a specification file through AppLauncher.createWindow, rather than the
   * local problem window used by the applet and argument constructors.
   */
  public VLabStub(String specFile, boolean workspace)
  {   
    // A null path falls back to the default assignment; for example VLabStub((String)null, false)
    // loads assignments/Default.xml into a PlainWorkspace.
    if (specFile == null)
      specFile = "assignments/Default.xml";
    if (!specFile.equals("assignments/Default.xml"))
      defaultAssignment = false;
    
    ProgressPanel progress = new ProgressPanel();
    Workspace workspaceWindow = null;
    PlainWorkspace undoWindow = null;
    if (workspace)
    {
      workspaceWindow = new Workspace();
    }
    else
    {
      undoWindow = new PlainWorkspace();
    } 
    vlab = new AppLauncher().
           createWindow(progress,
                        (workspace) ? workspaceWindow : 
                                      (Workspace)undoWindow, 
                        specFile, false);
    // Only this constructor turns off the help action; the applet and argument constructors leave
    // it as AppLauncher created it.
    vlab.helpAction.setEnabled(false);
    if (workspace)
    {
      workspaceWindow.setContentPane(vlab);
    }
    else
    {
      undoWindow.setContentPane(vlab);
    }
    
    if (workspace)
    {
      this.add(workspaceWindow);
      workspaceWindow.setMaximum(true);
      workspaceWindow.setVisible(true);
    }
    else
    {
      this.add(undoWindow);
      undoWindow.setMaximum(true);
      undoWindow.setVisible(true);
    }
  }

  /**
   * Loads another problem specification into the existing lab; the path is tested with Check.check
   * before vlab.load runs.
   */
  public void loadProblemSpecification(String specFile)
  {
    Check.check(specFile != null);

    vlab.load(specFile);
  }

  /**
   * Turns the hand cursor on while the named solution is looked up and placed, then off. If no
   * solution is found, nothing is placed.
   */
  public void loadSolution(String realmName, String solutionName)
  {
    Check.check(realmName != null);
    Check.check(solutionName != null);

    Workspace workspace;
    // The hand cursor is set on the root workspace of vlab when one is found; the same null test
    // guards switching it off at the end.
    if ((workspace = WidgetLookup
           .findRootWidget(vlab)) != null)
    {
      workspace.setHandCursor(true);
    }

    // The found data is cloned before placing, so the workbench receives its own Connection rather
    // than the object the realm file returned.
    Connection solutionNode;
    if ((solutionNode = findSolution(realmName, solutionName)) != null)
      placeSolution((Connection)solutionNode.clone());

    if (workspace != null)
    {
      workspace.setHandCursor(false);
    }
  }

  /**
   * Places a solution given as XML, with the same cursor handling as the realm version; the
   * deserialized Connection is placed as is, without cloning, and nothing is placed when
   * deserializeSolution returns null.
   */
  public void loadSolution(String xml)
  {
    Check.check(xml != null);

    Workspace workspace;
    if ((workspace = WidgetLookup
           .findRootWidget(vlab)) != null)
    {
      workspace.setHandCursor(true);
    }

    Connection solutionNode;
    if ((solutionNode = SolutionSerializer.deserializeSolution(xml))
          != null)
    {
      placeSolution(solutionNode);
    }

    if (workspace != null)
    {
      workspace.setHandCursor(false);
    }
  }

  /**
   * Looks up a solution file by name in a named realm and returns its data as a Connection. It
   * returns null when the realm is not registered or not writable, the file is not found, the file
   * type does not start with "solution", or the lookup throws, since exceptions are swallowed
   * here.
   */
  static Connection findSolution(String realmName, String solutionName)
  {
    VirtualFile solutionFile = null;
    try
    {
      Realm realm;
      if ((realm = RealmRegistry.getRealm(realmName)) != null && realm.isWritable())
      {
        FileProvider provider = realm.getProvider();
        solutionFile = provider.findFile(solutionName);
      }
    }
    catch (Exception ex)
    {
    }

    if (solutionFile != null && solutionFile.getType().startsWith("solution"))
      return (Connection)solutionFile.getData();
    else
      return null;
  }

  /**
   * Chooses the ConnectionState that receives sln: the selected tab if it is a DocumentPage;
   * otherwise the first DocumentPage tab, which is also selected; otherwise a new workbench.
   * Example: tabs [other, page, page] with tab 0 selected puts sln on tab 1 and selects tab 1.
   */
  private void placeSolution(Connection sln)
  {
    if (sln != null)
    {
      TabbedWorkbench tabbedPane = vlab.getProblemList();
      ConnectionState panel = null;
      WorkbenchItem item;
      if (!((item = tabbedPane.getSelectedTab()) instanceof DocumentPage))
      {
        for (int i = 0; i < tabbedPane.getTabCount(); i++)
        {
          WorkbenchItem item2;
          if ((item2 = tabbedPane.getTab(i)) instanceof DocumentPage)
          {
            DocumentPage page;
            panel = (page = (DocumentPage)item2)
                   .getConnectionState();
            tabbedPane.setSelectedIndex(i);
            break;
          }
        }
      }
      else
      {
        DocumentPage page;
        panel = (page = 
                  (DocumentPage)item).getConnectionState();
      }
      if (panel == null)
      {
        // The last tab is cast to DocumentPage without a check, so this relies on
        // newWorkbench(true) appending a DocumentPage at the end.
        tabbedPane.newWorkbench(true);
        WorkbenchItem item2 = tabbedPane.getTab(tabbedPane
                                            .getTabCount() - 1);
        panel = ((DocumentPage)item2).getConnectionState();
      }

      // This stub is passed as the second argument; addNewFlask passes an Integer volume in that
      // position instead.
      panel.addSolution(sln, this);
    }
  }

  /**
   * Gets the currently selected solution from the currently selected beaker.
   */
  public String getSelectedSolution()
  {
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
          .getSelectedTab()) instanceof DocumentPage)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
      .getConnectionState();
      Connection sln = null;
      // XML is returned only when exactly one element is selected and it is a BeakerNode holding a
      // solution; two selected beakers, a lone burner, an empty beaker or a non-page tab all give
      // null.
      Vector selected = (Vector)panel.getSelection();
      Object oneItem;
      if (selected.size() == 1 && (oneItem = selected.elementAt(0)) instanceof BeakerNode)
      {
        sln = ((BeakerNode)oneItem).getSolution();
      }
      if (sln != null)
      {
        return SolutionSerializer.serializeSolution(sln);
      }
    }
    
    return null;
  }

  /**
   * Gets the specified solution from the specified beaker.
   */
  public String getSolutionByID(String elemID)
  {
    Element item;
    BeakerNode beaker;
    Connection sln;
    // elemID must parse as an int, since Integer.valueOf throws NumberFormatException otherwise;
    // an unregistered ID, a non-beaker element or a beaker without a solution gives null.
    if ((item = (Element)ElementRegistry.getElement(Integer.valueOf(elemID))) != null &&
         item instanceof BeakerNode &&
        (sln = (beaker = (BeakerNode)item).getSolution()) != null)
    {
      return SolutionSerializer.serializeSolution(sln);
    }
    return null;
  }

  /**
   * Gets the current filename of the worksheet (assignment).
   */
  public String getFileName()
  {
    return vlab.getProblemFile();
  }

  /**
   * Calls method <code>loadSolution(String, String)</code>.
   */
  public void addSolutionfromStockroom(String elemID, String fileName,
                                       String solutionType)
  {
    // fileName is passed on as the realm name and solutionType as the solution name.
    loadSolution(fileName, solutionType);
  }

  /**
   * Adds a new flask of the given type to the current workbench.
   */
  public void addNewFlask(String elemID, int volume)
  {
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
        .getSelectedTab()) instanceof DocumentPage)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
         .getConnectionState();  
      // The glassware is chosen by volume; the new solution takes the vessel's name and starts
      // with an empty Vector, and it is added only to a selected DocumentPage.
      Vessel cntnr = GlasswareCatalog.getGlassware(volume);
      Connection sln = new Connection(cntnr.getName(),"",298.15,0.0,new 
                          Vector<Object>(),cntnr);
      // Here the volume goes in the second argument, where placeSolution passes this stub.
      panel.addSolution(sln, new Integer(volume));
    }
  }

  /**
   * Adds a scale to the current workbench. 
   */
  public void addScale(String elemID)
  {
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
         .getSelectedTab()) instanceof DocumentPage)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
        .getConnectionState();
      // A fresh Scale is added only when the selected tab is a DocumentPage; with any other tab
      // selected, nothing is created.
      Scale scale = new Scale();
      panel.addElement((Element)scale);
    }
  }

  public void addBurner(String elemID)
  {
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
        .getSelectedTab()) instanceof DocumentPage)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
        .getConnectionState();
      // Same rule as addScale: a new Burner is added to the selected page only.
      Burner burner = new Burner();
      panel.addElement((Element)burner);
    }
  }

  /**
   * Removes the element with targetElementId from the selected page and clears that page's
   * selection; an unregistered ID or a non-page tab leaves everything unchanged.
   */
  public void removeIDesktopComponent(String contextElementId, String 
                                             targetElementId)
  {
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
            .getSelectedTab()) instanceof DocumentPage)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
               .getConnectionState();
      Element target;
      if ((target = (Element)ElementRegistry.getElement(Integer.valueOf(targetElementId)))
            != null)
      {
        // The single target is wrapped in a Vector because removeElements takes a collection of
        // elements.
        Vector<Element> targets;
        (targets = new Vector<Element>()).add(target);
        panel.removeElements(targets);
        panel.clearSelection();
      }
    }

  }

  public void copyFromWorkbench(String contextElementId, Vector 
                                       targetElementIds)
  {
    // Each ID is resolved in turn; IDs with no registered element are skipped, while a non-numeric
    // ID throws NumberFormatException from Integer.valueOf.
    Vector<Element> targets = new Vector<Element>();
    //Get the IDesktop elements from their ID numbers.
    for (int i = 0; i < targetElementIds.size(); i++)
    {
      String elementId;
      Element element;
      if ((element = (Element)ElementRegistry.getElement(Integer.valueOf(elementId = (
                            String)targetElementIds.elementAt(i)))) != null)
      {
        targets.add(element);
      }
    }
    //Performs the copy operation on the items.
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage && targets.size() > 0)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
                    .getConnectionState();
      // Clearing and then selecting makes the resolved targets the whole selection before
      // copySelection runs; for example, IDs "3" and "9" where only 3 is registered act on element
      // 3 alone.
      panel.clearSelection();
      panel.selectElements(targets);
      panel.copySelection();
    }
  }

/**
 * Same ID resolution and selection steps as copyFromWorkbench, ending in cutSelection; nothing
 * happens when no ID resolves or the selected tab is not a page.
 */
public void cutFromWorkbench(String contextElementId, Vector targetElementIds)
  {
    Vector<Element> targets = new Vector<Element>();
    //Get the IDesktop elements from their ID numbers.
    for (int i = 0; i < targetElementIds.size(); i++)
    {
      String elementId;
      Element element;
      if ((element = (Element)ElementRegistry.getElement(Integer.valueOf(elementId = (
                            String)targetElementIds.elementAt(i)))) != null)
      {
        targets.add(element);
      }
    }
    //Performs the cut operation on the items.
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage && targets.size() > 0)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
                    .getConnectionState();
      panel.clearSelection();
      panel.selectElements(targets);
      panel.cutSelection();
    }
  }

  /**
   * Pastes the page clipboard into the selected page; nothing happens if any other kind of tab is
   * selected.
   */
  public void pasteToWorkbench(String contextElementId)
  {
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
           .getSelectedTab()) instanceof DocumentPage)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item)
      .getConnectionState();     
      panel.pasteClipboard();
    }
  }

  /**
   * The isotherm flag is set before the temperature, so the constant-temperature setting takes
   * effect even when setTemperature throws.
   */
  public void setSolutionThermalProperties(String elementID, double 
                                                  temperature, boolean isotherm)
  {
    Element item;
    BeakerNode beaker;
    if ((item = (Element)ElementRegistry.getElement(Integer.valueOf(elementID))) != null 
            && item instanceof BeakerNode)
    {
      beaker = (BeakerNode)item;
      beaker.getSolution().setConstantTemperature(isotherm);
      try
      {
        beaker.getSolution().setTemperature(temperature);
      }
      catch (Exception ex)
      {
        //An invalid temperature is ignored.
      }
      TabbedWorkbench tabbedPane;
      WorkbenchItem item2;
      if ((item2 = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item2)
                      .getConnectionState();
        // The page is asked to update the element only when a DocumentPage is selected; the
        // solution itself is changed either way.
        panel.updateElement(item);    
      }
    }
  }

  /**
   * Marks beaker A as source and beaker B as target on the selected page, then pours volume from
   * B's solution into A's; any exception from pourInto is swallowed, and nothing is poured unless
   * both IDs are beakers and the selected tab is a page.
   */
  public void mixSolutions(String idA, String idB, double volume)
  {
    Element itemA = (Element)ElementRegistry.getElement(Integer.valueOf(idA));
    Element itemB = (Element)ElementRegistry.getElement(Integer.valueOf(idB));
    if (itemA != null && itemA instanceof BeakerNode
            && itemB != null && itemB instanceof BeakerNode)
    {
      BeakerNode beakerA = (BeakerNode)itemA;
      BeakerNode beakerB = (BeakerNode)itemB;
      TabbedWorkbench tabbedPane;
      WorkbenchItem item;
      if ((item = (tabbedPane = vlab.getProblemList())
                    .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item)
                    .getConnectionState();
        panel.setSourceFlask(beakerA);
        panel.setTargetFlask(beakerB);
        try
        {
          beakerB.getSolution().pourInto(
              beakerA.getSolution(), volume);
        }
        catch (Exception ex)
        {
        }
      }
    }
  }
  
  /**
   * Unlike setSolutionThermalProperties, this leaves the isotherm flag alone and requests no page
   * update; a rejected temperature is ignored.
   */
  public void setSolutionTemperature(String id, double temp)
  {
    Element item;
    BeakerNode beaker;
    if ((item = (Element)ElementRegistry.getElement(Integer.valueOf(id))) != null
                 && item instanceof BeakerNode)
    {
      beaker = (BeakerNode)item;
      try
      {
        beaker.getSolution().setTemperature(temp);
      }
      catch (Exception ex)
      {
      }
    }
  }
    
  /**
   * Each resolved element is shifted by (left, top) at once; for example, an element at (100, 40)
   * with left 20 and top -10 moves to (120, 30). The shift happens even if the selected tab is not
   * a page, but link pruning and reselection need a page and at least one resolved element.
   */
  public void moveInWorkbench(String contextElementId, Vector 
                                    elementIDs, int left, int top)
  {
    Vector<Element> targets = new Vector<Element>();
    //Get the IDesktop elements from their ID numbers.
    for (int i = 0; i < elementIDs.size(); i++)
    {
      Element element;
      String id;

      if ((element = (Element)ElementRegistry.getElement(Integer.valueOf(id = (
                               String)elementIDs.elementAt(i)))) != null)
      {
        targets.add(element);
        element.setLeft(element.getLeft() + left);
        element.setTop(element.getTop() + top);
      }
    }
    //Performs the move operation on the items.
    TabbedWorkbench tabbedPane;
    WorkbenchItem item;
    if ((item = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage &&
                                      targets.size() > 0)
    {
      DocumentPage page;
      ConnectionState panel = (page = (DocumentPage)item).getConnectionState();
      Element element;
      BeakerNode beaker;
      Burner burner;
      Scale scale;
      boolean contextFound;
      boolean targetFound;

      //We check the target elements for associations
      //with other IDesktop elements that aren't included
      //in this move operation, and break those associations.
      for (int i = 0; i < targets.size(); i++)
      {
        // Each broken link is cleared on both sides, first on the panel and then on the element
        // itself; a beaker moved together with its burner or scale keeps that link.
        if ((element = targets.elementAt(i))
                       instanceof BeakerNode)
        {
          beaker = (BeakerNode)element;
          burner = beaker.getBurner();
          scale = beaker.getScale();
      
          if (burner != null && !targets.contains(burner))
          {
            panel.attachBurner((Burner)null, beaker);
            burner.setFlask((BeakerNode)null);
          }
          if (scale != null && !targets.contains(scale))
          {
            panel.attachScale((Scale)null, beaker);
            scale.connect((LayoutItem)null);
          }
        }
        else if (element instanceof Burner)
        {
          burner = (Burner)element;
          if ((beaker = burner.getFlask()) != null && 
                  !targets.contains(beaker))
          {
            panel.attachBurner((Burner)null, beaker);
            burner.setFlask((BeakerNode)null);
          }
        }
        else if (element instanceof Scale)
        {
          scale = (Scale)element;
          if ((beaker = (BeakerNode)
                scale.getConnected()) != null && !targets.contains(beaker))
          {
            panel.attachScale((Scale)null, beaker);
            scale.connect((LayoutItem)null);
          }
        }
      }
      // The pour pair is dropped only when exactly one of the source and target flasks is moved.
      // Moving both or neither keeps it, while moving source S without target T sets both to null.
      if (panel.getSourceFlask() != null && panel.getTargetFlask() != null)
      {
        contextFound = targets.contains(panel.getSourceFlask());
        targetFound = targets.contains(panel.getTargetFlask()); 
        if ((contextFound || targetFound) && !(contextFound && targetFound)) 
        {
          panel.setSourceFlask((BeakerNode)null);
          panel.setTargetFlask((BeakerNode)null);
        }
      }
      // The moved elements become the selection, and the panel is repainted to show their new
      // positions.
      panel.clearSelection();
      panel.selectElements(targets);
      panel.repaint();
    }
  }

  /**
   * Links a beaker to a burner only when the IDs resolve to those types (instanceof also rejects a
   * null lookup) and the beaker's vessel is heatable; the beaker becomes the selection either way.
   */
  public void connectFlaskToBurner(String contextElementId, String flaskElementId,
                                          String burnerElementId)
  {
    Element flaskElement = (Element)ElementRegistry.getElement(Integer.valueOf(flaskElementId));
    Element burnerElement = (Element)ElementRegistry.getElement(Integer.valueOf(burnerElementId));
    if (flaskElement instanceof BeakerNode && burnerElement instanceof Burner)
    {
      BeakerNode beaker = (BeakerNode)flaskElement;
      Burner burner = (Burner)burnerElement;
      TabbedWorkbench tabbedPane;
      WorkbenchItem item;
      
      if ((item = (tabbedPane = vlab.getProblemList())
                     .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item)
                      .getConnectionState();
        if (beaker.getSolution().getVessel().isHeatable())
        {
          panel.attachBurner(burner, beaker);
          burner.setFlask(beaker);
        }
        panel.clearSelection();
        panel.selectElement(beaker);
      }
    }
  }

  /**
   * When the beaker's vessel is weighable, any beaker already on this scale first has its scale
   * cleared, and then the panel and the scale are linked to the new beaker.
   */
  public void connectFlaskToScale(String contextElementId, String elementId,
                                            String targetElementId)
  {
    Element flask = (Element)ElementRegistry.getElement(Integer.valueOf(elementId));
    Element scale = (Element)ElementRegistry.getElement(Integer.valueOf(targetElementId));
    if (flask instanceof BeakerNode && scale instanceof Scale)
    {
      BeakerNode beaker = (BeakerNode)flask;
      Scale sc = (Scale)scale;
      TabbedWorkbench tabbedPane;
      WorkbenchItem item;
      
      if ((item = (tabbedPane = vlab.getProblemList())
                  .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item).getConnectionState();
        if (beaker.getSolution().getVessel().isWeighable())
        {
          BeakerNode flaskOnScale = null;
          if (sc.getConnected() instanceof BeakerNode)
            flaskOnScale = (BeakerNode)sc.getConnected();
          if (flaskOnScale != null)
            flaskOnScale.setScale((Scale)null);
          panel.attachScale(sc, beaker);
          sc.connect(beaker);
        }
        panel.clearSelection();
        panel.selectElement(beaker);
      }
    }
  }

  /**
   * When canConnect allows it, the old pair is set to null before elementId's beaker becomes the
   * source and targetElementId's beaker the target; the target beaker is then the only selection.
   */
  public void connectFlasks(String contextElementId, String elementId, String targetElementId)
  {
    Element flask1 = (Element)ElementRegistry.getElement(Integer.valueOf(elementId));
    Element flask2 = (Element)ElementRegistry.getElement(Integer.valueOf(targetElementId));
    if (flask1 instanceof BeakerNode && flask2 instanceof BeakerNode)
    {
      BeakerNode beaker1 = (BeakerNode)flask1;
      BeakerNode beaker2 = (BeakerNode)flask2;
      TabbedWorkbench tabbedPane;
      WorkbenchItem item;
      
      if ((item = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item).getConnectionState();
        if (ConnectionState.canConnect(beaker1, beaker2))
        {
          panel.setSourceFlask((BeakerNode)null);
          panel.setTargetFlask((BeakerNode)null);
          panel.setSourceFlask(beaker1);
          panel.setTargetFlask(beaker2);
        }
        panel.clearSelection();
        panel.selectElement(beaker2);
      }
    }
  }
    
  /**
   * The beaker's solution is renamed even when no page tab is selected; the page is asked to
   * update the element only when one is.
   */
  public void renameSolution(String targetElementId, String newName)
  {
    Element item;
    BeakerNode beaker;
    if ((item = (Element)ElementRegistry.getElement(Integer.valueOf(targetElementId)))
         != null && item instanceof BeakerNode)
    {
      beaker = (BeakerNode)item;
      beaker.getSolution().setName(newName);
      TabbedWorkbench tabbedPane;
      WorkbenchItem item2;
      if ((item2 = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item2)
                   .getConnectionState();
        panel.updateElement(item);  
      }
    }
  }

  public void setBurnerPower(String targetElementId, double power)
  {
    Element item;
    Burner burner;
    if ((item = (Element)ElementRegistry.getElement(Integer.valueOf(targetElementId)))
                   != null && item instanceof Burner)
    {
      burner = (Burner)item;
      // Power maps to an integer level in steps of 0.4: for example, power 2.0 gives 2.0 / 0.4 =
      // 5, rounded by Math.round and cast to int.
      burner.setLevel((int)Math.round((float)power / 0.4));
      TabbedWorkbench tabbedPane;
      WorkbenchItem item2;
      if ((item2 = (tabbedPane = vlab.getProblemList())
                    .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item2).getConnectionState();
        panel.updateElement(item);
      }
    }
  }

  /**
   * Tares the scale, then has the selected page update it; IDs that are not registered or do not
   * name a Scale are ignored.
   */
  public void tareScale(String targetElementId)
  {
    Element item;
    Scale scale;
    if ((item = (Element)ElementRegistry.getElement(Integer.valueOf(targetElementId)))
            != null && item instanceof Scale)
    {
      scale = (Scale)item;
      scale.tare();
      TabbedWorkbench tabbedPane;
      WorkbenchItem item2;
      if ((item2 = (tabbedPane = vlab.getProblemList())
                   .getSelectedTab()) instanceof DocumentPage)
      {
        DocumentPage page;
        ConnectionState panel = (page = (DocumentPage)item2)
                      .getConnectionState();    
        panel.updateElement(item);   
      }
    }
  }
}
