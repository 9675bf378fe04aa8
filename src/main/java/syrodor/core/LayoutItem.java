package syrodor.core;

import java.awt.Rectangle;

/**
 * An item placed on the workbench: a flask, an instrument or a label. Positions are in canvas
 * coordinates; the mass is in grams.
 */
public interface LayoutItem
{
	/**
	 * Left and top are the upper-left corner; a linked item goes at these plus the link's offset.
	 */
	public int getLeft();

	public int getTop();

	public int getWidth();

	public int getHeight();

	public void setLeft( int left );

	public void setTop( int top );

	public Rectangle getBounds();

	/**
	 * The mass a scale reads for this item, in grams.
	 */
	public double getMass();

	/**
	 * The numeric id of this item, as used in trace messages.
	 */
	public int getId();
}
