/*
 * Draws and drives a rubber-band rectangle on a canvas between begin and end. begin records the
 * start point and listens to mouse motion. Each drag moves the corner, selects the elements inside
 * and repaints the old and new areas. end stops listening and, after a drag, repaints the final
 * area and passes the current selection to updateSelection. paint draws the outline in XOR mode
 * only while the band is active.
 */
package syrodor.widgets.elements;

import syrodor.widgets.ComponentPane;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

public final class RubberBand
                    extends MouseMotionAdapter
                    implements DragHandler {
    private ComponentPane    canvas = null;
    private boolean          active = false;
    private Color            outlineColor = Color.gray;
    private boolean          moved = false;
    private int              startX = 0;
    private int              startY = 0;
    private int              currentX = 0;
    private int              currentY = 0;

    public RubberBand(ComponentPane canvas) {
        this.canvas = canvas;
    }

    public final void begin(int x, int y) {
        // The start and current corners coincide until the first drag, so a band that never moved
        // has no area.
        this.currentX = this.startX = x;
        this.currentY = this.startY = y;

        this.moved = false;
        this.canvas.addMouseMotionListener(this);
        this.active = true;
    }

    public final void end() {
        this.active = false;
        this.canvas.removeMouseMotionListener(this);

        if (this.moved) {
            // Corners are normalised: start (40,30) and current (10,50) give left 10, top 30,
            // right 40, bottom 50, so a width of 30 and a height of 20.
            int left = (this.startX < this.currentX) ? this.startX : this.currentX;
            int top = (this.startY < this.currentY) ? this.startY : this.currentY;
            int right = (this.currentX > this.startX) ? this.currentX : this.startX;
            int bottom = (this.currentY > this.startY) ? this.currentY : this.startY;
            int width = right - left;
            int height = bottom - top;

            this.canvas.repaint(left, top, width, height);

            Vector selElements = (Vector)this.canvas.getSelection();

            this.canvas.updateSelection(selElements, false, false);
        }
    }

    public final void paint(Graphics g) {
        if (! this.active) {
            return;
        }

        int width = this.currentX - this.startX;
        int height = this.currentY - this.startY;

        int left = (width < 0) ? this.currentX : this.startX;
        int top = (height < 0) ? this.currentY : this.startY;
        width = Math.abs(width);
        height = Math.abs(height);

        g.setXORMode(this.canvas.getBackground());
        g.setColor(this.outlineColor);
        // One is subtracted so the outline stays inside the width by height area.
        g.drawRect(left, top, width - 1, height - 1);
        g.setPaintMode();
    }

    public final void mouseDragged(MouseEvent me) {
        // The first drag clears the old selection; later drags only change what falls inside the
        // band.
        if (! this.moved) {
            this.canvas.clearSelection();

            this.moved = true;
        }

        int oldLeft = (this.startX < this.currentX) ? this.startX : this.currentX;
        int oldTop = (this.startY < this.currentY) ? this.startY : this.currentY;
        int oldRight = (this.currentX > this.startX) ? this.currentX : this.startX;
        int oldBottom = (this.currentY > this.startY) ? this.currentY : this.startY;

        this.currentX = me.getX();
        this.currentY = me.getY();

        int newLeft = (this.startX < this.currentX) ? this.startX : this.currentX;
        int newTop = (this.startY < this.currentY) ? this.startY : this.currentY;
        int newRight = (this.currentX > this.startX) ? this.currentX : this.startX;
        int newBottom = (this.currentY > this.startY) ? this.currentY : this.startY;

        this.canvas.selectInArea(newLeft, newTop, newRight, newBottom, false, true);

        // The repaint covers the union of the old and new rectangles, so the area under the
        // previous outline is repainted as well.
        int left = (newLeft < oldLeft) ? newLeft : oldLeft;
        int top = (newTop < oldTop) ? newTop : oldTop;
        int right = (newRight > oldRight) ? newRight : oldRight;
        int bottom = (newBottom > oldBottom) ? newBottom : oldBottom;

        this.canvas.repaint(left, top, right - left, bottom - top);
    }

    public final boolean isActive() {
        return this.active;
    }
}
