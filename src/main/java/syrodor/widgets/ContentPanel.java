package syrodor.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** 
  * GUI-private decorating panel used to create tabbed
  * container borders. See JInternalFrame for example.
  *
  */

final class ContentPanel extends JPanel {

   /** 
    * Panel's owner (used to figure out 
    * which panels sides need inverted
    */
   private TabbedContainer owner;

   /** Basic ctor */
   ContentPanel(TabbedContainer parent) {
      super();
    
      // Initialize
      owner = parent;
    
      // Panel de paneled
      setLayout(new BorderLayout());
   } // end of ContentPanel(TabbedContainer)
  
   /** 
    * Paints panel and its contents
    * 
    * Paints itself so that it follows the outside fashion
    * set by JInternalFrames: Gray/White on left & top edges
    * and White/Gray on right & bottom edges.
    */
   public final void paint(Graphics g) {
     
      // Children are painted first, so the etched edges are drawn over them.
      super.paint(g);

      // The owner's size is used rather than this panel's, so the edges follow the container's
      // bounds.
      int height = owner.getHeight();
      int width  = owner.getWidth();

      g.setColor(MetalLookAndFeel.getControlShadow());
      g.drawLine(0,0,0,height - 1);
      g.drawLine(0,0,width - 1,0);
      // The right edge is shadow at width-2 and white at width-1; for width 100 that is x 98 and x
      // 99.
      g.drawLine(width - 2,0,width - 2,height - 1);

      g.setColor(Color.white);
      g.drawLine(1,1,1,height - 1);
      g.drawLine(1,1,width - 3,1);

      g.drawLine(width - 1,0,width - 1,height - 1);
   
      // On extra move, if no components, etch out panes
      if(owner.components.size() == 0) {
         
         // With no components, a bottom etch closes off the empty panel.
         g.setColor(MetalLookAndFeel.getControlShadow());
         g.drawLine(0,height - 2,width - 2,height - 2);
        
         g.setColor(Color.white);
         g.drawLine(0,height - 1,width - 1,height - 1);
      }
   } // end of ContentPanel.paint(Graphics)
} // end of ContentPanel
