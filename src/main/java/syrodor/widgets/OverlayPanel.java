package syrodor.widgets;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/** A helper to make behind-modal effects with JComponents a reality */
public final class OverlayPanel extends JPanel {
   
   /** Whether to display */
   protected boolean enabled;
   
   /**
    * Component this is an overlay to
    * for size purposes
    */
   private Component target;
   
   /** Initializes an overlay for some target component */
   public OverlayPanel(Component target) {
      // Public overlays always start enabled; the disabled form is reachable only through the
      // private constructors.
      this(target, true);
   } // end of ctor
   
   /** Initializes an overlay for some target component */
   private OverlayPanel(Component target, boolean enable) {
      
      // Set up panel based on component size
      this(target.getSize(), enable);
      // Assigned after the size is copied, so from here on getSize follows the target's current
      // size rather than the size at construction.
      this.target = target;
   } // end of ctor
   
   /** Creates an overlay for some target component */
   private OverlayPanel(Dimension targetSize, boolean enable) {
      
      // Set up panel based on component size
      this.setSize(targetSize);
      
      // Enable if desired
      enabled = enable;
      
      // Make panel transparent
      this.setOpaque(false);
      
      // Add mouse blocker
      this.addMouseListener(new ClickBlocker(this));
   } // end of ctor
   
   /** 
    * Returns this panel's current size 
    * @return panel size or, if set a target, target's size
    */
   public final Dimension getSize() {
      // Before the constructor assigns target, this falls back to the panel's own size.
      if(target != null)
         return target.getSize();
      else
         return super.getSize();
   } // end of OverlayPanel.getSize()

} // end of OverlayPanel
