package syrodor.storage.text.xml;

import java.util.Enumeration;

/*
 *  CLASS NAME:     Node
 *  EXTENDED BY:    CommentNode, DocumentRoot, ProcessingInstruction, TextNode, TextualNode,
 *                    XmlElement
 *
 *                       Node tree structure
 *
 *                           [Parent]
 *                              /|\
 *                               |
 *                            [Node] _children_
 *
 */
public abstract class Node {
	// *-- Data structure to hold one parent
	protected Node   parent = null;

  
	/*
	 *  Constructors
	 */
	public Node() { }

  public Node getParent() { return parent; }
  public void setParent(Node node) {
  	parent = node;
  }
	
	/*
	 *  Basic methods to implement tree structure
	 */
	public void   addChild(Node node) throws XmlParseException { throw new XmlParseException(); } 
  /**
   * Leaf nodes inherit these throwing defaults; XmlElement overrides them to hold children.
   */
  public void   removeChild(Node node) throws XmlParseException { throw new XmlParseException(); } 
  /**
   * Returns null, not an empty enumeration, for nodes that have no children.
   */
  public Enumeration getChildren() { return null; }
  /**
   * Types are single bits: 1 element, 2 text, 4 comment, 8 CDATA, 16 processing instruction.
   */
  public abstract int getNodeType();
}
