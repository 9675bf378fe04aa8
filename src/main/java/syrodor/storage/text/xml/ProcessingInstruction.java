package syrodor.storage.text.xml;

/*
 *  CLASS NAME:   ProcessingInstruction
 *  EXTENDS:	   	TextualNode
 *  IMPLEMENTS: 	Defines processing instruction Node. 
 *
 *        P R O C E S S I N G    I N S T R U C T I O N    N O D E
 *
 *                     <?PI name?>
 *                   
 *               Term Name
 */
public final class ProcessingInstruction extends TextualNode {
  /**
   * Type 16. The text is everything between "<?" and "?>", with the space before "?>" trimmed.
   */
  public ProcessingInstruction(String type) {
    super(type);
  }
  
  /*
   *  Method defined in Node
   */
  @Override
  public final int getNodeType() { return 16; }
}
