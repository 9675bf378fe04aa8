/*
 * Checks that ThemeSwitchAction installs its Metal theme and look and feel, recolours the root it
 * was given, and becomes the current action while the other one is deselected. The theme, the look
 * and feel and the current action are process-wide, so the test saves them before check and
 * restores them in finally.
 */
package syrodor.widgets.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.Test;

public class ThemeSwitchActionTest {

    @Test
    public void switchingInstallsTheThemeAndMovesTheCheckMark() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                MetalTheme oldTheme = MetalLookAndFeel.getCurrentTheme();
                javax.swing.LookAndFeel oldLaf = UIManager.getLookAndFeel();
                ThemeSwitchAction oldCurrent = ThemeSwitchAction.getCurrent();
                try {
                    check();
                } finally {
                    MetalLookAndFeel.setCurrentTheme(oldTheme);
                    // A failure to restore the look and feel is ignored, so it cannot replace an
                    // assertion error thrown by check.
                    try { UIManager.setLookAndFeel(oldLaf); } catch (Exception e) { }
                    ThemeSwitchAction.setCurrent(oldCurrent);
                }
            }
        });
    }

    private void check() {
        JPanel root = new JPanel();
        MetalTheme emerald = new EmeraldTheme();
        MetalTheme presentation = new PresentationTheme();
        // Both actions share one root panel, so the colour check after the second switch shows
        // what the last switch applied.
        ThemeSwitchAction toEmerald = new ThemeSwitchAction(emerald, root);
        ThemeSwitchAction toPresentation = new ThemeSwitchAction(presentation, root);

        toEmerald.actionPerformed(null);
        assertSame(emerald, MetalLookAndFeel.getCurrentTheme());
        assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);

        toPresentation.actionPerformed(null);
        assertSame(presentation, MetalLookAndFeel.getCurrentTheme());
        // the panel took the new theme's colours
        assertEquals(presentation.getControl(), root.getBackground());
        assertSame(toPresentation, ThemeSwitchAction.getCurrent());
        // Making toPresentation the current action clears the selected mark on toEmerald.
        assertFalse(toEmerald.isSelected());
    }
}
