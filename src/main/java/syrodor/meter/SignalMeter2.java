/*
 * Draws a signal strength meter in two layouts: a diagonal strip when the mode is 1 and a vertical
 * bar for any other mode. The constructor registers shape sizes, anchors and gauge dimensions with
 * the base class. setMode rebuilds the hit rectangles, and contains mirrors them. Each paint
 * method reads getTotalVolume and getVesselCapacity from the model and turns that power into pixel
 * positions, with 3000 px per unit in the vertical bar. paintScale draws a separate, larger gauge
 * whose scale switches among three bands split at 0.00284 and 0.00816.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 *	<p>This panel object emulates the behavior of analog signal strength
 *	meters.  Its internal height and width are set to 
 *	19 x 40 for vertical orientation and 42 x 40 for horizontal 
 *	orientation.</p>
 * 
 */

public final class SignalMeter2 extends MeterBase {

	

	/**
	 * These are LED gradient shades, each 5 lower in red and green than the previous one, used
	 * from the brightest to the darkest edge in paintFrame.
	 */
	private static final Color ledColor1 = new Color(249, 244, 0);
	
	private static final Color ledColor2 = new Color(244, 239, 0);
	
	private static final Color ledColor3 = new Color(239, 234, 0);
	
	private static final Color ledColor4 = new Color(234, 229, 0);
	
	private static final Color ledColor5 = new Color(229, 224, 0);
	
	private static final Color ledColor6 = new Color(224, 219, 0);
	
	private static final Color ledColor7 = new Color(219, 214, 0);
	
	private static final Color ledColor8 = new Color(214, 209, 0);
	
	private static final Color ledColor9 = new Color(209, 204, 0);
	
	private static final Color ledColor10 = new Color(204, 199, 0);
	
	private static final Color ledColor11 = new Color(199, 194, 0);

	private static final Color ledColor12 = new Color(194, 189, 0);

	private static final Color ledColor13 = new Color(189, 184, 0);

	private static final Color ledColor14 = new Color(184, 179, 0);

	private static final Color ledColor15 = new Color(179, 174, 0);
	
	
	
	
	/**
	 *	<p>Creates a signal meter.</p>
	 * 
	 *	@param	connection The signal source connection to visualize.
	 */

	
	public SignalMeter2(Connection connection) {
		super(connection);
		
		slots.clear(3);

		Dimension size0 = new Dimension(19, 40);
		Dimension size1 = new Dimension(42, 40);
		
		// Indices 0, 2 and 4 share the vertical 19 x 40 Dimension and index 1 holds the 42 x 40
		// horizontal one; the meter starts at the vertical size.
		sizes[0] = size0;
		sizes[2] = size0;
		sizes[4] = size0;
		sizes[1] = size1;
		setSize(sizes[0]);
		
		anchors[4] = Anchor.TOP;
		anchors[2] = Anchor.TOP;
		// The horizontal shape is anchored at its top left corner, and the offsets on the next lines shift it
		// 2 px left and 13 px down.
		anchors[1] = Anchor.TOP_LEFT;
		
		offsets[1] = -2;
		steps[1] = 13;
		
		setSecondarySize(new Dimension(15, 17));
		setGaugeSize(new Dimension(60, 80));

		setTravel(40);
		
	}

	
	
	/**
	 *	Checks whether the given coordinates collide with 
	 *	the shape area.
	 * 
	 *	@param	x X-coordinate, relative to canvas.
	 *	@param	y Y-coordinate, relative to canvas.
	 *	@return	True if the given coordinates collide with the
	 *			shape area. 
	 */
	
