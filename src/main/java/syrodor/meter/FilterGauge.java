/*
 * Draws a funnel-shaped meter for a connection, in two shapes. Mode 1 is a tilted funnel placed 18
 * pixels below the top; every other mode is an upright funnel with a 25x5 rim above a body that
 * narrows from 25 to 15 pixels over 30 pixels. percentToY turns a fill percentage into a y inside
 * the body, and levelSpan gives the left and right x at that y. fillLevel, paintLevel, contains
 * and setMode all depend on the same outline for each mode, so a change to the geometry must be
 * made in all of them together. paintLevel fills the total volume, then the solid column in the
 * blended colour, then short bevel lines above it.
 */
package syrodor.meter;

import syrodor.solution.Connection;
import syrodor.solution.Sample;
import syrodor.widgets.ElementList;
import syrodor.widgets.elements.Anchor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

public final class FilterGauge
extends MeterBase
{
	//=========================================================================
	// constructor
	//-------------------------------------------------------------------------
	// Create the meter for the given model.
	//=========================================================================

	public FilterGauge( Connection model )
	{
		super( model );

		slots.clear( 3 );

		//==== Set sizes per view ===============================================

		Dimension newSize = new Dimension( 26, 36 );
		Dimension iconSize = new Dimension( 40, 40 );
		// Index 1 gets 40x40, enough for the tilted outline, whose coordinates reach 39. The other
		// indices get 26x36, enough for the upright outline, which reaches (25,35).
		this.sizes[0] = newSize;
		this.sizes[2] = newSize;
		this.sizes[4] = newSize;
		this.sizes[1] = iconSize;
		this.setSize( this.sizes[0] );

		this.anchors[4] = Anchor.TOP;
		this.anchors[2] = Anchor.TOP;
		this.anchors[1] = Anchor.TOP_LEFT;

		this.offsets[1] = 1;
		this.steps[1] = 28;
		this.offsets[4] = -6;
		this.steps[4] = 0;

		model.setConstantTemperature( true );
	}  /* constructor */

	//=========================================================================
	// function   : contains
	//-------------------------------------------------------------------------
	// Test if a mousepress is received inside the meter body.
	//=========================================================================

	@Override
	public final boolean contains( int x, int y )
	{
		// In tilted mode y is shifted by the 18-pixel offset before it is tested against two sets
		// of sloped half-planes, one for each part of the funnel.
		if ( this.getMode() == 1 )
		{
			// Tilted shape drawn 18 pixels below the top
			y -= 18;

			if ( y - 1.02
				< 0.714 * x
				&& 99 / 2. - (y) > x
			  && y + 87.66 / 2 > 1.4 * x
			  && y - 14.14 / 2 > - x
			  ||
			  y < x
			  && y - 14.14 / 2 < - x
			  && y + 70.7 / 2 > x
			  && y > - x )
			{
				return true;
			}
			return false;
		}

		// Upright shape: rim rectangle on top of a tapering body

		if (
			y - 5 <= 6 * x
			&& 155 - y >= 6 * x
			&& y >= 5
			&& y <= 35
			||
			y >= 0
			&& 5 >= y
			&& x >= 0
			&& 25 >= x
		)
		{
			return true;
		}

		return false;
	}  /* contains */

	//=========================================================================
	// function   : setMode
	//-------------------------------------------------------------------------
	// Change view.
	//=========================================================================

	@Override
	public final void setMode( int mode )
	{
		// super.setMode runs first so that getMode already returns the new mode. The hit area is
		// then rebuilt from rectangles that follow the outline.
		super.setMode( mode );

		// Re-calculate hit area

		children = new ElementList();

		// Build the hit area from horizontal slices of the shape

		if ( this.getMode() == 1 )
		{
			// Ten slices of 3.9 pixels are taken around y = -16.05 to 19.05, relative to the
			// 18-pixel offset. For slice 0, y = -16.05 gives left 16, right 20, top -18 and bottom
			// -14, which becomes the rectangle (16,0,4,4).
			double slice = 39.0 / 10;
			for ( int s = 0; s < 10; ++s )
			{
				int left;
				int right;
				int top;
				int bottom;
				double y = slice * (s+0.5) - 18.0;

				if ( y < 0 )
				{
					left   = (int)Math.round( -y );
					right  = (int)Math.round( 31.31 + y / 1.4 );
					top    = (int)Math.round( y - slice * 0.5 );
					bottom = (int)Math.round( y + slice * 0.5 );
				}
				else if ( y < 10.6 )
				{
					left   = (int)Math.round( -1.429 + y / 0.714 );
					right  = (int)Math.round( 31.31 + y / 1.4 );
					top    = (int)Math.round( y - slice * 0.5 );
					bottom = (int)Math.round( y + slice * 0.5 );
				}
				else
				{
					left   = (int)Math.round( -1.429 + y / 0.714 );
					right  = (int)Math.round( 49.5 - y );
					top    = (int)Math.round( y - slice * 0.5 );
					bottom = (int)Math.round( y + slice * 0.5 );
				}
				children.addRectangle( new Rectangle(left, top + 18, right - left, bottom - top) );
			}
		}
		else
		{
			children.addRectangle( new Rectangle(0, 0, 25, 5) );
			// After the rim, ten 3-pixel slices follow the tapering body; width holds the right
			// edge and height the bottom edge. For s = 0 this gives left 0, right 25, rows 0 to 3,
			// i.e. (0,5,25,3); for s = 9 it gives (5,32,15,3).
			for ( int s = 0; s < 10; ++s )
			{
				int left;
				int top;
				int width;
				int height;

				left = (int)Math.round( 5.0 * (s+0.5) / 10 );
				width = (int)Math.round( 25.0 - 5.0 * (s+0.5) / 10 );
				top = Math.round( s * 30 / 10 );
				height = Math.round( 30 * (s+1) / 10 );
				children.addRectangle( new Rectangle(left, top + 5, width - left, height - top) );
			}
		}
		// The slices are built in the meter's own coordinates and then moved by its current
		// position; they are rebuilt only when setMode is called.
		children.translate( getLeft(), getTop() );
	}  /* setMode */

	//=========================================================================
	// function   : isVertical
	//-------------------------------------------------------------------------
	// Can we draw this meter in both orientations?
	//=========================================================================

	@Override
	public final boolean isVertical() { return false; }

	//=========================================================================
	// function  : fillLevel
	//-------------------------------------------------------------------------
	// Draw an area to fill the funnel up to the specified level.
	//=========================================================================

	private void fillLevel( Graphics g, int level )
	{
		// The fill reaches from the level's horizontal span down to the bottom of the funnel.
		double y = this.percentToY( level );
		int[] span = this.levelSpan( y );

		int left = span[0];
		int right = span[1];

		Polygon shape = new Polygon();
		if ( this.getMode() == 1 )
		{
			// The 40.648 percent limit is the same one percentToY uses, where the y of both
			// branches is 10.6066. Below it the liquid is a triangle down to (28,21); above it the
			// extra corner (39,11) is added.
			if ( level / 1. / 100 < 0.40648 )
			{
				// Draw triangle
				shape = new Polygon(
					new int[] {left, right, 28},
					new int[] {(int)Math.round(y), (int)Math.round(y), 21},
					3
					);
			}
			else
			{
				// Draw trapeze
				shape = new Polygon(
					new int[] {left, right, 39, 28},
					new int[] {(int)Math.round(y), (int)Math.round(y), 11, 21},
					4
					);
			}
			// Only the tilted polygons are moved by 18; the upright polygon carries its +5 rim
			// offset in its own coordinates.
			shape.translate( 0, 18 );
		}
		else
		{
			// upright shape
			shape = new Polygon(
				new int[] {left, right, 20, 5},
				new int[] {(int)Math.round(y) + 5, (int)Math.round(y) + 5, 35, 35},
				4
			);
		}
		g.fillPolygon( shape );
	}  /* fillLevel */

	//=========================================================================
	// function   : paintLevel
	//-------------------------------------------------------------------------
	// Draw the liquid, the solid fraction and the bevel lines on top of it.
	//=========================================================================

	@Override
	public final void paintLevel( Graphics g )
	{
		double vesselCapacity = getModel().getVesselCapacity();
		int level         = 0;
		double solidsOnly = 0;
		double solidSpace = 0;
		int bevelSize     = 0;
		int bevelHeight   = 0;

		// Sum up the solid fraction

		for ( int s = 0; s < getModel().countSolids(); ++s )
		{
			Sample solid = getModel().getSolid( s );
			solidsOnly += solid.getMoles();
			solidSpace += solid.getVolume();
		}

		// The solid volume is taken as a percentage of capacity and capped at 100. For example,
		// 0.01 of solids in a vessel of capacity 0.05 gives level 20.
		if ( solidsOnly > 0 )
		{
			// Only solidsOnly > 0 gates this block. The column height uses the summed volumes as a
			// percentage of capacity, capped at 100.
			level = (int)Math.round( Math.min(100 * solidSpace / vesselCapacity, 100.0) );

			// Bevel size depends on the level of the solid column

			int[] span = levelSpan( percentToY( level ) );
			int width = span[1] - span[0];
			// In tilted mode a low column (level below 10) gets a bevel as tall as the level
			// itself; above that the height scales with the slice width, and the line count drops
			// from 4 to 1 as the level rises.
			if ( this.getMode() == 1 )
			{
				if ( level < 10 )
				{
					bevelHeight = level;
					if ( level <= 1 ) bevelSize = 1;
					else if ( level <= 4 ) bevelSize = 2;
					else if ( level <= 8 ) bevelSize = 3;
					else bevelSize = 4;
				}
				else if ( level < 24 )
				{
					if ( this.getMode() == 1 ) bevelHeight = (int)Math.round( 0.66211 * width );
					else bevelHeight = (int)Math.round( 0.36667 * width );
					bevelSize = 4;
				}
				else if ( level < 34 )
				{
					if ( this.getMode() == 1 ) bevelHeight = (int)Math.round( 0.45144 * width );
					else bevelHeight = (int)Math.round( 0.25 * width );
					bevelSize = 3;
				}
				else if ( level < 46 )
				{
					if ( this.getMode() == 1 ) bevelHeight = (int)Math.round( 0.30096 * width );
					else bevelHeight = (int)Math.round( 0.16667 * width );
					bevelSize = 2;
				}
				else
				{
					if ( this.getMode() == 1 ) bevelHeight = (int)Math.round( 0.18058 * width );
					else bevelHeight = (int)Math.round( 0.1 * width );
					bevelSize = 1;
				}
			}
			else
			{
				// The upright funnel always uses a 4-percent bevel, with 3 lines below level 49
				// and 2 lines above.
				if ( level < 49 )
				{
					bevelHeight = 4;
					bevelSize = 3;
				}
				else
				{
					bevelHeight = 4;
					bevelSize = 2;
				}
			}  /* gauge/column view */
		}

		// Fill up to the total volume first if there is any liquid

		double totalVolume = getModel().getTotalVolume();
		// The liquid fill uses the total volume, solids included, and is drawn in the caller's
		// current colour. Anything up to 0.0002 of liquid counts as none, and the fill is skipped.
		double waterVolume = getModel().getTotalVolume() - solidSpace;

		if ( waterVolume > 0.0002 )
		{
			int liquidLevel = (int)Math.round( totalVolume * 100 / vesselCapacity );

			this.fillLevel( g, liquidLevel );
		}

		// Draw the solid column on top

		Color color = g.getColor();
		// The solid column is drawn over the liquid, bevelHeight percent below level. With no
		// solids, level and bevelHeight stay 0, so the polygon collapses onto the bottom of the
		// funnel.
		g.setColor( this.getModel().getBlendedColor() );
		fillLevel( g, level - bevelHeight );

		// Draw the bevel lines above the solid column

		int markTop = (int)Math.round( this.percentToY( level - bevelHeight ) );
		int markLine;
		// The bevel lines are drawn in panel coordinates, so the body y gets the same +18 or +5
		// offset that the fills use.
		if ( this.getMode() == 1 ) markLine = markTop + 18;
		else markLine = markTop + 5;
		int[] markSpan = this.levelSpan( (double)markTop );
		int start = markSpan[0];
		int end   = markSpan[1];
		// The base width is at least 10 pixels; when the span is narrower, from and to reach past
		// it symmetrically. Each line is then clipped to one pixel inside the span of its own row.
		int size  = Math.max( end - start, 10 );
		int from  = start + (end - start - size) / 2;
		int to    = end - (end - start - size) / 2;
		// Lines are stacked one pixel apart above the column top, and each higher line is trimmed
		// by a larger fraction of the base width. bevelSize 0 draws none.
		if ( bevelSize == 1 )
		{
			int[] row1 = this.levelSpan( (double)(markTop - 1) );
			g.drawLine( (int)Math.max(row1[0] + 1, from + 0.2 * size), markLine - 1,
				(int)Math.min(row1[1] - 1, to - 0.2 * size), markLine - 1 );
		}
		else if ( bevelSize == 2 )
		{
			int[] row1 = this.levelSpan( (double)(markTop - 1) );
			g.drawLine( (int)Math.max(row1[0] + 1, from + 0.15 * size), markLine - 1,
				(int)Math.min(row1[1] - 1, to - 0.15 * size), markLine - 1 );
			int[] row2 = this.levelSpan( (double)(markTop - 2) );
			g.drawLine( (int)Math.max(row2[0] + 1, from + 0.35 * size), markLine - 2,
				(int)Math.min(row2[1] - 1, to - 0.35 * size), markLine - 2 );
		}
		else if ( bevelSize == 3 )
		{
			int[] row1 = this.levelSpan( (double)(markTop - 1) );
			g.drawLine( (int)Math.max(row1[0] + 1, from + 0.1 * size), markLine - 1,
				(int)Math.min(row1[1] - 1, to - 0.1 * size), markLine - 1 );
			int[] row2 = this.levelSpan( (double)(markTop - 2) );
			g.drawLine( (int)Math.max(row2[0] + 1, from + 0.25 * size), markLine - 2,
				(int)Math.min(row2[1] - 1, to - 0.25 * size), markLine - 2 );
			int[] row3 = this.levelSpan( (double)(markTop - 3) );
			g.drawLine( (int)Math.max(row3[0] + 1, from + 0.4 * size), markLine - 3,
				(int)Math.min(row3[1] - 1, to - 0.4 * size), markLine - 3 );
		}
		else if ( bevelSize == 4 )
		{
			int[] row1 = this.levelSpan( (double)(markTop - 1) );
			g.drawLine( (int)Math.max(row1[0] + 1, from + 0.05 * size), markLine - 1,
				(int)Math.min(row1[1] - 1, to - 0.05 * size), markLine - 1 );
			int[] row2 = this.levelSpan( (double)(markTop - 2) );
			g.drawLine( (int)Math.max(row2[0] + 1, from + 0.15 * size), markLine - 2,
				(int)Math.min(row2[1] - 1, to - 0.15 * size), markLine - 2 );
			int[] row3 = this.levelSpan( (double)(markTop - 3) );
			g.drawLine( (int)Math.max(row3[0] + 1, from + 0.25 * size), markLine - 3,
				(int)Math.min(row3[1] - 1, to - 0.25 * size), markLine - 3 );
			int[] row4 = this.levelSpan( (double)(markTop - 4) );
			g.drawLine( (int)Math.max(row4[0] + 1, from + 0.4 * size), markLine - 4,
				(int)Math.min(row4[1] - 1, to - 0.4 * size), markLine - 4 );
		}
		else if ( bevelSize == 5 )
		{
			int[] row1 = this.levelSpan( (double)(markTop - 1) );
			g.drawLine( (int)Math.max(row1[0] + 1, from + 0.05 * size), markLine - 1,
				(int)Math.min(row1[1] - 1, to - 0.05 * size), markLine - 1 );
			int[] row2 = this.levelSpan( (double)(markTop - 2) );
			g.drawLine( (int)Math.max(row2[0] + 1, from + 0.1 * size), markLine - 2,
				(int)Math.min(row2[1] - 1, to - 0.1 * size), markLine - 2 );
			int[] row3 = this.levelSpan( (double)(markTop - 3) );
			g.drawLine( (int)Math.max(row3[0] + 1, from + 0.2 * size), markLine - 3,
				(int)Math.min(row3[1] - 1, to - 0.2 * size), markLine - 3 );
			int[] row4 = this.levelSpan( (double)(markTop - 4) );
			g.drawLine( (int)Math.max(row4[0] + 1, from + 0.3 * size), markLine - 4,
				(int)Math.min(row4[1] - 1, to - 0.3 * size), markLine - 4 );
			int[] row5 = this.levelSpan( (double)(markTop - 5) );
			g.drawLine( (int)Math.max(row5[0] + 1, from + 0.45 * size), markLine - 5,
				(int)Math.min(row5[1] - 1, to - 0.45 * size), markLine - 5 );
		}
		// Restores the colour that was replaced for the solid column.
		g.setColor( color );
	}  /* paintLevel */


	//=========================================================================
	// function   : percentToY
	//-------------------------------------------------------------------------
	// Map 0~100 scale to pixel height.
	//=========================================================================

	private double percentToY( int percent )
	{
		// y is measured from the top of the body, so a larger percentage gives a smaller y.
		// Upright: 0 percent gives 15*(5-3) = 30 (the bottom), 100 gives 0 and 50 gives about
		// 13.15. Tilted: 0 percent gives 21.2132, 40.648 gives 10.6066 from both branches, and 100
		// gives about 3.54.
		if ( this.getMode() == 1 )
		{
			if ( 1. * percent / 100 < 0.40648 )
			{
				// Below 40.648 percent of the volume

				return 21.2132 - 10.6066 * Math.sqrt(1. * percent / 100 / 0.40648);
			}
			else
			{
				// From 40.648 percent of the volume up

				return 47.7736 - Math.sqrt(1381.4 + 575.64 * (percent / 100. - 0.40648) / 0.59352);
			}
		}

		// Upright shape

		return 15 * (5 - Math.sqrt(16.0 * percent / 100 + 9));
	}  /* percentToY */

	//=========================================================================
	// function   : levelSpan
	//-------------------------------------------------------------------------
	// Get start and end position in pixels of the horizontal slice
	// at given height.
	//=========================================================================

	private int[] levelSpan( double y )
	{
		int start = 0;
		int end   = 0;
		if ( this.getMode() == 1 )
		{
			// The right edge changes slope at y 10.606602, the same break that setMode (10.6) and
			// percentToY use. For example, y = 21.2132 gives 28 for both ends, the funnel's tip.
			if ( y > 10.606602 )
			{
				start = (int)Math.round( y * 1.40056 - 1.429 );
				end   = (int)Math.round( -y + 49.5 );
				return new int[] { start, end };
			}
			else
			{
				start = (int)Math.round( y * 1.40056 - 1.429 );
				end   = (int)Math.round( y * 0.714257 + 31.31 );
				return new int[] { start, end };
			}
		}

		// Upright shape

		start = (int)Math.round( y * 0.16666666666666666 );
		// The upright walls slope by one pixel per six rows, so y = 30 gives the bottom span 5 to
		// 20.
		end   = (int)Math.round( 25.0 - y * 0.16666666666666666 );
		return new int[] { start, end };
	}  /* levelSpan */

	//=========================================================================
	// function   : paintFrame
	//-------------------------------------------------------------------------
	// Draw the outline of the funnel.
	//=========================================================================

	@Override
	public final void paintFrame( Graphics g )
	{
		// The tilted outline includes its 18-pixel offset in its own coordinates: a rim
		// parallelogram from (0,18) to (22,4) and a body that ends at the edge (28,39)-(39,28).
		if ( this.getMode() == 1 )
		{
			g.drawLine( 0, 18, 18, 0 );
			g.drawLine( 4, 22, 22, 4 );
			g.drawLine( 0, 18, 4, 22 );
			g.drawLine( 18, 0, 22, 4 );
			g.drawLine( 28, 39, 39, 28 );
			g.drawLine( 4, 22, 28, 39 );
			g.drawLine( 22, 4, 39, 28 );
			return;
		}

		// Upright shape

		g.drawRect( 0, 0, 25, 5 );
		g.drawLine( 5, 35, 20, 35 );  // bottom
		g.drawLine( 0, 5, 5, 35 );  // left boundary
		g.drawLine( 25, 5, 20, 35 );  // right boundary
		return;
	}  /* paintFrame */

	//=========================================================================
	// function   : paintTicks
	//-------------------------------------------------------------------------
	// This meter has no marks.
	//=========================================================================

	@Override
	public final void paintTicks( Graphics g )
	{
	}  /* paintTicks */
}
