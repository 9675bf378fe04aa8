package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A single element meter with a scale, a filled level column and a tube shaped level display.
 */

public final class VuMeter extends MeterBase {
	private static final Color borderColor2 = new Color(114, 114, 114);
	private static final Color lightBorderColor = new Color(125, 125, 125);
	private static final Color darkBorderColor = new Color(103, 103, 103);
	private static final Color tickLightColor = new Color(191, 191, 191);
	private static final Color tickMidColor = new Color(120, 120, 120);
	private static final Color tickDarkColor = new Color(100, 100, 100);
	
	/** 
	 * Constructor for a vu meter 
	 * @param connection the connection this meter belongs to
	 */
	public VuMeter(Connection connection) {
		super(connection);
		// Slots 4 and 2 are cleared first, so the loop below assigns a size only to the slots that
		// remain.
		slots.clear(4);
		slots.clear(2);
			
		Dimension dim = new Dimension(12, 109); // meter size
		for (int i = 0; i < 5; i++) {
			if (slots.get(i)) {
				sizes[i] = dim;
			}
		}
		// This reads slot 0's size, which the loop sets only if slot 0 is still marked.
		setSize(sizes[0]);
		
		anchors[3] = Anchor.BOTTOM;
		anchors[1] = Anchor.BOTTOM;
		steps[3] = -3;
		steps[1] = -3;
		offsets[1] = -1;
		setSecondarySize(new Dimension(15, 19));
		setGaugeSize(new Dimension(60, 80));
		setTravel(40);

		// the whole meter area is the hit area
		children.addRectangle(new Rectangle(0, 0, 12, 109));
	}
	
    /**
     * Tells whether a mouse click should be interpreted as a meter click.
     */
	public final boolean isClickable() {
		return true;
	}
	
    /**
     * Returns the y position of the marker drawn by {@link #paintTicks(Graphics)}.
     * @return y position in pixels.
     */
	@Override
	public final int getLevelOffset() {
		// This must stay equal to the y used in paintTicks.
		return 51;
	}

    /**
     * Renders the scale with the filled level column.
     * @param g current graphics context.
     */
	@Override
	public final void paintScale(Graphics g) {
		int red, green, blue, css;
		
		Color selectionColor = null;
		// Focus takes precedence over hover.
		if (isFocused()) {
			selectionColor = getSelectedColor();
		} else if (isHovered()) {
			selectionColor = getBorderColor();
		} else {
			selectionColor = getForegroundColor();
		}

		Color backgroundColor = getCanvas().getBackground();
		red = backgroundColor.getRed();
		green = backgroundColor.getGreen();
		blue = backgroundColor.getBlue();
		
		Color overCursorColor = getModel().computeColor();
        css = overCursorColor.getRed();
        int css2 = overCursorColor.getGreen();
        int css3 = overCursorColor.getBlue();
        
		g.setColor(selectionColor);
		g.drawLine(21, 0, 21, 77); // left
		g.drawLine(36, 0, 36, 77); // right

		// draw background of meter
        for (int i = 1; i <= 6; i++) {
            g.setColor(new Color(Math.max(0, red - (i * 5)), Math.max(0, green - (i * 5)), Math.max(0, blue - (i * 5))));
            g.drawLine(28 - i, 0, 28 - i, 77);
            g.drawLine(29 + i, 0, 29 + i, 77);
        }
        g.setColor(new Color(css, css2, css3));
            
        // draw meter fill
       	double maxLevelHeightMax = 78.0; 
        double levelHeight = ((getModel().getTotalVolume() - 0.024115) / 0.0018809999999999973) * maxLevelHeightMax;
        // Screen y grows downward, so the fill top is the full height minus the level height. A
        // level height of 39 puts the top at y 39.
        int levelHeightInt = (int) Math.round(maxLevelHeightMax - levelHeight);
        // These offsets lift the outer fill columns above the fill top, so the top edge looks
        // rounded.
        int yUp[] = {0, 0, 1, 1, 2, 4};
        
    	// The extra pixel keeps one row of fill visible when the level height is zero.
    	g.fillRect(22, levelHeightInt, 14, (int) levelHeight + 1);
        
        // shade the fill towards its sides
		for (int d = 0; d <= 5; d++) {
            // Each column further from the centre is 5 darker per step. Components are clamped at
            // 0 because Color rejects negative values. For example, red 20 at d = 3 gives 20 - 20
            // = 0.
            css = overCursorColor.getRed() - (5 * (d + 1));
            css2 = overCursorColor.getGreen() - (5 * (d + 1));
            css3 = overCursorColor.getBlue() - (5 * (d + 1));
            if (css < 0) { css = 0; }
            if (css2 < 0) { css2 = 0; }
            if (css3 < 0) { css3 = 0; }
            g.setColor(new Color(css, css2, css3));
            // A column is drawn only when its raised top is still above the bottom row at 78.
            if ((levelHeightInt - yUp[d]) < maxLevelHeightMax) {
                g.drawLine(27 - d, levelHeightInt - yUp[d], 27 - d, (int) maxLevelHeightMax);
                g.drawLine(30 + d, levelHeightInt - yUp[d], 30 + d, (int) maxLevelHeightMax);
            }
        }
		
        // Text & Tick
        g.setColor(selectionColor);
        g.setFont(new Font("Arial", Font.PLAIN, 9));
		g.drawString("25", 24, 40);

		g.drawLine(22, 41, 36, 41);
	}