	@Override
	public final boolean contains(int x, int y) {
		boolean	hit;
		
		// Mode 1 is the horizontal, diagonal layout. Each range here must match a rectangle in
		// setMode, with inclusive bounds x..x+width-1 and y..y+height-1.
		if (getMode() == 1) {
			hit = (x >= 0 && x <= 12 && y >= 0 && y <= 6) ||
				(x >= 4 && x <= 19 && y >= 7 && y <= 13) ||
				(x >= 11 && x <= 26 && y >= 14 && y <= 20) ||
				(x >= 18 && x <= 30 && y >= 21 && y <= 23) ||
				(x >= 21 && x <= 37 && y >= 24 && y <= 28) ||
				(x >= 25 && x <= 36 && y >= 29 && y <= 37);
		}
		else {
			// Vertical layout: a base bar at x 0..18, y 37..39 and a stem at x 6..12, y 0..36; any
			// other point, negatives included, misses.
			hit = (x >= 0 && x <= 18 && y >= 37 && y <= 39) ||
				(x >= 6 && x <= 12 && y >= 0 && y <= 36);

		}
		
		return hit;
		
	}
	
	

	/**
	 *	Builds the shape elements needed to paint the meter.
	 */
	
	@Override
	public final void setMode(int mode) {
		super.setMode(mode);
		
		// Each call replaces the list, so rectangles from the previous layout are dropped.
		children = new ElementList();
		
		// These rectangles must stay in sync with contains; change both together.
		if (getMode() == 1) {
			children.addRectangle(new Rectangle(0, 0, 13, 7));
			children.addRectangle(new Rectangle(4, 7, 16, 7));
			children.addRectangle(new Rectangle(11, 14, 16, 7));
			children.addRectangle(new Rectangle(18, 21, 13, 3));
			children.addRectangle(new Rectangle(21, 24, 17, 5));
			children.addRectangle(new Rectangle(25, 29, 12, 9));
		}
		else {
			children.addRectangle(new Rectangle(0, 37, 19, 3));
			children.addRectangle(new Rectangle(6, 0, 7, 37));
		}
		
		// The rectangles are defined from a local 0,0 origin and moved to the meter's position in
		// one step.
		children.translate(getLeft(), getTop());

	}
	
	
	/**
	 *	Returns the vertical signal level offset in order to
	 *	move and shrink the signal level to the desired position.
	 * 
	 *	@return	The signal level offset.
	 */
	 
	 
	@Override
	public final int getLevelOffset() {
		
		double	power = getModel().getTotalVolume();
		double	maxPower = getModel().getVesselCapacity();
		double	actualPower;

		// Power is first capped at the vessel capacity, then held inside the 0.00283..0.00816 band
		// that the middle gauge range covers.
		actualPower = power > maxPower ? maxPower : power;
		if(actualPower > 0.00816) actualPower = 0.00816;
		else if(actualPower < 0.00284) actualPower = 0.00283;
		
		// Each unit of power moves the level 3000 px up from y 36: 0.005 gives round(36 - 15) =
		// 21, and the band ends give 12 and 28 (27.51 rounded).
		return (int)Math.round(36.0 - actualPower * 3 * 1000);
		
	}
	
		


	/**
	 *	Paints the characteristic level shape.
	 *
	 *	@param	g The graphics context.
	 */
	 
