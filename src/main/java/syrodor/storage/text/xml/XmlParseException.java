/*
 * Signals parse errors as "line: message", or a fixed message when a node takes no children.
 */
package syrodor.storage.text.xml;

public class XmlParseException extends Exception {
	public XmlParseException() {
		super("Children Nodes are unsupported by this Node.");
	}
	
	public XmlParseException(int line, String message) {
		super(line + ": " + message);
	}
}
