package syrodor.cabinet;

import syrodor.core.LayoutItem;

/**
 * A link between two layout items, such as an element and its label. The second item sits at the
 * given offset from the first.
 */
public final class FileItem {

    private LayoutItem first
		= null;

    private LayoutItem second
		= null;

    /**
     * Added to the first item's left and top to place the second one; may be negative, as for a
     * label placed above.
     */
    private int offsetX
		= 0;

    private int offsetY
		= 0;

    public FileItem (
    	LayoutItem inFirst,
    	LayoutItem inSecond,
    	int inOffsetX,
    	int inOffsetY) {
    	
    	first = inFirst;
    	second = inSecond;
    	offsetX = inOffsetX;
    	offsetY = inOffsetY;
    }

    public final LayoutItem getFirst () {
    	return first;
    }

    public final LayoutItem getSecond () {
    	return second;
    }

    public final int getOffsetX () {
    	return offsetX;
    }

    public final int getOffsetY () {
    	return offsetY;
    }

}
