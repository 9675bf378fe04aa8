package syrodor.widgets.theme;

import syrodor.international.Messages;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * "Presentation" theme. This uses larger bold fonts for most text.
 */
public final class PresentationTheme extends BaseMetalTheme {
    // Font Variables
    // --------------
    private static FontUIResource controlFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.BOLD, 12);
    /**
     * These static fields hide the ones in BaseMetalTheme, so BaseMetalTheme.reloadFonts does not
     * update them.
     */
    private static FontUIResource systemFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.BOLD, 12);
    private static FontUIResource userFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.BOLD, 12);
    private static FontUIResource subFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.PLAIN, 11);

    /**
     * Returns the name of this theme.
     * 
     * @return The name of this theme.
     */
    public final String getName() {
        // Translated on every call, so the name follows the current language.
        return Messages.translate("Presentation");
    }

    /**
     * Returns control text font.
     * 
     * @return Control text font.
     */
    public final FontUIResource getControlTextFont() {
        return controlFont;
    }

    /**
     * Returns system text font.
     * 
     * @return System text font.
     */
    public final FontUIResource getSystemTextFont() {
        return systemFont;
    }

    /**
     * Returns user text font.
     * 
     * @return User text font.
     */
    public final FontUIResource getUserTextFont() {
        return userFont;
    }

    /**
     * Returns menu text font.
     * 
     * @return Menu text font.
     */
    public final FontUIResource getMenuTextFont() {
        return controlFont;
    }

    /**
     * Returns caption bar font.
     * 
     * @return Caption bar font.
     */
    public final FontUIResource getWindowTitleFont() {
        // Keeps the control font's bold style and adds one point: 12 becomes 13.
        return new FontUIResource(controlFont.getName(), controlFont.getStyle(), controlFont.getSize() + 1);
    }

    /**
     * Returns sub-text font.
     * 
     * @return Sub-text font.
     */
    public final FontUIResource getSubTextFont() {
        return subFont;
    }

    /**
     * Reloads the fonts included in this theme.
     */
    public static void reloadFonts() {
        // Must be called separately from BaseMetalTheme.reloadFonts after a language change, since
        // this class keeps its own fonts.
        String font=Messages.getFontFile(); // get file for translated fonts
        
        // Sizes must match the initialisers above: bold 12 for main text, plain 11 for sub-text.
        controlFont = new FontUIResource("fonts\\" + font, Font.BOLD, 12);
        systemFont = new FontUIResource("fonts\\" + font, Font.BOLD, 12);
        userFont = new FontUIResource("fonts\\" + font, Font.BOLD, 12);
        subFont = new FontUIResource("fonts\\" + font, Font.PLAIN, 11);
    }
}
