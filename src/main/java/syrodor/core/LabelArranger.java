/*
 * Listens for file-added events whose item pairs an element with one of its labels, and keeps the
 * layout readable. It converts the label's offset into display coordinates and pulls the label
 * back inside the view's insets plus one grid step. It moves the element's other labels by the
 * same amount, then pushes overlapping items aside and repaints the union of the touched
 * rectangles. fileAdded reads the simulation field, which only the second constructor sets.
 */
package syrodor.core;

import syrodor.cabinet.FileItem;
import syrodor.cabinet.event.FileEvent;
import syrodor.cabinet.event.FileEventListener;
import syrodor.meter.BeakerNode;
import syrodor.meter.MeterBase;
import syrodor.widgets.ElementList;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public final class LabelArranger
implements FileEventListener
{
	private ConnectionState simulation;
	/**
	 * Collects old and new label rectangles so that only their union is repainted; it is replaced
	 * on each event.
	 */
	private ElementList     dirtyRegion = new ElementList();

	public LabelArranger()
	{
	}

	public LabelArranger( ConnectionState simulation )
	{
		this.simulation = simulation ;
	}

	//=== Event handlers ======================================================

	public final void fileAdded( FileEvent e )
	{
		FileItem file = e.getFile();

		// The region is reset before the null check, so an event without a file leaves it empty
		// instead of holding stale rectangles.
		dirtyRegion = new ElementList();
		if ( file == null ) return;

		// Locate element and label

		LayoutItem element = file.getFirst();
		LayoutItem label   = file.getSecond();

		int elemLeft  = 0;
		int elemTop   = 0;
		// The file's offsets give the label's position relative to its element.
		int labLeft   = file.getOffsetX();
		int labTop    = file.getOffsetY();
		int labRight  = 0;
		int labBottom = 0;

		// Calculate position of the label in display space

		elemLeft = element.getLeft();
		elemTop  = element.getTop();
		// For a BeakerNode the meter's offset is added to the element origin and subtracted from a
		// beaker label's offset. For example, element left 100, meter left 10 and offsetX 20 with
		// a plain label give labLeft 130.
		if ( element instanceof BeakerNode )
		{
			MeterBase meter = ((BeakerNode)element).getMeter();
			elemLeft += meter.getLeft();
			elemTop  += meter.getTop();
		}

		if ( label instanceof BeakerNode )
		{
			MeterBase meter = ((BeakerNode)label).getMeter();
			labLeft -= meter.getLeft();
			labTop  -= meter.getTop();
		}

		labLeft   += elemLeft;
		labTop    += elemTop;
		labRight   = labLeft + label.getWidth();
		labBottom  = labTop + label.getHeight();

		// Check whether the label is placed inside the available area

		int shiftX   = 0;
		int shiftY   = 0;
		Insets insets = simulation.getInsets();
		int spacing  = simulation.getGridSize();

		// Each edge pushes the label a grid step past the inset. With insets.left 5, spacing 10
		// and labLeft 2, shiftX becomes 13 and the label starts at 15. With width 400,
		// insets.right 5 and labRight 410, shiftX becomes -25, so the right edge lands at 385.
		// Shifts from opposite edges add up.
		if ( labLeft < insets.left ) shiftX += insets.left + spacing - labLeft;
		if ( labRight > simulation.getWidth() - insets.right ) shiftX -= labRight - ( simulation.getWidth() - insets.right ) + spacing;
		if ( labTop < insets.top ) shiftY += insets.top + spacing - labTop;
		if ( labBottom > simulation.getHeight() - insets.bottom ) shiftY -= labBottom - ( simulation.getHeight() - insets.bottom ) + spacing;

		// Add to dirty region and apply rearrangement

		dirtyRegion.addRectangle( file.getSecond().getBounds() );
		// The label is positioned even when both shifts are zero, so its stored position becomes
		// the computed display position.
		label.setLeft( labLeft + shiftX );
		label.setTop( labTop + shiftY );

		// Now shift the other labels of the element

		Vector labels = simulation.getLabelsOf( element );
		// The siblings move by the same shift so the group keeps its arrangement; each one's old
		// and new rectangles go into the dirty region.
		for ( Enumeration labs = labels.elements(); labs.hasMoreElements(); )
		{
			LayoutItem labelX = (LayoutItem)labs.nextElement();

			// Identity comparison: only the label that triggered the event is skipped.
			if ( (labelX == label) ) continue;

			elemLeft   = labelX.getLeft();
			elemTop    = labelX.getTop();
			int width  = labelX.getWidth();
			int height = labelX.getHeight();
			dirtyRegion.addRectangle( new Rectangle(elemLeft, elemTop, width, height) );

			elemLeft += shiftX;
			elemTop  += shiftY;
			labelX.setLeft( elemLeft );
			labelX.setTop( elemTop );

			dirtyRegion.addRectangle( new Rectangle(elemLeft, elemTop, width, height) );
		}

		// Now check with other elements

		this.placeLabel( file );

		// Repaint the changed area

		Rectangle box = dirtyRegion.getBounds();
		// placeLabel runs after the labels have moved, so its overlap tests use their new
		// positions.
		simulation.repaint( box.x, box.y, box.width, box.height );
	}

	/**
	 * Removing a file needs no rearrangement.
	 */
	public final void fileRemoved( FileEvent e ) {};

	//=========================================================================
	// function   : placeLabel
	//-------------------------------------------------------------------------
	// Move items aside that overlap the element or its label.
	//=========================================================================

	private void placeLabel( FileItem file )
	{
		// The padded element and its label are treated as an obstructed area. Each other item that
		// overlaps either of them has its label group moved past that area, on the side with
		// enough free room, axis by axis.
		LayoutItem element = file.getFirst();
		LayoutItem label   = file.getSecond();

		Rectangle elemBounds  = element.getBounds();
		Rectangle labelBounds = label.getBounds();
		if ( element instanceof BeakerNode )
		{
			elemBounds  = ((BeakerNode)element).getHitBounds();
		}
		if ( label instanceof BeakerNode )
		{
			labelBounds = ((BeakerNode)label).getHitBounds();
		}

		// Include margin around element

		elemBounds.x  -= 3;
		// The element's rectangle gets a 3-pixel margin on each side, e.g. (10,10,20,20) becomes
		// (7,7,26,26).
		elemBounds.width += 6;
		elemBounds.y  -= 3;
		elemBounds.height += 6;

		ElementList obstructs = new ElementList();
		obstructs.addRectangle( elemBounds );
		obstructs.addRectangle( labelBounds );
		// Items that are labels of this element are skipped, so they are never pushed away from
		// it.
		Vector elemLabels = simulation.getLabelsOf( element );

		for ( int i = 0; i < simulation.getElementCount(); ++i )
		{
			LayoutItem item = (LayoutItem)simulation.getElement( i );
			if ( elemLabels.contains(item) ) continue;

			Rectangle bounds = item.getBounds();
			if ( item instanceof BeakerNode )
			{
				bounds  = ((BeakerNode)item).getHitBounds();
			}

			// Only items whose (hit) bounds meet the padded element or its label are moved.
			if ( !(bounds.intersects(elemBounds) || bounds.intersects(labelBounds)) ) continue;

			// Item overlaps the element or its label: try to move it aside

			bounds = obstructs.getBounds();
			// From here on, bounds is the union of the obstructed area. The gaps are its distances
			// to the view edges, and the avail values subtract one grid step from them.
			int leftGap  = bounds.x;
			int rightGap = simulation.getWidth() - bounds.x - bounds.width;
			int upGap    = bounds.y;
			int downGap  = simulation.getHeight() - bounds.y - bounds.height;
			int spacing  = simulation.getGridSize();

			Insets insets = simulation.getInsets();
			int availLeft   = leftGap - spacing;
			int availRight  = rightGap - spacing;
			int availTop    = upGap - spacing;
			int availBottom = downGap - spacing;

			// Identify direction to shift the item:

			Rectangle move = item.getBounds();
			if ( item instanceof BeakerNode )
			{
				move  = ((BeakerNode)item).getHitBounds();
			}
			ElementList orgSpace = new ElementList();
			ElementList newSpace = new ElementList();
			int startX = move.x;
			int startY = move.y;
			// x is the item's centre minus the area's left edge plus half the area's width, using
			// integer halves. It is negative only when the centre lies more than half the area's
			// width to the left of that edge. For example, an item at 50 with width 20 against an
			// area at 100 with width 40 gives 60 - 100 + 20 = -20.
			double x   = startX + move.width / 2;
			double y   = startY + move.height / 2;
			x -= bounds.x;
			x += bounds.width / 2;
			y -= bounds.y;
			y += bounds.height / 2;
			x = (int)Math.round( x );
			y = (int)Math.round( y );

			Vector related = simulation.getLabelsOf( item );
			// The loop reuses item, so from here item no longer refers to the overlapping element.
			// span and high come from the union of its labels.
			for ( int j = 0; j < related.size(); ++j )
			{
				item = (LayoutItem)related.elementAt( j );
				orgSpace.addRectangle( item.getBounds() );
				newSpace.addRectangle( item.getBounds() );
			}
			int span  = orgSpace.getBounds().width;
			int high  = orgSpace.getBounds().height;

			// Shift beside the obstructed area, depending on the free room

			int shiftX = 0;
			int shiftY = 0;

			// A negative x moves the item left of the area only if more than span pixels are free
			// there; otherwise it goes to the right edge. For a positive x the right side is
			// preferred when availRight exceeds span. The y axis follows the same rule.
			if ( x < 0 )
			{
				if ( availLeft <= span ) shiftX = bounds.x + bounds.width - startX;
				else shiftX = bounds.x - move.width - startX;
			}
			else
			{
				if ( availRight > span ) shiftX = bounds.x + bounds.width - startX;
				else shiftX = bounds.x - move.width - startX;
			}
			if ( y < 0 )
			{
				if ( availTop <= high ) shiftY = bounds.y + bounds.height - startY;
				else shiftY = bounds.y - move.height - startY;
			}
			else
			{
				if ( availBottom > high ) shiftY = bounds.y + bounds.height - startY;
				else shiftY = bounds.y - move.height - startY;
			}

			// Purge any attempt that will get beyond allowed area

			if ( startX + shiftX < 0
				|| startX + shiftX + move.width > simulation.getWidth() - insets.left - insets.right )
			{
				// A shift that would leave the area is dropped for that axis only. The far limit
				// subtracts both insets from the width, while the near limit is 0.
				shiftX = 0;
			}
			if ( startY + shiftY < 0
				|| startY + shiftY + move.height > simulation.getHeight() - insets.top - insets.bottom )
			{
				shiftY = 0;
			}

			// Apply recommendation

			for ( int k = 0; k < related.size(); ++k )
			{
				// The shift is applied only to the entries that getLabelsOf returns for the
				// overlapping item.
				item = (LayoutItem)related.elementAt( k );
				item.setLeft( item.getLeft() + shiftX );
				item.setTop( item.getTop() + shiftY );
				newSpace.addRectangle( item.getBounds() );
			}
		}
	}  /* placeLabel */
}
