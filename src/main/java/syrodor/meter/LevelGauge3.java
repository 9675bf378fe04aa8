/*
 * Draws a vessel-shaped volume meter in two layouts: an upright narrow-neck vessel of 56x122
 * pixels, and a diagonal 103x103 one for mode 1. getMode() picks the geometry in contains,
 * setMode, paintLevel, drawFillLevel, paintTicks and paintFrame, while paintScale draws the same
 * column in every mode. contains and the ElementList built by setMode describe the same stack of
 * horizontal bands, so the two must be changed together. paintLevel turns the model's total volume
 * over vessel capacity into a percent level and draws liquid rows through drawFillLevel. It then
 * overlays a solids band in the model's blended colour. paintScale separately maps a narrow volume
 * range onto a 78-row column with shaded edges.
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
 *  Level gauge meter.
 *
 */
public final class LevelGauge3 extends MeterBase {
  
  
  /**
   *  Creates a new level gauge.
   * 
   */
  public LevelGauge3( Connection connection ) {
    super( connection );
    slots.clear( 3 );
    
    // 56x122 is exactly the extent of the upright outline drawn by paintFrame and hit-tested by
    // contains in modes other than 1 (x 0..55, y 0..121).
    Dimension gaugeSize = new Dimension( 56, 122 );
    // 103x103 matches the mode-1 outline, whose frame reaches x and y 102.
    Dimension levelSize = new Dimension( 103, 103 );
    sizes[ 0 ] = gaugeSize;
    sizes[ 2 ] = gaugeSize;
    sizes[ 4 ] = gaugeSize;
    sizes[ 1 ] = levelSize;
    // The initial size is the upright shape's extent from sizes[0].
    setSize( sizes[ 0 ] );
    
    anchors[ 4 ] = Anchor.TOP;
    anchors[ 2 ] = Anchor.TOP;
    anchors[ 1 ] = Anchor.TOP_LEFT;
    offsets[ 1 ] = -2;
    steps[ 1 ] = 15;
    
    setSecondarySize( new Dimension( 16, 20 ) );
    setGaugeSize( new Dimension( 65, 80 ) );
    setTravel( 40 );
  }
  
  
  
  @Override
  public final boolean contains( final int x, final int y ) {
    // Each clause is one horizontal band with inclusive bounds in the meter's own coordinates, and
    // a point is inside if it lies in any band. setMode stores the same bands as x, y, width,
    // height with width = right - left + 1, so x 0..12, y 0..6 becomes Rectangle(0, 0, 13, 7);
    // editing one side without the other makes clicks and regions disagree.
    boolean flag;
    if ( getMode() == 1 ) {
      // Mode 1 bands step down and to the right from the top-left corner, widen to the body at y
      // 52..77, then narrow toward the bottom at y 101.
      flag = ( x >= 0 && x <= 12 && y >= 0 && y <= 6 ) ||
             ( x >= 0 && x <= 18 && y >= 7 && y <= 12 ) ||
             ( x >= 7 && x <= 26 && y >= 13 && y <= 20 ) ||
             ( x >= 15 && x <= 34 && y >= 21 && y <= 28 ) ||
             ( x >= 23 && x <= 42 && y >= 29 && y <= 36 ) ||
             ( x >= 31 && x <= 74 && y >= 37 && y <= 42 ) ||
             ( x >= 37 && x <= 91 && y >= 43 && y <= 51 ) ||
             ( x >= 40 && x <= 101 && y >= 52 && y <= 77 ) ||
             ( x >= 43 && x <= 99 && y >= 78 && y <= 85 ) ||
             ( x >= 48 && x <= 81 && y >= 86 && y <= 93 ) ||
             ( x >= 54 && x <= 83 && y >= 94 && y <= 101 );
    } else {
      // The narrow neck runs through x 22..33 and then x 23..32 down to y 54. The bands then widen
      // to the full width x 0..55 at y 82..109 and narrow again to the base at y 121.
      flag = ( x >= 22 && x <= 33 && y >= 0 && y <= 7 ) ||
             ( x >= 23 && x <= 32 && y >= 8 && y <= 54 ) ||
             ( x >= 17 && x <= 38 && y >= 55 && y <= 63 ) ||
             ( x >= 10 && x <= 47 && y >= 64 && y <= 72 ) ||
             ( x >= 4 && x <= 51 && y >= 73 && y <= 81 ) ||
             ( x >= 0 && x <= 55 && y >= 82 && y <= 109 ) ||
             ( x >= 3 && x <= 52 && y >= 110 && y <= 116 ) ||
             ( x >= 6 && x <= 49 && y >= 117 && y <= 121 );
    }
    return flag;
  }
  
  
  
