package syrodor.storage.text.xml;

/*
 *  CLASS NAME:   CommentNode
 *  EXTENDS:	  TextualNode
 *  IMPLEMENTED BY:  -
 *  
 *  DESCRIPTION:  This class is the Comment Node
 *
 *                       
 *                  Comment Name
 */
public final class CommentNode extends TextualNode {
  /**
   * Type 4 is the bit that getText masks out, so comment text never reaches element text.
   */
  public CommentNode(String term) {
  	super(term);
  }
  /*
   *  Method defined in Node
   */
  @Override
  public final int getNodeType() { return 4; }
}
