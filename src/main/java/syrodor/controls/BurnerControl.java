/*
 * Paints the Bunsen burner figure inside a 48 by 61 element as one-pixel lines, using 35 tone
 * fields that updateColors points at either Burner's normal palette or its highlighted palette.
 * Hover and focus changes go through the overridden setters, which call updateColors after the
 * base class records the new state, so the next paint uses the matching palette. The three
 * rectangles added to children and the contains test describe the same stepped outline: a stem, a
 * wider base and a foot.
 */
package syrodor.controls;

import syrodor.widgets.elements.Element;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Illustration for a Bunsen burner.
 * 
 */
public final class BurnerControl extends Element {
	
	/**
	 * These start with the same colors as the unhighlighted branch of updateColors, so a new
	 * element paints as unhighlighted before any hover or focus event.
	 */
	private Color tone1 = Burner.BROWN_1,
	tone2 = Burner.BROWN_2,
	tone3 = Burner.BROWN_3,
	tone4 = Burner.BROWN_4,
	tone5 = Burner.BROWN_5,
	tone6 = Burner.BROWN_6,
	tone7 = Burner.BROWN_7,
	tone8 = Burner.BROWN_8,
	tone9 = Burner.BROWN_9,
	tone10 = Burner.BROWN_10,
	tone11 = Burner.BROWN_11,
	tone12 = Burner.BROWN_12,
	tone13 = Burner.BROWN_13,
	tone14 = Burner.BROWN_14,
	tone15 = Burner.RUST_1,
	tone16 = Burner.RUST_2,
	tone17 = Burner.RUST_3,
	tone18 = Burner.RUST_4,
	tone19 = Burner.RUST_5,
	tone20 = Burner.RUST_6,
	tone21 = Burner.GREEN_1,
	tone22 = Burner.GREEN_2,
	tone23 = Burner.GREEN_3,
	tone24 = Burner.GREEN_4,
	tone25 = Burner.GREEN_5,
	tone26 = Burner.DARK_BROWN_1,
	tone27 = Burner.TAN_1,
	tone28 = Burner.TAN_2,
	tone29 = Burner.TAN_3,
	tone30 = Burner.TAN_4,
	tone31 = Burner.TAN_5,
	tone32 = Burner.TAN_6,
	tone33 = Burner.TAN_7,
	tone34 = Burner.KHAKI_1,
	tone35 = Burner.KHAKI_2;
	
	/**
	 * Constructor for the BurnerControl class.
	 * Creates a BurnerControl object.
	 * 
	 * @param burner this component's parent Burner object
	 */
	public BurnerControl(Burner burner) {
		super();
		
		resize(48, 61);
		
		// Stem covers x 16 to 33 and y 0 to 46, the base x 0 to 33 and y 47 to 54, and the foot x
		// 13 to 33 and y 55 to 61. Burner.getSnapshot copies these rectangles as the burner's
		// outline.
		children.addRectangle(new Rectangle(16, 0, 18, 47));
		children.addRectangle(new Rectangle(0, 47, 34, 8));
		children.addRectangle(new Rectangle(13, 55, 21, 7));
	}
	
	@Override
	public final void setHovered(boolean on) {
		// updateColors reads isHovered and isFocused, so it has to run after super records the new
		// flag.
		super.setHovered(on);
		updateColors();
	}
	
	@Override
	public final void setFocused(boolean on) {
		super.setFocused(on);
		updateColors();
	}
	
	@Override
	public final boolean contains(int x, int y) {
		// The inclusive bounds match the three child rectangles exactly. For example, (5, 50) lies
		// in the base and returns true, while (5, 20) is left of the stem and returns false.
		if(   (x >= 16 && x <= 33) && (y >= 0 && y < 47)
		   || (x >= 0 && x <= 33) && (y >= 47 && y <= 54)
		   || (x >= 13 && x <= 33) && (y > 54 && y < 62)) {
			 
			return true;
		}
		
		return false;
	}
	
