package syrodor.widgets;

import java.awt.Point;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * An HTML pane that keeps the history of the documents it has shown. Its four
 * actions move back and forward in that history, reload the current document
 * and return to the first one.
 */
public class ActionController extends JEditorPane {

    /**
     * The scroll pane holding this pane; this is the component to add to a
     * container.
     */
    public JComponent view;

    /**
     * The directory of the current document with a trailing "/". Relative
     * links and images resolve against it.
     */
    String basePath = "";

    /** Goes to the previous document of the history. */
    public WidgetAction backAction = new InvokeAAction(this);

    /** Goes to the next document of the history. */
    public WidgetAction forwardAction = new InvokeBAction(this);

    /** Reads the current document again. */
    public WidgetAction refreshAction = new DelegatingAction(this);

    /** Returns to the first document of the history. */
    public WidgetAction homeAction = new DismissAction(this);

    /**
     * The documents shown, oldest first.
     */
    private Vector history = new Vector();

    /**
     * Index of the shown document in the history.
     */
    private int current = 0;

    /**
     * True while a history move is in progress, so setDocument does not append.
     */
    private boolean navigating = false;

    //---------------------------------------------------------------

    /**
     * Creates a controller showing the argument document, which becomes the
     * first entry of its history.
     * @param info the first document to show.
     */
    public ActionController(final DocumentInfo info) {
        setEditable(false);
        setContentType("text/html");
        setEditorKit(new CustomEditorKit(this));
        addHyperlinkListener(new HyperlinkHandler(this));
        view = new JScrollPane(this);

        // setDocument is not called here: a subclass may override it and use
        // its own fields, which are not assigned yet.
        history.addElement(info);
        // For example, "docs/help/Toc.htm" gives "docs/help/". Images of the first page resolve
        // against this path.
        basePath = directoryOf(info.getPath());
        // With a single entry, Back and Forward both start disabled.
        updateActions();
        loadDocument(info);
    }

    //---------------------------------------------------------------

    /**
     * Makes the argument the current document. Unless the history is being
     * moved through, the documents after the current one are dropped and the
     * argument is appended.
     * @param info the new current document.
     */
    public void setDocument(final DocumentInfo info) {
        // The check compares identity, so passing the document already shown appends nothing.
        // During a history move only the base path and the actions are updated.
        if (!navigating && info != history.elementAt(current)) {
            // Remember where the outgoing document was scrolled to.
            getShown().setLocation(getVisibleRect().getLocation());
            // Drops the forward entries. With four entries and current 1, two remain; the argument
            // becomes entry 2 and current becomes 2.
            history.setSize(current + 1);
            history.addElement(info);
            current = history.size() - 1;
        }
        // The base path is set before loadDocument runs, so images that load synchronously resolve
        // against the new directory.
        basePath = directoryOf(info.getPath());
        updateActions();
    }

    //---------------------------------------------------------------

    /**
     * Displays the content of the argument and scrolls to its location.
     * @param info the document to display.
     */
    public void loadDocument(final DocumentInfo info) {
        setText(info.getContent());
        // The caret goes back to the start, so a new page without a saved location is shown from
        // the top.
        setCaretPosition(0);
        final Point location = info.getLocation();
        if (location != null) {
            // The new text is laid out later, so the scroll waits for it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Scrolls only when the pane sits in a viewport, as it does inside the scroll
                    // pane built by the constructor.
                    if (getParent() instanceof JViewport)
                        ((JViewport)getParent()).setViewPosition(location);
                }
            });
        }
    }

    //---------------------------------------------------------------

    /**
     * Returns the directory of the current document with a trailing "/".
     * @return the base path of relative links and images.
     */
    public String getBasePath() {
        return basePath;
    }

    //---------------------------------------------------------------

    /** Goes back one document. */
    void invokeA() {
        if (current > 0)
            show(current - 1);
    }

    /** Goes forward one document. */
    void invokeB() {
        if (current < history.size() - 1)
            show(current + 1);
    }

    /** Reads the current document again, keeping its scroll location. */
    void execute() {
        // The entry is replaced, so later moves through the history show the re-read content at
        // the current scroll position.
        DocumentInfo fresh = new DocumentInfo(getShown().getPath(), this);
        fresh.setLocation(getVisibleRect().getLocation());
        history.setElementAt(fresh, current);
        show(current);
    }

    /** Returns to the first document of the history. */
    void dismiss() {
        show(0);
    }

    //---------------------------------------------------------------

    /**
     * Shows the history entry at the argument index.
     */
    private void show(final int index) {
        // Saves the scroll position of the page being left, so a later return restores it.
        getShown().setLocation(getVisibleRect().getLocation());
        current = index;
        DocumentInfo info = getShown();
        // The flag stops setDocument from truncating the history and appending the entry. The
        // finally block clears it even if setDocument throws.
        navigating = true;
        try {
            setDocument(info);
        }
        finally {
            navigating = false;
        }
        // Runs after setDocument, so the base path is already correct when the images load.
        loadDocument(info);
    }

    private DocumentInfo getShown() {
        return (DocumentInfo)history.elementAt(current);
    }

    private void updateActions() {
        backAction.setEnabled(current > 0);
        // Forward is enabled only while entries exist after current.
        forwardAction.setEnabled(current < history.size() - 1);
    }

    /**
     * Returns the part of the path up to and including its last "/", or ""
     * when there is none.
     */
    private static String directoryOf(final String path) {
        if (path == null)
            return "";
        // With no "/", lastIndexOf gives -1, so the result is substring(0, 0), which is "".
        return path.substring(0, path.lastIndexOf('/') + 1);
    }
}
