package syrodor.widgets.theme;

import syrodor.international.Messages;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * JFC base metal theme. This inherits from <CODE>DefaultMetalTheme</CODE> and takes its font file
 * from the language pack system. Font sizes may be altered here.
 */
public class BaseMetalTheme extends DefaultMetalTheme {
    // Font Variables
    // --------------
    private static FontUIResource controlFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.PLAIN, 11);
    /**
     * These fonts are static, so all instances share them. They are built once at class load from
     * the font file the language pack names, behind the fonts\\ prefix.
     */
    private static FontUIResource systemFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.PLAIN, 11);
    private static FontUIResource userFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.PLAIN, 11);
    private static FontUIResource subFont = new FontUIResource("fonts\\" + Messages.getFontFile(), Font.PLAIN, 10);

    /**
     * Returns the name of this theme.
     * 
     * @return The name of this theme.
     */
    public String getName() {
        return Messages.translate("Metal");
    }

    /**
     * Returns caption bar foreground.
     * 
     * @return Caption bar foreground.
     */
    public ColorUIResource getWindowTitleForeground() {
        return getWhite();
    }

    /**
     * Returns caption bar background.
     * 
     * @return Caption bar background.
     */
    public ColorUIResource getWindowTitleBackground() {
        // Caption background, primary control and inactive system text all use secondary2, so
        // changing the secondary colours recolours all three.
        return getSecondary2();
    }

    /**
     * Returns primary control.
     * 
     * @return Primary control.
     */
    public ColorUIResource getPrimaryControl() {
        return getSecondary2();
    }

    /**
     * Returns system text foreground.
     * 
     * @return System text foreground.
     */
    public ColorUIResource getSystemTextColor() {
        return getPrimary1();
    }

    /**
     * Returns control text foreground.
     * 
     * @return Control text foreground.
     */
    public ColorUIResource getControlTextColor() {
        return getControlInfo();
    }

    /**
     * Returns inactive control text foreground.
     * 
     * @return Inactive control text foreground.
     */
    public ColorUIResource getInactiveControlTextColor() {
        return getControlDisabled();
    }

    /**
     * Returns inactive system text foreground.
     * 
     * @return Inactive system text foreground.
     */
    public ColorUIResource getInactiveSystemTextColor() {
        return getSecondary2();
    }

    /**
     * Returns user text foreground.
     * 
     * @return User text foreground.
     */
    public ColorUIResource getUserTextColor() {
        return getBlack();
    }

    /**
     * Returns text highlight colour.
     * 
     * @return Text highlight colour.
     */
    public ColorUIResource getTextHighlightColor() {
        return getPrimary3();
    }

    /**
     * Returns highlighted text foreground.
     * 
     * @return Highlighted text foreground.
     */
    public ColorUIResource getHighlightedTextColor() {
        // Highlighted text resolves to control info, the same as ordinary control text, so a
        // selection shows only through the highlight colour.
        return getControlTextColor();
    }

    /**
     * Returns control text font.
     * 
     * @return Control text font.
     */
    public FontUIResource getControlTextFont() {
        return controlFont;
    }

    /**
     * Returns system text font.
     * 
     * @return System text font.
     */
    public FontUIResource getSystemTextFont() {
        return systemFont;
    }

    /**
     * Returns user text font.
     * 
     * @return User text font.
     */
    public FontUIResource getUserTextFont() {
        return userFont;
    }

    /**
     * Returns menu text font.
     * 
     * @return Menu text font.
     */
    public FontUIResource getMenuTextFont() {
        // Menus share the control font, so reloading fonts changes both.
        return controlFont;
    }

    /**
     * Returns caption bar font.
     * 
     * @return Caption bar font.
     */
    public FontUIResource getWindowTitleFont() {
        // Built anew on each call from the control font, so it follows reloadFonts. It is bold and
        // one point larger: 11 becomes 12.
        return new FontUIResource(controlFont.getName(), Font.BOLD, controlFont.getSize() + 1);
    }

    /**
     * Returns sub-text font.
     * 
     * @return Sub-text font.
     */
    public FontUIResource getSubTextFont() {
        return subFont;
    }

    /**
     * Reloads the fonts included in this theme.
     */
    public static void reloadFonts() {
        // Call this after the language changes and before the theme is reinstalled. Existing
        // instances pick up the new fonts because the fields are static. PresentationTheme keeps
        // its own fonts and needs its own reload.
        String font=Messages.getFontFile(); // get file for translated fonts
        
        // Sizes must match the initialisers above, or a reload would change the text size: 11 for
        // main text, 10 for sub-text.
        controlFont = new FontUIResource("fonts\\" + font, Font.PLAIN, 11);
        systemFont = new FontUIResource("fonts\\" + font, Font.PLAIN, 11);
        userFont = new FontUIResource("fonts\\" + font, Font.PLAIN, 11);
        subFont = new FontUIResource("fonts\\" + font, Font.PLAIN, 10);
    }
}