  @Override
  public final void setMode( int mode ) {
    // The base is updated first, and the branch below reads getMode() afterwards, so the regions
    // follow the stored mode rather than the raw argument.
    super.setMode( mode );
    
    // A fresh list on each call stops repeated mode changes from stacking old regions on top of
    // new ones.
    children = new ElementList();
    if ( getMode() == 1 ) {
      children.addRectangle( new Rectangle( 0, 0, 13, 7 ) );
      children.addRectangle( new Rectangle( 0, 7, 19, 6 ) );
      children.addRectangle( new Rectangle( 7, 13, 20, 8 ) );
      children.addRectangle( new Rectangle( 15, 21, 20, 8 ) );
      children.addRectangle( new Rectangle( 23, 29, 20, 8 ) );
      children.addRectangle( new Rectangle( 31, 37, 44, 6 ) );
      children.addRectangle( new Rectangle( 37, 43, 55, 9 ) );
      children.addRectangle( new Rectangle( 40, 52, 62, 26 ) );
      children.addRectangle( new Rectangle( 43, 78, 57, 8 ) );
      children.addRectangle( new Rectangle( 48, 86, 34, 8 ) );
      children.addRectangle( new Rectangle( 54, 94, 30, 8 ) );
    } else {
      children.addRectangle( new Rectangle( 22, 0, 12, 8 ) );
      children.addRectangle( new Rectangle( 23, 8, 10, 47 ) );
      children.addRectangle( new Rectangle( 17, 55, 22, 9 ) );
      children.addRectangle( new Rectangle( 10, 64, 38, 9 ) );
      children.addRectangle( new Rectangle( 4, 73, 48, 9 ) );
      children.addRectangle( new Rectangle( 0, 82, 56, 28 ) );
      children.addRectangle( new Rectangle( 3, 110, 50, 7 ) );
      children.addRectangle( new Rectangle( 6, 117, 44, 5 ) );
    }
    // The bands are built relative to the meter's own corner and then moved by its left and top.
    // Unlike the coordinates contains receives, they end up offset by the meter's position, and
    // that position is read only at this point.
    children.translate( getLeft(), getTop() );
  }
  
  
  
  @Override
  public final int getLevelOffset() {
    return 42;
  }
  
  
  
  @Override
  public final void paintScale( Graphics g ) {
    // Focus takes precedence over hover, and hover takes precedence over the plain foreground
    // colour.
    Color foreColor;
    if ( isFocused() ) {
      foreColor = getSelectedColor();
    } else if ( isHovered() ) {
      foreColor = getBorderColor();
    } else {
      foreColor = getForegroundColor();
    }
    // Both the canvas background and the model's computed level colour are split into channels, so
    // the loops below can darken each channel by a fixed step.
    Color backColor = getCanvas().getBackground();
    int r = backColor.getRed();
    int gr = backColor.getGreen();
    int b = backColor.getBlue();
    Color levelColor = getModel().computeColor();
    int rl = levelColor.getRed();
    int gl = levelColor.getGreen();
    int bl = levelColor.getBlue();
    
    g.setColor( foreColor );
    // Two border lines at x 9 and 53 enclose the column rows y 0..77.
    g.drawLine( 9, 0, 9, 77 );
    g.drawLine( 53, 0, 53, 77 );
    // The background darkens by 4 per column outward from the centre, down to minus 56 at i = 14
    // (columns 10 and 52), with each channel clamped at 0.
    for ( int i = 1; i <= 14; i++ ) {
      g.setColor( new Color( Math.max( 0, r - i * 4 ),
                             Math.max( 0, gr - i * 4 ),
                             Math.max( 0, b - i * 4 ) ) );
      // The shaded pairs run from columns 23/39 out to 10/52. Columns 24..38 keep the untouched
      // background.
      g.drawLine( 24 - i, 0, 24 - i, 77 );
      g.drawLine( 38 + i, 0, 38 + i, 77 );
    }
    g.setColor( new Color( rl, gl, bl ) );
    double global = getModel().getTotalVolume();
    // The total volume maps linearly onto 78 rows starting at 0.9958. A value 0.00498 above that
    // start gives level 39, offset 39 and b1 40, so fillRect covers rows 39..78. A value below the
    // start gives a negative level and pushes offset past 78.
    double level = ( global - 0.9958d ) / 0.009959999999999969d * 78d;
    final int offset = (int) Math.round( 78d - level );
    final int b1 = (int) level + 1;
    // Each entry is how many rows a shading column rises above offset. It grows from 0 next to the
    // centre to 7 at the outer columns 10 and 52, so the top of the fill curves upward toward the
    // sides.
    final int[] o = { 
      0, 0, 1, 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 7
    };
    // Spans x 10..52, the whole width between the border lines, in the undarkened level colour.
    g.fillRect( 10, offset, 43, b1 );
    // Redraws the outer columns of the fill, darkened by 4 per step outward to match the
    // background: 4 at columns 23/39 up to 56 at 10/52, clamped at 0. Columns 24..38 keep the
    // plain level colour.
    for ( int i = 0; i <= 13; i++ ) {
      int n1 = rl - 4 * ( i + 1 );
      int n2 = gl - 4 * ( i + 1 );
      int n3 = bl - 4 * ( i + 1 );
      n1 = n1 < 0 ? 0 : n1;
      n2 = n2 < 0 ? 0 : n2;
      n3 = n3 < 0 ? 0 : n3;
      g.setColor( new Color( n1, n2, n3 ) );
      // Skips any column pair whose top would fall at or below row 78. With offset 78 (level 0),
      // only pairs with o[i] greater than 0 draw; for example, columns 10/52 run from row 71.
      if ( offset - o[ i ] < 78 ) {
        g.drawLine( 23 - i, offset - o[ i ], 23 - i, 78 );
        g.drawLine( 39 + i, offset - o[ i ], 39 + i, 78 );
      }
    }
    g.setColor( foreColor );
    // Style 0 is Font.PLAIN. The label and the rule at y 45 use the same colour as the border
    // lines.
    g.setFont( new Font( "Arial", 0, 9 ) );
    g.drawString( "1000", 22, 40 );
    g.drawLine( 9, 45, 53, 45 );
  }
  
  
  