	private final void updateColors() {
		// Either hover or focus selects the highlighted palette, and the normal colors come back
		// only when both are off. Tone n keeps the same role in both branches, so paintContent
		// needs no branching.
		if(isHovered() || isFocused()) {
			tone1 = Burner.KHAKI_3;
			tone2 = Burner.KHAKI_4;
			tone3 = Burner.KHAKI_5;
			tone4 = Burner.KHAKI_6;
			tone5 = Burner.KHAKI_7;
			tone6 = Burner.SAND_1;
			tone7 = Burner.SAND_2;
			tone8 = Burner.SAND_3;
			tone9 = Burner.SAND_4;
			tone10 = Burner.SAND_5;
			tone11 = Burner.SAND_6;
			tone12 = Burner.SAND_7;
			tone13 = Burner.SAND_8;
			tone14 = Burner.SAND_9;
			tone15 = Burner.CLAY_1;
			tone16 = Burner.CLAY_2;
			tone17 = Burner.CLAY_3;
			tone18 = Burner.CLAY_4;
			tone19 = Burner.CLAY_5;
			tone20 = Burner.CLAY_6;
			tone21 = Burner.LEAF_1;
			tone22 = Burner.LEAF_2;
			tone23 = Burner.LEAF_3;
			tone24 = Burner.LEAF_4;
			tone25 = Burner.LEAF_5;
			tone26 = Burner.ASH_1;
			tone27 = Burner.ASH_2;
			tone28 = Burner.ASH_3;
			tone29 = Burner.ASH_4;
			tone30 = Burner.ASH_5;
			tone31 = Burner.ASH_6;
			tone32 = Burner.ASH_7;
			tone33 = Burner.ASH_8;
			tone34 = Burner.MUD_1;
			tone35 = Burner.MUD_2;
		}else{
			tone1 = Burner.BROWN_1;
			tone2 = Burner.BROWN_2;
			tone3 = Burner.BROWN_3;
			tone4 = Burner.BROWN_4;
			tone5 = Burner.BROWN_5;
			tone6 = Burner.BROWN_6;
			tone7 = Burner.BROWN_7;
			tone8 = Burner.BROWN_8;
			tone9 = Burner.BROWN_9;
			tone10 = Burner.BROWN_10;
			tone11 = Burner.BROWN_11;
			tone12 = Burner.BROWN_12;
			tone13 = Burner.BROWN_13;
			tone14 = Burner.BROWN_14;
			tone15 = Burner.RUST_1;
			tone16 = Burner.RUST_2;
			tone17 = Burner.RUST_3;
			tone18 = Burner.RUST_4;
			tone19 = Burner.RUST_5;
			tone20 = Burner.RUST_6;
			tone21 = Burner.GREEN_1;
			tone22 = Burner.GREEN_2;
			tone23 = Burner.GREEN_3;
			tone24 = Burner.GREEN_4;
			tone25 = Burner.GREEN_5;
			tone26 = Burner.DARK_BROWN_1;
			tone27 = Burner.TAN_1;
			tone28 = Burner.TAN_2;
			tone29 = Burner.TAN_3;
			tone30 = Burner.TAN_4;
			tone31 = Burner.TAN_5;
			tone32 = Burner.TAN_6;
			tone33 = Burner.TAN_7;
			tone34 = Burner.KHAKI_1;
			tone35 = Burner.KHAKI_2;
		}
	}
	
