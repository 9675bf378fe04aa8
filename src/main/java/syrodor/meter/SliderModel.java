package syrodor.meter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The slider that a SliderThumb draws: its track, its knob and the label box beside them.
 */
public interface SliderModel {

  /**
   * @return the width of the slider's track in pixels.
   */
  int getTrackWidth();

  /**
   * @return the height of the slider's track in pixels.
   */
  int getTrackHeight();

  /**
   * @return the horizontal gap between the label box and the knob in pixels.
   */
  int getGap();

  /**
   * @return the orientation; 2 puts the label box left of the knob, any other value right of it.
   */
  int getOrientation();

  /**
   * @return the knob's centre, in pixels down the track.
   */
  int getPosition();

  /**
   * @return the size of the knob.
   */
  Dimension getKnobSize();

  /**
   * @return the size of the label box.
   */
  Dimension getLabelSize();

  /**
   * Draw the label text inside the label box, whose top left corner is the origin.
   *
   * @param g the graphics context, clipped to the inside of the label box.
   */
  void renderLabel(Graphics g);
}
