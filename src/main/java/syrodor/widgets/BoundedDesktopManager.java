package syrodor.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

/**
 * Constrains internal frames to be completely visible (even while dragging)
 * within the desktopPane.
 */
public final class BoundedDesktopManager extends DefaultDesktopManager {

    // Overrides
    //---------------------------------------------------------------
    
    /**
     * Overrides {@link DefaultDesktopManager#iconifyFrame(JInternalFrame)}
     * to correctly position minimized windows if they're not persisted.
     * @param frame the internal frame to be iconified.
     */
    public final void iconifyFrame(final JInternalFrame frame) {
        // Fetch the icon and parent
        JInternalFrame.JDesktopIcon icon = frame.getDesktopIcon();
        Container parent = frame.getParent();

        // Icon bounds are computed only on the first iconify; later iconifies reuse the icon's
        // previous place.
        if (!wasIcon(frame)) {
            // Find a good location for the icon
            Rectangle r = getBoundsForIconOf(frame);
            icon.setBounds(r.x, r.y, r.width, r.height);
            setWasIcon(frame, Boolean.TRUE);
        }

        // Add the icon and remove the frame from the container
        parent.remove(frame);
        // The frame is swapped for its icon in the same container.
        parent.add(icon);
        // This keeps the icons repainted well
        parent.repaint(frame.getX(), frame.getY(), frame.getWidth(),
            frame.getHeight());

        // A veto is ignored and the frame stays selected.
        try {
            frame.setSelected(false);
        } catch (PropertyVetoException e2) { }
    }

    //---------------------------------------------------------------
    
    /**
     * Overrides {@link DefaultDesktopManager#activateFrame(JInternalFrame)}
     * to ensure only one internal frame is ever active.
     * @param frame the internal frame that requests activation.
     */
    public final void activateFrame(final JInternalFrame frame) {
        Container p = frame.getParent();
        Component d = frame.getDesktopIcon();
        // An iconified frame has no parent, but its icon is still in the desktop.
        if (p == null) {
            // If the frame doesn't have a parent
            // Try to look up the parent from its desktopIcon
            p = d.getParent();
            if (p == null) {
                // If we did not find a parent, we'll throw out
                // Otherwise a NullPointerException gets thrown
                return;
            }
        }
        Component[] allframes;
        // In a layered pane only frames in the same layer are deselected; other layers keep their
        // selection.
        if (p instanceof JLayeredPane) {
            allframes = ((JLayeredPane)p).getComponentsInLayer(
                    JLayeredPane.getLayer(frame));
        }
        else {
            allframes = p.getComponents();
        }

        // Ensure only one frame selected at a time
        int i;
        int fcount = allframes.length;
        for (i = 0; i < fcount; i++) {
            // Other frames and the frames behind other icons are deselected; this frame's own icon
            // is skipped.
            if (allframes[i] != frame && allframes[i] instanceof
                        JInternalFrame) {
                JInternalFrame jif = (JInternalFrame)allframes[i];
                if (jif.isSelected()) {
                    try {
                        jif.setSelected(false);
                    } catch (PropertyVetoException e2) {}
                }
            }
            else {
              if (allframes[i] instanceof JInternalFrame.JDesktopIcon &&
                        allframes[i] != frame.getDesktopIcon()) {
                  JInternalFrame jif = ((JInternalFrame.JDesktopIcon)
                      allframes[i]).getInternalFrame();
                  if (jif.isSelected()) {
                      try {
                          jif.setSelected(false);
                      } catch (PropertyVetoException e2) {}
                  }
              }
            }
        }

        // Brought to front only after the others are deselected.
        frame.moveToFront();
    }

    //---------------------------------------------------------------

    /**
     * Overrides {@link DefaultDesktopManager#deactivateFrame(JInternalFrame)}
     * to do nothing.
     * @param frame the internal frame being deactivated.
     */
    public final void deactivateFrame(final JInternalFrame frame) { }

    //---------------------------------------------------------------
    
    /**
     * Overrides {@link DefaultDesktopManager#dragFrame(JComponent, int, int)}
     * to keep frames within the desktop.
     * @param frame the internal frame to be dragged.
     * @param newX the horizontal coordinate of the frames top left corner.
     * @param newY the vertical coordinate of the frames top left corner.
     */
    public final void dragFrame(final JComponent frame, final int newX,
            final int newY) {
        
        // Clamp the top left corner so the frame stays inside its parent
        Rectangle pb = frame.getParent().getBounds();
        Rectangle fb = frame.getBounds();

        // Clamps left and top to 0, then right and bottom to the parent size; for a frame larger
        // than its parent the right or bottom clamp wins. For example, parent width 800, frame
        // width 300 and newX 600 give 500.
        int tx = newX < 0 ? 0 : newX;
        tx = tx + fb.width > pb.width ? pb.width - fb.width : tx;
        int ty = newY < 0 ? 0 : newY;
        ty = ty + fb.height > pb.height ? pb.height - fb.height : ty;

        // Do the move
        super.dragFrame(frame, tx, ty);
    }

