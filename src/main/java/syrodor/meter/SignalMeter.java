/*
 * Draws a small signal meter from the model's samples, either as a slanted mode-1 shape or as a
 * flat 45-pixel bar in the other modes. paintLevel calls updateLevel first. updateLevel sums the
 * sample volumes into a level from 1 to 7 and the moles into a gate value, and in flat modes it
 * pushes the drawing down by level minus 5 rows and grows the height to match. The fields offsetY,
 * level and hitArea are shared by painting, by hit testing in contains and by the child rectangles
 * that setMode builds. setMode reads offsetY only when it runs, so its rectangles use the offset
 * from the last update before the mode was set.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Signal level meter drawn as simple graphic bars.
 */
public final class SignalMeter extends MeterBase {
	/**
	 * Rows the flat drawing is pushed down, set by updateLevel to level minus 5 floored at 0, so
	 * 0, 1 or 2. paintLevel, drawLevel, paintFrame, contains and setMode all add it to their y
	 * values.
	 */
	private int offsetY = 0;

	/**
	 * Bar count from 1 to 7 chosen by updateLevel's thresholds; it starts at 0.
	 */
	private int level;

	/**
	 * Sum of the samples' moles from the last updateLevel; paintLevel draws no bars unless it is
	 * above zero.
	 */
	private double totalPower;

	/**
	 * Extra hit box above the flat bar. Its height starts at 0, and Rectangle.contains rejects
	 * every point for an empty rectangle until updateLevel raises the height for levels 6 and 7.
	 */
	private Rectangle hitArea = new Rectangle(8, 0, 28, 0);

	/**
	 * Fills the per-mode arrays held by MeterBase, indexed by mode number: modes 0, 2 and 4 share
	 * the flat 45x8 size and mode 1 gets 43x18.
	 */
	public SignalMeter(final Connection peer) {
		super(peer);

		// Slot 3 is cleared for this meter before its sizes and anchors are set.
		slots.clear(3);

		final Dimension dim = new Dimension(45, 8);
		final Dimension maxi = new Dimension(43, 18);

		sizes[0] = dim;

		sizes[4] = dim;

		sizes[2] = dim;
		sizes[1] = maxi;

		// Starts at the mode-0 size; updateLevel later replaces sizes[0] and sizes[4] when the
		// flat bar grows.
		setSize(sizes[0]);

		// Alignment per mode
		anchors[2] = Anchor.CENTER;
		anchors[4] = Anchor.CENTER;
		anchors[1] = Anchor.TOP_LEFT;

		offsets[1] = 0;
		steps[1] = 0;

		offsets[4] = 5;
		steps[4] = 2;
	}

	public final boolean isFocusable() {
		return false;
	}

	@Override
	public final boolean contains(final int x, final int y) {
		int offsetX;
		final int offsetY;
		boolean flag;
		if (getMode() == 1) {
			offsetX = x;
			offsetY = y;

			if ((offsetX >= 0 && offsetX <= 5 && offsetY >= 11 && offsetY <= 15)
					|| (offsetX >= 6 && offsetX <= 11 && offsetY >= 8 && offsetY <= 17)
					|| (offsetX >= 12 && offsetX <= 22 && offsetY >= 6 && offsetY <= 16)
					|| (offsetX >= 23 && offsetX <= 31 && offsetY >= 5 && offsetY <= 13)
					|| (offsetX >= 32 && offsetX <= 41 && offsetY >= 4 && offsetY <= 11)
					|| (offsetX >= 38 && offsetX <= 42 && offsetY >= 0 && offsetY <= 3)) {
				flag = true;
			} else {
				flag = false;
			}
		} else {
			offsetX = x;
			offsetY = y;
			// The field is read through this because the local offsetY shadows it and holds the y
			// argument.
			int top = this.offsetY;
			if ((offsetX >= 0 && offsetX <= 3 && offsetY >= top && offsetY <= top + 3)
					|| (offsetX >= 4 && offsetX <= 40 && offsetY >= top && offsetY <= top + 4)
					|| (offsetX >= 41 && offsetX <= 44 && offsetY >= top && offsetY <= top + 3)
					|| (offsetX >= 5 && offsetX <= 39 && offsetY >= top + 5 && offsetY <= top + 7)) {
				flag = true;
			} else {
				// Example: at level 7 hitArea spans x 8 to 35 and y 0 to 1, so (20, 1) hits here
				// although it lies above the body that starts at row 2.
				flag = hitArea.contains(x, y);
			}
		}

		return flag;
	}

