package syrodor.international;

import static org.junit.Assert.assertEquals;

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
        assertEquals('I', Messages.getMnemonic("&Tools"));
        assertEquals("no translation comes back unchanged", "Beaker", Messages.translate("Beaker"));
    }
}
