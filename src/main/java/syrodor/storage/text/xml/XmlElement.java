package syrodor.storage.text.xml;

import syrodor.util.ObservableProperties;
import syrodor.widgets.elements.Check;

import java.util.Enumeration;
import java.util.Vector;

/* Behaviour:
 *   A basic data class, with methods for updating and querying members.
 *
 *   X M L - E l e m e n t   d a t a   s t r u c t u r e  
 *
 *                 <name>
 *                   /|\
 *                  / | \
 *    name+"/" children attributes *node type*
 */
public class XmlElement extends Node implements Named, Textual { 
  // *-- Basic parts of element
  private String     name       = null;
  private Vector     children   = new Vector();
  // *-- Table of attributes
  private ObservableProperties attributes = new ObservableProperties();
  
  /*
   *  Constructors
   */
  public XmlElement(String name) {
    setName(name);
  }

  /*
   * Atributes
   */
  @Override
  public final Enumeration getChildren() { return children.elements(); }
  /**
   * Matches names ignoring case and returns a fresh vector, so later changes to the children do
   * not affect the enumeration.
   */
  public final Enumeration getChildrenByName(String childName) {
    Check.check(childName != null);
    Vector filteredChildren = new Vector();
    for (int i = 0; i < children.size(); i++) {
      Node child;
      if ((child = (Node) children.elementAt(i)) instanceof Named
          && childName.equalsIgnoreCase(((Named) child).getName()))
        filteredChildren.addElement(child);
    }
    return filteredChildren.elements();
  }
 
  /* *--------------------------------------------------------------------------------*
   * *   Return text for this node AND its children, skipping comment nodes (type 4)  *
   * *--------------------------------------------------------------------------------*/
  public final String getText() {
    // Node types are single bits, so one mask can exclude several kinds of node at once.
    return collectText(4);
  }
  
  // *-- recursive method for returning text from self and children
  private String collectText(int restrictions) {
    StringBuffer result   = new StringBuffer();
    XmlElement   self     = this;
    
    // *-- loop through children and extract text
    Enumeration  elements = self.getChildren();
    
    while (elements.hasMoreElements()) {
      Node  child; 
      
      child = (Node) elements.nextElement();
      // CDATA and processing instructions are Textual and not masked, so their text is included.
      if ((child.getNodeType() & restrictions) != 0 || !(child instanceof Textual))
        continue;
      // *-- look for Nodes that will be processed as XmlElement
      String text;
      if (child instanceof XmlElement)
        text = ((XmlElement) child).collectText(restrictions);
      else
        text = ((Textual) child).getText();

      // *-- add text, prepending space between chunks
      if (text.length() > 0) {
        if (result.length() > 0)
          result.append(' ');
        result.append(text);
      }
    }
    
    return result.toString();
  }
  
	/*
	 *  Methods overriden from Node
	 */
  @Override
  public void addChild(Node node) {
    Check.check(node != null);
    // A node moves rather than being shared: it is detached from any previous parent first, and
    // failures while detaching are ignored.
    try {
      if (node.getParent() != null)
        node.getParent().removeChild(node);
    } catch (Exception e) {}
    children.addElement(node);
    node.setParent(this);    
  }
  @Override
  public void removeChild(Node node) {
    Check.check(node != null);
    // The node must be a child of this element.
    Check.check(node.getParent() == this);
    children.removeElement(node);
    node.setParent(null);
  }

  /*
   *  Attribute access
   */
  public final String getAttribute(String key) {
    return (String)attributes.get(key);
  }
  public final String getAttributeOrDefault(String key, String defaultValue) {
    String result = getAttribute(key);
    return (result != null) ? result : defaultValue; 
  }
  public final ObservableProperties getAttributes() {
    return attributes;
  }
  public final void setAttribute(String key, String value) {
    attributes.put(key, value);
  }

  /*
   *  Name and node type
   */
  public String getName() { return name; };
  public void setName(String name) {
    // Null names are rejected. DocumentRoot overrides this method.
    Check.check(name != null);
    this.name = name;
  }
  @Override
  public final int getNodeType() { return 1; };

  @Override
  public String toString() { return "<" + getName() + ">"; }
}