	@Override
	public final void setMode(final int newMode) {
		super.setMode(newMode);

		int offsetY;

		children = new ElementList();
		if (getMode() == 1) {
			children.addRectangle(new Rectangle(0, 11, 8, 6));

			children.addRectangle(new Rectangle(8, 12, 12, 6));

			children.addRectangle(new Rectangle(20, 8, 15, 7));

			children.addRectangle(new Rectangle(35, 5, 6, 6));

			children.addRectangle(new Rectangle(38, 0, 5, 5));
		} else {
			// Both locals take the field value; offsetX is used only as the first rectangle's y.
			int offsetX = offsetY = this.offsetY;

			children.addRectangle(new Rectangle(0, offsetX, 4, 4));

			children.addRectangle(new Rectangle(4, offsetY, 37, 5));

			children.addRectangle(new Rectangle(41, offsetY, 4, 4));

			children.addRectangle(new Rectangle(5, offsetY + 5, 35, 3));

		}

		children.translate(getLeft(), getTop());
	}

	/**
	 * Calculates the level from the model's samples before painting.
	 */
	public final void updateLevel(final Graphics g) {
		// Both sums restart from zero on every call. Only the intensity sum picks the level; total
		// power only decides in paintLevel whether any bars are drawn.
		totalPower = 0;
		double acc = 0;

		for (int i = 0; i < getModel().countSolids(); i++) {

			final Sample sample = getModel().getSolid(i);

			acc += sample.getVolume();
			totalPower += sample.getMoles();
		}

		if (acc > 0.083) {
			level = 7;
		} else if (acc > 0.07321) {
			level = 6;
		} else if (acc > 0.05443) {
			level = 5;
		} else if (acc > 0.03768) {
			level = 4;
		} else if (acc > 0.02284) {
			level = 3;
		} else if (acc > 0.0098) {
			level = 2;
		} else if (acc > 0.0002) {
			level = 1;
		}

		// Levels 6 and 7 give hitArea 1 or 2 rows ending at row 1: level 7 gives height 2 at y 0,
		// and level 6 gives height 1 at y 1.
		if (level > 5) {
			hitArea.height = level - 5;
			hitArea.y = 2 - hitArea.height;
		}

		// Flat layouts grow downward. Level 7 sets offsetY to 2 and the height to 10, and sizes[0]
		// and sizes[4] are replaced so both flat modes keep the new height. The height is set only
		// when it differs.
		if (getMode() != 1) {
			offsetY = (level - 5) > 0 ? level - 5 : 0;
			if (getHeight() != 8 + offsetY) {
				Dimension dim = new Dimension(45, 8 + offsetY);
				sizes[0] = dim;
				sizes[4] = dim;
				setHeight(8 + offsetY);
			}
		}
	}

