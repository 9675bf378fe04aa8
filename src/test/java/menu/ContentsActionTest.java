/*
 * Opens the help contents through the menu action and drives its page browser as a user would: it
 * follows a link, goes back, follows another link after Back, then goes forward and home, and
 * checks the page title and the Back and Forward states at each step.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import help.HelpPage;
import help.PageBrowser;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class ContentsActionTest {

    /**
     * The event carries the href only as its description, with a null URL, so the browser has to
     * resolve it itself.
     */
    private static void follow(PageBrowser browser, String href) {
        browser.fireHyperlinkUpdate(new HyperlinkEvent(browser,
                HyperlinkEvent.EventType.ACTIVATED, null, href));
    }

    @Test
    public void contentsOpensTocWithLinksBackForwardAndHome() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                VirtualLab lab = new VirtualLab(new ProgressPanel(), new Workspace(),
                        "assignments/Default.xml", false, false);
                new ContentsAction(new HelpMenu(lab)).actionPerformed(null);

                HelpPage page = (HelpPage)lab.getWorkbench().getSelectedTab();
                assertEquals("docs/Toc.htm", page.getUrl());
                assertEquals("Help Contents", page.getTitle());
                PageBrowser browser = page.getBrowser();
                // The first page has no history before it.
                assertFalse(browser.backAction.isEnabled());

                // Follow the first link of the page, as a click on it does.
                HTMLDocument doc = (HTMLDocument)browser.getDocument();
                // The href is read from the first A tag of the loaded document, so the test does
                // not depend on the link text.
                follow(browser, (String)doc.getIterator(HTML.Tag.A).getAttributes()
                        .getAttribute(HTML.Attribute.HREF));
                assertEquals("Working at the Bench", page.getTitle());
                assertTrue(browser.backAction.isEnabled());

                browser.backAction.actionPerformed(null);
                assertEquals("Help Contents", page.getTitle());
                assertTrue(browser.getText().contains("Help Contents"));
                assertTrue(browser.forwardAction.isEnabled());

                // A link followed after Back drops the forward pages.
                follow(browser, "Homework.htm");
                assertEquals("Loading a Homework Problem", page.getTitle());
                assertFalse(browser.forwardAction.isEnabled());
                // Back then Forward lands on the homework page, not the dropped bench page.
                browser.backAction.actionPerformed(null);
                browser.forwardAction.actionPerformed(null);
                assertEquals("Loading a Homework Problem", page.getTitle());
                browser.homeAction.actionPerformed(null);
                assertEquals("Help Contents", page.getTitle());
                // Home returns to the first history entry, so Back is disabled again.
                assertFalse(browser.backAction.isEnabled());
            }
        });
    }
}