    //---------------------------------------------------------------
    
    /**
     * Overrides {@link DefaultDesktopManager#resizeFrame(JComponent, int, int,
     * int, int)} to keep frames within the desktop.
     *
     * @param f the internal frame to be resized.
     * @param newX the horizontal coordinate of the frames new top left corner.
     * @param newY the vertical coordinate of the frames new top left corner.
     * @param newWidth the new width for the frame.
     * @param newHeight the new height for the frame.
     */
    public final void resizeFrame(final JComponent f, final int newX,
            final int newY, final int newWidth, final int newHeight) {
        
        int tx = newX;
        int ty = newY;
        int tw = newWidth;
        int th = newHeight;

        Rectangle pb = f.getParent().getBounds();

        // if we've moved off-screen (x or y < 0)
        if (newX < 0) {
            // reduce the width by the part that is off-screen
            tw = newWidth + newX;
            // The width shrinks by the off-screen part. For example, newX -20 and newWidth 300
            // give x 0 and width 280.
            tx = 0;
        }

        if (newY < 0) {
            th = newHeight + newY;
            ty = 0;
        }

        // if we've moved off-screen (x + width) or (y + height)
        if ((tx + tw) > pb.width) {
            // adjust the width to what is just visible
            tw = pb.width - tx;
        }

        // Clamped after the top adjustment so the bottom edge is measured from the corrected y.
        if ((ty + th) > pb.height) {
            // adjust the height to what is just visible
            th = pb.height - ty;
        }

        // Do the resize
        super.resizeFrame(f, tx, ty, tw, th);
    }

    //---------------------------------------------------------------
    
    /**
     * Overrides {@link DefaultDesktopManager#getBoundsForIconOf(JInternalFrame)}
     * to constrain frame icon positioning to given bounds.
     * @param frame the internal frame to find the icon bounds for.
     * @return the Rectangle for the icon of frame.
     */
    protected final Rectangle getBoundsForIconOf(final JInternalFrame frame) {
        Rectangle parentBounds = frame.getParent().getBounds();
        Dimension d = frame.getDesktopIcon().getPreferredSize();
        int w = d.width;
        int h = d.height;
        int x = 0;
        // The default spot is the bottom-left corner.
        int y = parentBounds.height - h;
        Container c;

        // If neither the frame nor its icon has a parent, use the
        // bottom left corner.
        if (frame.getParent() == null &&
                frame.getDesktopIcon().getParent() == null) {
            return (new Rectangle(x, y, w, h));
        }

        if ((c = frame.getParent()) == null) {
            c = frame.getDesktopIcon().getParent();
        }

        // Iterate through the parent's children
        Rectangle pb;        
        JInternalFrame curframe;
        // Tracks the topmost icon row seen; parent height means no other icon was found.
        int lowestPosSeen = parentBounds.height;
        int rightShimTop = 0;
        // Frames and icons are both checked, so frames currently shown as icons still count.
        for (int i = c.getComponentCount() - 1; i >= 0; i--) {
            curframe = null;
            if (c.getComponent(i) instanceof JInternalFrame) {
                curframe = (JInternalFrame)c.getComponent(i);
            }
            else if (c.getComponent(i) instanceof
                        JInternalFrame.JDesktopIcon) {
                curframe =
                        ((JInternalFrame.JDesktopIcon)c.getComponent(i)).
                        getInternalFrame();
            }
            // Only frames whose icon was already placed take part; this frame is excluded.
            if (curframe != null && curframe != frame &&
                    wasIcon(curframe)) {
                pb = curframe.getDesktopIcon().getBounds();
                // A higher row (smaller y) replaces the current row, and its icon's right edge
                // becomes the start x. The same row keeps the largest right edge.
                if (pb.y < lowestPosSeen) {
                    // the other icon is on a higher row, use its row
                    lowestPosSeen = pb.y;
                    rightShimTop = pb.x + pb.width;
                }
                else if (pb.y == lowestPosSeen) {
                    // we're on the same row as the other icon,
                    // so place us right of it
                    if (pb.x + pb.width > rightShimTop) {
                       rightShimTop = pb.x + pb.width;
                    }
                }
            }
        }
        // see if we never used the parent's bounds...
        if (lowestPosSeen != parentBounds.height) {
            y = lowestPosSeen;
        }
        // When the icon would not fit, a new row starts one icon height above, at x 0. For
        // example, width 800, icon width 160 and a full row give y - 30 for a 30-pixel icon.
        if ((rightShimTop + w) > parentBounds.width) {
            // The icon would be pushed off screen, so start a new row
            // above and go back to x == 0
            y -= h;
            x = 0;
        }
        else {
            x = rightShimTop;
        }
        return (new Rectangle(x, y, w, h));
    }
    
    //---------------------------------------------------------------
}
