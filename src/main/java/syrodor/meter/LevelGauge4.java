/*
 * Draws a flask-shaped meter and answers hit tests for it in two layouts: mode 1 is a diagonal
 * flask inside an 86 by 86 box, and every other mode is an upright flask inside 43 by 103. The
 * constructor fills the base class's indexed size, anchor, offset and step tables. setMode
 * rebuilds the child rectangle list from the same stacked bands that contains tests, so the two
 * must be edited together. paintScale draws a shaded column with a liquid surface placed from the
 * model's total volume. paintLevel turns liquid and solid volumes into percentages of vessel
 * capacity and hands them to paintFill, whose fall-through switches map a percentage onto the rows
 * to fill; paintTicks and paintFrame draw fixed strokes for the current mode.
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
 * A meter drawn as a narrow-necked flask, either upright or tilted (mode 1).
 */
public final class LevelGauge4 extends MeterBase {

    /**
     * Initialises an instance of {@link LevelGauge4 this {@code class}}.
     *
     * @param connection  the {@link Connection connection} passed on to the base meter
     */
    public LevelGauge4( final Connection connection ) {
        // Runs before any table below is written, so each later assignment replaces whatever the
        // base held at that index.
        super( connection );
        slots.clear( 3 );
        // 43 by 103 is the upright outline's box: in every mode other than 1, paintFrame and
        // contains reach x 0..42 and y 0..102. One Dimension instance is stored at indexes 0, 2
        // and 4, so changing it through one index changes all three.
        final Dimension horizontal = new Dimension(  43, 103 );
        // 86 by 86 fits the mode 1 outline, whose frame and hit bands reach x 0..85 and y 0..85;
        // it is stored at index 1, the same number as the diagonal mode.
        final Dimension diagonal = new Dimension( 86, 86 );
        sizes[0] = horizontal;
        sizes[2] = horizontal;
        sizes[4] = horizontal;
        sizes[1] = diagonal;
        // The meter starts at the upright box; the constructor itself never applies sizes[1].
        setSize( sizes[0] );
        anchors[4] = Anchor.TOP;
        anchors[2] = Anchor.TOP;
        anchors[1] = Anchor.TOP_LEFT;
        offsets[1] = -2;
        steps[1] = 15;
        setSecondarySize( new Dimension( 15, 20 ));
        setGaugeSize( new Dimension( 60, 80 ));
        setTravel( 40 );
    }

    /**
     * Hit test in the meter's own coordinates, with the origin at its top-left. The point must
     * fall inside one of a stack of horizontal bands, bounds inclusive, that together trace the
     * flask for the current mode. Each band covers the same cells as one rectangle built in
     * setMode, whose width is right minus left plus one. Example in the upright shape: (20, 30)
     * lies in the band x 17..25, y 7..50 and hits, while (10, 30) sits beside the neck and misses.
     * Negative coordinates never match.
     */
    @Override
    public final boolean contains( final int x, final int y ) {
        final boolean result;
        if ( getMode() == 1 ) {
              // The mode 1 bands step right as y grows, following the diagonal neck from the
              // top-left corner down to the body at the lower right; together they cover y 0..85
              // without gaps.
              result = x >= 0 && x <= 11 && y >= 0  && y <= 4
                    || x >= 0 && x <= 17 && y >= 5  && y <= 11
                    || x >= 6 && x <= 25 && y >= 12 && y <= 19
                    || x >= 14 && x <= 33 && y >= 20 && y <= 27
                    || x >= 22 && x <= 41 && y >= 28 && y <= 35
                    || x >= 40 && x <= 69 && y >= 36 && y <= 41
                    || x >= 36 && x <= 79 && y >= 42 && y <= 49
                    || x >= 38 && x <= 85 && y >= 50 && y <= 64
                    || x >= 40 && x <= 85 && y >= 65 && y <= 73
                    || x >= 44 && x <= 78 && y >= 74 && y <= 79
                    || x >= 50 && x <= 72 && y >= 80 && y <= 85;
        }
        else {
              // The upright bands form a mouth at y 0..6 and a neck only 9 pixels wide down to y
              // 50. Below that they widen to the full 43-pixel body at y 72..95 and narrow again
              // to the base at y 102, covering y 0..102 without gaps.
              result = x >= 16 && x <= 26 && y >= 0  && y <= 6
                    || x >= 17 && x <= 25 && y >= 7  && y <= 50
                    || x >= 13 && x <= 29 && y >= 51 && y <= 56
                    || x >= 8  && x <= 34 && y >= 57 && y <= 63
                    || x >= 3  && x <= 39 && y >= 64 && y <= 71
                    || x >= 0  && x <= 42 && y >= 72 && y <= 95
                    || x >= 3  && x <= 39 && y >= 96 && y <= 99
                    || x >= 6  && x <= 36 && y >= 100 && y <= 102;
        }
        return result;
    }