	/**
	 * Paints the level bars in the model's color.
	 * 
	 * @param g the graphics object to paint in.
	 */
	@Override
	public final void paintLevel(final Graphics g) {
		// Runs first so that level, offsetY and totalPower match the current samples before
		// anything is drawn.
		updateLevel(g);

		if (totalPower > 0) {

			// The caller's color is saved here and put back after the bars.
			final Color oldColor = g.getColor();

			g.setColor(getModel().getBlendedColor());
			if (getMode() == 1) {
				drawLevel(g, level);
			} else {
				// Flat modes split the level: drawLevel paints level minus 3 full-width rows at
				// the bottom, and the loop below adds up to three cap lines from the top level
				// downward.
				if (level - 3 > 0) {
					drawLevel(g, level - 3);
				}
				// Each pass steps i down one level and dev up one, and dev widens the line to both
				// sides. Example at level 5 with offsetY 0: i=5 draws x 14 to 32 on row 0, i=4
				// draws x 10 to 34 on row 1, and i=3 draws x 7 to 36 on row 2, while drawLevel(g,
				// 2) fills rows 3 and 4. Values of i below 1 hit the default and draw nothing.
				for (int i = level, dev = 1; level > 0 && dev <= 3; --i, ++dev) {
					switch (i) {
					case 7:
						// At level 7 offsetY is 2, so this line lands on row 0.
						g.drawLine(17 - dev * 3, -2 + offsetY, 28 + dev * 3, -2 + offsetY);
						break;
					case 6:
						g.drawLine(14 - dev * 3, -1 + offsetY, 29 + dev * 3, -1 + offsetY);

						break;
					case 5:
						g.drawLine(18 - dev * 4, 0 + offsetY, 28 + dev * 4, 0 + offsetY);
						break;
					case 4:
						g.drawLine(18 - dev * 4, 1 + offsetY, 26 + dev * 4, 1 + offsetY);
						break;
					case 3:
						g.drawLine(16 - dev * 3, 2 + offsetY, 27 + dev * 3, 2 + offsetY);
						break;
					case 2:
						g.drawLine(16 - dev * 3, 3 + offsetY, 28 + dev * 3, 3 + offsetY);
						break;
					case 1:
						g.drawLine(15 - dev * 2, 4 + offsetY, 29 + dev * 2, 4 + offsetY);
						break;
					default:

					}
				}
			}

			g.setColor(oldColor);
		}
	}

	/**
	 * Cases have no break until case 1, so a level draws its own lines plus those of every lower
	 * case.
	 */
	private void drawLevel(Graphics g, final int level) {
		if (getMode() == 1) {
			switch (level) {
			case 7:
				g.drawLine(32, 4, 37, 4);
				g.drawLine(31, 5, 36, 5);
				g.drawLine(33, 6, 36, 6);
			case 6:
				g.drawLine(23, 5, 30, 5);
				g.drawLine(25, 6, 32, 6);
				g.drawLine(28, 7, 34, 7);
				g.drawLine(30, 8, 31, 8);
			case 5:
				g.drawLine(16, 6, 24, 6);
				g.drawLine(19, 7, 27, 7);
				g.drawLine(12, 7, 13, 7);
				g.drawLine(23, 8, 29, 8);
				g.drawLine(26, 9, 27, 9);
			case 4:
				g.drawLine(14, 7, 18, 7);
				g.drawLine(16, 8, 23, 8);
				g.drawLine(10, 8, 10, 8);
				g.drawLine(19, 9, 25, 9);
				g.drawLine(21, 10, 23, 10);
			case 3:
				g.drawLine(11, 8, 15, 8);
				g.drawLine(8, 9, 18, 9);
				g.drawLine(13, 10, 20, 10);
				g.drawLine(6, 10, 7, 10);
				g.drawLine(18, 11, 19, 11);
			case 2:
				g.drawLine(8, 10, 12, 10);
				g.drawLine(5, 11, 17, 11);
				g.drawLine(14, 12, 15, 12);
			case 1:
				g.drawLine(6, 12, 13, 12);
				g.drawLine(8, 13, 11, 13);

				break;
			default:
			}
		} else {
			// In flat modes, cases 7, 6 and 5 share the row at offsetY, and each lower case adds
			// one row down to offsetY plus 4. For example, level 2 draws rows offsetY plus 3 and
			// offsetY plus 4.
			switch (level) {
			case 7:
			case 6:
			case 5:
				g.drawLine(8, offsetY, 36, offsetY);
			case 4:
				g.drawLine(5, 1 + offsetY, 39, 1 + offsetY);
			case 3:
				g.drawLine(6, 2 + offsetY, 38, 2 + offsetY);
			case 2:
				g.drawLine(7, 3 + offsetY, 37, 3 + offsetY);
			case 1:
				g.drawLine(9, 4 + offsetY, 35, 4 + offsetY);

				break;
			default:
			}
		}
	}

