package syrodor.storage.text.xml;

/*  *    N A M E   +  D E S C R I P T I O N
 *  CLASS NAME:   DocumentRoot
 *  EXTENDS:      XmlElement
 *  FIELDS:       rootElement root element (1 per document instance) 
 *  IMPLEMENTS:   Named (inherited through XmlElement)
 *  
 *  DESCRIPTION:  This class is the root Node of any instance of Xml data or hierarchy.
 *                  As a XmlElement it might have XmlElement, TextNode & CommentNode
 *                  as its  children. Though by definition and restriction only one
 *                  XmlElement permitted.
 *
 *  
 *                            rootElement
 *                                 /
 *                                /
 *                        DocumentRoot
 *                                \
 *                                 \
 *                          [full XmlDocument]
 *
 */
final class DocumentRoot extends XmlElement {
  /**
   * Holds the single element child. Text, comment and instruction children can sit beside it.
   */
  XmlElement rootElement = null;
  

  DocumentRoot(XmlDocument document) {
    // setName is overridden to do nothing, so this name is never stored and getName returns null.
    super("");
  }

  /*
   *  Overriden Methods from XmlElement
   */
  @Override
  public final void addChild(Node node) {
    // A second element throws before it is attached, so the first root stays in place.
    if (node instanceof XmlElement)
        if (rootElement != null)
            throw new RuntimeException("Only one root element permitted!");
        else
            rootElement = (XmlElement) node;
    super.addChild(node);
  }
  
  @Override
  public final void removeChild(Node node) {
    // Clearing the slot lets a new root be attached later.
    if (node == rootElement) rootElement = null;
    super.removeChild(node);
  }

  @Override
  public final String  getName()        { return null; }
  @Override
  public final void    setName(String a){ }
}