  @Override
  public final void paintLevel( Graphics g ) {
    // Below the 0.0002 volume threshold no liquid is drawn, but the solids band below is still
    // checked.
    if ( getModel().getVolume() > 0.0002d ) {
      // The level is the percent of capacity, rounded, so 0.456 of capacity gives 46.
      int level = (int) Math.round( 100d * getModel().getTotalVolume()
                                       / getModel().getVesselCapacity() );
      // Once the threshold is passed, mode 1 draws its bottom row here even when the rounded level
      // is 0. Other modes instead raise 0 to 1, which makes drawFillLevel draw their bottom row.
      if ( getMode() == 1 ) {
        g.drawLine( 66, 101, 75, 101 );
      } else {
        level = level < 1 ? 1 : level;
      }
      // The level is capped at 100, and anything above 97 takes the neck branch of drawFillLevel.
      level = level > 100 ? 100 : level;
      // No colour is set before this call, so the liquid is painted in the Graphics' current
      // colour.
      drawFillLevel( g, level );
    }
    
    // The sample amounts alone decide whether a solids band is drawn, while its height comes from
    // their volumes. With no solids, nothing below runs.
    double sampledVolume = 0, solidsWeight = 0d;
    Sample s;
    for ( int x = 0; x < getModel().countSolids(); x++ ) {
      s = getModel().getSolid( x );
      sampledVolume += s.getMoles();
      solidsWeight += s.getVolume();
    }
    if ( sampledVolume > 0 ) {
      // The caller's colour is saved and restored after the band, so painting that follows is not
      // affected by the blended colour.
      Color ctemp = g.getColor();
      g.setColor( getModel().getBlendedColor() );
      // Like the liquid level, the solids percent is capped at 100 before the band adjustment.
      // After the adjustment it can therefore reach 101 or 102.
      int solidsLevel = (int) Math.round( 100d * solidsWeight
                              / getModel().getVesselCapacity() );
      solidsLevel = solidsLevel > 100 ? 100 : solidsLevel; // set upper bound
      // Band thickness in levels is 3 in mode 1 and 4 otherwise.
      int height = 3;
      if ( getMode() != 1 ) {
        height = 4;
      }
      // A positive level is raised by height / 2, which is 1 in mode 1 and 2 otherwise. A level of
      // 0 stays 0, so drawFillLevel gets a negative level that matches no case, the loop never
      // runs, and no band appears.
      if ( solidsLevel > 0 ) {
        solidsLevel += ( height / 2 );
      }
      // Fills the body up to height levels below the adjusted top. For example, in mode 1 with
      // solids at 10% of capacity, 10 becomes 11 and drawFillLevel(8) fills rows 88..101.
      drawFillLevel( g, solidsLevel - height );
      // draw the top rows of the solids band, one row per level step
      int x = 1;
      while ( solidsLevel > 0 && x < 5 ) {
        if ( getMode() == 1 ) {
          // Each mode-1 case picks one row of the diagonal body for a pair or triple of levels.
          // Cases 1, 2, 14 and 15 draw several rows near the bottom, and levels above 80 match no
          // case.
          switch ( solidsLevel ) {
            case 80:
            case 79:
              g.drawLine( 67 - x * 4, 57, 71 + x * 4, 57 );
              break;
            case 78:
            case 77:
              g.drawLine( 68 - x * 4, 58, 72 + x * 4, 58 );
              break;
            case 76:
            case 75:
            case 74:
              g.drawLine( 68 - x * 4, 59, 72 + x * 4, 59 );
              break;
            case 73:
            case 72:
              g.drawLine( 67 - x * 4, 60, 71 + x * 4, 60 );
              break;
            case 71:
            case 70:
            case 69:
              g.drawLine( 67 - x * 4, 61, 71 + x * 4, 61 );
              break;
            case 68:
            case 67:
              g.drawLine( 67 - x * 4, 62, 71 + x * 4, 62 );
              break;
            case 66:
            case 65:
            case 64:
              g.drawLine( 68 - x * 4, 63, 72 + x * 4, 63 );
              break;
            case 63:
            case 62:
            case 61:
              g.drawLine( 67 - x * 4, 64, 71 + x * 4, 64 );
              break;
            case 60:
            case 59:
              g.drawLine( 67 - x * 4, 65, 71 + x * 4, 65 );
              break;
            case 58:
            case 57:
            case 56:
              g.drawLine( 66 - x * 4, 66, 70 + x * 4, 66 );
              break;
            case 55:
            case 54:
            case 53:
              g.drawLine( 66 - x * 4, 67, 70 + x * 4, 67 );
              break;
            case 52:
            case 51:
            case 50:
              g.drawLine( 66 - x * 4, 68, 70 + x * 4, 68 );
              break;
            case 49:
            case 48:
              g.drawLine( 67 - x * 4, 69, 71 + x * 4, 69 );
              break;
            case 47:
            case 46:
            case 45:
              g.drawLine( 66 - x * 4, 70, 70 + x * 4, 70 );
              break;
            case 44:
            case 43:
            case 42:
              g.drawLine( 66 - x * 4, 71, 70 + x * 4, 71 );
              break;
            case 41:
            case 40:
              g.drawLine( 67 - x * 4, 72, 71 + x * 4, 72 );
              break;
            case 39:
            case 38:
            case 37:
              g.drawLine( 68 - x * 4, 73, 72 + x * 4, 73 );
              break;
            case 36:
            case 35:
            case 34:
              g.drawLine( 68 - x * 4, 74, 72 + x * 4, 74 );
              break;
            case 33:
            case 32:
              g.drawLine( 68 - x * 4, 75, 72 + x * 4, 75 );
              break;
            case 31:
            case 30:
            case 29:
              g.drawLine( 68 - x * 4, 76, 72 + x * 4, 76 );
              break;
            case 28:
            case 27:
              g.drawLine( 67 - x * 4, 77, 71 + x * 4, 77 );
              break;
            case 26:
            case 25:
            case 24:
              g.drawLine( 67 - x * 4, 78, 71 + x * 4, 78 );
              break;
            case 23:
            case 22:
              g.drawLine( 68 - x * 4, 79, 72 + x * 4, 79 );
              break;
            case 21:
            case 20:
              g.drawLine( 67 - x * 4, 80, 71 + x * 4, 80 );
              break;
            case 19:
            case 18:
              g.drawLine( 67 - x * 4, 81, 71 + x * 4, 81 );
              break;
            case 17:
            case 16:
              g.drawLine( 66 - x * 4, 82, 70 + x * 4, 82 );
              break;
            case 15:
            case 14:
              g.drawLine( 66 - x * 4, 83, 70 + x * 4, 83 );
              g.drawLine( 66 - x * 4, 84, 70 + x * 4, 84 );
              break;
            case 13:
            case 12:
              g.drawLine( 67 - x * 4, 85, 71 + x * 4, 85 );
              break;
            case 11:
              g.drawLine( 66 - x * 4, 86, 70 + x * 4, 86 );
              break;
            case 10:
            case 9:
              g.drawLine( 67 - x * 4, 87, 71 + x * 4, 87 );
              break;
            case 8:
              g.drawLine( 67 - x * 4, 88, 71 + x * 4, 88 );
              break;
            case 7:
              g.drawLine( 67 - x * 4, 89, 71 + x * 4, 89 );
              break;
            case 6:
              g.drawLine( 67 - x * 4, 90, 70 + x * 4, 90 );
              break;
            case 5:
              g.drawLine( 68 - x * 4, 91, 69 + x * 4, 91 );
              break;
            case 4:
              g.drawLine( 65 - x * 3, 92, 72 + x * 3, 92 );
              break;
            case 3:
              g.drawLine( 62 - x * 2, 93, 75 + x * 2, 93 );
              break;
            case 2:
              g.drawLine( 64 - x * 2, 94, 74 + x * 2, 94 );
              g.drawLine( 61 - x, 95, 77 + x, 95 );
              break;
            case 1:
              g.drawLine( 59, 96, 76 + x, 96 );
              g.drawLine( 60, 97, 79, 97 );
              g.drawLine( 62, 98, 78, 98 );
              g.drawLine( 64, 99, 77, 99 );
              g.drawLine( 67, 100, 76, 100 );
              break;
          }
        } else {
          // In other modes, levels from 80 downward map to rows 84 through 120 of the wide body.
          // Levels above 80 match no case, so only the fill from drawFillLevel shows for them.
          switch ( solidsLevel ) {
            case 26:
            case 25:
            case 24:
              g.drawLine( 26 - x * 4, 108, 31 + x * 4, 108 );
              break;
            case 23:
            case 22:
              g.drawLine( 27 - x * 4, 109, 32 + x * 4, 109 );
              break;
            case 21:
            case 20:
              g.drawLine( 27 - x * 4, 110, 32 + x * 4, 110 );
              break;
            case 19:
            case 18:
              g.drawLine( 27 - x * 4, 111, 32 + x * 4, 111 );
              break;
            case 17:
            case 16:
              g.drawLine( 26 - x * 4, 112, 31 + x * 4, 112 );
              break;
            case 15:
            case 14:
              g.drawLine( 27 - x * 4, 113, 32 + x * 4, 113 );
              break;
            case 13:
            case 12:
              g.drawLine( 27 - x * 4, 114, 32 + x * 4, 114 );
              break;
            case 11:
            case 10:
              g.drawLine( 26 - x * 4, 115, 31 + x * 4, 115 );
              break;
            case 9:
            case 8:
              g.drawLine( 25 - x * 4, 116, 30 + x * 4, 116 );
              break;
            case 7:
            case 6:
              g.drawLine( 25 - x * 4, 117, 30 + x * 4, 117 );
              break;
            case 5:
            case 4:
              g.drawLine( 25 - x * 4, 118, 30 + x * 4, 118 );
            case 3:
              g.drawLine( 26 - x * 4, 119, 31 + x * 4, 119 );
              break;
            case 2:
            case 1:
              g.drawLine( 26 - x * 4, 120, 31 + x * 4, 120 );
              break;
            case 80:
            case 79:
              g.drawLine( 25 - x * 4, 84, 30 + x * 4, 84 );
              break;
            case 78:
            case 77:
              g.drawLine( 26 - x * 4, 85, 31 + x * 4, 85 );
              break;
            case 76:
            case 75:
              g.drawLine( 26 - x * 4, 86, 31 + x * 4, 86 );
              break;
            case 74:
            case 73:
              g.drawLine( 25 - x * 4, 87, 30 + x * 4, 87 );
              break;
            case 72:
            case 71:
              g.drawLine( 26 - x * 4, 88, 31 + x * 4, 88 );
              break;
            case 70:
            case 69:
              g.drawLine( 27 - x * 4, 89, 32 + x * 4, 89 );
              break;
            case 68:
            case 67:
              g.drawLine( 27 - x * 4, 90, 32 + x * 4, 90 );
              break;
            case 66:
            case 65:
              g.drawLine( 27 - x * 4, 91, 32 + x * 4, 91 );
              break;
            case 64:
            case 63:
              g.drawLine( 26 - x * 4, 92, 31 + x * 4, 92 );
              break;
            case 61:
            case 60:
              g.drawLine( 26 - x * 4, 93, 31 + x * 4, 93 );
              break;
            case 59:
            case 58:
              g.drawLine( 26 - x * 4, 94, 31 + x * 4, 94 );
              break;
            case 56:
            case 57:
              g.drawLine( 25 - x * 4, 95, 30 + x * 4, 95 );
              break;
            case 55:
            case 54:
            case 53:
              g.drawLine( 26 - x * 4, 96, 31 + x * 4, 96 );
              break;
            case 52:
            case 51:
              g.drawLine( 25 - x * 4, 97, 30 + x * 4, 97 );
              break;
            case 50:
            case 49:
            case 48:
              g.drawLine( 26 - x * 4, 98, 31 + x * 4, 98 );
              break;
            case 47:
            case 46:
              g.drawLine( 27 - x * 4, 99, 32 + x * 4, 99 );
              break;
            case 45:
            case 44:
              g.drawLine( 27 - x * 4, 100, 32 + x * 4, 100 );
              break;
            case 43:
            case 42:
            case 41:
              g.drawLine( 26 - x * 4, 101, 31 + x * 4, 101 );
              break;
            case 40:
            case 39:
              g.drawLine( 26 - x * 4, 102, 31 + x * 4, 102 );
              break;
            case 38:
            case 37:
            case 36:
              g.drawLine( 25 - x * 4, 103, 30 + x * 4, 103 );
              break;
            case 35:
            case 34:
              g.drawLine( 25 - x * 4, 104, 30 + x * 4, 104 );
              break;
            case 33:
            case 32:
              g.drawLine( 25 - x * 4, 105, 30 + x * 4, 105 );
              break;
            case 31:
            case 30:
            case 29:
              g.drawLine( 26 - x * 4, 106, 31 + x * 4, 106 );
              break;
            case 28:
            case 27:
              g.drawLine( 26 - x * 4, 107, 31 + x * 4, 107 );
              break;
          }
        }
        // Each pass moves one level down and one step wider, and the loop also ends when the level
        // reaches 0.
        solidsLevel--;
        x++;
      }
      g.setColor( ctemp );
    }
  }
  
  
  