	@Override
	public final void paintScale(Graphics g) {
		Color	c;

		// Focus takes precedence over hover, which takes precedence over the plain foreground
		// color; c is later used for the border lines, labels and ticks.
		if (isFocused()) c = getSelectedColor();
		else if (isHovered()) c = getBorderColor();
		else c = getForegroundColor();
		
		Color from;
		Color to;
		
		from = getCanvas().getBackground();
		
		int r1 = from.getRed();
		int g1 = from.getGreen();
		int b1 = from.getBlue();
		
		to = getModel().computeColor();

		int r2 = to.getRed();
		int g2 = to.getGreen();
		int b2 = to.getBlue();
		
		
		// Border lines at x 16 and 45 frame the gauge; the shading loop fills columns 17..26 and
		// 35..44 and leaves 27..34 in the background color.
		g.setColor(c);
		g.drawLine(16, 0, 16, 77);
		g.drawLine(45, 0, 45, 77);
		
		
		for(int i = 1; i<=10; i++){
			// Each column outward darkens the canvas background by 5 per component, up to 50.
			// Each component is clamped at 0, because Color rejects values below 0.
			g.setColor(new Color(Math.max(0, r1-i*5), Math.max(0, g1-i*5), Math.max(0, b1-i*5)));
			g.drawLine(27-i, 0, 27-i, 77);
			g.drawLine(27+i+7, 0, 27+i+7, 77);
		}
		
		double	power = getModel().getTotalVolume();
		
		// Extra rise per column going outward from the centre (index 0 at x 26 and 35, index 9 at
		// x 17 and 44), which rounds the top edge of the filled bar.
		int[] offsetarray = {
			0,1,1,1,2,2,3,3,4,6
			};
		
		// Three bands: below 0.00284 the bar grows linearly over 42 px; from 0.00284 to 0.00816
		// the bar stays full and the scale scrolls; above 0.00816 a second linear range uses fixed
		// labels 5 to 10.
		if (power < 0.00284) {
			//LINEARE SKALA
			
			int newLeft = 17;
			int size = 28;
			// Maps 0..0.00284 onto 0..42 px: at 0.00142 actualPower is 21, so top is round(78 -
			// 21) = 57 and the fill covers y 57..78.
			double	actualPower = power / 0.00284 * 42;
			
			int top = (int)Math.round(77 + 1 - actualPower);
			int height = (int)actualPower;
			
			g.setColor(new Color(r2, g2, b2));
			g.fillRect(newLeft, top, size, height + 1);
			
			// At or below this power the rounded, shaded edge is skipped and only the flat fill is
			// drawn.
			if (power > 0.00003) {
				for(int i = 0; i<=9; i++){
					g.setColor(new Color(
					r2-(5*(i+1)) < 0 ? 0 : r2-(5*(i+1)) ,
					g2-(5*(i+1)) < 0 ? 0 : g2-(5*(i+1)),
					b2-(5*(i+1)) < 0 ? 0 : b2-(5*(i+1))));
					
					
					// Shades darken by 5 per column outward, each clamped at 0, and each column
					// starts offsetarray[i] px above the fill top.
					g.drawLine(26-i, top - offsetarray[i], 26-i, 78);
					g.drawLine(35+i, top - offsetarray[i], 35+i, 78);
				}
			}

			
			g.setColor(c);

			//draw linear scala
			
			Font f = new Font("Arial", Font.PLAIN, 9);
			g.setFont(f);
			
			// Labels 0..5 sit 15 px apart going up from y 76 and are right-aligned to end at x 30;
			// under each label five ticks 3 px apart start at 63 - 15i, the first long from x 17
			// and the rest short from x 36, all ending at x 44.
			for(int i = 0; i<=5; i++){
				for(int j=0; j<=4; j++){
					int linedown = 63+j*3-i*15;
					int toleft = j==0 ? 17:36;
					String str = Integer.toString(i);
					FontMetrics fm = g.getFontMetrics(f);
					g.drawString(str, 30-(fm.stringWidth(str)), 76-i*15);
					
					g.drawLine(toleft, linedown, 44, linedown);
				}
			}
			
			// Heights of the LED base columns x 12..15 on the left and x 49..46 on the right,
			// shortest at the outside.
			int[] posarray = {
			1,7,13,17
			};
			
			for(int i = 0; i<=3; i++){
				g.setColor(new Color(194, 189, 0));
				g.drawLine(12+i, 78-posarray[i], 12+i, 77);
				g.drawLine(49-i, 78-posarray[i], 49-i, 77);
			}
			
			// Columns 16..25 brighten by 5 per step toward the centre, from (199, 194) to (244,
			// 239); the right side mirrors this for x 45 down to 39.
			for(int i = 1; i<=10; i++){
				g.setColor(new Color(194+i*5, 189+i*5, 0));
				g.drawLine(15+i, 61, 15+i, 77);
			}
			
			for(int i = 1; i<=7; i++){
				g.setColor(new Color(194+i*5, 189+i*5, 0));
				g.drawLine(46-i, 61, 46-i, 77);
			}
			
			//LED Rectangle
			
			g.setColor(new Color(249, 244, 0));
			g.fillRect(26, 61, 6, 17);
			
			g.setColor(new Color(249-49, 244-48, 0)); //200,196,0
			g.drawLine(38, 61, 38, 77);
			
		
			
		}
		else if (power >= 0.00284 && power <= 0.00816) {
			
			int newLeft = 17;
			int size = 28;
			// Power in thousandths, at least 2.84 in this band; for example 0.0053 gives 5.3.
			double	actualPower = power * 1000;
			
			
			int top = 36;
			int height = 42;
			
			g.setColor(new Color(r2, g2, b2));
			g.fillRect(newLeft, top, size, height);
			
			for(int i = 0; i<=9; i++){
				g.setColor(new Color(
				r2-(5*(i+1)) < 0 ? 0 : r2-(5*(i+1)) ,
				g2-(5*(i+1)) < 0 ? 0 : g2-(5*(i+1)),
				b2-(5*(i+1)) < 0 ? 0 : b2-(5*(i+1))));
				
				
				g.drawLine(26-i, top - offsetarray[i], 26-i, 78);
				g.drawLine(35+i, top - offsetarray[i], 35+i, 78);
			}
			
			
			
			// Subtracting whole units leaves the fractional position; 5.3 becomes 1.3 after four
			// passes.
			double doubleStatus = actualPower;
			
			while(doubleStatus >= 1.84){
				doubleStatus = doubleStatus - 1;
			}
			
			int verticalPos = 0;
			// one past the found position, or 15 if none was found
			int step = 0;
			boolean posFound = false;
			double horizontalPos;
			
			horizontalPos = 1.0 / 30;

			
			// Finds the first step whose threshold 0.84 + step/15 exceeds the fraction: for 1.3
			// that is step 7 (about 1.307), so verticalPos is 7 and step ends at 8; if no step up
			// to 14 matches, verticalPos stays 0 and step ends at 15.
			for(; step < 15 && !posFound; step++){
				if(doubleStatus < 0.84 + step*2*horizontalPos){
					verticalPos = step;
					posFound = true;
				}
			}
			g.setColor(c);

			//draw linear scala
			
			Font f = new Font("Arial", Font.PLAIN, 9);
			g.setFont(f);
			
			// Above 0.00777 only labels 0..4 are drawn, and the top slot gets one extra label 15
			// px above the last.
			int maxi = power > 0.00777 ? 4 : 5;
			
			for(int i = 0; i<=maxi; i++){
				for(int j=0; j<=4; j++){
					int linedown = 63+j*3-i*15;
					// Ticks shift down by verticalPos and labels by step - 1 (plus one when
					// verticalPos is 0), so the scale scrolls downward as the fraction grows.
					int signedown = linedown + verticalPos;
					int toleft = j==0 ? 17:36;
					
					int addtoup = 0;
					if(verticalPos == 0) addtoup = 1;
					
					int textposy = 76-i*15+step - 1;
					textposy += addtoup;
					
					String str = null;
					FontMetrics fm = g.getFontMetrics(f);
					
					// Labels start at the whole units above 2.84: for 5.3, floor(2.46) = 2, so the
					// labels read 2 to 7.
					str  = Integer.toString(i +  (int) Math.floor(actualPower - 2.84));
					g.drawString(str, 30-(fm.stringWidth(str)), textposy);
					
					if(maxi == 4 && i == 4){
						str  = Integer.toString(i +  (int) Math.floor(actualPower - 2.84) + 1);
						g.drawString(str, 30-(fm.stringWidth(str)), textposy - 15);
					}
					
					g.drawLine(toleft, signedown, 44, signedown);
				}
			}
			
			int[] posarray = {
			1,7,13,17
			};
			
			// Shifts the LED base by 15 px per whole unit plus the scroll step: for 5.3 this is 2
			// * 15 + 8 - 1 = 37, with textposy + 1 added when verticalPos is 0.
			int textposy = (int) Math.floor(actualPower - 2.84);
			int yposindex = textposy * 15 + step - 1;
			if(verticalPos == 0) yposindex += textposy + 1;
			
			for(int i = 0; i<=3; i++){
				g.setColor(new Color(194, 189, 0));
				g.drawLine(12+i, 78-posarray[i]+yposindex, 12+i, 78);
				g.drawLine(49-i, 78-posarray[i]+yposindex, 49-i, 78);
			}
			
			for(int i = 1; i<=10; i++){
				g.setColor(new Color(194+i*5, 189+i*5, 0));
				g.drawLine(15+i, 61+yposindex, 15+i, 78);
			}
			
			for(int i = 1; i<=7; i++){
				g.setColor(new Color(194+i*5, 189+i*5, 0));
				g.drawLine(46-i, 61+yposindex, 46-i, 78);
			}
			
			//LED Rectangle
			
			g.setColor(new Color(249, 244, 0));
			g.fillRect(26, 61+yposindex, 6, 17);
			
			g.setColor(new Color(249-49, 244-48, 0)); //200,196,0
			g.drawLine(38, 61+yposindex, 38, 78);
			
			
		}
		else {
			//LINEARE SKALA
			double diff = power - 0.00816;
			// Maps power above 0.00816 to extra height at 36 px per 0.00235: a diff of 0.001175
			// gives 18, so top = round(36 - 18) = 18 and height = 61, filling down to y 78.
			double	actualPower = diff / 0.0023499999999999997 * 36;
			
			int newLeft = 17;
			int size = 28;
			
			int top = (int)Math.round(77 - 41 - actualPower);
			int height = (int)actualPower + 43;
			
			g.setColor(new Color(r2, g2, b2));
			g.fillRect(newLeft, top, size, height);
			
			for(int i = 0; i<=9; i++){
				g.setColor(new Color(
				r2-(5*(i+1)) < 0 ? 0 : r2-(5*(i+1)) ,
				g2-(5*(i+1)) < 0 ? 0 : g2-(5*(i+1)),
				b2-(5*(i+1)) < 0 ? 0 : b2-(5*(i+1))));
				
				
				g.drawLine(26-i, top - offsetarray[i], 26-i, 78);
				g.drawLine(35+i, top - offsetarray[i], 35+i, 78);
			}
			
			g.setColor(c);

			//draw linear scala
			
			Font f = new Font("Arial", Font.PLAIN, 9);
			g.setFont(f);
			
			// Labels 6..10 sit at y 66 - 15i with ticks at 68 + 3j - 15i; label 5 is drawn 15 px
			// below label 6 on the first pass.
			for(int i = 0; i<=4; i++){
				for(int j=0; j<=4; j++){
					int linedown = 68+j*3-i*15;
					int toleft = j==0 ? 17:36;
					
					String str = Integer.toString(i+6);
					FontMetrics fm = g.getFontMetrics(f);
					int width = fm.stringWidth(str);
					g.drawString(str, 30-width, 66-i*15);
					
					//draw "5" for first:
					if(i==0)g.drawString("5", 30-width, 81-i*15);
					
					
					g.drawLine(toleft, linedown, 44, linedown);
				}
			}
			
			

		}
		
		
	}



