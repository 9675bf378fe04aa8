package syrodor.storage.text.xml;

/*
 *  INTERFACE NAME: Textual
 *  CLASSES USING:  XmlElement, TextualNode (to be extended)
 *  IMPLEMENTED BY: TextualNode, XmlElement
 *
 *  TERMS       :   getText()     String        getText()
 *
 *  DESCRIPTION:    This interface provides an entry point for Nodes whose content is text.
 */
public interface Textual {
  /**
   * Elements return their children's joined text. Leaf nodes return their stored text.
   */
  public abstract String getText();
}
