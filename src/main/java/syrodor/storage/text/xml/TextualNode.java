package syrodor.storage.text.xml;

/*
 *  CLASS NAME:   TextualNode
 *  EXTENDS:	   	Node
 *  IMPLEMENTS: 	Is the base class for Textual-enabled Nodes. 
 *
 *    C O M M E N T   /   C D A T A   /   T E X T    D A T A   S T R U C T U R E
 *
 *             <Comment / Text /CData>
 *                   
 *               Term Name
 */
public abstract class TextualNode extends Node implements Textual {
  // *-- Basic parts
  private String term     = null;

  /**
   * Holds fixed text for a leaf node. Node's child methods throw for these nodes, so they take no
   * children.
   */
  public TextualNode(String term) {
    this.term = term;
  }

  /*
   *  Method defined in the Textual interface
   */
  public final String getText() {
    return term;
  }
}
