/*
 * Draws a meter face and its fill in one of two shapes chosen by the inherited mode: mode 1 is a
 * 65 by 66 pixel diamond, and every other mode is a 51 by 51 box with a stepped top-left corner.
 * contains and setMode describe the same shape twice. contains uses strict-inequality bands
 * measured from the face's corner, and setMode builds rectangles in an ElementList shifted to the
 * face's position, so the two must be edited together. paintLevel turns the model's liquid volume
 * and summed solid volume into percentages of vessel capacity and hands them to drawLevel.
 * drawLevel's fall-through switch paints every row from the bottom up to that percentage, and
 * solids add a few widening rows on top. paintTicks and paintFrame draw the scale and outline for
 * the same two shapes with fixed pixel coordinates.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Meter face drawn as a diamond (mode 1) or as a rounded box (any other mode).
 */

public final class MeterFace extends MeterBase {

    /**
     * Fills per-index tables inherited from the base class and picks a starting size; the element
     * rectangles for the shape are built in setMode rather than here.
     */
    public MeterFace(Connection model) {
        super(model);
        
        slots.clear(3);
        
        // The two extents match the shapes: the box's bands and rectangles span x 0–50 and y 0–50,
        // a 51 by 51 area, and the diamond's span x 0–64 and y 0–65, a 65 by 66 area.
        Dimension rnd = new Dimension(51,51);
        Dimension rect = new Dimension(65,66);
        
        // Indices 0, 2 and 4 hold the same Dimension object, so changing its fields through one
        // entry changes all three; index 1, the same number as the diamond's mode, gets the larger
        // size.
        sizes[0] = rnd;
        sizes[2] = rnd;
        sizes[4] = rnd;
        sizes[1] = rect;
        // The starting size is the box's 51 by 51 even though mode 1 needs 65 by 66; this
        // constructor does not resize for the diamond.
        setSize(sizes[0]);
        
        // Only entries 1, 2 and 4 of anchors, entry 1 of steps and entry 4 of offsets are assigned
        // here; every other entry keeps the value it had after the base constructor ran.
        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.LEFT;
        
        steps[1] = 9;
        offsets[4] = -18;
        
    }
    
    /**
     * Hit test with coordinates measured from the face's top-left corner. Each clause is one
     * horizontal band whose strict bounds exclude both limits: x > 27 && x < 34 means columns 28
     * to 33. The bands cover the same cells as the rectangles built in setMode; for example the
     * first diamond band and Rectangle(28,0,6,6) both cover x 28–33, y 0–5.
     */
    @Override
    public final boolean contains(int x, int y) {
        boolean contains = false;
        if (getMode() == 1) {
            // Eight bands stacked from the diamond's top point (y 0–5) down to its bottom point (y
            // 56–65), widest at y 30–39 where it spans x 0–64; for example (30, 3) falls in the
            // first band and is inside, while (0, 0) falls in none and is outside.
            contains = (x > 27 && x < 34 && y > -1 && y < 6)
                    || (x > 18 && x < 42 && y > 5 && y < 14)
                    || (x > 10 && x < 50 && y > 13 && y < 22)
                    || (x > 2 && x < 58 && y > 21 && y < 30)
                    || (x > -1 && x < 65 && y > 29 && y < 40)
                    || (x > 9 && x < 64 && y > 39 && y < 48)
                    || (x > 17 && x < 56 && y > 47 && y < 56)
                    || (x > 25 && x < 48 && y > 55 && y < 66)
                    ;
        }
        else {
            // Five bands for the box: the top three rows shift left and right by a few pixels to
            // follow the stepped top-left corner, the tall band covers x 6–48, y 9–48, and the
            // last covers x 7–47, y 49–50.
            contains = (x > 2 && x < 51 && y > -1 && y < 3)
                    || (x > -1 && x < 49 && y > 2 && y < 6)
                    || (x > 2 && x < 49 && y > 5 && y < 9)
                    || (x > 5 && x < 49 && y > 8 && y < 49)
                    || (x > 6 && x < 48 && y > 48 && y < 51);
        }
        return contains;
    }
    
