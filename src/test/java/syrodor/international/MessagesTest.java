/*
 * Checks Messages translation with the Catalan dictionary from lang.xml. translate keeps the &
 * marker, stripMnemonic drops it, and unknown text comes back as given. The second test feeds one
 * line to InternationalizationTest.main through swapped standard streams. After each test Messages
 * is reset to English.
 */
package syrodor.international;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class MessagesTest {

    @After
    public void english() {
        Messages.reset();
        Messages.setLanguage("en");
        Messages.reset();
    }

    @Test
    public void translatesMenuTitlesThroughTheDictionary() {
        Messages.addSource("lang.xml");
        Messages.setLanguage("ca");
        assertEquals("&Fitxer", Messages.translate("&File"));
        assertEquals("Eines", Messages.stripMnemonic("&Tools"));
        // The mnemonic comes from the translation: 'I' does not occur in "Tools".
        assertEquals('I', Messages.getMnemonic("&Tools"));
        assertEquals("no translation comes back unchanged", "Beaker", Messages.translate("Beaker"));
    }

    @Test
    public void internationalizationTestTranslatesTypedLinesUntilTheInputEnds() {
        InputStream in = System.in;
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // no empty line: the end of the input ends the loop too
        System.setIn(new ByteArrayInputStream("&File\n".getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            InternationalizationTest.main(new String[0]);
        } finally {
            // The original streams are restored even when main throws, so later tests keep the
            // console.
            System.setIn(in);
            System.setOut(old);
        }
        // The regex removes everything up to the last newline, so only the final printed line, the
        // translation, is compared.
        assertEquals("&Fitxer", out.toString().trim().replaceAll("(?s).*\n", ""));
    }
}
