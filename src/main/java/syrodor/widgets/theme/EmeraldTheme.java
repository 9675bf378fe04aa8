package syrodor.widgets.theme;

import syrodor.international.Messages;

import javax.swing.plaf.ColorUIResource;

/**
 * Emerald (green) colour theme.
 */
public final class EmeraldTheme extends BaseMetalTheme {
    // Colour Variables
    // ----------------
    private final ColorUIResource primary1 = new ColorUIResource(51, 102, 51);
    /**
     * Each step adds 51 to every channel, from 51,102,51 to 153,204,153. BaseMetalTheme draws
     * system text in the darkest and text highlight in the lightest.
     */
    private final ColorUIResource primary2 = new ColorUIResource(102, 153, 102);
    private final ColorUIResource primary3 = new ColorUIResource(153, 204, 153);

    /**
     * Returns the name of this theme.
     * 
     * @return The name of this theme.
     */
    public final String getName() {
        // Translated on every call, so the name follows the current language.
        return Messages.translate("Emerald");
    }

    /**
     * Returns a dark emerald.
     * 
     * @return A dark emerald.
     */
    protected final ColorUIResource getPrimary1() {
        return primary1;
    }

    /**
     * Returns a background emerald.
     * 
     * @return A background emerald.
     */
    protected final ColorUIResource getPrimary2() {
        return primary2;
    }

    /**
     * Returns a focus emerald.
     * 
     * @return A focus emerald.
     */
    protected final ColorUIResource getPrimary3() {
        return primary3;
    }
}