  /**
   * Paints the liquid body in the current colour as horizontal rows from the vessel bottom up to
   * the given percent level. Levels of 0 or below match no case in either mode and draw nothing.
   * In the neck branch, the neck rows depend only on the model's total volume and capacity; the
   * level passed in only decides whether that branch runs.
   */
  private void drawFillLevel( Graphics g, int level ) {
    if ( getMode() == 1 ) {
      // Above 97, mode 1 fills the neck from the model's volume, then clamps to 97 so the switch
      // also paints the full body beneath it.
      if ( level > 97d ) {
        // fill the narrow neck above the 97% mark
        double volume = getModel().getTotalVolume();
        double totalVolume = getModel().getVesselCapacity();
        if ( volume > 0.99799d ) {
          // The neck length scales linearly from 0 at 0.99799 up to 19 at full capacity. Halfway
          // gives round(9.5) = 10, so rows k = 0..10 are drawn from y 40 up to y 30, each shifted
          // one pixel left to follow the diagonal neck.
          int limit = (int) Math.round( ( volume - 0.99799d ) /
                          ( totalVolume - 0.99799d ) * 19d );
          for ( int k = 0; k <= limit; k++ ) {
            g.drawLine( 35 - k, 40 - k, 45 - k, 40 - k );
          }
        }
        // Rows 41..44 each appear once the volume passes its own, lower threshold, and each row is
        // wider than the one above it as the neck opens into the body.
        if ( volume > 0.99698d ) {
          g.drawLine( 36, 41, 47, 41 );
        }
        if ( volume > 0.99579d ) {
          g.drawLine( 37, 42, 49, 42 );
        }
        if ( volume > 0.99438d ) {
          g.drawLine( 38, 43, 52, 43 );
        }
        if ( volume > 0.99252d ) {
          g.drawLine( 38, 44, 57, 44 );
        }
        level = 97;
      }
      // each level falls through and draws every row below it
      switch ( level ) {
        // For example, level 50 enters at row 69 and falls through to row 101, painting 33 rows.
        case 97:
          g.drawLine( 40, 45, 66, 45 );
          g.drawLine( 41, 46, 77, 46 );
        case 96:
          g.drawLine( 41, 47, 81, 47 );
        case 95:
        case 94:
          g.drawLine( 42, 48, 83, 48 );
        case 93:
          g.drawLine( 42, 49, 85, 49 );
        case 92:
        case 91:
          g.drawLine( 43, 50, 87, 50 );
        case 90:
          g.drawLine( 43, 51, 89, 51 );
        case 89:
        case 88:
          g.drawLine( 43, 52, 90, 52 );
        case 87:
        case 86:
          g.drawLine( 44, 53, 91, 53 );
        case 85:
        case 84:
          g.drawLine( 44, 54, 92, 54 );
        case 83:
        case 82:
          g.drawLine( 44, 55, 93, 55 );
        case 81:
        case 80:
          g.drawLine( 44, 56, 94, 56 );
        case 79:
        case 78:
          g.drawLine( 44, 57, 95, 57 );
        case 77:
        case 76:
          g.drawLine( 45, 58, 96, 58 );
        case 75:
        case 74:
          g.drawLine( 45, 59, 97, 59 );
        case 73:
        case 72:
        case 71:
          g.drawLine( 45, 60, 97, 60 );
        case 70:
        case 69:
          g.drawLine( 45, 61, 98, 61 );
        case 68:
        case 67:
          g.drawLine( 45, 62, 99, 62 );
        case 66:
        case 65:
        case 64:
          g.drawLine( 45, 63, 99, 63 );
        case 63:
        case 62:
          g.drawLine( 45, 64, 100, 64 );
        case 61:
        case 60:
        case 59:
          g.drawLine( 45, 65, 100, 65 );
        case 58:
        case 57:
        case 56:
          g.drawLine( 45, 66, 101, 66 );
        case 55:
        case 54:
          g.drawLine( 46, 67, 101, 67 );
        case 53:
        case 52:
        case 51:
          g.drawLine( 46, 68, 101, 68 );
        case 50:
        case 49:
          g.drawLine( 46, 69, 101, 69 );
        case 48:
        case 47:
        case 46:
          g.drawLine( 46, 70, 101, 70 );
        case 45:
        case 44:
          g.drawLine( 46, 71, 101, 71 );
        case 43:
        case 42:
        case 41:
          g.drawLine( 46, 72, 101, 72 );
        case 40:
        case 39:
        case 38:
          g.drawLine( 46, 73, 101, 73 );
        case 37:
        case 36:
          g.drawLine( 46, 74, 101, 74 );
        case 35:
        case 34:
        case 33:
          g.drawLine( 46, 75, 101, 75 );
        case 32:
        case 31:
          g.drawLine( 46, 76, 100, 76 );
        case 30:
        case 29:
        case 28:
          g.drawLine( 46, 77, 99, 77 );
        case 27:
        case 26:
          g.drawLine( 47, 78, 98, 78 );
        case 25:
        case 24:
          g.drawLine( 47, 79, 97, 79 );
        case 23:
        case 22:
          g.drawLine( 47, 80, 96, 80 );
        case 21:
        case 20:
          g.drawLine( 47, 81, 95, 81 );
        case 19:
        case 18:
          g.drawLine( 48, 82, 94, 82 );
        case 17:
        case 16:
          g.drawLine( 48, 83, 93, 83 );
        case 15:
        case 14:
          g.drawLine( 49, 84, 92, 84 );
        case 13:
        case 12:
          g.drawLine( 49, 85, 91, 85 );
        case 11:
          g.drawLine( 50, 86, 90, 86 );
        case 10:
          g.drawLine( 50, 87, 89, 87 );
        case 9:
        case 8:
          g.drawLine( 51, 88, 88, 88 );
        case 7:
          g.drawLine( 51, 89, 87, 89 );
        case 6:
          g.drawLine( 52, 90, 86, 90 );
        case 5:
          g.drawLine( 53, 91, 85, 91 );
        case 4:
          g.drawLine( 54, 92, 84, 92 );
        case 3:
          g.drawLine( 55, 93, 83, 93 );
          g.drawLine( 56, 94, 82, 94 );
        case 2:
          g.drawLine( 57, 95, 81, 95 );
        case 1:
          g.drawLine( 58, 96, 80, 96 );
          g.drawLine( 59, 97, 79, 97 );
          g.drawLine( 61, 98, 78, 98 );
          g.drawLine( 62, 99, 77, 99 );
          g.drawLine( 64, 100, 76, 100 );
          g.drawLine( 66, 101, 75, 101 );
          // Only the bottom case breaks, so every entry point ends at row 101.
          break;
      }
    } else {
      // Above 97, other modes draw neck rows 57 and 58 whatever the volume, then clamp to 97 so
      // the switch paints the whole body.
      if ( level > 97 ) {
        g.drawLine( 23, 57, 32, 57 );
        g.drawLine( 23, 58, 32, 58 );
        level = 97;
        double volume = getModel().getTotalVolume();
        double totalVolume = getModel().getVesselCapacity();
        if ( volume > 0.992507 ) {
          // The column above row 58 grows linearly to 45 rows at full capacity. For example, vol
          // 22.5 gives fillRect(24, 36, 8, 23), covering rows 36..58 at x 24..31, plus single
          // pixels at (24, 35) and (31, 35), one row above the fill at its edge columns.
          double vol = ( ( volume - 0.992507d ) /
                         ( totalVolume - 0.992507d ) * 45 );
          g.fillRect( 24, (int) Math.round( 58d - vol ), 8, (int) vol + 1 );
          g.drawLine( 24, (int) Math.round( 57d - vol ),
                      24, (int) Math.round( 57d - vol ) );
          g.drawLine( 31, (int) Math.round( 57d - vol ),
                      31, (int) Math.round( 57d - vol ) );
        }
      }
      // This switch falls through like mode 1. For example, level 50 starts at row 98 and paints
      // rows 98..120.
      switch ( level ) {
        case 97:
          g.drawLine( 23, 59, 32, 59 );
          g.drawLine( 22, 60, 33, 60 );
          g.drawLine( 22, 61, 33, 61 );
          g.drawLine( 21, 62, 34, 62 );
          g.drawLine( 21, 63, 34, 63 );
          g.drawLine( 20, 64, 35, 64 );
          g.drawLine( 19, 65, 36, 65 );
        case 96:
          g.drawLine( 19, 66, 36, 66 );
          g.drawLine( 18, 67, 37, 67 );
          g.drawLine( 17, 68, 38, 68 );
        case 95:
          g.drawLine( 16, 69, 39, 69 );
          g.drawLine( 15, 70, 40, 70 );
        case 94:
          g.drawLine( 14, 71, 41, 71 );
          g.drawLine( 13, 72, 42, 72 );
        case 93:
          g.drawLine( 13, 73, 42, 73 );
        case 92:
          g.drawLine( 12, 74, 43, 74 );
        case 91:
          g.drawLine( 11, 75, 44, 75 );
        case 90:
          g.drawLine( 10, 76, 45, 76 );
        case 89:
          g.drawLine( 9, 77, 46, 77 );
        case 88:
          g.drawLine( 8, 78, 47, 78 );
        case 87:
          g.drawLine( 7, 79, 48, 79 );
        case 86:
        case 85:
          g.drawLine( 7, 80, 48, 80 );
        case 84:
          g.drawLine( 6, 81, 49, 81 );
        case 83:
        case 82:
          g.drawLine( 5, 82, 50, 82 );
        case 81:
          g.drawLine( 5, 83, 50, 83 );
        case 80:
        case 79:
          g.drawLine( 4, 84, 51, 84 );
        case 78:
        case 77:
          g.drawLine( 4, 85, 51, 85 );
        case 76:
        case 75:
          g.drawLine( 4, 86, 51, 86 );
        case 74:
        case 73:
          g.drawLine( 3, 87, 52, 87 );
        case 72:
        case 71:
          g.drawLine( 3, 88, 52, 88 );
        case 70:
        case 69:
          g.drawLine( 3, 89, 52, 89 );
        case 68:
        case 67:
          g.drawLine( 2, 90, 53, 90 );
        case 66:
        case 65:
          g.drawLine( 2, 91, 53, 91 );
        case 64:
        case 63:
          g.drawLine( 2, 92, 53, 92 );
        case 62:
        case 61:
        case 60:
          g.drawLine( 1, 93, 54, 93 );
        case 59:
        case 58:
          g.drawLine( 1, 94, 54, 94 );
        case 57:
        case 56:
          g.drawLine( 1, 95, 54, 95 );
        case 55:
        case 54:
        case 53:
          g.drawLine( 1, 96, 54, 96 );
        case 52:
        case 51:
          g.drawLine( 1, 97, 54, 97 );
        case 50:
        case 49:
        case 48:
          g.drawLine( 1, 98, 54, 98 );
        case 47:
        case 46:
          g.drawLine( 1, 99, 54, 99 );
        case 45:
        case 44:
          g.drawLine( 1, 100, 54, 100 );
        case 43:
        case 42:
        case 41:
          g.drawLine( 1, 101, 54, 101 );
        case 40:
        case 39:
          g.drawLine( 1, 102, 54, 102 );
        case 38:
        case 37:
        case 36:
          g.drawLine( 1, 103, 54, 103 );
        case 35:
        case 34:
          g.drawLine( 1, 104, 54, 104 );
        case 33:
        case 32:
          g.drawLine( 1, 105, 54, 105 );
        case 31:
        case 30:
        case 29:
          g.drawLine( 1, 106, 54, 106 );
        case 28:
        case 27:
          g.drawLine( 2, 107, 53, 107 );
        case 26:
        case 25:
        case 24:
          g.drawLine( 2, 108, 53, 108 );
        case 23:
        case 22:
          g.drawLine( 2, 109, 53, 109 );
        case 21:
        case 20:
          g.drawLine( 2, 110, 53, 110 );
        case 19:
        case 18:
          g.drawLine( 3, 111, 52, 111 );
        case 17:
        case 16:
          g.drawLine( 3, 112, 52, 112 );
        case 15:
        case 14:
          g.drawLine( 3, 113, 52, 113 );
        case 13:
        case 12:
          g.drawLine( 4, 114, 51, 114 );
        case 11:
        case 10:
          g.drawLine( 4, 115, 51, 115 );
        case 9:
        case 8:
          g.drawLine( 5, 116, 50, 116 );
        case 7:
        case 6:
          g.drawLine( 5, 117, 50, 117 );
        case 5:
        case 4:
          g.drawLine( 6, 118, 49, 118 );
        case 3:
          g.drawLine( 7, 119, 48, 119 );
        case 2:
        case 1:
          g.drawLine( 8, 120, 47, 120 );
          break;
      }
    }
  }
  
  
  
