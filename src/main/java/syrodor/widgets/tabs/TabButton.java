package syrodor.widgets.tabs;

import syrodor.widgets.ComponentOptions;
import syrodor.widgets.ToolBarButton;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Tab for use with browser-style tab panels. Tabs may be customised with any graphics that are
 * specified in the <CODE>ComponentOptions</CODE> model class.
 */
public final class TabButton extends ToolBarButton {
    // Fields
    // ------
    boolean selected = false;

    // Image Variables
    // ---------------
    ImageIcon normalIcon = null;
    ImageIcon hoverIcon = null;
    /**
     * Icons stay null when no options are given, which leaves a text-only tab.
     */
    private ImageIcon selectedIcon = null;

    // Action Variables
    // ----------------
    private TabHoverHandler mouseHandler = new TabHoverHandler(this);

    // Constructors
    // ------------

    /*
     * Creates and returns a new instance of a tab button with a default caption and no graphics.
     */
    TabButton() {
        this("Tab");
    }

    /**
     * Creates and returns a new instance of a tab button with no graphics.
     * 
     * @param caption Caption for new button.
     */
    private TabButton(String caption) {
        this(caption, null);
    }

    /**
     * Creates and returns a new instance of a tab button. This sets up the Swing parameters and
     * configures the button using the values given by the specified component options set.
     * 
     * @param caption Caption for new button.
     * @param options Set of graphics that describe appearance of new button.
     */
    TabButton(String caption, ComponentOptions options) {
        // initialise button
        super(caption);

        // update graphics
        if (options != null) {
            normalIcon = options.getNormalIcon();
            hoverIcon = options.getHoverIcon();
            // The pressed icon from the options doubles as the selected icon.
            selectedIcon = options.getPressedIcon();
        }
        setIcon(normalIcon);

        // set up button
        setBackground(MetalLookAndFeel.getControlShadow());
        // The hover handler is created with this button but only takes effect once it is
        // registered here.
        addMouseListener(mouseHandler);
    }

    /*
     * Updates the UI for this component. This is called by Swing each time a new style is
     * applied.
     *
     * @hidden @see javax.swing.AbstractButton#updateUI()
     */
    public final void updateUI() {
        // update all components
        super.updateUI();

        // set up button
        setBorderPainted(false);
        setFocusPainted(false);
        // With the content area unfilled, paint supplies the background itself.
        setContentAreaFilled(false);

        // A selected tab keeps whatever background was set on it. Only unselected tabs are reset
        // after a look-and-feel change.
        if (!selected) {
            setBackground(MetalLookAndFeel.getControlShadow());
        }
    }

    /*
     * Renders the component. This triggers a redraw.
     *
     * @hidden @see javax.swing.JComponent#paint(Graphics)
     */
    public final void paint(Graphics g) {
        // fill background if unselected
        if (!selected) {
            // Filling before super.paint keeps the icon and text on top of the shadow colour.
            g.setColor(MetalLookAndFeel.getControlShadow());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paint(g);

        // draw outline
        g.setColor(MetalLookAndFeel.getControlHighlight());
        g.drawLine(5, getHeight() - 1, getWidth(), getHeight() - 1); // lower
        g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight()); // right

        // Selected and unselected tabs swap the x positions 0 and 1 of the left edge lines and
        // swap their colours below, which shifts the bevel by one pixel.
        if (selected) {
            // draw lower-left corner
            g.drawLine(2, getHeight() - 5, 4, getHeight() - 3); // lower-left
            g.drawLine(1, 0, 1, getHeight() - 6); // left
        } else {
            g.drawLine(1, getHeight() - 5, 4, getHeight() - 2); // lower-left
            g.drawLine(0, 0, 0, getHeight() - 6); // left
        }

        if (selected) {
            // draw inner outline
            g.setColor(MetalLookAndFeel.getControlShadow());
            g.drawLine(0, 0, 0, getHeight() - 6); // left
        } else {
            g.setColor(MetalLookAndFeel.getControlDarkShadow());
            g.drawLine(1, 0, 1, getHeight() - 6); // left
        }

        g.drawLine(5, getHeight() - 2, getWidth() - 2, getHeight() - 2); // lower
        g.drawLine(getWidth() - 2, getHeight() - 2, getWidth() - 2, 0); // right

        if (selected) {
            g.drawLine(1, getHeight() - 5, 4, getHeight() - 2); // lower-left
        } else {
            g.drawLine(2, getHeight() - 5, 4, getHeight() - 3); // lower-left
        }

        // draw clipped corner
        g.setColor(MetalLookAndFeel.getControl());
        // These columns are painted in the control colour to cut the lower-left corner. Column 0
        // covers 5 pixels and column 4 covers 1, which makes a diagonal.
        g.drawLine(0, getHeight() - 5, 0, getHeight() - 1); // left
        g.drawLine(1, getHeight() - 4, 1, getHeight() - 1); // left
        g.drawLine(2, getHeight() - 3, 2, getHeight() - 1); // left
        g.drawLine(3, getHeight() - 2, 3, getHeight() - 1); // left
        g.drawLine(4, getHeight() - 1, 4, getHeight() - 1); // left

        // clip top border if inactive
        if (!selected) {
            // Unselected tabs get a two-row top border, dark then highlight, which a selected tab
            // lacks. Only the selected tab therefore looks open at the top.
            g.setColor(MetalLookAndFeel.getControlDarkShadow());
            g.drawLine(0, 0, getWidth() - 1, 0); // upper

            g.setColor(MetalLookAndFeel.getControlHighlight());
            g.drawLine(0, 1, getWidth() - 1, 1); // upper
        }
    }

    // Property Methods
    // ----------------

    /*
     * Returns the selected state of this button.
     *
     * @return The selected state of this button.
     *
     * @hidden @see javax.swing.ButtonModel#isSelected()
     */
    public final boolean isSelected() {
        return selected;
    }

    /*
     * Changes the selected state of this button.
     *
     * @param selection New selection state.
     *
     * @hidden @see javax.swing.ButtonModel#setSelected(boolean)
     */
    public final void setSelected(boolean selection) {
        // save state
        selected = selection;

        // update graphics
        if (selected) {
            // When options were absent this sets a null icon, which leaves only the caption.
            setIcon(selectedIcon);
        } else {
            setIcon(normalIcon);
        }
    }
}