    /**
     * Replaces the child list on every call, so switching modes never keeps rectangles from the
     * old shape. The branch reads getMode() after the base call rather than the raw argument, so
     * the shape follows whatever mode the base then holds. The rectangles are built in the meter's
     * own coordinates and then shifted into the parent's space, while contains tests local
     * coordinates.
     */
    @Override
    public final void setMode( final int mode ) {
        super.setMode( mode );
        children = new ElementList();
        if ( getMode() == 1 ) {
            // Rectangle(0, 0, 12, 5) covers x 0..11, y 0..4, the first mode 1 band in contains;
            // each line below keeps the same one-to-one match with a band there.
            children.addRectangle( new Rectangle( 0, 0, 12, 5 ));
            children.addRectangle( new Rectangle( 0, 5, 18, 7 ));
            children.addRectangle( new Rectangle( 6, 12, 20, 8 ));
            children.addRectangle( new Rectangle( 14, 20, 20, 8 ));
            children.addRectangle( new Rectangle( 22, 28, 20, 8 ));
            children.addRectangle( new Rectangle( 40, 36, 30, 6 ));
            children.addRectangle( new Rectangle( 36, 42, 44, 8 ));
            children.addRectangle( new Rectangle( 38, 50, 48, 15 ));
            children.addRectangle( new Rectangle( 40, 65, 46, 9 ));
            children.addRectangle( new Rectangle( 44, 74, 35, 6 ));
            children.addRectangle( new Rectangle( 50, 80, 23, 6 ));
        }
        else {
            // Rectangle(16, 0, 11, 7) covers x 16..26, y 0..6, the upright mouth band; the rest
            // follow the upright bands in contains in the same order.
            children.addRectangle( new Rectangle( 16, 0, 11, 7 ));
            children.addRectangle( new Rectangle( 17, 7, 9, 44 ));
            children.addRectangle( new Rectangle( 13, 51, 17, 6 ));
            children.addRectangle( new Rectangle( 8, 57, 27, 7 ));
            children.addRectangle( new Rectangle( 3, 64, 37, 8 ));
            children.addRectangle( new Rectangle( 0, 72, 43, 24 ));
            children.addRectangle( new Rectangle( 3, 96, 37, 4 ));
            children.addRectangle( new Rectangle( 6, 100, 31, 3 ));
        }
        // Shifts every rectangle by the meter's left and top, taken as they stand at this call.
        children.translate( getLeft(), getTop());
    }

    /**
     * Returns 33 in every mode; unlike the paint methods, it does not branch on getMode().
     */
    @Override
    public final int getLevelOffset() {
        return 33;
    }

    /**
     * Paints a 38-pixel column between two border lines at x 9 and 48, shaded darker toward its
     * sides, and fills it with the model's liquid colour up to a height set by total volume. The
     * liquid is then shaded the same way, with its top edge curving up at the sides. Every
     * coordinate here is fixed and nothing branches on mode. The border and label colour depends
     * on state.
     */
    @Override
    public final void paintScale( final Graphics canvas ) {
        // Focus is checked before hover, so a meter that is both focused and hovered uses the
        // selected colour.
        final Color foreground;
        if ( isFocused()) {
            foreground = getSelectedColor();
        }
        else if ( isHovered()) {
            foreground = getBorderColor();
        }
        else {
            foreground = getForegroundColor();
        }
        // The background's channels are the base for the column shading, so the shading follows
        // whatever background the canvas has.
        final Color background = getCanvas().getBackground();
        int red = background.getRed();
        int green = background.getGreen();
        int blue = background.getBlue();
        final Color liquid = getModel().computeColor();
        int r = liquid.getRed();
        int g = liquid.getGreen();
        int b = liquid.getBlue();
        // draw shading
        canvas.setColor( foreground );
        // Both borders run from y 0 to 77, one row short of the 78 rows that the liquid level can
        // span.
        canvas.drawLine( 9, 0, 9, 77 );
        canvas.drawLine( 48, 0, 48, 77 );
        // Fourteen columns on each side of the centre gap, x 23 down to 10 and 34 up to 47. Each
        // is 4 darker than the one inside it, so the outermost is 56 below the background, with
        // each channel floored at 0.
        for ( int i = 1; i <= 14; i++ ) {
             canvas.setColor( new Color( Math.max( 0, red - i * 4 ), Math.max( 0, green - i * 4 ), Math.max( 0, blue - i * 4 )));
             canvas.drawLine( 24 - i, 0, 24 - i, 77 );
             canvas.drawLine( 33 + i, 0, 33 + i, 77 );
        }
        // draw liquid level
        canvas.setColor( new Color( r, g, b ));
        // Uses total volume, while paintLevel gates its liquid fill on getVolume(); the two values
        // are read separately.
        final double amount = getModel().getTotalVolume();
        // Maps total volume linearly onto 0..78 pixels. 0.49693 gives 0 and 0.49693 + 0.00745 =
        // 0.50438 gives 78; the halfway value 0.500655 gives 39. Volumes below 0.49693 give a
        // negative level and volumes above 0.50438 give a level over 78, and no clamp is applied.
        final double level = ( amount - 0.49693 ) / 0.007450000000000068 * 78.0;
        // The surface row, measured from the top: level 39 puts it at y 39, level 0 at y 78, and a
        // full 78 at y 0.
        final int y = ( int ) Math.round( 78.0 - level );
        // The extra rise, in pixels, for each liquid shading column counted outward from the
        // centre. The innermost two columns start at the surface row and the outermost starts 7
        // rows above it, so the edge curves up toward the walls.
        final int shade[] = { 0, 0, 1, 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 7 };
        // Covers x 10..47 from the surface row down for level plus one rows; with level 39 and y
        // 39, that is 40 rows, y 39..78.
        canvas.fillRect( 10, y, 38, ( int ) level + 1 );
        // Fourteen pairs of liquid columns, x 23 down to 10 and x 34 up to 47, the same columns
        // the background loop darkened; x 24..33 keep the flat liquid colour. Pair i is 4 times (i
        // + 1) darker than the liquid, floored at 0 in each channel, so the outermost pair is 56
        // darker.
        for ( int i = 0; i <= 13; i++ ) {
             int shadeRed = r - 4 * ( i + 1 );
             int shadeGreen = g - 4 * ( i + 1 );
             int shadeBlue = b - 4 * ( i + 1 );
             if ( shadeRed < 0 ) { shadeRed = 0; }
             if ( shadeGreen < 0 ) { shadeGreen = 0; }
             if ( shadeBlue < 0 ) { shadeBlue = 0; }
             canvas.setColor( new Color( shadeRed, shadeGreen, shadeBlue ));
             // Skips a column whose raised top would fall at or below row 78, which happens when
             // the liquid is empty or nearly so. Example: at y 78 an inner column with shade 0
             // fails the test, while the outer pair with shade 7 starts at 71 and draws.
             if ( y - shade[ i ] < 78 ) {
                   canvas.drawLine( 23 - i, y - shade[ i ], 23 - i, 78 );
                   canvas.drawLine( 34 + i, y - shade[ i ], 34 + i, 78 );
             }
        }
        // Restores the border colour for the label and divider that follow, which are drawn over
        // the liquid.
        canvas.setColor( foreground );
        // draw scale
        canvas.setFont( new Font( "Arial", Font.PLAIN, 9 ));
        // A fixed label and a full-width divider at y 45; neither moves with the liquid.
        canvas.drawString( "500", 21, 40 );
        canvas.drawLine( 9, 45, 48, 45 );
    }

