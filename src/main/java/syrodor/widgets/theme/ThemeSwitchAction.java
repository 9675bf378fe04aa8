package syrodor.widgets.theme;

import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Action that installs a metal theme and updates the component's Swing UI. Only one theme action
 * is marked as selected at a time.
 *
 * @see syrodor.widgets.theme.BaseMetalTheme
 */
public final class ThemeSwitchAction extends WidgetAction {
    // Static Variables
    // ----------------
    private static ThemeSwitchAction current = null;

    // Fields
    // ------
    private JComponent component = null;
    /**
     * This is static, so one selected action is shared across every instance and theme.
     */
    private MetalTheme theme = null;

    // Constructors
    // ------------

    /**
     * Creates and returns a new instance of <CODE>ThemeSwitchAction</CODE> from the specified
     * parameters.
     * 
     * @param alteredTheme Theme from which the instance should be created.
     * @param changedParent Component whose Swing theme should be updated.
     */
    public ThemeSwitchAction(MetalTheme alteredTheme, JComponent changedParent) {
        // initialise action
        super(alteredTheme.getName());

        // save fields
        component = changedParent;
        // The action's label is the theme name at construction time; toString reads the name again
        // on each call.
        theme = alteredTheme;
    }

    // Action Handlers
    // ---------------

    /**
     * Activates the theme and updates the component tree.
     * 
     * @param e Action event.
     */
    public final void actionPerformed(ActionEvent e) {
        // activate new theme
        MetalLookAndFeel.setCurrentTheme(theme);

        // update UI
        try {
            // trigger theme change
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");

            // set component to show change
            SwingUtilities.updateComponentTreeUI(component);
            // Metal reads the current theme when the look and feel is installed, which is why the
            // theme was set first. Only this component's tree is refreshed.
            component.revalidate();
        } catch (Exception ex) {
            // On failure the error is only printed, and the selection below still moves to this
            // action.
            ex.printStackTrace();
        }

        // update events
        if (current != null) {
            current.setSelected(false); // deselect previous action
        }

        // Selection moves even when the same action runs twice: it is deselected, then selected
        // again.
        current = this; // update field to show new action selected
        setSelected(true); // trigger selection event
    }

    // Conversion Methods
    // ------------------

    /**
     * Returns a string representation of the action.
     * 
     * @return String representation of the action.
     */
    public final String toString() {
        return theme.getName();
    }

    // Accessor Methods
    // ----------------

    /**
     * Returns a reference to the currently active action.
     * 
     * @return A reference to the currently active action.
     */
    public static ThemeSwitchAction getCurrent() {
        return current;
    }

    /**
     * Changes the active reference.
     * 
     * @param changed New active reference.
     */
    public static void setCurrent(ThemeSwitchAction changed) {
        current = changed;
    }
}
