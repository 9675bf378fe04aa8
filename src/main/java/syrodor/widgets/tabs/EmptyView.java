package syrodor.widgets.tabs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel view that shows a single component in its centre.
 */
public final class EmptyView extends JPanel implements PanelView {
    // Fields
    // ------
    private Component content = null;

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of the view.
     */
    public EmptyView() {
        // initialise panel
        super();

        // add spacing for clipped corners
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        setLayout(new BorderLayout());
    }

    // Update Methods
    // --------------

    /**
     * Updates the controlled panel to show the specified component. This removes the previously
     * displayed component and places the new one in the centre so that it fills this panel. An
     * empty panel is shown if no component is given.
     */
    public final void setContent(Component document) {
        // remove previous content
        if (content != null) {
            remove(content);
        }

        // A missing component becomes a blank panel. content is then never null after the first
        // call, and the previous component is always removed next time.
        if (document == null) {
            document = new JPanel();
        }

        // set new content
        content = document;
        // add and remove alone do not redo the layout, hence the revalidate.
        add(content, BorderLayout.CENTER);

        // trigger layout
        revalidate();
    }
}