	/**
	 * Paints this element
	 * 
	 * @param g graphics object to paint to
	 */
	@Override
	public final void paintContent(Graphics g) {
		// Rubber pipe
		g.setColor(tone1);
		// Each setColor and drawLine pair paints one column as a vertical line. The pipe spans x
		// 20 to 27 over rows 0 to 5, one tone per column, which shades it across its width.
		g.drawLine(20, 0, 20, 5);
		g.setColor(tone2);
		g.drawLine(21, 0, 21, 5);
		g.setColor(tone3);
		g.drawLine(22, 0, 22, 5);
		g.setColor(tone4);
		g.drawLine(23, 0, 23, 5);
		g.setColor(tone5);
		g.drawLine(24, 0, 24, 5);
		g.setColor(tone6);
		g.drawLine(25, 0, 25, 5);
		g.setColor(tone7);
		g.drawLine(26, 0, 26, 5);
		g.setColor(tone8);
		g.drawLine(27, 0, 27, 5);
		
		// Body of tube
		g.setColor(tone9);
		g.drawLine(21, 6, 21, 42);
		g.setColor(tone10);
		g.drawLine(22, 6, 22, 42);
		g.setColor(tone11);
		g.drawLine(23, 6, 23, 42);
		g.setColor(tone12);
		g.drawLine(24, 6, 24, 42);
		g.setColor(tone13);
		g.drawLine(25, 6, 25, 42);
		g.setColor(tone14);
		g.drawLine(26, 6, 26, 42);
		
		// This lower tube section overlaps rows 38 to 42 of the tube body. Because it is drawn
		// later, it covers those pixels with tone15 to tone20.
		g.setColor(tone15);
		g.drawLine(21, 38, 21, 50);
		g.setColor(tone16);
		g.drawLine(22, 38, 22, 50);
		g.setColor(tone17);
		g.drawLine(23, 38, 23, 50);
		g.setColor(tone18);
		g.drawLine(24, 38, 24, 50);
		g.setColor(tone19);
		g.drawLine(25, 38, 25, 50);
		g.setColor(tone20);
		g.drawLine(26, 38, 26, 50);
		
		// Mixer throat
		g.setColor(tone26);
		// A line with equal start and end points draws a single pixel. The throat steps out one
		// pixel per column to form a slope.
		g.drawLine(13, 61, 13, 61);
		g.drawLine(14, 60, 14, 61);
		g.drawLine(15, 59, 15, 61);
		g.drawLine(16, 58, 16, 61);
		g.setColor(tone27);
		g.drawLine(17, 57, 17, 61);
		g.drawLine(18, 55, 18, 61);
		g.drawLine(19, 50, 19, 61);
		
		// Vanes
		g.drawLine(18, 50, 18, 52);
		// No setColor comes before the vanes, so they keep tone27 from the throat lines above.
		g.drawLine(17, 50, 17, 52);
		g.drawLine(16, 50, 16, 52);
		g.drawLine(15, 50, 15, 52);
		
		// Mixer body
		g.setColor(tone28);
		// The mixer body columns skip rows 56 to 58 at x 20 to 27, leaving a gap that the tone34
		// and tone35 lines below partly fill.
		g.drawLine(20, 49, 20, 55);
		g.drawLine(20, 59, 20, 61);
		g.drawLine(21, 49, 21, 55);
		g.drawLine(21, 59, 21, 61);
		
		g.setColor(tone29);
		g.drawLine(22, 49, 22, 55);
		g.drawLine(22, 59, 22, 61);
		g.drawLine(23, 49, 23, 55);
		g.drawLine(23, 59, 23, 61);
		
		g.setColor(tone30);
		g.drawLine(24, 49, 24, 55);
		g.drawLine(24, 59, 24, 61);
		g.drawLine(25, 49, 25, 55);
		g.drawLine(25, 59, 25, 61);
		
		g.setColor(tone31);
		g.drawLine(26, 49, 26, 55);
		g.drawLine(26, 59, 26, 61);
		g.drawLine(27, 49, 27, 55);
		g.drawLine(27, 59, 27, 61);
		g.drawLine(28, 50, 28, 61);
		
		g.setColor(tone32);
		g.drawLine(29, 54, 29, 61);
		g.drawLine(30, 56, 30, 61);
		
		g.setColor(tone33);
		g.drawLine(31, 58, 31, 61);
		g.drawLine(32, 59, 32, 61);
		g.drawLine(33, 60, 33, 61);
		g.drawLine(34, 61, 34, 61);
		
		g.setColor(tone34);
		g.drawLine(22, 57, 24, 57);
		g.drawLine(24, 57, 24, 56); // Inside of mixer top
		
		g.setColor(tone35);
		g.drawLine(25, 57, 26, 57);
		
		// The two black columns at x 13 and 14, rows 48 to 54, stay black whether or not the
		// figure is highlighted.
		g.setColor(Color.black);
		g.drawLine(14, 48, 14, 54);
		g.drawLine(13, 48, 13, 54);

		// These five rows at x 0 to 12, y 49 to 53, are drawn last over the base area, in the
		// GREEN or LEAF shades.
		g.setColor(tone21);
		g.drawLine(0, 49, 12, 49);
		g.setColor(tone22);
		g.drawLine(0, 50, 12, 50);
		g.setColor(tone23);
		g.drawLine(0, 51, 12, 51);
		g.setColor(tone24);
		g.drawLine(0, 52, 12, 52);
		g.setColor(tone25);
		g.drawLine(0, 53, 12, 53);
	}
}
