package syrodor.widgets;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameEvent;

/**
 * An InternalFrame which adds a few basic features to the typical
 * JInternalFrame. The features this class implements are:
 *
 * -Modality: Use the showModal() method.
 * -Allows "freezing" of the entire GUI via a busy cursor and the setBusy()
 *     method.
 *
 */

public class Workspace extends JInternalFrame {
   
   /** ImageIcon to use for title bar icon */
   private ImageIcon   frameIcon = null;
   
   /** The icon to use when the frame is deactivated */
   static ImageIcon    deactivatedIcon = null;
   
   /** Icon to use when this frame is activated */
   ImageIcon activatedIcon = null;
   
   /** 
    * Reference to a default icon that JFrames can
    * use to set new windows to this frame's layout
    */
   static ImageIcon defaultIcon = null;
   
   /** 
    * Reference to the parent that spawned a modal
    * dialog based on this frame.
    */
   private Workspace parentFrame;
   
   /**
    * Stores the JLayeredPane, glass color panel combos used to 
    * achieve the modal appearences of dialogs spawned from this frame.
    */
   private Hashtable overlays;
   
   /** 
    * Tracks whether this frame is visible,
    * and subsequently fires an open event if it isn't and 
    * is asked to setVisible(true)
    */
   private boolean     visibleFlag = false;
   
   /** Basic ctor calls superclass */
   public Workspace() {
      // Default frames cannot be resized, closed, maximized or iconified.
      this("", false, false, false, false);
   } // end of ctor
   
   /** Constructs a Workspace with title only */
   public Workspace(String title) {
      this(title, false, false, false, false);
   } // end of ctor
   
   /** Constructs a resizable, maximizable Workspace with a title; the flags are ignored */
   public Workspace(String title, boolean open, boolean close, boolean max) {
      this(title, true, false, true, false);
   } // end of ctor
   
   /**
    * Calls with JInternalFrame's basic set and defaultIcon
    * @param title title parm (as String)
    * @param resizable resizable parm
    * @param closable closable parm
    * @param maximizable maximizable parm
    * @param iconifiable iconifiable parm
    */
   public Workspace(String title, boolean resizable, boolean closable,
                      boolean maximizable, boolean iconifiable) {
      
      // After super, isSelected is written directly, so no veto or property change runs for the
      // initial selection. The content pane is then set again so it joins the replacement layered
      // pane.
      super(title, resizable, closable, maximizable, iconifiable);
      
      // Selected by default
      isSelected = true;
      
      // Set the client icon if given
      if(defaultIcon != null)
         super.setFrameIcon(defaultIcon);
      
      // Register a frame listener to use deframed icons
      this.addInternalFrameListener(new FrameIconListener(this));

      // initialize the JLayeredPane to our own
      this.setLayeredPane(new DesktopPane());
   
      // Reset the CP :(
      this.setContentPane(this.getContentPane());
      
      // Listen to select on open
      addInternalFrameListener(new SelectOnOpenListener(this));
      
   } // end of Workspace.Workspace(String, boolean, boolean, boolean, boolean)

