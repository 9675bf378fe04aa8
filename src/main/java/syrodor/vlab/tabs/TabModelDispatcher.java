/*
 * Sends connection open and close events on to every model listener registered on the workbench.
 * TabSelectionHandler attaches it to the selected document page as that page's model listener. The
 * class also holds static helpers that write an XML tree as text. toXml emits a declaration and
 * each top-level node, toXmlNode writes one node and its subtree with tab indentation and CRLF
 * line ends, and toXmlProperty escapes the five XML special characters.
 */
package syrodor.vlab.tabs;

import syrodor.cabinet.event.ConnectionEvent;
import syrodor.cabinet.event.ConnectionListener;
import syrodor.storage.text.xml.CDataNode;
import syrodor.storage.text.xml.CommentNode;
import syrodor.storage.text.xml.Node;
import syrodor.storage.text.xml.ProcessingInstruction;
import syrodor.storage.text.xml.TextNode;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.widgets.elements.Check;

import java.util.Enumeration;

public class TabModelDispatcher implements ConnectionListener
{
    private TabbedWorkbench workbench;

    protected TabModelDispatcher(TabbedWorkbench workbench)
    {
        this.workbench = workbench;
    }

    public final void connectionOpened(ConnectionEvent e)
    {
        // The listener vector is read from the workbench at each event, so listeners added later
        // also receive events.
        Enumeration enumeration = this.workbench.modelListeners.elements();
        while (enumeration.hasMoreElements())
        {
            ConnectionListener element = (ConnectionListener) enumeration.nextElement();
            element.connectionOpened(e);
        }
    }

    public final void connectionClosed(ConnectionEvent e)
    {
        Enumeration enumeration = this.workbench.modelListeners.elements();
        while (enumeration.hasMoreElements())
        {
            ConnectionListener element = (ConnectionListener) enumeration.nextElement();
            element.connectionClosed(e);
        }
    }


    public TabModelDispatcher() {
    }




    /**
     * This method exports the tree as XML.
     */
    public static String toXml ( XmlDocument doc, boolean splitAttributes) {
        Check.check(doc !=null);
        Check.check(doc.getDocument() != null);
        StringBuffer str = new StringBuffer();
        // Each child of the document node starts on a fresh CRLF at zero indent. For example, a
        // lone root <a/> gives the declaration, CRLF, an empty line, then <a/>.
        str.append("<?xml version=\"1.0\" standalone=\"yes\"?>\r\n");
        Enumeration childEnum = doc.getDocument().getChildren();
        while (childEnum.hasMoreElements()) {
            Node child = (Node) childEnum.nextElement();
            str.append("\r\n");
            str.append(toXmlNode(child, "", false));
        }
        return str.toString();
    }

    /**
     * Writes the node prefixed by indent. An element's children usually each start on a new line,
     * indented one tab further, and its closing tag returns to the element's own indent.
     */
    public static String toXmlNode(Node node, String indent, boolean splitAttributes)
    {
        int nodeType;
        StringBuffer str = new StringBuffer(indent);
        // Nodes are told apart by the type codes each case casts for: element, processing
        // instruction, text, comment and CDATA. Any other code yields only the indent.
        switch(nodeType = node.getNodeType())
        {
            case 1:
                {
                    XmlElement element = (XmlElement) node;
                    str.append("<");
                    str.append(element.getName());
                    Enumeration aenum = element.getAttributes().propertyNames();
                    boolean firstAttribute = true;
                    while (aenum.hasMoreElements()) {
                        String propertyName = (String) aenum.nextElement();
                        // Attribute values are escaped; attribute names are written unchanged.
                        String propertyValue = toXmlProperty(element.getAttribute(propertyName));
                        // With splitAttributes, the second and later attributes each go on a new
                        // line, indented two tabs past the element. The first attribute always
                        // follows the name after one space, for example <e a="1" then CRLF,
                        // indent, two tabs, b="2".
                        if (splitAttributes && !firstAttribute) {
                            str.append("\r\n" + indent + "\t\t");
                        }
                        else {
                            str.append(" ");
                            firstAttribute = false;
                        }
                        str.append(propertyName);
                        str.append("=\"");
                        str.append(propertyValue);
                        str.append("\"");
                    }
                    Enumeration childEnum = element.getChildren();
                    // An element with no children is written as a self-closing <name/>.
                    if (childEnum.hasMoreElements()) {
                        str.append(">");
                        int elementCount = 0;
                        boolean oneLinerMixed = false;
                        while (childEnum.hasMoreElements()) {
                            Node child = (Node) childEnum.nextElement();
                            elementCount++;
                            // a single text child stays on the element's line
                            if ((elementCount==1) && (child.getNodeType()==2) && (!childEnum.hasMoreElements()))
                            {
                                oneLinerMixed = true;
                            }
                            // In the one-line case nothing is indented, so <b>hi</b> stays on one
                            // line. If <b> has a text child and an element child, each goes on its
                            // own line.
                            String childIndent = "";
                            if (!oneLinerMixed)
                            {
                                str.append("\r\n");
                                childIndent = indent + "\t";
                            }
                            str.append(toXmlNode(child, childIndent, splitAttributes));
                        }
                        if (!oneLinerMixed)
                        {
                            str.append("\r\n" + indent);
                        }
                        str.append("</");
                        str.append(element.getName());
                        str.append(">");
                    }
                    else {
                        str.append("/>");
                    }
                }
                break;

            case 16:
                str.append("<?");
                // Processing-instruction, comment and CDATA text is written without escaping.
                str.append(((ProcessingInstruction) node).getText());
                str.append("?>");
                break;

            case 2:
                // Text content is escaped like attribute values, so quotes also become entities.
                str.append(toXmlProperty(((TextNode) node).getText()));
                break;

            case 4:
                str.append("<!-- ");
                str.append(((CommentNode) node).getText());
                str.append(" -->");
                break;

            case 8:
                str.append("<![CDATA[");
                str.append(((CDataNode) node).getText());
                str.append("]]>");
                break;

            default:
                break;
        }
        return str.toString();
    }

    /**
     * Escapes the XML special characters so that the data becomes valid XML content.
     */
    public static String toXmlProperty ( String data ) {
        Check.check(data != null);
        // An empty string is returned as empty.
        if (data.length() == 0) return "";
        StringBuffer str = new StringBuffer();
        // Takes the first character and shortens the string until it is empty. For example, a<b &
        // "c" becomes a&lt;b &amp; &quot;c&quot;.
        while (data.length() > 0)
        {
            char ch = data.charAt(0);
            data = data.substring(1);
            if (ch == '>') str.append("&gt;");
            else if (ch == '<') str.append("&lt;");
            else if (ch == '&') str.append("&amp;");
            else if (ch == '\'') str.append("&apos;");
            else if (ch == '"') str.append("&quot;");
            else str.append(ch);
        }
        return str.toString();
    }
}