	/**
	 *	Paints the level bar.
	 *
	 *	@param	g The graphics context.
	 */
	 
	@Override
	public final void paintLevel(Graphics g) {
		
		if (getMode() == 1) {
			//Steps
			
			double	power = getModel().getTotalVolume();
			double	maxPower = getModel().getVesselCapacity();

			// The horizontal level is quantised to 0..10 by rounding tenths of capacity, so 0.46
			// of capacity gives 5; a result of 0 or less matches no case and draws nothing.
			int powerstat = (int)Math.round(10 * power / maxPower);
			if(powerstat > 10) powerstat = 10;
			
			
			// The cases have no break, so level n draws its own pair of lines and every lower case
			// down to the tapered tip in case 1; level 5 draws cases 5, 4, 3, 2 and 1.
			switch(powerstat){
				case 10 : g.drawLine( 5,  8, 14, 8);
				g.drawLine( 6,  9, 15,  9);
				
				case 9: g.drawLine( 7, 10, 16, 10);
				g.drawLine( 8, 11, 17, 11);
				
				case 8: g.drawLine( 9, 12, 18, 12);
				g.drawLine(10, 13, 19, 13);

				
				case 7: g.drawLine(11, 14, 20, 14);
				g.drawLine(12, 15, 21, 15);

				
				case 6: g.drawLine(13, 16, 22, 16);
				g.drawLine(14, 17, 23, 17);

				
				case 5: g.drawLine(15, 18, 24, 18);
				g.drawLine(16, 19, 25, 19);

				
				case 4: g.drawLine(17, 20, 26, 20);
				g.drawLine(18, 21, 27, 21);

				
				case 3: g.drawLine(19, 22, 28, 22);
				g.drawLine(20, 23, 29, 23);

				
				case 2: g.drawLine(21, 24, 30, 24);
				g.drawLine(22, 25, 31, 25);

				
				case 1: g.drawLine(23, 26, 32, 26);
				g.drawLine(24, 27, 32, 27);
				g.drawLine(25, 28, 31, 28);
				g.drawLine(26, 29, 30, 29);
				g.drawLine(27, 30, 29, 30);
				g.drawLine(28, 31, 28, 31);
			}
		}
		//vertical:
		else{
			
			double	power = getModel().getTotalVolume();
			double	maxPower = getModel().getVesselCapacity(); 
			double	actualPower;
			
			
			// Uses the same 3000 px per unit mapping as getLevelOffset, but without its band
			// clamp: 0.00816 gives a fill of 24.48, so the bar covers y 12..35.
			actualPower = power > maxPower ? maxPower : power;
			double fill = actualPower * 3 * 1000;
			
			
			// Fills under 0.45 px are not drawn, so near-zero power leaves the stem empty.
			if(fill > 0.45) {
				g.fillRect(7, (int)Math.round(36 - fill), 5, (int)Math.round(fill));
				
				// Single pixels at x 7 and x 11, one row above the filled bar.
				g.drawLine(7, (int)Math.round(35 - fill), 7, (int)Math.round(35 - fill));
				g.drawLine(11, (int)Math.round(35 - fill), 11, (int)Math.round(35 - fill));
			}
			
			
		}
	}
	