    /**
     * Renders the current level, limited to the maximum.
     * @param g current graphics context.
     */
	@Override
	public final void paintLevel(Graphics g) {
		double maxVolume = 0.00365;

		// level, limited to the maximum
		double current_level_pix = 0;
		double h = getModel().getTotalVolume();
		double current_level = getModel().getVesselCapacity();
        
		// The value is clamped to the maximum so no level section draws past its range.
		if (h > current_level) {
			h = current_level;
		}
		
		double slope = (h / maxVolume);
        
		// Here 29 pixels correspond to maxVolume, capped at 28. Half of maxVolume gives 14.5,
		// which is cast to 14 pixels.
		current_level_pix = slope * 29;
        
		if (current_level_pix > 28) {
			current_level_pix = 28;
		}
		
		if (h > 0) {
			// The height of pixels + 1 makes the column end on row 104 inclusive.
			g.fillRect(4, 104 - (int) current_level_pix, 2, (int) current_level_pix + 1);
		}

		// Each of these single rows bridges the outline steps between the tube and the bulb once
		// the value passes them.
		if (h >= maxVolume) { g.drawLine(3, 75, 6, 75); }
		if (h >= (0.00465)) { g.drawLine(2, 74, 7, 74); }
		if (h >= (0.00642)) {
			// This scales upward from row 73 over up to 10 rows, capped at 9. That keeps the fill
			// within rows 64..73, inside the bulb outline drawn at 65..73 in paintFrame.
			int current_level_pix1 = (int) ((h - (0.00642)) / 0.016919999999999998 * 10);
			if (current_level_pix1 > 9) {
				current_level_pix1 = 9;
			}
			g.fillRect(1, 73 - current_level_pix1, 8, current_level_pix1 + 1);
		}
		if (h >= (0.02334)) { g.drawLine(2, 63, 7, 63); }
		if (h >= (0.02378)) { g.drawLine(3, 62, 6, 62); }
		if (h >= (0.02389)) {
			// The part of the value above the lower bound is scaled across 30 rows up to the
			// maximum, capped at 29. The fill stays within rows 32..61 of the upper tube.
			int current_level_pix1 = (int) ((h - (0.02389)) / ((current_level) - (0.02389)) * 30);
			if (current_level_pix1 > 29) {
				current_level_pix1 = 29;
			}
			g.fillRect(4, 61 - current_level_pix1, 2, current_level_pix1 + 1);
		}
	}
	
	/**
	 * Renders the marker line.
     * @param g current graphics context.
	 */
    @Override
    public final void paintTicks(Graphics g) {
        g.drawLine(4, 51, 5, 51);
    }

    /**
     * Paints the meter's outline and cap.
     * @param g current graphics context.
     */
	@Override
	public final void paintFrame(Graphics g) {
        // outline
        g.drawLine(3, 32, 3, 62);
        g.drawLine(6, 32, 6, 62);
        g.drawLine(2, 63, 1, 64);
        g.drawLine(7, 63, 8, 64);
        g.drawLine(0, 65, 0, 73);
        g.drawLine(9, 65, 9, 73);
        g.drawLine(1, 74, 2, 75);
        g.drawLine(8, 74, 7, 75);
        g.drawLine(3, 76, 3, 104);
        g.drawLine(6, 76, 6, 104);
        g.drawLine(4, 105, 4, 108);
        g.drawLine(5, 105, 5, 108);
		
        // draw cap (greyish tones)
        g.setColor(borderColor2);
        g.drawLine(0, 1, 0, 15);
        g.drawLine(9, 1, 9, 15);
        g.fillRect(1, 0, 8, 16);
        
        // stripes on the cap
        g.setColor(lightBorderColor);
        g.drawLine(2, 2, 2, 13);
        g.drawLine(5, 2, 5, 13);
        g.drawLine(8, 2, 8, 13);
        
        g.setColor(darkBorderColor);
        g.drawLine(1, 2, 1, 13);
        g.drawLine(4,2, 4,13);
        g.drawLine(7, 2, 7, 13);
        
        // neck below the cap
        g.setColor(tickLightColor); // 16..31
        g.drawLine(4, 16, 4, 19);
        g.drawLine(5, 16, 5, 19);
        g.drawLine(4, 26, 4, 31);
        g.drawLine(5, 26, 5, 31);

        g.setColor(tickMidColor);
        g.drawLine(4,22,4,23);
        g.drawLine(5,22,5,23);
        
        g.setColor(tickDarkColor);
        g.drawLine(4,20,4,21);
        g.drawLine(5,20,5,21);
        g.drawLine(4,24,4,25);
        g.drawLine(5,24,5,25);
        
        int yDown[] = {0, 0, 2, 4};
        
        for (int i = 1; i <= 4; i++) {
            // The grey darkens by 5 outward (186, 181, 176, 171), and yDown shortens the outer
            // neck columns.
            g.setColor(new Color(191 - (i * 5), 191 - (i * 5), 191 - (i * 5)));
            g.drawLine(4 - i, 16, 4 - i, 31 - yDown[i - 1]);
            g.drawLine(5 + i, 16, 5 + i, 31 - yDown[i - 1]);
        }
    }

	/**
	 * Returns the anchor of this meter.
	 */
    @Override
    public final Anchor getAnchor() {
        return Anchor.TOP;
    }

}
