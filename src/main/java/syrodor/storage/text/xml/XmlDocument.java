package syrodor.storage.text.xml;

/* Behaviour:
 *   This class defines a special Element (documentNode) which is the topmost parent in
 *   the tree structure of an XmlDocument. One and only one root element of the
 *   document can be attached to the document node.
 */
public class XmlDocument {
  /**
   * Each document owns one document node. getRoot stays null until an element is attached to it.
   */
  private DocumentRoot documentNode = new DocumentRoot(this);
  
  /*
   *  Attributes
   */
  public final XmlElement getRoot() { return documentNode.rootElement; }
  public final XmlElement getDocument() { return documentNode; }
}
