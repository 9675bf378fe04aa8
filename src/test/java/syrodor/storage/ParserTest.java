/*
 * Checks the XML parser on a small problem document. It skips the declaration and comments and
 * decodes entities. It returns attributes, with null or a given default for absent names, and
 * finds children by name regardless of case. Crossed end tags must raise XmlParseException.
 */
package syrodor.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Enumeration;

import org.junit.Test;

import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.XmlElement;
import syrodor.storage.text.xml.XmlParseException;

public class ParserTest {

    @Test
    public void parsesElementsAttributesAndText() throws Exception {
        XmlElement root = Parser.parse("<?xml version=\"1.0\"?><PROBLEM version='1.6'>"
                + "<TITLE>Acid &amp; base <!-- no --> lab</TITLE><title>two</title><VIEWER/><!-- --></PROBLEM>")
                .getRoot();
        assertEquals("PROBLEM", root.getName());
        assertEquals("1.6", root.getAttribute("version"));
        assertNull(root.getAttribute("missing"));
        assertEquals("x", root.getAttributeOrDefault("missing", "x"));
        // Asking for "Title" yields both the TITLE and the title element, so name matching ignores
        // case; exactly these two match.
        Enumeration titles = root.getChildrenByName("Title");
        // The comment inside TITLE is dropped and &amp; becomes &, and the text is compared after
        // trim removes surrounding whitespace.
        assertEquals("Acid & base lab", ((XmlElement) titles.nextElement()).getText().trim());
        assertEquals("two", ((XmlElement) titles.nextElement()).getText());
        assertFalse(titles.hasMoreElements());
    }

    @Test(expected = XmlParseException.class)
    public void mismatchedEndTagIsAnError() throws Exception {
        // The element b is still open when </a> arrives, so the parse has to fail.
        Parser.parse("<a><b></a></b>");
    }
}
