package syrodor.widgets;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Handler for changing the active document of an
 * <code>ActionController</code> when one of its hyperlinks is activated.
 */
final class HyperlinkHandler implements HyperlinkListener {

    /**
     * Associated <code>ActionController</code> being listened to.
     */
    private ActionController pane;

    /**
     * Creates a new set of <code>ActionController</code> hyperlink listeners.
     *
     * @param pane component from which listen
     */
    HyperlinkHandler(ActionController pane) {
        this.pane = pane;
    }

    /**
     * Changes the document whenever the respective event is triggered.
     * Any hyperlinks that do not start with the prefix "http://" are
     * prefixed with the base path of the pane.
     * Otherwise, the absolute <code>fileName</code> will be retained.
     *
     * @param evt hyperlink event to obtain
     */
    public final void hyperlinkUpdate(HyperlinkEvent evt) {
        // Only activation is handled. Hover enter and exit events are ignored.
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            ActionController jediPane = this.pane;
            if (evt instanceof HTMLFrameHyperlinkEvent) {
                HTMLFrameHyperlinkEvent  link = 
                    (HTMLFrameHyperlinkEvent)evt;
                HTMLDocument doc = (HTMLDocument)jediPane.getDocument();
                // Frame targets are resolved inside the current HTML document instead of loading a
                // new one.
                doc.processHTMLFrameHyperlinkEvent(link);
            } 
            else {
                String fileName = evt.getDescription();
                // A null or empty link description does nothing.
                if (fileName!= null && fileName.length()>0) {
                    if (!fileName.startsWith("http://")) {
                        // This is plain concatenation with no separator inserted. For example,
                        // basePath "docs/" and "a.html" give "docs/a.html".
                        fileName = this.pane.basePath + fileName;
                    }
                    Workspace widget = WidgetLookup.findWidget(jediPane);
                    if(widget != null) {
                        // The hand cursor is set only for the duration of the document load.
                        widget.setHandCursor(true);
                    }
                    DocumentInfo info = new DocumentInfo(fileName, jediPane);
                    this.pane.setDocument(info);
                    this.pane.loadDocument(info);
                    if(widget != null) {
                        widget.setHandCursor(false);
                    }
                }
            }
        }
    }

}
