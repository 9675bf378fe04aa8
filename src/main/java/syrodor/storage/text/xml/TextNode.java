package syrodor.storage.text.xml;

/*
 *  CLASS NAME:   TextNode
 *  EXTENDS:	   	TextualNode
 *  IMPLEMENTS: 	Defines plain text content Node. 
 *
 *    T E X T    D A T A   S T R U C T U R E
 *
 *             <text node>
 *                   
 *               Term Name
 */
public final class TextNode extends TextualNode {
  /**
   * Type 2. toString returns the raw text, so printing a text node shows its content.
   */
  public TextNode(String text) {
  	super(text);
  }

  /*
   *  Methods overriden from Node and Object
   */
  @Override
  public final int getNodeType() { return 2; }
  @Override
  public final String toString() { return getText(); };
}