  @Override
  public final void paintTicks( Graphics g ) {
    // Draws one mark per mode in the current colour. In mode 1 it is a short diagonal inside the
    // neck band at y 29..36; otherwise it is a horizontal line across the upright neck at y 43.
    if ( getMode() == 1 ) {
      g.drawLine( 31, 35, 35, 31 );
    } else {
      g.drawLine( 24, 43, 31, 43 );
    }
  }
  
  
  
  @Override
  public final void paintFrame( Graphics g ) {
    // Traces the outline in the current colour as a chain of segments, each starting next to where
    // the previous one ended. The mode-1 outline reaches x and y 102, one pixel beyond contains,
    // filling the 103x103 size. The upright outline spans x 0..55 and y 0..121, like contains and
    // the 56x122 size.
    if ( getMode() == 1 ) {
      // The path starts at the top-left cap and runs down the upper edge of the neck to the body.
      // It goes around the far side and returns along the lower edge.
      g.drawLine( 0, 7, 7, 0 );
      g.drawLine( 8, 0, 12, 4 );
      g.drawLine( 12, 6, 45, 39 );
      g.drawLine( 46, 40, 47, 40 );
      g.drawLine( 48, 41, 49, 41 );
      g.drawLine( 50, 42, 52, 42 );
      g.drawLine( 53, 43, 57, 43 );
      g.drawLine( 58, 44, 66, 44 );
      g.drawLine( 67, 45, 77, 45 );
      g.drawLine( 78, 46, 81, 46 );
      g.drawLine( 82, 47, 83, 47 );
      g.drawLine( 84, 48, 85, 48 );
      g.drawLine( 86, 49, 87, 49 );
      g.drawLine( 88, 50, 89, 50 );
      g.drawLine( 90, 51, 98, 59 );
      g.drawLine( 98, 60, 100, 62 );
      g.drawLine( 100, 63, 101, 64 );
      g.drawLine( 101, 65, 102, 66 );
      g.drawLine( 102, 67, 102, 75 );
      g.drawLine( 101, 76, 76, 101 );
      g.drawLine( 75, 102, 66, 102 );
      g.drawLine( 65, 101, 64, 101 );
      g.drawLine( 63, 100, 62, 100 );
      g.drawLine( 61, 99, 60, 98 );
      g.drawLine( 59, 98, 51, 90 );
      g.drawLine( 50, 89, 50, 88 );
      g.drawLine( 49, 87, 49, 86 );
      g.drawLine( 48, 85, 48, 84 );
      g.drawLine( 47, 83, 47, 82 );
      g.drawLine( 46, 81, 46, 78 );
      g.drawLine( 45, 77, 45, 67 );
      g.drawLine( 44, 66, 44, 58 );
      g.drawLine( 43, 57, 43, 53 );
      g.drawLine( 42, 52, 42, 50 );
      g.drawLine( 41, 49, 41, 48 );
      g.drawLine( 40, 47, 40, 46 );
      g.drawLine( 39, 45, 6, 12 );
      g.drawLine( 4, 12, 0, 8 );
    } else {
      // The upright outline runs from the top of the neck down the right side, across the bottom
      // at y 121, and back up the left side to the neck.
      g.drawLine( 23, 0, 32, 0 );
      g.drawLine( 33, 1, 33, 7 );
      g.drawLine( 32, 8, 32, 56 );
      g.drawLine( 33, 57, 33, 59 );
      g.drawLine( 34, 60, 34, 61 );
      g.drawLine( 35, 62, 35, 63 );
      g.drawLine( 36, 64, 37, 65 );
      g.drawLine( 37, 66, 43, 72 );
      g.drawLine( 43, 73, 49, 79 );
      g.drawLine( 49, 80, 51, 82 );
      g.drawLine( 51, 83, 52, 84 );
      g.drawLine( 52, 85, 52, 86 );
      g.drawLine( 53, 87, 53, 89 );
      g.drawLine( 54, 90, 54, 92 );
      g.drawLine( 55, 93, 55, 106 );
      g.drawLine( 54, 107, 54, 110 );
      g.drawLine( 53, 111, 53, 113 );
      g.drawLine( 52, 114, 52, 115 );
      g.drawLine( 51, 116, 51, 117 );
      g.drawLine( 50, 118, 47, 121 );
      g.drawLine( 46, 121, 8, 121 );
      g.drawLine( 7, 120, 5, 118 );
      g.drawLine( 4, 117, 4, 116 );
      g.drawLine( 3, 115, 3, 114 );
      g.drawLine( 2, 113, 2, 111 );
      g.drawLine( 1, 110, 1, 107 );
      g.drawLine( 0, 106, 0, 93 );
      g.drawLine( 1, 92, 1, 90 );
      g.drawLine( 2, 89, 2, 87 );
      g.drawLine( 3, 86, 3, 84 );
      g.drawLine( 4, 83, 4, 82 );
      g.drawLine( 5, 81, 6, 80 );
      g.drawLine( 6, 79, 12, 73 );
      g.drawLine( 12, 72, 18, 66 );
      g.drawLine( 18, 65, 19, 64 );
      g.drawLine( 20, 63, 20, 62 );
      g.drawLine( 21, 61, 21, 60 );
      g.drawLine( 22, 59, 22, 57 );
      g.drawLine( 23, 56, 23, 8 );
      g.drawLine( 22, 7, 22, 1 );
    }
  }
  
  
  
}
