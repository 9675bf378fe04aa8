package syrodor.widgets.theme;

import syrodor.international.Messages;

import javax.swing.plaf.ColorUIResource;

/**
 * "Neutral" grey colour theme.
 */
public final class NeutralTheme extends BaseMetalTheme {
    // Colour Variables
    // ----------------
    private final ColorUIResource primary1 = new ColorUIResource(103, 103, 103);
    /**
     * The three greys run dark to light, 103, 153 and 204, about 50 per step. BaseMetalTheme draws
     * system text in the first and text highlight in the third.
     */
    private final ColorUIResource primary2 = new ColorUIResource(153, 153, 153);
    private final ColorUIResource primary3 = new ColorUIResource(204, 204, 204);

    /**
     * Returns the name of this theme.
     * 
     * @return The name of this theme.
     */
    public final String getName() {
        // Translated on every call, so the name follows the current language.
        return Messages.translate("Neutral");
    }

    /**
     * Returns a neutral grey.
     * 
     * @return A neutral grey.
     */
    protected final ColorUIResource getPrimary1() {
        return primary1;
    }

    /**
     * Returns a less neutral grey.
     * 
     * @return A less neutral grey.
     */
    protected final ColorUIResource getPrimary2() {
        return primary2;
    }

    /**
     * Returns a minimal grey.
     * 
     * @return A minimal grey.
     */
    protected final ColorUIResource getPrimary3() {
        return primary3;
    }
}
