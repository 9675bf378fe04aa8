/*
 * Converts a Connection to an XML string and back, so a solution can be passed around as text and
 * rebuilt later. serializeSolution writes a SOLUTION root holding NAME, DESCRIPTION, TEMPERATURE,
 * VOLUME, VESSEL and a SPECIES_LIST of SPECIES elements. deserializeSolution reads the same
 * element names and falls back to defaults for any that are absent. Species and vessels are stored
 * only as integer ids and are resolved again through ReactionRegistry and GlasswareCatalog on
 * reading, so both sides must agree on those ids.
 */
package syrodor.vlab.stubs;

import syrodor.solution.Connection;
import syrodor.solution.GlasswareCatalog;
import syrodor.solution.ReactionIndex;
import syrodor.solution.ReactionRegistry;
import syrodor.solution.Sample;
import syrodor.solution.Species;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.TextNode;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.util.ObservableProperties;
import syrodor.vlab.tabs.TabModelDispatcher;

import java.util.Enumeration;
import java.util.Vector;

public class SolutionSerializer {

  /**
   * The only constructor is private and every member is static, so the class is never
   * instantiated.
   */
  private SolutionSerializer() { }

  /**
   * Builds the element tree in a fixed child order and renders it through
   * TabModelDispatcher.toXml. deserializeSolution looks children up by name, so the order matters
   * only to someone reading the text.
   */
  public static String serializeSolution(Connection solution) {

    XmlElement root, element;

    // name
    root = new XmlElement("SOLUTION");
    element = new XmlElement("NAME");
    element.addChild(new TextNode(solution.getName()));
    root.addChild(element);

    // description
    element = new XmlElement("DESCRIPTION");
    element.addChild(new TextNode(solution.getTitle()));
    root.addChild(element);

    // temperature
    element = new XmlElement("TEMPERATURE");
    // Numbers are written with Double.toString, which Double.valueOf on the reading side parses
    // back to the same value; for example, 0.1 is written as "0.1".
    String temperature = new Double(solution.getTemperature()).toString();
    element.addChild(new TextNode(temperature));
    root.addChild(element);

    // volume
    element = new XmlElement("VOLUME");
    String volume = new Double(solution.getTotalVolume()).toString();
    element.addChild(new TextNode(volume));
    root.addChild(element);

    // vessel
    element = new XmlElement("VESSEL");
    // Only the vessel id is stored; reading it back goes through GlasswareCatalog.getGlassware.
    String vessel = new Integer(solution.getVessel().getId()).toString();
    element.addChild(new TextNode(vessel));
    root.addChild(element);

    // species list
    XmlElement speciesList;
    speciesList = new XmlElement("SPECIES_LIST");
    root.addChild(speciesList);    

    // Species are written in their index order. Reading rebuilds the sample list in that same
    // order, so the index-based lookups in SolutionTester see the same positions as long as every
    // id is found in the registry.
    for(int i = 0; i < solution.getSpeciesCount(); i++) {
      Sample sample = solution.getSpecies(i);
      element = new XmlElement("SPECIES");
      element.setAttribute("id"   , 
                           new Integer(sample.getSpecies().getId()).toString());
      // solids are written without a concentration
      if(!sample.isSolid()) {
        // The sample's amount is stored under the attribute name concentration, and reading passes
        // it back to the Sample constructor as the concentration argument.
        element.setAttribute("concentration", 
                             new Double(sample.getAmount()).toString());
      }
      speciesList.addChild(element);
    }

    XmlDocument xmlDoc = new XmlDocument();
    xmlDoc.getDocument().addChild(root);
    return TabModelDispatcher.toXml(xmlDoc, false);
  }

  /**
   * Returns null instead of throwing: a parse failure, a missing root, an unparsable number or any
   * other exception inside the try all end in null. For each field only the first matching child
   * is used, and later duplicates are ignored.
   */
  public static Connection deserializeSolution(String serializedSolution) {
    XmlDocument xmlDoc;
    try {

      if((xmlDoc = Parser.parse(serializedSolution)) == null)
        return null;
      XmlElement root;
      if((root = xmlDoc.getRoot()) == null)
        return null;
      
      // name
      String name = "";
      Enumeration enum_;
      if((enum_ = root.getChildrenByName("NAME")).hasMoreElements()) {
        name = ((XmlElement)enum_.nextElement()).getText();
      }

      // description
      String description = "";
      if((enum_ = root.getChildrenByName("DESCRIPTION")).hasMoreElements()) {
        description = ((XmlElement)enum_.nextElement()).getText();
      }

      // temperature
      String temp = "298.15";
      if((enum_ = root.getChildrenByName("TEMPERATURE")).hasMoreElements()) {
        temp = ((XmlElement)enum_.nextElement()).getText();
      }

      // volume
      String vol = "0.0";
      if((enum_ = root.getChildrenByName("VOLUME")).hasMoreElements()) {
        vol = ((XmlElement)enum_.nextElement()).getText();
      }      

      // vessel
      String vessel = new Integer(7).toString();
      if((enum_ = root.getChildrenByName("VESSEL")).hasMoreElements()) {
        vessel = ((XmlElement)enum_.nextElement()).getText();
      }

      ReactionIndex reactions = ReactionRegistry.getInstance();
      
      // Each SPECIES id is looked up in the registry. An id the registry does not know is skipped
      // silently, so the rebuilt solution can hold fewer species than the XML lists, and later
      // indices shift down.
      Vector species = new Vector();
      if((enum_ = root.getChildrenByName("SPECIES_LIST")).hasMoreElements()) {
        XmlElement speciesList = (XmlElement)enum_.nextElement();
        Enumeration enum_s = speciesList.getChildrenByName("SPECIES");
        while(enum_s.hasMoreElements()) {
          XmlElement speciesNode = (XmlElement)enum_s.nextElement();
          ObservableProperties attributes = speciesNode.getAttributes();
          // A missing id attribute makes Integer.valueOf throw, and the whole call then returns
          // null rather than skipping that species.
          String id = (String)attributes.get("id");
          String m = (String)attributes.get("concentration");
          Species s;
          if((s = reactions.findSpecies(Integer.valueOf(id).intValue()))
             != null) {
            if(m == null) {
              // solid
              species.addElement(new Sample(s));
            }
            else {
              double concentration = Double.valueOf(m).doubleValue();
              species.addElement(new Sample(s, concentration));
            }
          }
        }
      }
      
      int vesselId = Integer.valueOf(vessel).intValue();

      Connection solution = new Connection(name, 
                                           description, 
                                           Double.valueOf(temp),
                                           Double.valueOf(vol),
                                           species,
                                           GlasswareCatalog.getGlassware(vesselId));
      // Every deserialized solution is flagged constant-temperature. The XML does not carry this
      // flag, so whatever state it had before serialization is lost.
      solution.setConstantTemperature(true);
      return solution;
    } catch(Exception ex) { return null; }    
      
  }

}