	/**
	 * The meter has no background.
	 * 
	 * @param g the graphics object to paint in.
	 */
	@Override
	public final void paintTicks(final Graphics g) {
	}

	/**
	 * paint the frame around in 3D way.
	 * 
	 * @param g the canvas to paint on.
	 */
	@Override
	public final void paintFrame(final Graphics g) {

		int right;

		final int top = offsetY;

		// In flat modes dch also serves as the x start of the first outline line, which is drawn
		// before focus can raise it.
		int dch = 0;

		int dc = 0;
		int db = 0;

		if (getMode() == 1) {
			right = 0;

			g.drawLine(right, 12, 1, 12);

			g.drawLine(2, 11, 3, 11);

			g.drawLine(4, 12, 5, 12);

			g.drawLine(6, 13, 7, 13);

			g.drawLine(8, 14, 11, 14);

			g.drawLine(12, 13, 15, 13);

			g.drawLine(16, 12, 19, 12);

			g.drawLine(20, 11, 23, 11);

			g.drawLine(24, 10, 27, 10);

			g.drawLine(28, 9, 31, 9);

			g.drawLine(32, 8, 34, 8);

			g.drawLine(35, 7, 36, 7);

			g.drawLine(37, 6, 39, 1);

			g.drawLine(40, 0, 42, 0);

			g.drawLine(42, 1, 39, 8);

			g.drawLine(38, 9, 37, 9);
			g.drawLine(38, 9, 37, 9);
			g.drawLine(36, 10, 34, 10);

			g.drawLine(33, 11, 30, 11);

			g.drawLine(29, 12, 26, 12);

			g.drawLine(25, 13, 22, 13);

			g.drawLine(21, 14, 18, 14);

			g.drawLine(17, 15, 14, 15);

			g.drawLine(13, 16, 8, 17);

			g.drawLine(7, 16, 7, 16);

			g.drawLine(6, 15, 3, 14);

			g.drawLine(2, 13, 2, 13);

		} else {
			right = 8;

			g.drawLine(dch, top, 7, top + 7);

			g.drawLine(right, top + 7, 36, top + 7);

			g.drawLine(37, top + 7, 44, top);
			g.drawLine(43, top, 41, top);

			g.drawLine(40, top + 1, 38, top + 3);

			g.drawLine(37, top + 4, 36, top + 4);

			g.drawLine(35, top + 5, 9, top + 5);

			g.drawLine(8, top + 4, 7, top + 4);

			g.drawLine(6, top + 3, 4, top + 1);

			g.drawLine(3, top, 1, top);
		}

		// Focus adds 25 to each channel. The largest step is 41 in flat mode, giving red 189 + 25
		// + 41 = 255, the top value the Color constructor accepts; any larger step or boost would
		// make it throw IllegalArgumentException.
		if (isFocused()) {
			db += 25;
			dch += 25;
			dc += 25;
		}
		if (getMode() == 1) {
			g.setColor(new Color(189 + db, 184 + dch, 156 + dc));
			g.drawLine(2, 12, 2, 12);

			g.setColor(new Color(189 + db + 1, 184 + dch + 1, 156 + dc + 1));
			g.drawLine(3, 12, 3, 13);

			g.setColor(new Color(189 + db + 2, 184 + dch + 2, 156 + dc + 2));
			g.drawLine(3, 12, 3, 13);

			g.setColor(new Color(189 + db + 3, 184 + dch + 3, 156 + dc + 3));
			g.drawLine(4, 13, 4, 13);

			g.setColor(new Color(189 + db + 4, 184 + dch + 4, 156 + dc + 4));
			g.drawLine(5, 13, 5, 14);

			g.setColor(new Color(189 + db + 5, 184 + dch + 5, 156 + dc + 5));
			g.drawLine(6, 14, 6, 14);

			g.setColor(new Color(189 + db + 6, 184 + dch + 6, 156 + dc + 6));
			g.drawLine(7, 14, 7, 15);

			g.setColor(new Color(189 + db + 7, 184 + dch + 7, 156 + dc + 7));
			g.drawLine(8, 15, 8, 16);

			g.setColor(new Color(189 + db + 8, 184 + dch + 8, 156 + dc + 8));
			g.drawLine(9, 15, 9, 16);

			g.setColor(new Color(189 + db + 9, 184 + dch + 9, 156 + dc + 9));
			g.drawLine(10, 15, 10, 16);

			g.setColor(new Color(189 + db + 10, 184 + dch + 10, 156 + dc + 10));
			g.drawLine(11, 15, 11, 15);

			g.setColor(new Color(189 + db + 11, 184 + dch + 11, 156 + dc + 11));
			g.drawLine(12, 14, 12, 15);

			g.setColor(new Color(189 + db + 12, 184 + dch + 12, 156 + dc + 12));
			g.drawLine(13, 14, 13, 15);

			g.setColor(new Color(189 + db + 13, 184 + dch + 13, 156 + dc + 13));
			g.drawLine(14, 14, 14, 14);

			g.setColor(new Color(189 + db + 14, 184 + dch + 14, 156 + dc + 14));
			g.drawLine(15, 14, 15, 14);

			g.setColor(new Color(189 + db + 15, 184 + dch + 15, 156 + dc + 15));
			g.drawLine(16, 13, 16, 14);

			g.setColor(new Color(189 + db + 16, 184 + dch + 16, 156 + dc + 16));
			g.drawLine(17, 13, 17, 14);

			g.setColor(new Color(189 + db + 17, 184 + dch + 17, 156 + dc + 17));
			g.drawLine(18, 13, 18, 13);

			g.setColor(new Color(189 + db + 18, 184 + dch + 18, 156 + dc + 18));
			g.drawLine(19, 13, 19, 13);

			g.setColor(new Color(189 + db + 19, 184 + dch + 19, 156 + dc + 19));
			g.drawLine(20, 12, 20, 13);

			g.setColor(new Color(189 + db + 20, 184 + dch + 20, 156 + dc + 20));
			g.drawLine(21, 12, 21, 13);

			g.setColor(new Color(189 + db + 21, 184 + dch + 21, 156 + dc + 21));
			g.drawLine(22, 12, 22, 12);

			g.setColor(new Color(189 + db + 22, 184 + dch + 22, 156 + dc + 22));
			g.drawLine(23, 12, 23, 12);

			g.setColor(new Color(189 + db + 23, 184 + dch + 23, 156 + dc + 23));
			g.drawLine(24, 11, 24, 12);

			g.setColor(new Color(189 + db + 24, 184 + dch + 24, 156 + dc + 24));
			g.drawLine(25, 11, 25, 12);

			g.setColor(new Color(189 + db + 25, 184 + dch + 25, 156 + dc + 25));
			g.drawLine(26, 11, 26, 11);

			g.setColor(new Color(189 + db + 26, 184 + dch + 26, 156 + dc + 26));
			g.drawLine(27, 11, 27, 11);

			g.setColor(new Color(189 + db + 27, 184 + dch + 27, 156 + dc + 27));
			g.drawLine(28, 10, 28, 11);

			g.setColor(new Color(189 + db + 28, 184 + dch + 28, 156 + dc + 28));
			g.drawLine(29, 10, 29, 11);

			g.setColor(new Color(189 + db + 29, 184 + dch + 29, 156 + dc + 29));
			g.drawLine(30, 10, 30, 10);

			g.setColor(new Color(189 + db + 30, 184 + dch + 30, 156 + dc + 30));
			g.drawLine(31, 10, 31, 10);

			g.setColor(new Color(189 + db + 31, 184 + dch + 31, 156 + dc + 31));
			g.drawLine(32, 9, 32, 10);

			g.setColor(new Color(189 + db + 32, 184 + dch + 32, 156 + dc + 32));
			g.drawLine(33, 9, 33, 10);

			g.setColor(new Color(189 + db + 33, 184 + dch + 33, 156 + dc + 33));
			g.drawLine(34, 9, 34, 9);

			g.setColor(new Color(189 + db + 34, 184 + dch + 34, 156 + dc + 34));
			g.drawLine(35, 8, 35, 9);

			g.setColor(new Color(189 + db + 35, 184 + dch + 35, 156 + dc + 35));
			g.drawLine(36, 8, 36, 9);

			g.setColor(new Color(189 + db + 36, 184 + dch + 36, 156 + dc + 36));
			g.drawLine(37, 7, 37, 8);

			g.setColor(new Color(189 + db + 37, 184 + dch + 37, 156 + dc + 37));
			g.drawLine(38, 5, 38, 8);

			g.setColor(new Color(189 + db + 38, 184 + dch + 38, 156 + dc + 38));
			g.drawLine(39, 3, 39, 6);

			g.setColor(new Color(189 + db + 39, 184 + dch + 39, 156 + dc + 39));
			g.drawLine(40, 1, 40, 4);

			// Finish
			g.setColor(new Color(189 + db + 40, 184 + dch + 40, 156 + dc + 40));
			g.drawLine(41, 1, 41, 2);

		} else {
			g.setColor(new Color(189 + db, 184 + dch, 156 + dc));
			g.drawLine(2, top + 1, 2, top + 1);

			g.setColor(new Color(189 + db + 1, 184 + dch + 1, 156 + dc + 1));
			g.drawLine(3, top + 1, 3, top + 2);

			g.setColor(new Color(189 + db + 2, 184 + dch + 2, 156 + dc + 2));
			g.drawLine(4, top + 2, 4, top + 3);

			g.setColor(new Color(189 + db + 3, 184 + dch + 3, 156 + dc + 3));
			g.drawLine(5, top + 3, 5, top + 4);

			g.setColor(new Color(189 + db + 4, 184 + dch + 4, 156 + dc + 4));
			g.drawLine(6, top + 4, 6, top + 5);

			g.setColor(new Color(189 + db + 5, 184 + dch + 5, 156 + dc + 5));
			g.drawLine(7, top + 5, 7, top + 6);

			g.setColor(new Color(189 + db + 6, 184 + dch + 6, 156 + dc + 6));
			g.drawLine(8, top + 5, 8, top + 6);

			// Columns 9 to 35 take step i minus 2, running 7 to 33, so the shade follows step 6 at
			// column 8 and leads into step 34 at column 36 without a jump.
			for (int i = 9; i < 36; i++) {
				g.setColor(new Color(189 + db + (i - 2), 184 + dch + (i - 2), 156 + dc + (i - 2)));
				g.drawLine(i, top + 6, i, top + 6);
			}

			g.setColor(new Color(189 + db + 34, 184 + dch + 34, 156 + dc + 34));
			g.drawLine(36, top + 5, 36, top + 6);

			g.setColor(new Color(189 + db + 35, 184 + dch + 35, 156 + dc + 35));
			g.drawLine(37, top + 5, 37, top + 6);

			g.setColor(new Color(189 + db + 36, 184 + dch + 36, 156 + dc + 36));
			g.drawLine(38, top + 4, 38, top + 5);

			g.setColor(new Color(189 + db + 37, 184 + dch + 37, 156 + dc + 37));
			g.drawLine(38, top + 4, 38, top + 5);

			g.setColor(new Color(189 + db + 38, 184 + dch + 38, 156 + dc + 38));
			g.drawLine(39, top + 3, 39, top + 4);

			g.setColor(new Color(189 + db + 39, 184 + dch + 39, 156 + dc + 39));
			g.drawLine(40, top + 2, 40, top + 3);

			g.setColor(new Color(189 + db + 40, 184 + dch + 40, 156 + dc + 40));
			g.drawLine(41, top + 1, 41, top + 2);

			// Finish
			g.setColor(new Color(189 + db + 41, 184 + dch + 41, 156 + dc + 41));
			g.drawLine(42, top + 1, 42, top + 1);
		}
	}

}
