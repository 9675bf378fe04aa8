package syrodor.meter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import syrodor.widgets.elements.Element;

/**
 * The thumb of a slider: a label box, the knob on the slider's track and
 * the two lines joining them.
 */
public final class SliderThumb extends Element
{
	private SliderModel		model = null;
	private int				originX = 0;
	private int				originY = 0;
	private int				secondX = 0;
	private int				secondY = 0;
	private int				thirdX = 0;
	private int				thirdY = 0;
	private int				clipHeight = 0;

	/**
	 * Construct a SliderThumb wide enough for the label box, the gap and
	 * the knob, and as tall as the label box or the track, whichever is
	 * taller.
	 */
	public SliderThumb(final SliderModel smodel)
	{
		model = smodel;
		
		if (model.getTrackWidth() >= model.getKnobSize().width)
		{	// Track at least as wide as the knob
			this.setWidth(model.getLabelSize().width + model.getGap() +
				model.getKnobSize().width +
				(smodel.getTrackWidth() - model.getKnobSize().width) / 2);
		}
		else
		{	// Knob wider than the track
			this.setWidth(model.getLabelSize().width + model.getGap() +
				model.getKnobSize().width);
		}
		if (model.getLabelSize().height > smodel.getTrackHeight())
		{
			this.setHeight(model.getLabelSize().height);
		}
		else
		{
			this.setHeight(smodel.getTrackHeight());
		}
	}