    /**
     * Paints the liquid fill and then the solids bed over it. Liquid is drawn only when
     * getVolume() exceeds 0.0002, as a percentage of vessel capacity, in whatever colour the
     * canvas already holds. Solids are drawn only when their summed moles are positive, in the
     * model's blended colour. Their height is their summed volume as a percentage, and up to four
     * widening rows are added at the top of the bed. The colour the canvas had before the bed is
     * restored at the end of that block.
     */
    @Override
    public final void paintLevel( final Graphics canvas ) {
        if ( getModel().getVolume() > 0.0002 ) {
            // draw volume knob
            int volume = ( int ) Math.round( getModel().getTotalVolume() * 100.0 / getModel().getVesselCapacity());
            // Mode 1 always paints the bottom tip row, y 84, so a volume that rounds to 0 percent
            // still shows; paintFill(0) would draw nothing.
            if ( getMode() == 1 ) {
                canvas.drawLine( 59, 84, 67, 84 );
            }
            else {
                 // The upright shape instead raises 0 to 1, so that paintFill draws its bottom
                 // row, y 101. Example: 0.4 percent rounds to 0 and becomes 1.
                 volume = ( volume < 1 ) ? 1 : volume;
            }
            // Caps the percentage at 100, and paintFill then turns anything above 96 into its neck
            // drawing. Example: a total volume of 0.3 against a capacity of 0.5 gives 60 and fills
            // the rows for 60.
            paintFill( canvas, ( volume > 100 ) ? 100 : volume );
        }
        // draw solids level knob
        double total = 0.0;
        // Moles decide whether any solid is drawn and volumes set how high the bed reaches, so
        // solids with volume but zero total moles draw nothing.
        double gap = 0.0;
        for ( int i = 0; i < getModel().countSolids(); i++ ) {
            final Sample sample = getModel().getSolid( i );
            total += sample.getMoles();
            gap += sample.getVolume();
        }
        // With no solids both sums stay 0 and the whole bed is skipped.
        if ( total > 0.0 ) {
            // Saves the colour the canvas had on entry to the bed, so it can be put back at the
            // end of this block.
            final Color base = canvas.getColor();
            final Color bed = getModel().getBlendedColor();
            canvas.setColor( bed );
            // Example: a solids volume of 0.1 against a capacity of 0.5 gives 20.
            int value = ( int ) Math.round( gap * 100.0 / getModel().getVesselCapacity());
            value = ( value > 100 ) ? 100 : value;
            // Mode 1 uses a correction of 3 and the other modes use 4. The bed body is filled to
            // value minus the correction, and the rows above it are left to the widening loop
            // below.
            int correction = ( getMode() == 1 ) ? 3 : 4;
            // Integer halving adds 1 in mode 1 and 2 otherwise, and only when the value is
            // positive, so 0 stays 0. Example: 20 becomes 21 in mode 1 and 22 upright, and both
            // fill to 18.
            value = ( value > 0 ) ? value + ( correction / 2 ) : value;
            // A result of 0 or less falls to paintFill's default case and draws nothing. Example:
            // an upright value of 1 becomes 3 and fills to -1.
            paintFill( canvas, value - correction );
            // ring counts the passes, 1 to 4, and sets how far each line widens. value drops by
            // one each pass, so each pass draws the row for the next lower percentage.
            int ring = 1;
            // Stops after four passes or when value reaches 0. Upright example with value 22: pass
            // 1 draws y 92 from x 16 to 24 and pass 2 the same row from 13 to 27. Pass 3 draws y
            // 93 from 10 to 31 and pass 4 the same row from 7 to 34. These overlap the fill to 18,
            // whose top row is also y 93.
            while  ( value > 0 && ring < 5 ) {
                 final int level = ring;
                 final int amount = value;
                 final Graphics pad = canvas;
                 final LevelGauge4 gauge = this;
                 // In mode 1 the half-widths grow by 2, 3 or 4 pixels per pass depending on the
                 // row. Percentages above 80 match no case and draw nothing.
                 if ( getMode() == 1 ) {
                       switch( amount ) {
                             case 1:
                                 // Percentage 1 also draws rows y 82 to 84, which paintFill case 1
                                 // draws too. Only row 81 and the right end of row 82 widen with
                                 // the pass.
                                 pad.drawLine( 61 - level * 2, 81, 62 + level * 2, 81 );
                                 pad.drawLine( 55, 82, level + 65, 82 );
                                 pad.drawLine( 57, 83, 68, 83 );
                                 pad.drawLine( 59, 84, 67, 84 );
                                 break;
                             case 2:
                                 pad.drawLine( 59 - level * 2, 80, 63 + level * 2, 80 );
                                 break;
                             case 3:
                                 pad.drawLine( 58 - level * 2, 79, 64 + level * 2, 79 );
                                 break;
                             case 4:
                                 pad.drawLine( 61 - level * 3, 78, 61 + level * 3, 78 );
                                 break;
                             case 5:
                             case 6:
                                 pad.drawLine( 60 - level * 3, 77, 62 + level * 3, 77 );
                                 break;
                             case 7:
                             case 8:
                                 pad.drawLine( 59 - level * 3, 76, 63 + level * 3, 76 );
                                 break;
                             case 9:
                                 pad.drawLine( 58 - level * 3, 75, 64 + level * 3, 75 );
                                 break;
                             case 10:
                             case 11:
                             case 12:
                                 pad.drawLine( 61 - level * 4, 74, 61 + level * 4, 74 );
                                 break;
                             case 13:
                             case 14:
                                 pad.drawLine( 60 - level * 4, 73, 62 + level * 4, 73 );
                                 break;
                             case 15:
                             case 16:
                                 pad.drawLine( 60 - level * 4, 73, 62 + level * 4, 73 );
                                 break;
                             case 17:
                             case 18:
                             case 19:
                                 pad.drawLine( 60 - level * 4, 73, 62 + level * 4, 73 );
                                 break;
                             case 20:
                             case 21:
                             case 22:
                                 pad.drawLine( 59 - level * 4, 70, 61 + level * 4, 70 );
                                 break;
                             case 23:
                             case 24:
                             case 25:
                                 pad.drawLine( 61 - level * 4, 69, 63 + level * 4, 69 );
                                 break;
                             case 26:
                             case 27:
                             case 28:
                                 pad.drawLine( 59 - level * 4, 68, 61 + level * 4, 68 );
                                 break;
                             case 29:
                             case 30:
                             case 31:
                             case 32:
                                 pad.drawLine( 60 - level * 4, 67, 62 + level * 4, 67 );
                                 break;
                             case 33:
                             case 34:
                             case 35:
                                 pad.drawLine( 61 - level * 4, 66, 63 + level * 4, 66 );
                                 break;
                             case 36:
                             case 37:
                             case 38:
                                 pad.drawLine( 60 - level * 4, 65, 62 + level * 4, 65 );
                                 break;
                             case 39:
                             case 40:
                             case 41:
                             case 42:
                                 pad.drawLine( 60 - level * 4, 64, 62 + level * 4, 64 );
                                 break;
                             case 43:
                             case 44:
                             case 45:
                             case 46:
                                 pad.drawLine( 61 - level * 4, 63, 63 + level * 4, 63 );
                                 break;
                             case 47:
                             case 48:
                             case 49:
                                 pad.drawLine( 61 - level * 4, 62, 63 + level * 4, 62 );
                                 break;
                             case 50:
                             case 51:
                             case 52:
                             case 53:
                                 pad.drawLine( 59 - level * 4, 61, 61 + level * 4, 61 );
                                 break;
                             case 54:
                             case 55:
                             case 56:
                                 pad.drawLine( 61 - level * 4, 60, 63 + level * 4, 60 );
                                 break;
                             case 57:
                             case 58:
                             case 59:
                             case 60:
                                 pad.drawLine( 60 - level * 4, 59, 62 + level * 4, 59 );
                                 break;
                             case 61:
                             case 62:
                             case 63:
                                 pad.drawLine( 59 - level * 4, 58, 61 + level * 4, 58 );
                                 break;
                             case 64:
                             case 65:
                             case 66:
                             case 67:
                                 pad.drawLine( 60 - level * 4, 57, 62 + level * 4, 57 );
                                 break;
                             case 68:
                             case 69:
                             case 70:
                                 pad.drawLine( 59 - level * 4, 56, 61 + level * 4, 56 );
                                 break;
                             case 71:
                             case 72:
                             case 73:
                                 pad.drawLine( 61 - level * 4, 55, 63 + level * 4, 55 );
                                 break;
                             case 74:
                             case 75:
                             case 76:
                             case 77:
                                 pad.drawLine( 60 - level * 4, 54, 62 + level * 4, 54 );
                                 break;
                             case 78:
                             case 79:
                             case 80:
                                 pad.drawLine( 60 - level * 4, 53, 62 + level * 4, 53 );
                                 break;
                             default:
                                 break;
                       }
                 }
                 else {
                       // Upright rows widen by 3 pixels on each side per pass at every percentage,
                       // and percentages above 80 draw nothing.
                       switch( amount ) {
                             case 1:
                             case 2:
                                 pad.drawLine( 20 - level * 3, 101, 22 + level * 3, 101 );
                                 break;
                             case 3:
                             case 4:
                                 pad.drawLine( 19 - level * 3, 100, 21 + level * 3, 100 );
                                 break;
                             case 5:
                             case 6:
                                 pad.drawLine( 19 - level * 3, 99, 21 + level * 3, 99 );
                                 break;
                             case 7:
                             case 8:
                                 pad.drawLine( 20 - level * 3, 98, 21 + level * 3, 98 );
                                 break;
                             case 9:
                             case 10:
                                 pad.drawLine( 20 - level * 3, 97, 22 + level * 3, 97 );
                                 break;
                             case 11:
                             case 12:
                                 pad.drawLine( 20 - level * 3, 96, 22 + level * 3, 96 );
                                 break;
                             case 13:
                             case 14:
                                 pad.drawLine( 19 - level * 3, 95, 22 + level * 3, 95 );
                                 break;
                             case 15:
                             case 16:
                             case 17:
                                 pad.drawLine( 19 - level * 3, 94, 21 + level * 3, 94 );
                                 break;
                             case 18:
                             case 19:
                             case 20:
                                 pad.drawLine( 19 - level * 3, 93, 22 + level * 3, 93 );
                                 break;
                             case 21:
                             case 22:
                                 pad.drawLine( 19 - level * 3, 92, 21 + level * 3, 92 );
                                 break;
                             case 23:
                             case 24:
                             case 25:
                                 pad.drawLine( 20 - level * 3, 91, 21 + level * 3, 91 );
                                 break;
                             case 26:
                             case 27:
                             case 28:
                                 pad.drawLine( 19 - level * 3, 90, 22 + level * 3, 90 );
                                 break;
                             case 29:
                             case 30:
                                 pad.drawLine( 20 - level * 3, 89, 22 + level * 3, 89 );
                                 break;
                             case 31:
                             case 32:
                             case 33:
                                 pad.drawLine( 20 - level * 3, 88, 22 + level * 3, 88 );
                                 break;
                             case 34:
                             case 35:
                             case 36:
                                 pad.drawLine( 20 - level * 3, 87, 22 + level * 3, 87 );
                                 break;
                             case 37:
                             case 38:
                             case 39:
                                 pad.drawLine( 19 - level * 3, 86, 22 + level * 3, 86 );
                                 break;
                             case 40:
                             case 41:
                             case 42:
                                 pad.drawLine( 20 - level * 3, 85, 22 + level * 3, 85 );
                                 break;
                             case 43:
                             case 44:
                             case 45:
                                 pad.drawLine( 20 - level * 3, 84, 22 + level * 3, 84 );
                                 break;
                             case 46:
                             case 47:
                             case 48:
                                 pad.drawLine( 20 - level * 3, 83, 22 + level * 3, 83 );
                                 break;
                             case 49:
                             case 50:
                             case 51:
                                 pad.drawLine( 19 - level * 3, 82, 22 + level * 3, 82 );
                                 break;
                             case 52:
                             case 53:
                             case 54:
                                 pad.drawLine( 19 - level * 3, 81, 22 + level * 3, 81 );
                                 break;
                             case 55:
                             case 56:
                             case 57:
                                 pad.drawLine( 19 - level * 3, 80, 22 + level * 3, 80 );
                                 break;
                             case 58:
                             case 59:
                             case 60:
                                 pad.drawLine( 20 - level * 3, 79, 22 + level * 3, 79 );
                                 break;
                             case 61:
                             case 62:
                             case 63:
                                 pad.drawLine( 19 - level * 3, 78, 22 + level * 3, 78 );
                                 break;
                             case 64:
                             case 65:
                                 pad.drawLine( 19 - level * 3, 77, 22 + level * 3, 77 );
                                 break;
                             case 66:
                             case 67:
                             case 68:
                                 pad.drawLine( 20 - level * 3, 76, 22 + level * 3, 76 );
                                 break;
                             case 69:
                             case 70:
                                 pad.drawLine( 20 - level * 3, 75, 22 + level * 3, 75 );
                                 break;
                             case 71:
                             case 72:
                             case 73:
                                 pad.drawLine( 19 - level * 3, 74, 22 + level * 3, 74 );
                                 break;
                             case 74:
                             case 75:
                                 pad.drawLine( 19 - level * 3, 73, 22 + level * 3, 73 );
                                 break;
                             case 76:
                             case 77:
                                 pad.drawLine( 19 - level * 3, 72, 22 + level * 3, 72 );
                                 break;
                             case 78:
                             case 79:
                             case 80:
                                 pad.drawLine( 20 - level * 3, 71, 22 + level * 3, 71 );
                                 break;
                             default:
                                 break;
                       }
                 }
                 value--;
                 ring++;
            }
            // Puts back the colour saved before the bed, so later painting is not left in the
            // blended solids colour.
            canvas.setColor( base );
        }
    }

