package syrodor.widgets;

import syrodor.storage.text.TextLoader;

import java.awt.Point;

/**
 * The <code>DocumentInfo</code> class represents the data associated with a
 * document: its content, its title, its path and its location.
 *
 */
public class DocumentInfo {
    
    /**
     * The document's content.
     */
    private String content;
    
    /**
     * The document's title.
     */
    private String title;
    
    /**
     * The document's path.
     */
    private String path;

    /**
     * The document's location.
     */
    private Point location;
    
    //---------------------------------------------------------------
    
    /**
     * Creates a new <code>DocumentInfo</code> with the argument path. This
     * is the constructor to use when the caller does not have an
     * <code>ActionController</code>. This constructor will also fail silently
     * if an Exception occurs during a load of the argument path.
     * @param path the path for this <code>DocumentInfo</code>.
     */
    public DocumentInfo(final String path) {
        // Without a controller any load or parse error is swallowed, with no dialog and no stack
        // trace.
        this(path, null);
    }
    
    //---------------------------------------------------------------

    /**
     * Creates a new <code>DocumentInfo</code> with the argument path and
     * parents ActionController. This is the preferred method of construction
     * as it allows an error message to be displayed if something happens
     * during read.
     *
     * @param path the path for this <code>DocumentInfo</code>.
     * @param controller the parent <code>ActionController</code>, if any.
     */
    public DocumentInfo(final String path, final ActionController controller) {
        
        // Persist the path for later
        this.path = path;
        try {
            // Read the content
            content = TextLoader.readText(path);
        
            // Get the title
            String contentLc = content.toLowerCase();
            // Tags are matched case-insensitively via the lowercased copy. A missing "<title>"
            // gives -1 + 7 = 6 rather than throwing here.
            int titleStart = contentLc.indexOf("<title>") + 7;
            // A missing "</title>" gives -1, so the substring below throws; the catch then leaves
            // title null.
            int titleEnd = contentLc.indexOf("</title>", titleStart);
            // Set before the substring, so a title failure still leaves (0,0). An earlier failure
            // leaves location null.
            location = new Point(0,0);
        
            title = content.substring(titleStart, titleEnd).trim();
        }
        catch (Exception e) {
            // If we weren't passed a parent, don't try to get response out
            // of a null object.
            if (controller != null) {
                // The dialog appears only when a Workspace is found for the controller; the stack
                // trace is printed whenever a controller is given.
                Workspace parent = WidgetLookup.findWidget(controller);
                if (parent != null) {
                    parent.showModal(new ClosableFrame("There was an error " +
                "encountered while attempting \nto load the file:\n" + path +
                "\n\n", "Error"), true);
                }
                e.printStackTrace();
            }
        }
    }

    //---------------------------------------------------------------

    /**
     * Returns the content of this <code>DocumentInfo</code>.
     * @return the content of this <code>DocumentInfo</code>.
     */
    public final String getContent() {
        return content;
    }

    //---------------------------------------------------------------

    /**
     * Returns the title of this <code>DocumentInfo</code>.
     * @return the title of this <code>DocumentInfo</code>.
     */
    public final String getTitle() {
        return title;
    }

    //---------------------------------------------------------------

    /**
     * Returns the path of this <code>DocumentInfo</code>.
     * @return the path of this <code>DocumentInfo</code>.
     */
    public final String getPath() {
        return path;
    }

    //---------------------------------------------------------------

    /**
     * Returns the location of this <code>DocumentInfo</code>.
     * @return the location of this <code>DocumentInfo</code>.
     */
    public final Point getLocation() {
        return location;
    }

    //---------------------------------------------------------------

    /**
     * Sets the location of this <code>DocumentInfo</code>.
     * @param pt the location to apply.
     */
    public final void setLocation(final Point pt) {
        location = pt;
    }
    
    //---------------------------------------------------------------
}