    /**
     * Replaces the element list on every call, so rectangles from an earlier mode never remain;
     * super.setMode runs first so that getMode() below reads the mode the base class has just
     * stored.
     */
    @Override
    public final void setMode(int mode) {
        super.setMode(mode);
        
        children = new ElementList();
        
        if (getMode() == 1) {
            // Same eight diamond bands as contains, written as Rectangle(x, y, width, height); a
            // band x > a && x < b becomes x = a + 1 and width b - a - 1, so 27 and 34 give x 28,
            // width 6.
            children.addRectangle(new Rectangle(28,0,6,6));
            children.addRectangle(new Rectangle(19,6,23,8));
            children.addRectangle(new Rectangle(11,14,39,8));
            children.addRectangle(new Rectangle(3,22,55,8));
            children.addRectangle(new Rectangle(0,30,65,10));
            children.addRectangle(new Rectangle(10,40,54,8));
            children.addRectangle(new Rectangle(18,48,38,8));
            children.addRectangle(new Rectangle(26,56,22,10));  
        }
        else {
            // Same five box bands as contains; for example x > 2 && x < 51 with y > -1 && y < 3
            // becomes Rectangle(3, 0, 48, 3).
            children.addRectangle(new Rectangle(3,0,48,3));
            children.addRectangle(new Rectangle(0,3,49,3));
            children.addRectangle(new Rectangle(3,6,46,3));
            children.addRectangle(new Rectangle(6,9,43,40));
            children.addRectangle(new Rectangle(7,49,41,2));
        }
        
        // Rectangles are built at the face's own origin and shifted once by getLeft() and
        // getTop(); because the list is new on each call, repeated setMode calls do not add the
        // offset twice.
        children.translate(getLeft(), getTop());
    }
    
    /**
     * Reports a horizontal layout for both shapes; no mode check is made.
     */
    @Override
    public final boolean isVertical() {
        return false;
    }
    
