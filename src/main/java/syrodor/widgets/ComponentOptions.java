package syrodor.widgets;

import javax.swing.ImageIcon;

/**
 * Collects the normal, hover and pressed state icons
 * of a component.
 *
 */
public final class ComponentOptions {
   
   /** "Normal" state icon */
   private ImageIcon normalIcon;
   
   /** "Hover" state icon */
   private ImageIcon hoverIcon;
   
   /** "Pressed" state icon */
   private ImageIcon pressedIcon;

   /** Sole ctor requires three ImageIcons */
   public ComponentOptions(ImageIcon normal, ImageIcon hover, ImageIcon pressed) {
      
      // References are stored as given; null icons are accepted and returned unchanged.
      this.normalIcon  = normal;
      this.hoverIcon   = hover;
      this.pressedIcon = pressed;
   } // end of ComponentOptions.ComponentOptions(ImageIcon,ImageIcon,ImageIcon)
   
   /** Returns the "normal" icon */
   public final ImageIcon getNormalIcon() {
      return this.normalIcon;
   } // end of ComponentOptions.getNormalIcon()
   
   /** Returns the "hover" icon */
   public final ImageIcon getHoverIcon() {
      return this.hoverIcon;
   } // end of ComponentOptions.getHoverIcon()
   
   /** Returns the "pressed" icon */
   public final ImageIcon getPressedIcon() {
      return this.pressedIcon;
   } // end of ComponentOptions.getPressedIcon()
   
} // end of ComponentOptions
