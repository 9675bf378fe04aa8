package syrodor.storage.text.xml;

/*
 *  CLASS NAME:   CDataNode
 *  EXTENDS:	   	TextualNode
 *  IMPLEMENTS: 	Defines CDATA content Node. 
 *
 *    C D A T A    D A T A   S T R U C T U R E
 *
 *             <![CDATA <cdata node>]]>
 *                   
 *               Term Name
 */
public final class CDataNode extends TextualNode {
  /**
   * Type 8. The text holds the section body without the closing brackets, with whitespace runs
   * folded.
   */
  public CDataNode(String type) {
    super(type);
  }
  
  /*
   *  Method defined in Node
   */
  @Override
  public final int getNodeType() { return 8; }
}