    /**
     * Paints liquid first, then solids. The liquid level is the model's total volume as a rounded
     * percentage of vessel capacity, drawn with whatever color g already has. The solid level is
     * the summed volume of all solid samples as a percentage, drawn in the model's blended color,
     * after which the caller's color is put back.
     */
    @Override
    public final void paintLevel(Graphics g) {
        
        // Volumes at or below 0.0002 count as empty and skip the liquid fill altogether; the test
        // reads getVolume while the percentage is computed from getTotalVolume.
        if (getModel().getVolume() > 0.0002) {
            // Rounds to a whole percent: a total volume of 37.4 in a vessel of 200 gives 18.7,
            // then 19.
            int volume = (int)Math.round(getModel().getTotalVolume()
                    * 100.0 / getModel().getVesselCapacity());
            
            if (getMode() == 1) {
                // In the diamond the two-pixel bottom tip is drawn for any non-empty liquid, so a
                // volume that rounds to 0 percent, which drawLevel ignores, still shows.
                g.drawLine(36, 64, 37, 64);
            }
            else {
                // In the box a non-empty volume is raised to at least 1 percent, so drawLevel
                // paints the bottom row at y 49 instead of nothing.
                if (volume < 1) {
                    volume = 1;
                }
            }
            // Caps at 100, the highest case drawLevel handles; any larger rounded value would fall
            // to its default and draw nothing.
            drawLevel(g, volume > 100 ? 100 : volume);
        }
        
        // now for the solids diameter
        double cMax = 0.0, iMax = 0.0;
        // Adds up the moles and volumes of every solid sample; with no solids both sums stay 0 and
        // the solid drawing below is skipped.
        for (int i = 0; i < getModel().countSolids(); ++i) {
            Sample sample = getModel().getSolid(i);
            
            cMax += sample.getMoles();
            iMax += sample.getVolume();
        }
        
        // Solids are drawn only when the mole total is positive, but their height comes from the
        // volume total.
        if (cMax > 0) {
            // Saves the caller's color so it can be put back after the solids are painted in the
            // blended color.
            Color prior = g.getColor();
            g.setColor(getModel().getBlendedColor());            
            
            // Same percentage rule as the liquid, capped at 100; an iMax of 20 with a capacity of
            // 200 gives 10.
            int diameter = (int)Math.round(iMax * 100.0 / getModel().getVesselCapacity());
            if (diameter > 100) diameter = 100;
            
            // Solids are drawn as a flat fill plus up to four extra rows on top. targetSlice is
            // how far below the solids level the flat fill stops (3 in the diamond, 7 in the box),
            // and mult is how many percent the level drops per extra row (1 or 2).
            int targetSlice = 3;
            int mult = 1;
            if (getMode() != 1) {
                targetSlice = 7;
                mult = 2;                
            }
            
            // add in half of slice to avoid rounding
            if (diameter > 0) {
                // Adds half a slice by integer division, 1 in the diamond or 3 in the box, before
                // the slice is subtracted; a level of 0 stays 0 and skips the extra rows.
                diameter += targetSlice / 2;
            }
            // Fills the full rows up to diameter minus targetSlice; in the diamond a level of 10
            // becomes 11 above, so drawLevel(8) fills from y 55 down to the tip. A result of 0 or
            // less draws nothing.
            drawLevel(g, diameter - targetSlice);
            // Draws up to four rows whose width grows with i while diameter drops by mult on each
            // pass, so the rows widen downward onto the flat fill; the loop ends early once
            // diameter is no longer positive.
            for (int i = 1; i < 5 && diameter > 0; i++) {
                if (getMode() == 1) {
                
                    // Each diamond case picks a row for the current level and widens it by i*2 or
                    // i*3 on each side. Tracing a level of 11: y 53 from x 33 to 40, then at 10 y
                    // 54 from 29 to 44, at 9 y 54 from 27 to 46, and at 8 y 55 from 26 to 47.
                    switch (diameter) {
                        // Levels 1 and 2 fill two or three short rows near the tip in one pass
                        // instead of a single row.
                        case 1:
                            g.drawLine(33, 62, i + 36, 62);
                            g.drawLine(34, 63, 39, 63);
                            g.drawLine(36, 64, 37, 64);
                            break;
                        case 2:
                            g.drawLine(35 - i, 60, 34 + i*2, 60);
                            g.drawLine(32, 61, i + 37, 61);
                            break;
                        case 3:
                            g.drawLine(38 - i*2, 59, 35 + i*2, 59);
                            break;
                        case 4:
                            g.drawLine(37 - i*2, 58, 36 + i*2, 58);
                            break;
                        // Grouped cases share one row, and group sizes vary, so consecutive levels
                        // can redraw the same line at a greater width.
                        case 5:
                        case 6:
                            g.drawLine(36 - i*2, 57, 37 + i*2, 57);
                            break;
                        case 7:
                            g.drawLine(35 - i*2, 56, 38 + i*2, 56);
                            break;
                        case 8:
                            g.drawLine(34 - i*2, 55, 39 + i*2, 55);
                            break;
                        case 9:
                        case 10:
                            g.drawLine(33 - i*2, 54, 40 + i*2, 54);
                            break;
                        case 11:
                            g.drawLine(36 - i*3, 53, 37 + i*3, 53);
                            break;
                        case 12:
                        case 13:
                            g.drawLine(37 - i*3, 52, 37 + i*3, 52);
                            break;
                        case 14:
                        case 15:
                            g.drawLine(36 - i*3, 51, 38 + i*3, 51);
                            break;
                        case 16:
                        case 17:
                            g.drawLine(36 - i*3, 50, 37 + i*3, 50);
                            break;
                        case 18:
                        case 19:
                            g.drawLine(36 - i*3, 49, 37 + i*3, 49);
                            break;
                        case 20:
                        case 21:
                            g.drawLine(37 - i*3, 48, 38 + i*3, 48);
                            break;
                        case 22:
                        case 23:
                            g.drawLine(38 - i*3, 47, 37 + i*3, 47);
                            break;
                        case 24:
                        case 25:
                        case 26:
                            g.drawLine(38 - i*3, 46, 38 + i*3, 46);
                            break;
                        case 27:
                        case 28:
                            g.drawLine(38 - i*3, 45, 38 + i*3, 45);
                            break;
                        case 29:
                        case 30:
                        case 31:
                            g.drawLine(37 - i*3, 44, 38 + i*3, 44);
                            break;
                        case 32:
                        case 33:
                            g.drawLine(36 - i*3, 43, 37 + i*3, 43);
                            break;
                        case 34:
                        case 35:
                        case 36:
                            g.drawLine(36 - i*3, 42, 37 + i*3, 42);
                            break;
                        case 37:
                        case 38:
                        case 39:
                            g.drawLine(35 - i*3, 41, 38 + i*3, 41);
                            break;
                        case 40:
                        case 41:
                        case 42:
                            g.drawLine(35 - i*3, 40, 38 + i*3, 40);
                            break;
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                            g.drawLine(35 - i*3, 39, 36 + i*3, 39);
                            break;
                        // Every level from 47 to 80 maps to row y 38, which is also the highest
                        // row drawLevel fills in the diamond, so the extra rows never rise above
                        // it.
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                        case 58:
                        case 59:
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                        case 64:
                        case 65:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 71:
                        case 72:
                        case 73:
                        case 74:
                        case 75:
                        case 76:
                        case 77:
                        case 78:
                        case 79:
                        case 80:
                            g.drawLine(35 - i*3, 38, 36 + i*3, 38);
                            break;
                        // Levels above 80 draw no extra row and only the flat fill shows; a capped
                        // 100 becomes 101 above and steps down through 98, all of which land here.
                        default:
                            break;
                    } // end of switch
                }
                else {
                    // Box rows widen by i*4 on each side. Tracing a level of 20, which is 23 after
                    // the half slice: y 40 from x 20 to 33, then at 21 y 41 from 16 to 37, at 19 y
                    // 42 from 13 to 42, and at 17 y 43 from 8 to 45, above the flat fill from
                    // drawLevel(16).
                    switch (diameter) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            g.drawLine(26 - i*4, 49, 28 + i*4, 49);
                            break;
                        case 5:
                        case 6:
                            g.drawLine(24 - i*4, 48, 30 + i*4, 48);
                            break;
                        case 7:
                        case 8:
                            g.drawLine(24 - i*4, 47, 30 + i*4, 47);
                            break;
                        case 9:
                        case 10:
                            g.drawLine(23 - i*4, 46, 29 + i*4, 46);                        
                            break;
                        case 11:
                        case 12:
                        case 13:
                            g.drawLine(23 - i*4, 45, 29 + i*4, 45);
                            break;
                        case 14:
                        case 15:
                            g.drawLine(23 - i*4, 44, 29 + i*4, 44);                        
                            break;
                        case 16:
                        case 17:
                            g.drawLine(24 - i*4, 43, 29 + i*4, 43);   
                            break;
                        case 18:
                        case 19:
                            g.drawLine(25 - i*4, 42, 30 + i*4, 42);
                            break;
                        case 20:
                        case 21:
                        case 22:
                            g.drawLine(24 - i*4, 41, 29 + i*4, 41);
                            break;
                        case 23:
                        case 24:
                            g.drawLine(24 - i*4, 40, 29 + i*4, 40);
                            break;
                        case 25:
                        case 26:
                            g.drawLine(24 - i*4, 39, 29 + i*4, 39);
                            break;
                        case 27:
                        case 28:
                        case 29:    
                            g.drawLine(25 - i*4, 38, 30 + i*4, 38);
                            break;
                        case 30:
                        case 31:
                            g.drawLine(24 - i*4, 37, 29 + i*4, 37);
                            break;
                        case 32:
                        case 33:
                            g.drawLine(23 - i*4, 36, 28 + i*4, 36);
                            break;
                        case 34:
                        case 35:
                            g.drawLine(23 - i*4, 35, 28 + i*4, 35);
                            break;
                        case 36:
                        case 37:
                        case 38:
                            g.drawLine(23 - i*4, 34, 28 + i*4, 34);
                            break;
                        case 39:
                        case 40:
                            g.drawLine(23 - i*4, 33, 28 + i*4, 33);
                            break;
                        case 41:
                        case 42:
                            g.drawLine(24 - i*4, 32, 29 + i*4, 32);   
                            break;
                        case 43:
                        case 44:
                            g.drawLine(24 - i*4, 31, 29 + i*4, 31);
                            break;
                        case 45:
                        case 46:
                            g.drawLine(25 - i*4, 30, 30 + i*4, 30);
                            break;
                        case 47:
                        case 48:
                        case 49:    
                            g.drawLine(24 - i*4, 29, 29 + i*4, 29);
                            break;
                        case 50:
                        case 51:
                            g.drawLine(25 - i*4, 27, 30 + i*4, 27); 
                            break;
                        case 52:
                        case 53:
                        case 54:
                            g.drawLine(25 - i*4, 26, 30 + i*4, 26);
                            break;
                        case 55:
                        case 56:
                            g.drawLine(24 - i*4, 25, 29 + i*4, 25);
                            break;
                        case 57:
                        case 58:
                            g.drawLine(23 - i*4, 24, 28 + i*4, 24);
                            break;
                        case 59:
                        case 60:
                            g.drawLine(23 - i*4, 23, 28 + i*4, 23);  
                            break;
                        case 61:
                        case 62:
                        case 63:
                            g.drawLine(23 - i*4, 22, 28 + i*4, 22);                
                            break;
                        case 64:
                        case 65:
                            g.drawLine(24 - i*4, 21, 29 + i*4, 21);                
                            break;
                        case 66:
                        case 67:
                            g.drawLine(24 - i*4, 20, 29 + i*4, 20); 
                            break;
                        case 68:
                        case 69:
                        case 70:
                            g.drawLine(24 - i*4, 19, 29 + i*4, 19);                   
                            break;
                        case 71:
                        case 72:
                            g.drawLine(24 - i*4, 18, 29 + i*4, 18);
                            break;
                        case 73:
                        case 74:    
                            g.drawLine(24 - i*4, 17, 29 + i*4, 17);
                            break;
                        case 75:
                        case 76:
                            g.drawLine(23 - i*4, 16, 28 + i*4, 16);
                            break;
                        case 77:
                        case 78:
                        case 79:    
                            g.drawLine(24 - i*4, 15, 29 + i*4, 15);
                            break;
                        case 80:
                            g.drawLine(25 - i*4, 14, 30 + i*4, 14);
                            break;
                        // Box levels above 80 draw no extra row, so near the top only the flat
                        // fill is shown.
                        default:
                            break;
                    } // end of switch

                }
                // Steps the level down so the next, wider row lands lower; in the box, a mult of 2
                // skips every other level.
                diameter -= mult;
            } // end of for
            // Puts back the color saved before the solids; the liquid fill earlier in this method
            // never changes g's color.
            g.setColor(prior);
        } // end of if cMax > 0
    }
    
    /**
     * Fills the gauge up to the given percentage (1 to 100); other values draw nothing.
     */
    private void drawLevel(Graphics g, int diameter) {
        // Every case except default falls through: entering at a percentage draws that row and
        // then every row below it, so the fill always reaches the bottom. Tracing 30 in the
        // diamond: case 30 draws y 44, then the fall-through draws y 45 and each row after it down
        // to the tip at y 64.
        if (getMode() == 1) {
            switch (diameter) {
                case 100:
                case 99:
                case 98:
                case 97:
                case 96:
                case 95:
                case 94:
                case 93:
                case 92:
                case 91:
                case 90:
                case 89:
                case 88:
                case 87:
                case 86:
                case 85:
                case 84:
                case 83:
                case 82:
                case 81:
                case 80:
                case 79:
                case 78:
                case 77:
                case 76:
                case 75:
                case 74:
                case 73:
                case 72:
                case 71:
                case 70:
                case 69:
                case 68:
                case 67:
                case 66:
                case 65:
                case 64:
                case 63:
                case 62:
                case 61:
                case 60:
                case 59:
                case 58:
                case 57:
                case 56:
                case 55:
                case 54:
                case 53:
                case 52:
                case 51:
                case 50:
                case 49:
                case 48:
                case 47:
                    // Every percentage from 47 to 100 starts at y 38, so diamond rows above y 38
                    // are never filled and all those percentages look the same.
                    g.drawLine(6, 38, 63, 38);
                case 46:
                case 45:
                case 44:
                case 43:
                    g.drawLine(10, 39, 62, 39);
                case 42:
                case 41:
                case 40:
                    g.drawLine(11, 40, 62, 40);
                case 39:
                case 38:
                case 37:
                    g.drawLine(12, 41, 61, 41);
                case 36:
                case 35:
                case 34:
                    g.drawLine(13, 42, 60, 42);
                case 33:
                case 32:
                    g.drawLine(14, 43, 59, 43);
                case 31:
                case 30:
                case 29:
                    g.drawLine(15, 44, 58, 44);
                case 28:
                case 27:
                    g.drawLine(16, 45, 57, 45);
                case 26:
                case 25:
                case 24:
                    g.drawLine(17, 46, 56, 46);
                case 23:
                case 22:
                    g.drawLine(18, 47, 55, 47);
                case 21:
                case 20:
                    g.drawLine(19, 48, 54, 48);
                case 19:
                case 18:
                    g.drawLine(20, 49, 53, 49);
                case 17:
                case 16:
                    g.drawLine(21, 50, 52, 50);
                case 15:
                case 14:
                    g.drawLine(22, 51, 51, 51);
                case 13:
                case 12:
                    g.drawLine(23, 52, 50, 52);
                case 11:
                    g.drawLine(24, 53, 49, 53);
                case 10:
                case 9:
                    g.drawLine(25, 54, 48, 54);
                case 8:
                    g.drawLine(26, 55, 47, 55);
                case 7:
                    g.drawLine(27, 56, 46, 56);
                case 6:
                case 5:
                    g.drawLine(28, 57, 45, 57);
                case 4:
                    g.drawLine(29, 58, 44, 58);
                case 3:
                    // Level 3 adds two rows, y 59 and y 60, before falling into level 2.
                    g.drawLine(30, 59, 43, 59);
                    g.drawLine(31, 60, 42, 60);
                case 2:
                    g.drawLine(32, 61, 41, 61);
                case 1:
                    // Level 1 covers the three bottom rows of the tip, ending with the same two
                    // pixels that paintLevel draws for tiny volumes.
                    g.drawLine(33, 62, 40, 62);
                    g.drawLine(34, 63, 39, 63);
                    g.drawLine(36, 64, 37, 64);
                // Zero, negative and out-of-range values land here without drawing; paintLevel's
                // solid fill depends on this when diameter minus targetSlice is 0 or less.
                default:
            }
            
        }
        else {
            // Box rows run from y 49 at 1 percent to y 6 at 100 percent, and most span x 7 to 48.
            // The top three rows start further left and the bottom three are narrower, matching
            // the frame's stepped corner and bottom edge.
            switch (diameter) {
                case 100:
                    // Only 100 percent reaches y 6, the topmost fill row.
                    g.drawLine(4, 6, 48,6);
                case 99:
                case 98:
                    g.drawLine(5, 7, 48, 7);
                case 97:
                case 96:
                    g.drawLine(6, 8, 48, 8);
                case 95:
                case 94:
                case 93:
                    g.drawLine(7, 9, 48, 9);
                case 92:
                case 91:
                    g.drawLine(7, 10, 48, 10);
                case 90:
                case 89:
                    g.drawLine(7, 11, 48, 11);
                case 88:
                case 87:
                case 86:
                    g.drawLine(7, 12, 48, 12);
                case 85:
                case 84:
                    g.drawLine(7, 13, 48, 13);
                case 83:
                case 82:
                    g.drawLine(7, 14, 48, 14);
                case 81:
                case 80:
                    g.drawLine(7, 15, 48, 15);
                case 79:
                case 78:
                case 77:
                    g.drawLine(7, 16, 48, 16);
                case 76:
                case 75:
                    g.drawLine(7, 17, 48, 17);
                case 74:
                case 73:
                    g.drawLine(7, 18, 48, 18);
                case 72:
                case 71:
                    g.drawLine(7, 19, 48, 19);
                case 70:
                case 69:    
                case 68:
                    g.drawLine(7, 20, 48, 20);
                case 67:
                case 66:
                    g.drawLine(7, 21, 48, 21);
                case 65:
                case 64:
                    g.drawLine(7, 22, 48, 22);
                case 63:
                case 62:
                case 61:
                    g.drawLine(7, 23, 48, 23);
                case 60:
                case 59:
                    g.drawLine(7, 24, 48, 24);
                case 58:
                case 57:
                    g.drawLine(7, 25, 48, 25); 
                case 56:
                case 55:
                    g.drawLine(7, 26, 48, 26); 
                case 54:
                case 53:
                case 52:    
                    g.drawLine(7, 27, 48, 27);
                case 51:
                case 50:
                    g.drawLine(7, 28, 48, 28);   
                case 49:
                case 48:
                case 47:
                    g.drawLine(7, 29, 48, 29); 
                case 46:
                case 45:
                    g.drawLine(7, 30, 48, 30);
                case 44:
                case 43:
                    g.drawLine(7, 31, 48, 31); 
                case 42:
                case 41:
                    g.drawLine(7, 32, 48, 32); 
                case 40:
                case 39:    
                    g.drawLine(7, 33, 48, 33);
                case 38:
                case 37:
                case 36:
                    g.drawLine(7, 34, 48, 34);
                case 35:
                case 34:
                    g.drawLine(7, 35, 48, 35);
                case 33:
                case 32:
                    g.drawLine(7, 36, 48, 36);
                case 31:
                case 30:
                    g.drawLine(7, 37, 48, 37);
                case 29:
                case 28:    
                case 27:
                    g.drawLine(7, 38, 48, 38); 
                case 26:
                case 25:
                    g.drawLine(7, 39, 48, 39);   
                case 24:
                case 23:
                    g.drawLine(7, 40, 48, 40);
                case 22:
                case 21:   
                case 20:
                    g.drawLine(7, 41, 48, 41);
                case 19:   
                case 18:
                    g.drawLine(7, 42, 48, 42);
                case 17:   
                case 16:
                    g.drawLine(7, 43, 48, 43);
                case 15:   
                case 14:
                    g.drawLine(7, 44, 48, 44);
                case 13:
                case 12:   
                case 11:
                    g.drawLine(7, 45, 48, 45);
                case 10:
                case 9:
                    g.drawLine(7, 46, 48, 46);
                case 8:
                case 7:
                    g.drawLine(8, 47, 47, 47);
                case 6:
                case 5:
                    g.drawLine(8, 48, 47, 48);
                case 4:
                case 3:
                case 2:
                case 1:
                    // Percentages 1 to 4 all paint just the narrow bottom row at y 49.
                    g.drawLine(10, 49, 45, 49);
                // Values outside 1 to 100 draw nothing here as well.
                default:
            }
            
        }
            
    }
    
    /**
     * Draws fixed scale marks in g's current color: ten diagonal strokes for the diamond, or ten
     * horizontal strokes plus a text label for the box.
     */
    @Override
    public final void paintTicks(Graphics g) {
        if (getMode() == 1) {
            
            // Ten strokes, each parallel to the lower-right edge that paintFrame draws from (62,
            // 41) to (40, 63). They alternate short and long, and each pair sits about five pixels
            // up and left of the previous one.
            g.drawLine(54, 44, 56, 42);
            g.drawLine(50, 43, 55, 38);
            g.drawLine(50, 39, 51, 38);
            g.drawLine(45, 39, 51, 33);
            g.drawLine(44, 34, 46, 32);
            g.drawLine(40, 33, 45, 28);
            g.drawLine(39, 29, 41, 27);
            g.drawLine(34, 28, 40, 22);
            g.drawLine(33, 23, 35, 21);
            g.drawLine(28, 22, 34, 16);
        }
        else {

            // Alternating short (x 35–38) and long (x 32–41) horizontal marks from y 46 up to y
            // 13, three or four pixels apart.
            g.drawLine(35,46,38,46);
            g.drawLine(32,43,41,43);
            g.drawLine(35,39,38,39);
            g.drawLine(32,36,41,36);
            g.drawLine(35,32,38,32);
            g.drawLine(32,28,41,28);
            g.drawLine(35,25,38,25);
            g.drawLine(32,21,41,21);
            g.drawLine(35,17,38,17);
            g.drawLine(32,13,41,13);
            // Sets a 9-point plain Arial font on g and draws the fixed label 600 with its baseline
            // at (11, 31), to the left of the marks.
            g.setFont(new Font("Arial",Font.PLAIN,9));
            g.drawString("600",11,31);

        }
    }
    

    /**
     * Outlines the shape in g's current color with fixed one-pixel segments that stay within the
     * same extents as contains.
     */
    @Override
    public final void paintFrame(Graphics g) {
        if (getMode() == 1) {
            
            // diamond outline
            g.drawLine(3,29,32,0);
            // The four long diagonals are joined by short vertical and horizontal runs at each
            // point of the diamond, starting with this stub below the top point at x 33; the left
            // point is flattened into runs along y 38 and y 39.
            g.drawLine(33,1, 33,4);
            g.drawLine(34, 5,62,33);
            g.drawLine(63,34,63,35);
            g.drawLine(64,36,64,38);
            g.drawLine(63,39,63,40);
            g.drawLine(62, 41, 40, 63);
            g.drawLine(39, 64, 38, 64);
            g.drawLine(37,65, 36,65);
            g.drawLine(35,64,34,64);
            g.drawLine(33,63,10,40);            
            g.drawLine(9,39,6,39);       
            g.drawLine(5,38,0,38);            
            g.drawLine(0,37,0,35);
            g.drawLine(1,34,1,32);
            g.drawLine(2,31,2,30);
        }
        else {
            // The top edge along y 0, then stepped runs that go out to x 0 at y 5 and back in to x
            // 6 at y 10, the same corner shape contains follows in its top three bands.
            g.drawLine(7,0,50,0);
            g.drawLine(5,1,6,1);
            g.drawLine(3,2,5,2);
            g.drawLine(2,3,3,3);
            g.drawLine(1,4,2,4);
            g.drawLine(0,5,1,5);
            g.drawLine(1,6,3,6);
            g.drawLine(3,7,4,7);
            g.drawLine(4,8,5,8);
            g.drawLine(5,9,6,9);
            // Left edge from y 10 to y 47, then short runs turn the bottom-left corner into the
            // bottom edge along y 50.
            g.drawLine(6, 10,6, 47);
            
            g.drawLine(7,47,7,49);
            g.drawLine(8, 49,9,49);
            g.drawLine(9, 50,45,50);

            g.drawLine(7,0,50,0);
            
            // Bottom-right corner runs connect the bottom edge to the right edge at x 48, which
            // rises to y 3.
            g.drawLine(45,49,47,49);   
            

            g.drawLine(7, 0, 50,0);
            
            g.drawLine(47, 47,47,48);
            g.drawLine(48,3,48,47);
            
            // A one-pixel diagonal from (50, 1) to (49, 2) joins the right end of the top edge to
            // the right edge.
            g.drawLine(50,1,49,2);
        }
    }
}
