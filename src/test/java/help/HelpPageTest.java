package help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import syrodor.vlab.VirtualLab;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.Workspace;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class HelpPageTest {

    private static void follow(PageBrowser browser, String href) {
        browser.fireHyperlinkUpdate(new HyperlinkEvent(browser,
                HyperlinkEvent.EventType.ACTIVATED, null, href));
    }

    @Test
    public void aLinkFollowedAfterBackDropsTheForwardPages() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                VirtualLab lab = new VirtualLab(new ProgressPanel(), new Workspace(),
                        "assignments/Default.xml", false, false);
                HelpPage page = new HelpPage("docs/Toc.htm", lab.getWorkbench());
                PageBrowser browser = page.getBrowser();

                follow(browser, "Workbench.htm");
                browser.backAction.actionPerformed(null);
                follow(browser, "Homework.htm");
                assertEquals("Loading a Homework Problem", page.getTitle());
                assertFalse(browser.forwardAction.isEnabled());

                browser.backAction.actionPerformed(null);
                assertEquals("Help Contents", page.getTitle());
                browser.forwardAction.actionPerformed(null);
                assertEquals("Loading a Homework Problem", page.getTitle());
                browser.homeAction.actionPerformed(null);
                assertEquals("Help Contents", page.getTitle());
                assertFalse(browser.backAction.isEnabled());
            }
        });
    }
}