    /**
     * Fills the vessel outline up to the percentage {@code level} using the specified {@link Graphics canvas}.
     *
     * @param canvas  the canvas on which the fill is painted
     * @param level   the fill percentage to be painted
     */
    private void paintFill( final Graphics canvas, int level ) {
        // Levels map to rows through fall-through switches. Each case draws its own rows and then
        // falls into every lower case, so a level paints its top row and every row beneath it down
        // to the flask floor. Levels of 0 or below hit default and draw nothing.
        if ( getMode() == 1 ) {
            // Above 96 percent the liquid reaches the diagonal neck. That part is drawn from the
            // model's actual volume, and then the body is drawn as a full 96.
            if ( level > 96 ) {
                 final double volume = getModel().getTotalVolume();
                 final double capacity = getModel().getVesselCapacity();
                 // Only a volume above 0.49626 reaches the slanted part of the neck.
                 if ( volume > 0.49626 ) {
                       // units grows from 0 at a volume of 0.49626 to 23 at full capacity.
                       // Example: a volume halfway from 0.49626 to capacity gives 11.5, which
                       // rounds to 12, so 13 rows, y 36 up to 24, are drawn.
                       final int units = ( int ) Math.round(( volume - 0.49626 ) / ( capacity - 0.49626 ) * 23.0 );
                       // Each row is 11 pixels wide and steps one left and one up, following the
                       // neck's slant. Because y runs from 0 to units inclusive, even units 0
                       // draws row 36.
                       for ( int y = 0; y <= units; y++ ) {
                            canvas.drawLine( 31 - y, 36 - y, 41 - y, 36 - y );
                       }
                 }
                 // Rows 37, 38 and 39 between the neck and the body each appear once the volume
                 // passes its own threshold. The thresholds fall as the rows go lower, so a larger
                 // volume draws more of them.
                 if ( volume > 0.49532 ) {
                     canvas.drawLine( 32, 37, 45, 37 );
                 }
                 if ( volume > 0.49381 ) {
                     canvas.drawLine( 33, 38, 49, 38 );
                 }
                 if ( volume > 0.49157 ) {
                     canvas.drawLine( 34, 39, 59, 39 );
                 }
                 level = 96;
            }
            // Every level from 1 to 96 has a case, and the clamp above keeps 97 to 100 from
            // reaching here. Example: level 60 enters at row 56 and falls through to row 84, 29
            // rows in all.
            switch( level ) {
                case 95:
                case 96:
                    canvas.drawLine( 35, 40, 64, 40 );
                case 94:
                    canvas.drawLine( 36, 41, 66, 41 );
                case 93:
                    canvas.drawLine( 37, 42, 69, 42 );
                case 91:
                case 92:
                    canvas.drawLine( 37, 43, 71, 43 );
                case 89:
                case 90:
                    canvas.drawLine( 37, 44, 73, 44 );
                case 87:
                case 88:
                    canvas.drawLine( 37, 45, 74, 45 );
                case 85:
                case 86:
                    canvas.drawLine( 38, 46, 75, 46 );
                case 83:
                case 84:
                    canvas.drawLine( 38, 47, 76, 47 );
                case 80:
                case 81:
                case 82:
                    canvas.drawLine( 38, 48, 77, 48 );
                case 78:
                case 79:
                    canvas.drawLine( 38, 49, 78, 49 );
                case 75:
                case 76:
                case 77:
                    canvas.drawLine( 39, 50, 79, 50 );
                case 73:
                case 74:
                    canvas.drawLine( 39, 51, 80, 51 );
                case 70:
                case 71:
                case 72:
                    canvas.drawLine( 39, 52, 80, 52 );
                case 68:
                case 69:
                    canvas.drawLine( 39, 53, 81, 53 );
                case 65:
                case 66:
                case 67:
                    canvas.drawLine( 39, 54, 81, 54 );
                case 62:
                case 63:
                case 64:
                    canvas.drawLine( 39, 55, 82, 55 );
                case 59:
                case 60:
                case 61:
                    canvas.drawLine( 39, 56, 82, 56 );
                case 56:
                case 57:
                case 58:
                    canvas.drawLine( 39, 57, 83, 57 );
                case 53:
                case 54:
                case 55:
                    canvas.drawLine( 39, 58, 83, 58 );
                case 50:
                case 51:
                case 52:
                    canvas.drawLine( 39, 59, 84, 59 );
                case 47:
                case 48:
                case 49:
                    canvas.drawLine( 40, 60, 84, 60 );
                case 44:
                case 45:
                case 46:
                    canvas.drawLine( 40, 61, 84, 61 );
                case 41:
                case 42:
                case 43:
                    canvas.drawLine( 40, 62, 84, 62 );
                case 37:
                case 38:
                case 39:
                case 40:
                    canvas.drawLine( 40, 63, 84, 63 );
                case 34:
                case 35:
                case 36:
                    canvas.drawLine( 40, 64, 84, 64 );
                case 31:
                case 32:
                case 33:
                    canvas.drawLine( 41, 65, 84, 65 );
                case 28:
                case 29:
                case 30:
                    canvas.drawLine( 41, 66, 84, 66 );
                case 25:
                case 26:
                case 27:
                    canvas.drawLine( 42, 67, 84, 67 );
                case 23:
                case 24:
                    canvas.drawLine( 42, 68, 83, 68 );
                case 20:
                case 21:
                case 22:
                    canvas.drawLine( 42, 69, 82, 69 );
                case 17:
                case 18:
                case 19:
                    canvas.drawLine( 43, 70, 81, 70 );
                case 15:
                case 16:
                    canvas.drawLine( 43, 71, 80, 71 );
                case 13:
                case 14:
                    canvas.drawLine( 44, 72, 79, 72 );
                case 11:
                case 12:
                    canvas.drawLine( 44, 73, 78, 73 );
                case 9:
                case 10:
                    canvas.drawLine( 45, 74, 77, 74 );
                case 7:
                case 8:
                    canvas.drawLine( 46, 75, 76, 75 );
                case 6:
                    canvas.drawLine( 47, 76, 75, 76 );
                case 5:
                    canvas.drawLine( 48, 77, 74, 77 );
                case 4:
                    canvas.drawLine( 49, 78, 73, 78 );
                case 3:
                    canvas.drawLine( 50, 79, 72, 79 );
                case 2:
                    canvas.drawLine( 51, 80, 71, 80 );
                // Case 1 paints the four narrowing tip rows, y 81 to 84, and its break ends the
                // fall-through for every level.
                case 1:
                    canvas.drawLine( 53, 81, 70, 81 );
                    canvas.drawLine( 55, 82, 69, 82 );
                    canvas.drawLine( 57, 83, 68, 83 );
                    canvas.drawLine( 59, 84, 67, 84 );
                    break;
                default:
                    break;
            }
        }
        else {
            // Upright shape: above 96 percent, neck row y 51 is drawn, the level is clipped to 96,
            // and the neck column is filled from the model's volume.
            if ( level > 96 ) {
                canvas.drawLine( 17, 51, 25, 51 );
                level = 96;
                final double volume = getModel().getTotalVolume();
                final double capacity = getModel().getVesselCapacity();
                // value runs from 0 at a volume of 0.492549 to 40 at capacity, 40 being the neck
                // column's height in pixels.
                if ( volume > 0.492549 ) {
                    final double value = ( volume - 0.492549 ) / ( capacity - 0.492549 ) * 40.0;
                    // Fills x 18..24 from row round(51 - value) down to row 51. Example: value 20
                    // fills y 31..51 and value 40 fills y 11..51.
                    canvas.fillRect( 18, ( int ) Math.round( 51.0 - value ), 7, ( int ) value + 1 );
                    // One row above the column top, the edge pixels at x 18 and 24 are set on
                    // their own, so the surface's corners sit higher than its middle; value 20
                    // puts them at y 30.
                    final int y = ( int ) Math.round( 50.0 - value );
                    canvas.drawLine( 18, y, 18, y );
                    canvas.drawLine( 24, y, 24, y );
                }
            }
            // Every level from 1 to 96 has a case here too. Level 96 adds the five rows y 52..56,
            // where the neck widens into the body, and levels 1 and 2 paint only the base row, y
            // 101. Example: level 50 enters at row 82 and falls through to row 101, 20 rows.
            switch( level ) {
                case 96:
                    canvas.drawLine( 17, 52, 25, 52 );
                    canvas.drawLine( 16, 53, 26, 53 );
                    canvas.drawLine( 16, 54, 26, 54 );
                    canvas.drawLine( 15, 55, 27, 55 );
                    canvas.drawLine( 14, 56, 28, 56 );
                case 95:
                    canvas.drawLine( 14, 57, 28, 57 );
                    canvas.drawLine( 13, 58, 29, 58 );
                case 94:
                    canvas.drawLine( 12, 59, 30, 59 );
                    canvas.drawLine( 11, 60, 31, 60 );
                case 93:
                    canvas.drawLine( 11, 61, 31, 61 );
                case 92:
                    canvas.drawLine( 10, 62, 32, 62 );
                case 91:
                    canvas.drawLine( 9, 63, 33, 63 );
                case 90:
                    canvas.drawLine( 8, 64, 34, 64 );
                case 89:
                    canvas.drawLine( 8, 65, 34, 65 );
                case 87:
                case 88:
                    canvas.drawLine( 7, 66, 35, 66 );
                case 86:
                    canvas.drawLine( 6, 67, 36, 67 );
                case 84:
                case 85:
                    canvas.drawLine( 5, 68, 37, 68 );
                case 82:
                case 83:
                    canvas.drawLine( 5, 69, 37, 69 );
                case 81:
                    canvas.drawLine( 4, 70, 38, 70 );
                case 78:
                case 79:
                case 80:
                    canvas.drawLine( 4, 71, 38, 71 );
                case 76:
                case 77:
                    canvas.drawLine( 3, 72, 39, 72 );
                case 74:
                case 75:
                    canvas.drawLine( 3, 73, 39, 73 );
                case 71:
                case 72:
                case 73:
                    canvas.drawLine( 3, 74, 39, 74 );
                case 69:
                case 70:
                    canvas.drawLine( 2, 75, 40, 75 );
                case 66:
                case 67:
                case 68:
                    canvas.drawLine( 2, 76, 40, 76 );
                case 64:
                case 65:
                    canvas.drawLine( 2, 77, 40, 77 );
                case 61:
                case 62:
                case 63:
                    canvas.drawLine( 1, 78, 41, 78 );
                case 58:
                case 59:
                case 60:
                    canvas.drawLine( 1, 79, 41, 79 );
                case 55:
                case 56:
                case 57:
                    canvas.drawLine( 1, 80, 41, 80 );
                case 52:
                case 53:
                case 54:
                    canvas.drawLine( 1, 81, 41, 81 );
                case 49:
                case 50:
                case 51:
                    canvas.drawLine( 1, 82, 41, 82 );
                case 46:
                case 47:
                case 48:
                    canvas.drawLine( 1, 83, 41, 83 );
                case 43:
                case 44:
                case 45:
                    canvas.drawLine( 1, 84, 41, 84 );
                case 40:
                case 41:
                case 42:
                    canvas.drawLine( 1, 85, 41, 85 );
                case 37:
                case 38:
                case 39:
                    canvas.drawLine( 1, 86, 41, 86 );
                case 34:
                case 35:
                case 36:
                    canvas.drawLine( 1, 87, 41, 87 );
                case 31:
                case 32:
                case 33:
                    canvas.drawLine( 1, 88, 41, 88 );
                case 29:
                case 30:
                    canvas.drawLine( 2, 89, 40, 89 );
                case 26:
                case 27:
                case 28:
                    canvas.drawLine( 2, 90, 40, 90 );
                case 23:
                case 24:
                case 25:
                    canvas.drawLine( 2, 91, 40, 91 );
                case 21:
                case 22:
                    canvas.drawLine( 2, 92, 40, 92 );
                case 18:
                case 19:
                case 20:
                    canvas.drawLine( 3, 93, 39, 93 );
                case 15:
                case 16:
                case 17:
                    canvas.drawLine( 3, 94, 39, 94 );
                case 13:
                case 14:
                    canvas.drawLine( 3, 95, 39, 95 );
                case 11:
                case 12:
                    canvas.drawLine( 4, 96, 38, 96 );
                case 9:
                case 10:
                    canvas.drawLine( 4, 97, 38, 97 );
                case 7:
                case 8:
                    canvas.drawLine( 5, 98, 37, 98 );
                case 5:
                case 6:
                    canvas.drawLine( 6, 99, 36, 99 );
                case 3:
                case 4:
                    canvas.drawLine( 7, 100, 35, 100 );
                case 1:
                case 2:
                    canvas.drawLine( 8, 101, 34, 101 );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Draws a single fixed tick: a short diagonal across the neck in mode 1, or a 7-pixel
     * horizontal stroke at y 34 inside the upright neck, which spans x 17..25 at that height.
     */
    @Override
    public final void paintTicks( final Graphics canvas ) {
        if ( getMode() == 1 ) {
            canvas.drawLine( 25, 29, 29, 25 );
        }
        else {
            canvas.drawLine( 18, 34, 24, 34 );
        }
    }

    /**
     * Traces the flask outline as a chain of segments in order around the shape. The last segment
     * ends one pixel diagonally from where the first begins. In mode 1 the outline touches x 0 and
     * 85 and y 0 and 85; upright it touches x 0 and 42 and y 0 and 102, the edges of the sizes set
     * in the constructor.
     */
    @Override
    public final void paintFrame( final Graphics canvas ) {
        if ( getMode() == 1 ) {
            // The diagonal flask starts on the mouth's left lip at (1, 6) and runs clockwise: over
            // the mouth, down the upper neck wall, round the body and back up the lower neck wall.
            canvas.drawLine( 1, 6, 6, 1 );
            canvas.drawLine( 7, 0, 8, 0 );
            canvas.drawLine( 9, 1, 11, 3 );
            canvas.drawLine( 11, 5, 41, 35 );
            canvas.drawLine( 42, 36, 45, 36 );
            canvas.drawLine( 46, 37, 49, 37 );
            canvas.drawLine( 50, 38, 59, 38 );
            canvas.drawLine( 60, 39, 64, 39 );
            canvas.drawLine( 65, 40, 66, 40 );
            canvas.drawLine( 67, 41, 69, 41 );
            canvas.drawLine( 70, 42, 71, 42 );
            canvas.drawLine( 72, 43, 73, 43 );
            canvas.drawLine( 74, 44, 80, 50 );
            canvas.drawLine( 81, 51, 81, 52 );
            canvas.drawLine( 82, 53, 82, 54 );
            canvas.drawLine( 83, 55, 83, 56 );
            canvas.drawLine( 84, 57, 84, 58 );
            canvas.drawLine( 85, 59, 85, 67 );
            canvas.drawLine( 84, 68, 68, 84 );
            canvas.drawLine( 67, 85, 59, 85 );
            canvas.drawLine( 58, 84, 57, 84 );
            canvas.drawLine( 56, 83, 55, 83 );
            canvas.drawLine( 54, 82, 53, 82 );
            canvas.drawLine( 52, 81, 51, 81 );
            canvas.drawLine( 50, 80, 44, 74 );
            canvas.drawLine( 43, 73, 43, 72 );
            canvas.drawLine( 42, 71, 42, 70 );
            canvas.drawLine( 41, 69, 41, 67 );
            canvas.drawLine( 40, 66, 40, 65 );
            canvas.drawLine( 39, 64, 39, 60 );
            canvas.drawLine( 38, 59, 38, 50 );
            canvas.drawLine( 37, 49, 37, 46 );
            canvas.drawLine( 36, 45, 36, 42 );
            canvas.drawLine( 35, 41, 5, 11 );
            canvas.drawLine( 3, 11, 1, 9 );
            canvas.drawLine( 0, 8, 0, 7 );
        }
        else {
            // The upright flask starts on the mouth's top edge and runs clockwise: down the right
            // side of the neck and body, along the base at y 102, and up the left side.
            canvas.drawLine( 17, 0, 25, 0 );
            canvas.drawLine( 26, 1, 26, 6 );
            canvas.drawLine( 25, 7, 25, 50 );
            canvas.drawLine( 26, 51, 26, 52 );
            canvas.drawLine( 27, 53, 27, 54 );
            canvas.drawLine( 28, 55, 29, 56 );
            canvas.drawLine( 29, 57, 32, 60 );
            canvas.drawLine( 32, 61, 35, 64 );
            canvas.drawLine( 35, 65, 38, 68 );
            canvas.drawLine( 38, 69, 39, 70 );
            canvas.drawLine( 39, 71, 40, 72 );
            canvas.drawLine( 40, 73, 40, 74 );
            canvas.drawLine( 41, 75, 41, 77 );
            canvas.drawLine( 42, 78, 42, 88 );
            canvas.drawLine( 41, 89, 41, 92 );
            canvas.drawLine( 40, 93, 40, 95 );
            canvas.drawLine( 39, 96, 39, 97 );
            canvas.drawLine( 38, 98, 34, 102 );
            canvas.drawLine( 33, 102, 8, 102 );
            canvas.drawLine( 7, 101, 4, 98 );
            canvas.drawLine( 3, 97, 3, 96 );
            canvas.drawLine( 2, 95, 2, 93 );
            canvas.drawLine( 1, 92, 1, 89 );
            canvas.drawLine( 0, 88, 0, 78 );
            canvas.drawLine( 1, 77, 1, 75 );
            canvas.drawLine( 2, 74, 2, 72 );
            canvas.drawLine( 3, 71, 3, 70 );
            canvas.drawLine( 4, 69, 4, 68 );
            canvas.drawLine( 5, 67, 6, 66 );
            canvas.drawLine( 7, 65, 7, 64 );
            canvas.drawLine( 8, 63, 9, 62 );
            canvas.drawLine( 10, 61, 10, 60 );
            canvas.drawLine( 11, 59, 12, 58 );
            canvas.drawLine( 13, 57, 13, 56 );
            canvas.drawLine( 14, 55, 15, 54 );
            canvas.drawLine( 15, 53, 16, 52 );
            canvas.drawLine( 16, 51, 17, 50 );
            canvas.drawLine( 17, 49, 17, 7 );
            canvas.drawLine( 16, 6, 16, 1 );
        }
    }
}
