/*
 * Turns an XML string into an XmlDocument tree with a state machine that reads one character at a
 * time. The state number says what is being read: text (1), entity name (2), markup kind after '<'
 * (3), processing instruction (4), CDATA (5), comment (6), start-tag name (7), end tag (8),
 * attribute name (9), attribute value (10) and the '>' of an empty tag (11). currentElement is the
 * open element: start tags move it down to the new child, end and empty tags move it back to the
 * parent. Whitespace is collapsed before the switch, and every error is an XmlParseException
 * carrying the line number.
 */
package syrodor.storage.text.xml;

import syrodor.widgets.elements.Check;

public class Parser {
  /**
   * An empty string yields a document with no root element.
   */
  public static XmlDocument parse(String data) throws XmlParseException {
    // *-- sanity check
    Check.check(data != null);
    
    XmlDocument document           = new XmlDocument();
    // The document node accepts a single element child, which becomes the root.
    XmlElement  root               = document.getDocument();
    XmlElement  currentElement     = root;
    
    int    state                   = 1;
    // State 2 jumps back here when an entity ends: 1 inside text, 10 inside an attribute value.
    int    returnState             = -1;
    // Counts newline characters from 1 so errors can name the line.
    int    line                    = 1;
    // The last four accepted characters, index 3 being the current one; end markers such as "?>",
    // "]]>" and "-->" are found by looking back through it.
    char   lastChars[]             = new char[4];
    
    StringBuffer buffer            = null;
    StringBuffer entityBuffer      = null;
    StringBuffer attributeKey      = null;
    char         entityValue;
    String       entity; 

    while (data.length() > 0) {
      char current = data.charAt(0);
      data = data.substring(1);
      
      if (current == '\n') line++;
      
      // *-- treat line breaks and tabs as empty space
      if (current == '\r' || current == '\n' || current == '\t') current = ' ';
      
      // *-- ignore spaces if last char was also a space
      if (lastChars[3] == ' ' && current == ' ') continue;
      
      // *-- keep track of current and previous 3 characters
      lastChars[0] = lastChars[1];
      lastChars[1] = lastChars[2];
      lastChars[2] = lastChars[3];
      // Skipped spaces never enter lastChars, so "a \n\t b" reaches the switch as "a b" and every
      // node's text holds single spaces only.
      lastChars[3] = current;
      
      switch (state) {
        /*-----------------------------------------------------------------------*
         *   1st state: plain text or tag start                                  *
         *-----------------------------------------------------------------------*/
        case 1:
          // Pending text becomes a TextNode with one trailing space trimmed; leading spaces were
          // never buffered, so "  Hello  <" yields "Hello".
          if (current == '<') {
            // *-- TEXT NODE
            // *-- process current buffer if it has contents
            if (buffer != null) {
              // *-- ignore last whitespace, if accumulated
              if (lastChars[2] == ' ')
                buffer.setLength(buffer.length() - 1);
              // *-- Create text node
              if (buffer.length() > 0)
                currentElement.addChild(new TextNode(buffer.toString()));
              buffer = null;
            }
            state = 3;
            continue;
          }
          // *-- entity reference
          if (current == '&') {
            // The entity's character is appended to buffer by state 2, joining the current text
            // run.
            returnState = 1;
            state       = 2;
            continue;
          }
          if (buffer == null && current == ' ') continue;
          if (buffer == null) buffer = new StringBuffer();
          buffer.append(current);
          continue;

        /*-----------------------------------------------------------------------*
         *   2nd state: entity name                                              *
         *-----------------------------------------------------------------------*/
        case 2:
          // Only the named entities listed below are known, each mapped to one fixed character; a
          // numeric reference or any other name throws, and "&;" is rejected as a null entity.
          if (current == ';') {
            if (entityBuffer == null)
              throw new XmlParseException(line, "Null entities are not permitted!");
            entity = entityBuffer.toString();
            if (entity.equals("gt"))          entityValue = '>';
            else if (entity.equals("lt"))     entityValue = '<';
            else if (entity.equals("amp"))    entityValue = '&';
            else if (entity.equals("apos"))   entityValue = 39;
            else if (entity.equals("quot"))   entityValue = 34;
            else if (entity.equals("iacute")) entityValue = 237;
            else if (entity.equals("aacute")) entityValue = 225;
            else if (entity.equals("oacute")) entityValue = 243;
            else if (entity.equals("egrave")) entityValue = 232;
            else if (entity.equals("ograve")) entityValue = 242;
            else if (entity.equals("eacute")) entityValue = 233;
            else if (entity.equals("uacute")) entityValue = 250;
 
            else
              throw new XmlParseException(line, "Invalid entity: " + entityBuffer);
              
            // Text and attribute values share buffer, so the character lands inside the run or
            // quoted value being collected.
            if (buffer == null) buffer = new StringBuffer();
            buffer.append(entityValue);
            entityBuffer = null;
            state = returnState;
            continue;
          }
          if (entityBuffer == null) entityBuffer = new StringBuffer();
          entityBuffer.append(current);
          continue;
                        
        /*-----------------------------------------------------------------------*
         *   3rd state: markup type identification                               *
         *-----------------------------------------------------------------------*/
        case 3:
          // True only for the first character after '<'.
          if (lastChars[2] == '<') {
            // *-- COMMENT + CDATA + PROCESSING INSTRUCTION NODES: node type
            if (current == '?') { state = 4; continue; }      // --> processing instruction
            // '!' stays in this state; the following characters decide between comment and CDATA.
            if (current == '!') continue;                     // --> comment or cdata
            // *-- ELEMENT NODE
            if (current == '/') { state = 8; continue; }      // --> end-tag
            // *-- ELEMENT NODE
            state = 7;                                        // --> state for tag and attrs
            // The first name character starts the tag name that state 7 continues.
            buffer = new StringBuffer();
            buffer.append(current);
            continue;
          }
          // *-- COMMENT NODE
          if (buffer == null && current == '-') {
            if (lastChars[2] == '-') state = 6;
            continue;
          }
          // *-- CDATA NODE
          if (current == '[' && lastChars[2] == '!') {
            buffer = new StringBuffer();
            continue;
          }
          if (current == '[' && buffer != null) {
            if ("CDATA".equals(buffer.toString())) {
              state  = 5;
              buffer = null;
              continue;
            }
            
            throw new XmlParseException(line, "Invalid tag: <![" + buffer);
          }
          // --> collect the CDATA keyword
          if ((current == 'C' ||
              current == 'D' ||
              current == 'A' ||
              current == 'T') && buffer != null) {
            buffer.append(current);
            continue;
          }
          throw new XmlParseException(line, "Invalid tag!");
       
        /*-----------------------------------------------------------------------*
         *   4th state: processing instruction                                   *
         *-----------------------------------------------------------------------*/
        case 4: 
          // The buffer ends with the '?' and possibly a space before it; both are trimmed, so
          // "<?xml version='1.0' ?>" keeps "xml version='1.0'". The node joins currentElement,
          // which before any start tag is the document node.
          if (current == '>' && lastChars[2] == '?') {
            // *-- ignore last two chars
            if (buffer != null) {
              buffer.setLength(buffer.length() - 1);
              if (lastChars[1] == ' ') buffer.setLength(buffer.length() - 1);
              // *-- Create processing instruction
              if (buffer.length() > 0)
                currentElement.addChild(new ProcessingInstruction(buffer.toString()));
              buffer = null;
            }
            state = 1;
            continue;
          }
          if (buffer == null && current == ' ') continue;
          if (buffer == null) buffer = new StringBuffer();
          buffer.append(current);
          continue;

        /*-----------------------------------------------------------------------*
         *   5th state: CDATA node                                               *
         *-----------------------------------------------------------------------*/
        case 5:
          if (current == '>' && lastChars[2] == ']' && lastChars[1] == ']') {
            // *-- ignore last two chars
            if (buffer != null) {
              // Drops the two ']' already buffered; leading spaces were skipped but a space before
              // "]]>" stays in the content.
              buffer.setLength(buffer.length() - 2);
              // *-- Declare CDATA node
              if (buffer.length() > 0)
                currentElement.addChild(new CDataNode(buffer.toString()));
              buffer = null;
            }
            state = 1;
            continue;
          }
          if (buffer == null && current == ' ') continue;
          if (buffer == null) buffer = new StringBuffer();
          buffer.append(current);
          continue;

        /*-----------------------------------------------------------------------*
         *   6th state: comment node                                             *
         *-----------------------------------------------------------------------*/
        case 6:
          // Drops the two dashes and one space before them, found in lastChars[0]: "<!-- note -->"
          // buffers "note --" and keeps "note".
          if (current == '>' && lastChars[2] == '-' && lastChars[1] == '-') {
            if (buffer != null) {
              // *-- ignore last two chars
              buffer.setLength(buffer.length() - 2);
              // *-- ignore last white space                
              if (lastChars[0] == ' ' && buffer.length() > 0) buffer.setLength(buffer.length() - 1);
              // *-- Declare comment node
              if (buffer.length() > 0)
                currentElement.addChild(new CommentNode(buffer.toString()));
              buffer = null;
            }            
            state = 1;
            continue;
          }
          if (buffer == null && current == ' ') continue;
          if (buffer == null) buffer = new StringBuffer();
          buffer.append(current);
          continue;
          
        /*-----------------------------------------------------------------------*
         *   7th state: element start tag                                        *
         *-----------------------------------------------------------------------*/
        case 7:
          // The name ends at '>' (no attributes), a space (attributes follow) or '/' (empty tag);
          // in each case the element is created and becomes currentElement, and state 11 later
          // moves back out.
          boolean endState = false;
          if (current == '>') { endState = true; state = 1; }
          else if (current == ' ') { endState = true; state = 9; }
          else if (current == '/') { endState = true; state = 11; }
          else if (current == '<')
              throw new XmlParseException(line, "Unexpected token: \"<\" encountered.");
          else buffer.append(current);
          if (endState) {
            // *-- declare ELEMENT NODE
            // *-- Create ElementNode
            if (buffer != null) {
              XmlElement newNode = new XmlElement(buffer.toString());
              // Checked here so a second top-level element fails with a line number instead of the
              // RuntimeException from DocumentRoot.addChild.
              boolean hasRoot = document.getRoot() != null;
              // *-- root node
              if (currentElement == root && hasRoot)
                throw new XmlParseException(line, "More than one Root Node!");
              currentElement.addChild(newNode);
              buffer = null;
              currentElement = newNode;
              continue;
            }
            throw new XmlParseException(line, "Invalid start-tag!");
          }
          continue;
          
        /*-----------------------------------------------------------------------*
         *   8th state: element end tag                                          *
         *-----------------------------------------------------------------------*/
        case 8:
          if (current == '>') {          
            state = 1;
            // *-- declare ELEMENT NODE
            // *-- handle end-tags
            if (buffer == null) throw new XmlParseException(line, "Empty end-tag!");
            // Names are compared exactly, case included; an end tag with nothing open meets the
            // document node, whose name is null, and is reported as unmatched.
            if (!buffer.toString().equals(currentElement.getName()))
              throw new XmlParseException(line, "Unmatched tags!");
            // Closing the root returns to the document node, so a following start tag counts as a
            // second root.
            currentElement = (XmlElement) currentElement.getParent();
            buffer = null;
            continue;
          }
          if (buffer == null) buffer = new StringBuffer();
          buffer.append(current);
          continue;
          
        /*-----------------------------------------------------------------------*
         *   9th state: detect attribute key                                     *
         *-----------------------------------------------------------------------*/
        case 9:
          // '=' ends the name, which a preceding space may already have moved into attributeKey,
          // as in "a = 'x'".
          if (current == '=') {
            if (attributeKey == null && buffer == null) 
              throw new XmlParseException(line, "Empty attribute name.");
            if (buffer != null)
              attributeKey = buffer; buffer = null;
            state = 10;
            continue;
          }
          if (current == '>') {
            // '>' and '/' are accepted only between attributes, not after a name still waiting for
            // its value.
            if (attributeKey == null && buffer == null) { state = 1; continue; }
            throw new XmlParseException(line, "Expecting attribute value!");
          }
          if (current == '/') {
            if (attributeKey == null && buffer == null) { state = 11; continue; }
            throw new XmlParseException(line, "Expecting attribute value!");
          }          
          if (buffer == null && attributeKey == null && current == ' ') continue;
          // A space after a name parks it as the key until '=' arrives; another name before that,
          // as in "a b='x'", throws below.
          if (buffer != null && current == ' ')
            { attributeKey = buffer; buffer = null; continue; }
          if (current == '<')
              throw new XmlParseException(line, "Unexpected token: \"<\" encountered.");
          if (attributeKey != null)
            throw new XmlParseException(line, "Invalid attribute name!");
          if (buffer == null) buffer = new StringBuffer();
          buffer.append(current);
          continue;
          
        /*-----------------------------------------------------------------------*
         *   10th state: detect attribute values                                 *
         *-----------------------------------------------------------------------*/
        case 10:
          // A value closes only at the same quote kind it opened with, kept at index 0 and dropped
          // by substring(1): a='x "y"' stores x "y".
          if ((current == '\'' || current == '"') && (buffer != null)
              && buffer.charAt(0) == current) {
            currentElement.setAttribute(attributeKey.toString(),
                buffer.toString().substring(1));
            attributeKey = null;
            buffer       = null;
            state        = 9;
            continue;
          }
          // *-- opening quote for value
          if ((current == '\'' || current == '"') && (buffer == null)) {
            buffer = new StringBuffer();
            buffer.append(current);
            continue;
          }
          // *-- entity reference
          if (current == '&') {
            returnState = 10;
            state       = 2;
            continue;
          }          
          // Characters before the opening quote, such as a space after '=', are dropped because no
          // buffer exists yet; whitespace inside the value is kept, collapsed to single spaces.
          if (current == '<')
            throw new XmlParseException(line, "Unexpected token: \"<\" encountered.");
          // *-- allow spaces
          if (buffer != null) buffer.append(current);
          continue;

        /*-----------------------------------------------------------------------*
         *   11th state: empty tag                                               *
         *-----------------------------------------------------------------------*/
        case 11:
          // After '/', only '>' may follow; it closes the element just opened, so "<br/>" yields
          // an empty element.
          if (current == '>') { state = 1; currentElement = (XmlElement) currentElement.getParent(); continue; }
          throw new XmlParseException(line, "Expecting a: \">\"!");
      }
    }
    
    // Input that ends inside a tag or with elements still open returns the tree built so far.
    return document;
  }
}