	/**
	 *	Paints the tick marks.
	 *
	 *	@param	g The graphics context.
	 */


	@Override
	public final void paintTicks(Graphics g) {
		
		if (getMode() == 1) {
			// Horizontal layout: a dot at (28, 25), then 2 px diagonal marks stepping 2 px up and
			// left, nine marks for v = 2..18.
			int	v = 2;
			int	x = 2;
			
			g.drawLine(28, 25, 28, 25);
			
			do {
				g.drawLine(28 - x, 25 - v, 28 - x + 1, 25 - v - 1);
				v += 2;
				x += 2;
			}
			while (v < 20);
			
		}
		else {
			// Vertical layout: a dot at (10, 33), then 2 px wide marks every 3 px at y 30, 27, and
			// so on up to 6, nine in all.
			int	v = 6;
			g.drawLine(10, 33, 10, 33);
			
			do {
				g.drawLine(10, 36 - v, 11, 36 - v);
				v += 3;
			}
			while (v <= 30);
			
		}
	}
	



	/**
	 *	Paints the shape segments.
	 *
	 *	@param	g The graphics context.
	 */


	@Override
	public final void paintFrame(Graphics g) {
		
		// The outline uses whatever color the graphics context holds on entry; the LED shades are
		// set afterwards, so in both layouts the context is left on ledColor15.
		if (getMode() == 1) {
		
			
			//Outline:
			g.drawLine( 0,  6,  6, 0);
			g.drawLine( 7, 1, 31, 25);
			g.drawLine(31, 26, 27, 30);
			g.drawLine(26, 29 , 3, 6);
		
			g.drawLine( 2, 6,  1, 6);
			
			// LED block at the lower right tip: columns x 37 down to 23 get one shade each,
			// brightest at the outer edge.
			g.setColor(ledColor1);
			g.drawLine(37, 24, 37, 24);
			
			g.setColor(ledColor2);
			g.drawLine(36, 24, 36, 25);
			
			g.setColor(ledColor3);
			g.drawLine(35, 24, 35, 26);
			
			g.setColor(ledColor4);
			g.drawLine(34, 24, 34, 27);
			
			g.setColor(ledColor5);
			g.drawLine(33, 25, 33, 28);
			
			g.setColor(ledColor6);
			g.drawLine(32, 24, 32, 29);
			
			g.setColor(ledColor7);
			g.drawLine(31, 24, 31, 30);
			
			g.setColor(ledColor8);
			g.drawLine(30, 23, 30, 26);
			g.drawLine(30, 28, 30, 31);

			
			g.setColor(ledColor9);
			g.drawLine(29, 22, 29, 25);
			g.drawLine(29, 29, 29, 32);
			
			g.setColor(ledColor10);
			g.drawLine(28, 22, 28, 24);
			g.drawLine(28, 28, 28, 33);
			
			g.setColor(ledColor11);
			g.drawLine(27, 23, 27, 23);
			g.drawLine(27, 27, 27, 34);
			
			g.setColor(ledColor12);
			g.drawLine(26, 26, 26, 35);
			
			g.setColor(ledColor13);
			g.drawLine(25, 25, 25, 30);
			g.drawLine(25, 32, 25, 36);
			
			g.setColor(ledColor14);
			g.drawLine(24, 26, 24, 28);
			
			g.setColor(ledColor15);
			g.drawLine(23, 27, 23, 27);
			
			
		}
		else {
			
			//Outline:
			g.drawLine( 4,  0,  12, 0);
			g.drawLine(12, 1, 12, 36);
			g.drawLine(11, 36, 6, 36);
			g.drawLine(6, 35, 6, 2);
		
			g.drawLine( 5, 1,  5, 1);
			
			
			
			// Glow under the stem: ledColor1 covers x 14..18, then each column to the left takes
			// the next darker shade, ending with ledColor15 at x 0.
			g.setColor(ledColor1);
			g.drawLine(18, 39,  18, 39);
			g.drawLine(17, 38,  17, 39);
			g.drawLine(16, 37,  16, 39);
			g.drawLine(15, 37,  15, 39);
			g.drawLine(14, 35,  14, 39);
			
			g.setColor(ledColor2);
			g.drawLine(13, 31,  13, 39);
			g.setColor(ledColor3);
			g.drawLine(12, 31,  12, 39);
			g.setColor(ledColor4);
			g.drawLine(11, 31,  11, 39);
			g.setColor(ledColor5);
			g.drawLine(10, 37,  10, 39);
			
			g.setColor(ledColor6);
			g.drawLine( 9, 37,  9, 39);
			g.setColor(ledColor7);
			g.drawLine( 8, 31,  8, 39);
			g.setColor(ledColor8);
			g.drawLine( 7, 31,  7, 39);
			g.setColor(ledColor9);
			g.drawLine( 6, 31,  6, 39);
			g.setColor(ledColor10);
			g.drawLine( 5, 31,  5, 39);

			
			g.setColor(ledColor11);
			g.drawLine( 4, 35, 4, 39);
			g.setColor(ledColor12);
			g.drawLine( 3, 37, 3, 39);
			g.setColor(ledColor13);
			g.drawLine( 2, 37, 2, 39);
			g.setColor(ledColor14);
			g.drawLine( 1, 38, 1, 39);
			g.setColor(ledColor15);
			g.drawLine( 0, 39, 0, 39);
			
			
		}
	}
}