   /**
    * Custom setVisible for firing opened event when first
    * showing frame.
    */
   public void setVisible(boolean b) {
      // OPENED is fired on each hidden-to-shown transition, before the frame is made visible, and
      // SelectOnOpenListener reacts to the first one.
      if((this.visibleFlag == false) && (b == true)) {
         fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_OPENED);
      }
      // setVisible(false) resets the flag, so showing the frame again fires OPENED again.
      visibleFlag = b;
      super.setVisible(b);
   } // end of Workspace.setVisible(boolean)
   
   /**
    * Simply centers the given frame on this frame's layered pane
    */
   private void centerFrame(JInternalFrame frame) {
      
      Dimension   dimScreen;
      Point       pntCenter;
      
      // Fetch screen xy
      dimScreen = this.getSize();
      
      // The frame's size and its layered pane's size differ by the title bar and borders, and this
      // difference is subtracted below.
      Dimension desktop = getLayeredPane().getSize();
      Dimension pane = frame.getSize();      
    
      // Calculate center
      pntCenter = new Point(0,0);
      // For example, a frame 400 wide, a source 200 wide and a pane 380 wide give (400 - 200) / 2
      // = 100, then 100 - (400 - 380) = 80.
      pntCenter.x = (dimScreen.width - pane.width)/2;
      pntCenter.y = (dimScreen.height - pane.height)/2;
   
      // Modify the point appropriately
      pntCenter.x -= dimScreen.width - desktop.width;
      pntCenter.y -= dimScreen.height - desktop.height;
      
      // Insure it appears on screen
      if((pntCenter.x < 0) || (pntCenter.y < 0)) {
         
         pntCenter.x = 0;
         // If either axis goes negative, both are reset, so the source goes to the top-left
         // corner.
         pntCenter.y = 0;
      }
      // Center the window
      frame.setLocation(pntCenter);
   } // end of Workspace.centerFrame(JInternalFrame)
    
   /**
    * Overridden to enable trapping Exceptions.
    */
   public void setSelected(boolean b) {
      boolean unreg = false;
      // When already in the requested state, the flag is flipped so super.setSelected sees a
      // change and runs its full selection logic.
      if(b == isSelected) {
         isSelected = !isSelected;
         unreg = true;
      }
      try {
         // A veto is swallowed.
         super.setSelected(b);
      } catch(Exception err) { }
      // If the call was vetoed and left the flipped value, the original state is restored.
      if((b != isSelected) && (unreg))
         isSelected = b;
   } // end of Workspace.setSelected(boolean)
    
   /**
    * Overridden to enable trapping Exceptions.
    */
   public void setMaximum(boolean b) {
      try {
         // A veto is swallowed and the frame keeps its current state.
         super.setMaximum(b);
      }
      catch (Exception err) { }
   } // end of Workspace.setMaximum(boolean)

   /**
    * Overridden to auto-select this frame.
    */
   public void show() {
      // show runs on every setVisible(true), so each show reselects this frame.
      super.show();
      
      // Select me now
      this.setSelected(true);
   } // end of Workspace.show()
   
   /**
    * Shows the given frame over this frame.
    * The modality flag is currently ignored.
    */
   public final void showModal(JInternalFrame source, boolean modality) {
      
      // DON'T use modality for now
      showOverlay(source);
   } // end of Workspace.showModal(JInternalFrame, boolean)
   
   /**
    * Shows the passed frame over this frame, using the 
    * encapsulated methods along the way to imitate modality
    * @param source JInternalFrame to show over this frame
    */
   public final void showOverlay(JInternalFrame source) {
      
      // Linking the parent lets setClosed remove the source and its overlay from this frame later.
      try {
         // Order the source to be informed when removed
         if(source instanceof Workspace) {
             ((Workspace)source).parentFrame = this;
         }
         
         // Place it behind modal windows
         OverlayPanel panel = null;
         // The table is created on first use. Each source gets one overlay, sized by this frame.
         if(overlays == null) {
            overlays = new Hashtable(7);
            panel = new OverlayPanel(this);
            overlays.put(source, panel);
         }
         else {
            if(!(overlays.isEmpty())) {
            
               // A source shown again reuses its overlay, which is removed first and then added
               // back below.
               if((panel = ((OverlayPanel)overlays.get(source))) == null) {
                  panel = new OverlayPanel(this);
                  overlays.put(source, panel);
               }
               else {
                  // This removal keeps the reused panel from being added to the layered pane
                  // twice.
                  this.getLayeredPane().remove(panel);
               }
            }
            else {
               // First Element
               panel = new OverlayPanel(this);
               overlays.put(source, panel);
            }
         }
      
         // Try moving the frame to the center of the 
         // parent & adding to the layout as a modal layer
         centerFrame(source);
         // Both go to index 0 of the modal layer. The source is added last, so it ends up in front
         // of its overlay.
         this.getLayeredPane().add(panel,JLayeredPane.MODAL_LAYER,0);      
         this.getLayeredPane().add(source,JLayeredPane.MODAL_LAYER,0);
        
         // And make everything behave modallike
         this.setSelected(true);
         source.setVisible(true);
         
      }
      catch(Exception err) {
         // Failures are printed and not rethrown.
         System.out.println("Exception: Code may need to be run from Event Thread to avoid exception");
         err.printStackTrace();
      }
   } // end of Workspace.showOverlay(JInternalFrame)
      
   /** 
    * Closes this frame, removing it and its overlay
    * from the parent frame it was shown over
    */
   public void setClosed(boolean closed) {
      // Only the transition to closed does work; setClosed(false) does nothing.
      if((closed != this.isClosed()) && (closed)) {
         
         // Cleanup dependant frames if it has an owner
         if(this.parentFrame != null) {
            
            Workspace child = this;
            Workspace parent = parentFrame;
         
            try {
               // The child is hidden before it is detached from the parent.
               child.setVisible(false);
               
               // Fish out material to remove
               OverlayPanel panel = null;
               
               // Decouple this from that
               if((parent.overlays != null) && (!parent.overlays.isEmpty()) && 
                  ((panel = (OverlayPanel)parent.overlays.get(child)) != null)) {
               
                  // The mapping is dropped too, so a later showOverlay of the same frame creates a
                  // new panel.
                  parent.getLayeredPane().remove(panel);
                  parent.overlays.remove(child);
               }
            
               // Remove the child frame from the parent
               parent.getLayeredPane().remove(child);
            
            }
            catch(Exception err) {
               System.out.println("Exception: Code may need to be run from Event Thread to avoid exception");
               err.printStackTrace();
            }
         }
         
         // Finally close this :)
         try {
            // A veto on closing is swallowed.
            super.setClosed(closed);
         }
         catch(Exception err) { }
      }
   } // end of Workspace.setClosed(boolean)
      
   /**
    * Utilitarian method to set the cursor for all necessary
    * elements in the window (all the way up to the top level frame)
    * @param cursorToUse Cursor to set for this frame & its parents
    */
   private void applyCursor(Cursor cursorToUse) {
      
      setCursor(cursorToUse);
      // The owning Frame, or Swing's shared fallback frame, gets the cursor too.
      JOptionPane.getFrameForComponent(this).setCursor(cursorToUse);
      
      // Set the glass pane's cursor
      this.getGlassPane().setCursor(cursorToUse);
      
      // Then set the content pane and its top level ancestor
      JComponent temp;
      (temp = (JComponent)this.getContentPane()).setCursor(cursorToUse);
      // The top-level ancestor is null while the frame is not in a window.
      if(temp.getTopLevelAncestor() != null)
         temp.getTopLevelAncestor().setCursor(cursorToUse);
   } // end of Workspace.applyCursor(Cursor)
    
   /**
    * Blocks input with the glass pane and shows a hand cursor
    * @param mode Whether to enable/disable hand cursor mode
    */
   public final void setHandCursor(boolean mode) {
      // An InteractiveCanvas glass pane is installed the first time this is enabled.
      if(mode) {
         
         // Set the default GlassPane
         if(!(this.getGlassPane() instanceof syrodor.widgets.InteractiveCanvas))
            this.setGlassPane(new syrodor.widgets.InteractiveCanvas(this));
         
         // Display it
         InteractiveCanvas glass = (InteractiveCanvas)this.getGlassPane();
         applyCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         glass.setEnabled(true);
         glass.setVisible(true);
      }
      else {
         // Disabling assumes the glass pane is already an InteractiveCanvas, so
         // setHandCursor(true) or setBusy(true) must have run first; otherwise the cast fails.
         InteractiveCanvas glass = (InteractiveCanvas)this.getGlassPane();
         
         // Return to the default CURRENTCURSOR
         applyCursor(Cursor.getDefaultCursor());
         glass.setEnabled(false);
         glass.setVisible(false);
      }
   } // end of Workspace.setHandCursor(boolean)
     
   /**
    * Sets Workspace in busy mode
    * Busy mode is useful for preventing user input through the
    * use of a transparent glass pane with the added
    * useful feature of changing the cursor to represent that the
    * GUI is currently unuseable (wait cursor)
    * @param busyMode Whether to enable/disable busy mode
    */
   public final void setBusy(boolean busyMode) {
      // This shares its glass pane with setHandCursor; turning off either mode hides the pane for
      // both.
      if(busyMode) {
         
         // Set the default GlassPane
         if(!(this.getGlassPane() instanceof syrodor.widgets.InteractiveCanvas))
            this.setGlassPane(new syrodor.widgets.InteractiveCanvas(this));
         
         // Display it
         InteractiveCanvas glass = (InteractiveCanvas)this.getGlassPane();
         applyCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         glass.setEnabled(true);
         glass.setVisible(true);
      }
      else {
         // The same precondition applies: the glass pane must already be an InteractiveCanvas.
         InteractiveCanvas glass = (InteractiveCanvas)this.getGlassPane();
         
         // Return to the default CURRENTCURSOR
         applyCursor(Cursor.getDefaultCursor());
         glass.setEnabled(false);
         glass.setVisible(false);
      }
   } // end of Workspace.setBusy(boolean)
        
   /**
    * Sets the activated image icon
    * @param raised ImageIcon to use for raised
    */
   public final void setActivatedIcon(ImageIcon raised) {
      
      // If okay to continue
      if(raised == this.activatedIcon)
         return;
         
      // Only a selected frame shows the new icon at once. Others pick it up on their next
      // activation through FrameIconListener.
      this.activatedIcon = raised;
      
      // If this frame is the one with focus, apply change
      if(isSelected) {
         super.setFrameIcon(activatedIcon);
         this.repaint();
      }
   } // end of Workspace.setActivatedIcon(ImageIcon)
   
   //--------------------Static Methods--------------------------//
   /**
    * Returns the default image icon
    */
   public static ImageIcon getDefaultIcon() {
      
      return defaultIcon;
   } // end of Workspace.getDefaultIcon()
   
   /**
    * Sets the default image icon
    * @param image Default ImageIcon to use
    */
   public static void setDefaultIcon(ImageIcon image) {
      
      // The shared default is written only when it changes.
      if(image == defaultIcon)
         return;
         
      // Existing frames keep their icon. Frames built afterwards, and frames with no activated
      // icon on their next activation, use the new default.
      defaultIcon = image;
   } // end of Workspace.setDefaultIcon(ImageIcon)
     
   /**
    * Sets the deactivated image icon
    * @param image ImageIcon to use when the frame is deactivated
    */
   public static void setDeactivatedIcon(ImageIcon image) {
      
      // If assigned
      if(image == deactivatedIcon)
         return;
     
      // This takes effect on each frame's next deactivation.
      deactivatedIcon = image;
   } // end of Workspace.setDeactivatedIcon(ImageIcon)
    
} // end of Workspace