	/**
	 * Render the element.
	 *
	 * @param	g	the graphics context to render on
	 */
	@Override
	public final void render(final Graphics g)
	{
		// Save current clip boundaries
		Rectangle	r = g.getClipBounds();

		// Orientation 2 puts the label box at x 0 and the knob beyond the gap; any other value
		// mirrors this, so originX, secondX and thirdX differ between branches while the y values
		// stay the same.
		if (model.getOrientation() == 2)
		{	// Label box on the left, knob on the right
			if (model.getLabelSize().height >= model.getTrackHeight())
			{	// Label box at least as tall as the track
				originX = 0;
				originY = 0;
				secondX = model.getLabelSize().width;
				secondY = 0;
				thirdX = model.getLabelSize().width + model.getGap();
				// The shorter of label box and track is centred on the taller: label height 20 and
				// track 10 give thirdY = 5; integer division drops an odd pixel.
				thirdY = (model.getLabelSize().height -
					model.getTrackHeight()) / 2;
				clipHeight = model.getLabelSize().height;
			}
			else
			{	// Track taller than the label box
				originX = 0;
				originY = (model.getTrackHeight() -
					model.getLabelSize().height) / 2;
				secondX = model.getLabelSize().width;
				secondY = 0;
				thirdX = model.getLabelSize().width + model.getGap();
				thirdY = 0;
				clipHeight = model.getTrackHeight();
			}
		}
		else
		{	// Knob on the left, label box on the right
			if (model.getLabelSize().height >= model.getTrackHeight())
			{	// Label box at least as tall as the track
				// Example: trackWidth 20, knob 12, gap 8 gives (20-12)/2 = 4, so
				// originX = 4+12+8 = 24, secondX = 16 and thirdX = 4; a knob wider than the
				// track moves the knob left of the element origin.
				originX = (model.getTrackWidth() -
					model.getKnobSize().width) / 2 + model.getKnobSize().width +
					model.getGap();
				originY = 0;
				secondX = (model.getTrackWidth() -
					model.getKnobSize().width) / 2 + model.getKnobSize().width;
				secondY = 0;
				thirdX = (model.getTrackWidth() -
					model.getKnobSize().width) / 2;
				thirdY = (model.getLabelSize().height -
					model.getTrackHeight()) / 2;
				clipHeight = model.getLabelSize().height;
			}
			else
			{	// Track taller than the label box
				originX = (model.getTrackWidth() -
					model.getKnobSize().width) / 2 + model.getKnobSize().width +
					model.getGap();
				originY = (model.getTrackHeight() -
					model.getLabelSize().height) / 2;
				secondX = (model.getTrackWidth() -
					model.getKnobSize().width) / 2 + model.getKnobSize().width;
				secondY = 0;
				thirdX = (model.getTrackWidth() -
					model.getKnobSize().width) / 2;
				thirdY = 0;
				clipHeight = model.getTrackHeight();
			}
		}
		// The fields are recomputed on every render, and contains() reads originX and originY, so
		// hit tests use the layout from the last render and miss until one has run.
		g.translate(originX, originY);

		// Clip to the label box
		g.clipRect(0, 0, model.getLabelSize().width, 
			model.getLabelSize().height);
		// Outline of the label box
		g.setColor(
			new Color(
			Math.min(getForegroundColor().getRed()+20, 255),
			Math.min(getForegroundColor().getGreen()+20, 255),
			Math.min(getForegroundColor().getBlue()+20, 255) ) );
		g.drawRect(0, 0, this.model.getLabelSize().width-1, 
			this.model.getLabelSize().height-1);
		// The fill and the label need a canvas for the background colour; without one only the
		// outline is drawn.
		if (getCanvas() != null)
		{
			g.setColor(this.getCanvas().getBackground());
			g.fillRect(1, 1, this.model.getLabelSize().width-2, 
				this.model.getLabelSize().height-2);
			// The inner clip is saved and restored so the 1 pixel inset clip does not reach the
			// rest of the element.
			Rectangle	nr = g.getClipBounds();
			g.translate(1,1);
			g.clipRect(0, 0, this.model.getLabelSize().width-2, 
				this.model.getLabelSize().height-2);
			model.renderLabel(g);
			g.translate(-1,-1);
			g.setClip(nr);
		}
		g.translate(-originX, -originY);

		// Restore clip boundaries
		g.setClip(r);
		g.translate(secondX, secondY);
		// Lines run from x 0 to gap-1, so a gap of 0 draws nothing, and the clip hides anything
		// outside the gap.
		g.clipRect(0, 0, model.getGap(), clipHeight);

		g.setColor(
			new Color(
			Math.min(getForegroundColor().getRed()+20, 255),
			Math.min(getForegroundColor().getGreen()+20, 255),
			Math.min(getForegroundColor().getBlue()+20, 255) ) );

		// Join the label box to the knob
		int	offset = 0;
		int	labelTop = 0;
		int	labelBottom = 0;
		if (this.model.getLabelSize().height >= this.model.getTrackHeight())
		{
			offset = (this.model.getLabelSize().height -
				this.model.getTrackHeight()) / 2;
			labelBottom = this.model.getLabelSize().height - 1;
		}
		else
		{
			labelTop = (this.model.getTrackHeight() -
				this.model.getLabelSize().height) / 2;
			labelBottom = this.model.getLabelSize().height +
				(this.model.getTrackHeight() -
				this.model.getLabelSize().height) / 2 - 1;
		}
		int	knobTop = 0;
		int	knobBottom = 0;
		// The knob is clamped to the track: once half its height would pass either end, it rests
		// against that end, so the joining lines stop following the position there.
		if (this.model.getPosition() + this.model.getKnobSize().height / 2 >
			this.model.getTrackHeight())
		{
			// offset moves knob rows into the frame of the taller label box; it stays 0 when the
			// track is taller, because the gap clip then starts at the track top.
			knobTop = offset + this.model.getTrackHeight() -
				this.model.getKnobSize().height;
			knobBottom = offset + this.model.getTrackHeight() - 1;
		}
		else if (this.model.getPosition() - this.model.getKnobSize().height / 2 < 0)
		{
			knobTop = offset;
			knobBottom = offset + this.model.getKnobSize().height - 1;
		}
		else
		{
			knobTop = offset + this.model.getPosition() -
				this.model.getKnobSize().height / 2;
			knobBottom = offset + this.model.getPosition() +
				this.model.getKnobSize().height / 2 - 1;
		}
		if (this.model.getOrientation() == 2)
		{
			g.drawLine( 0, labelTop,
				this.model.getGap()-1,
				knobTop);
			g.drawLine( 0, labelBottom,
				this.model.getGap()-1,
				knobBottom);
		}
		else
		{
			g.drawLine( 0, knobTop,
				this.model.getGap()-1,
				labelTop);
			g.drawLine( 0, knobBottom,
				this.model.getGap()-1,
				labelBottom);
		}
		g.translate(-secondX, -secondY);

		// Restore clip boundaries
		g.setClip(r);
		g.translate(thirdX, thirdY);
		g.clipRect(0, 0, model.getKnobSize().width,
			model.getTrackHeight());
		g.setColor(
			new Color(
			Math.min(getForegroundColor().getRed()+20, 255),
			Math.min(getForegroundColor().getGreen()+20, 255),
			Math.min(getForegroundColor().getBlue()+20, 255) ) );
		// Same clamping as for the joining lines, in track coordinates without offset, so the knob
		// and the line ends agree.
		if (this.model.getPosition() + this.model.getKnobSize().height / 2 >
			this.model.getTrackHeight())
		{
			g.drawRect(0, 
				this.model.getTrackHeight()-this.model.getKnobSize().height, 
				this.model.getKnobSize().width-1, 
				this.model.getKnobSize().height-1);
		}
		else if (this.model.getPosition() - this.model.getKnobSize().height / 2 < 0)
		{
			g.drawRect(0, 
				0, 
				this.model.getKnobSize().width-1, 
				this.model.getKnobSize().height-1);
		}
		else
		{
			g.drawRect(0, 
				this.model.getPosition() - this.model.getKnobSize().height / 2, 
				this.model.getKnobSize().width-1, 
				this.model.getKnobSize().height-1);
		}
		g.translate(-thirdX, -thirdY);
		g.setClip(r);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean contains(final int x, final int y)
	{
		boolean	hit = false;
		
		// Strict comparisons leave out the label box's edge pixels; only the label box counts, not
		// the lines or the knob.
		if (x > originX &&
			y > originY &&
			x < originX + model.getLabelSize().width &&
			y < originY + model.getLabelSize().height)
		{
			hit = true;
		}
		return hit;
	}
	
	/** {@inheritDoc} */
	@Override
	public final boolean hitTest(final int x, final int y)
	{
		// Always false, whatever contains() reports.
		return false;
	}
}
