package syrodor.widgets;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.text.View;

/**
 * Metal label UI that measures and paints plain text containing <sub> and <sup> tags, with tagged
 * runs in a smaller font.
 */
public final class LabelUI extends MetalLabelUI {
	private static int sizeDelta=2;  // The subscript/superscript size reduction
	private static int shiftDelta=3; // the subscript/superscript vertical shift

	/**
	 * Fills iconR and textR inside viewR and returns the text to paint. Plain text that is too
	 * wide is cut and ends in "...". The tags themselves count as zero width.
	 */
	@Override
	protected final String layoutCL(JLabel label,FontMetrics fontMetrics,String text,Icon icon,Rectangle viewR,Rectangle iconR, Rectangle textR)
		{
		int hAlignment=label.getHorizontalAlignment();
		int vAlignment=label.getVerticalAlignment();
		int hTextPosition=label.getHorizontalTextPosition();
		int vTextPosition=label.getVerticalTextPosition();
		// LEADING always maps to LEFT and TRAILING to RIGHT, whatever the component orientation.
		switch (hAlignment)
			{
			case SwingConstants.LEADING:
				hAlignment = SwingConstants.LEFT;
				break;
			case SwingConstants.TRAILING:
				hAlignment = SwingConstants.RIGHT;
				break;
			}

		switch (hTextPosition)
			{
			case SwingConstants.LEADING:
				hTextPosition = SwingConstants.LEFT;
				break;
			case SwingConstants.TRAILING:
				hTextPosition = SwingConstants.RIGHT;
				break;
			}

		if (icon != null)
			{
			iconR.width = icon.getIconWidth();
			iconR.height = icon.getIconHeight();
			}

		else
			{
			iconR.width = iconR.height = 0;
			}

		boolean textIsEmpty = (text == null || text.equals(""));
		// The preferred size of the text

		View view = null;
		if (textIsEmpty)
			{
			textR.width = textR.height = 0;
			text = "";
			}

		else if (label != null && (view = (View)label.getClientProperty(BasicHTML.propertyKey)) != null)
			{
			// HTML labels take the view's preferred size. The tag scan below applies only to plain
			// text.
			textR.width = (int)view.getPreferredSpan(View.X_AXIS);
			textR.height = (int)view.getPreferredSpan(View.Y_AXIS);
			}

		else
			{
			textR.height = fontMetrics.getHeight();

			// Figure out the width
			// If the text has super/subscripts embedded, then account for this
			JLabel        label2 = label;
			int           width2=0;
			String        text2  = text;
			int           ii=0;
			Font    font2  = label2.getFont();
			FontMetrics metrics2 = label2.getFontMetrics(font2);

			// Each opening tag shrinks the font by sizeDelta and each closing tag restores it, so
			// nesting compounds. For example, a 12pt font measures "<sub><sub>" content at 8pt.
			while (ii < text2.length())
				{
				char c=text2.charAt(ii);

				if (c == '<')
					{
					int i2=text2.indexOf('>',ii)+1;

					// A '<' with no later '>' makes the rest of the string the tag. That tag
					// matches nothing, so only the '<' is measured.
					if (i2 == 0)
						{
						i2=text2.length();
						}

					String tag=text2.substring(ii,i2).toLowerCase();

					if (tag.equals("<sub>") || tag.equals("<sup>"))
						{
						font2 = new Font(font2.getName(),font2.getStyle(),font2.getSize()-sizeDelta);
						metrics2 = label2.getFontMetrics(font2);
						ii=i2;
						}

					else if (tag.equals("</sub>") || tag.equals("</sup>"))
						{
						font2 = new Font(font2.getName(),font2.getStyle(),font2.getSize()+sizeDelta);
						metrics2 = label2.getFontMetrics(font2);
						ii=i2;
						}

					else
						{
						width2+=metrics2.charWidth(c);
						++ii;
						}
					}

				else
					{
					width2+=metrics2.charWidth(c);
					++ii;
					}
				}

			textR.width=width2;
			}

		// The gap counts only when both icon and text are present.
		int gap = (textIsEmpty || icon == null) ? 0 : label.getIconTextGap();

		if (!textIsEmpty)
			{

			int availTextWidth;

			if (hTextPosition == SwingConstants.CENTER)
				{
				// Text centered above or below the icon may use the full view width.
				availTextWidth = viewR.width;
				}

			else
				{
				availTextWidth = viewR.width - (iconR.width + gap);
				}

			if (textR.width > availTextWidth)
				{
				// Only plain text is cut. HTML text is clamped to the available width below.
				if( view == null) {
					Font font = label.getFont();
					String clipString = "...";
					// The measured width starts with the width of the ellipsis
					int strWidth = SwingUtilities.computeStringWidth(fontMetrics,clipString);

					// Here starts the actual word cutting
					int subOpen=0;
					int supOpen=0;
					int tagSize;
					int pos=0;

					// Loop through whole text
					while (pos < text.length()) {

						char c=text.charAt(pos);

						if (c == '<') {
							// Found tag
							tagSize=text.indexOf('>',pos)+1;
							if (tagSize==0)
										tagSize=text.length();

							// Found proper or improper tag?
							String tag=text.substring(pos,tagSize).toLowerCase();
							if (tag.equals("<sub>") || tag.equals("<sup>")) {
								// Subscript or superscript - switch font but keep counting
								font = new Font(font.getName(),font.getStyle(),font.getSize()-sizeDelta);
								fontMetrics = label.getFontMetrics(font);
								if (tag.equals("<sub>"))
									subOpen++;
								else
									supOpen++;
								pos=tagSize;
								}
							else if (tag.equals("</sub>") || tag.equals("</sup>")) {
								// Subscript or superscript - switch font - and keep counting
								font = new Font(font.getName(),font.getStyle(),font.getSize()+sizeDelta);
								fontMetrics = label.getFontMetrics(font);
								if (tag.equals("</sub>"))
									subOpen--;
								else
									supOpen--;
								pos=tagSize;
								}
							else {
								// Improper tag
								int charWidth=fontMetrics.charWidth(c);
								if (strWidth+charWidth>availTextWidth) {
									// String doesn't fit - step back over a tag opened just before
									if (pos>4) {
										String prevTag=text.substring(pos-5,pos).toLowerCase();
										if(prevTag.equals("<sup>") || prevTag.equals("<sub>")) {
											font = new Font(font.getName(),font.getStyle(),font.getSize()+sizeDelta);
											fontMetrics = label.getFontMetrics(font);
											if (prevTag.equals("<sub>"))
												subOpen--;
											else
												supOpen--;
											pos-=5;
											}
										}
									break;
									}
								strWidth+=charWidth;
								pos++;
								}
							}
	
						// Character in text
						else {
							int charWidth=fontMetrics.charWidth(c);
							if (strWidth+charWidth>availTextWidth) {
								// String doesn't fit - step back over a tag opened just before
								if (pos>4) {
									String tag=text.substring(pos-5,pos).toLowerCase();
									if(tag.equals("<sup>") || tag.equals("<sub>")) {
										font = new Font(font.getName(),font.getStyle(),font.getSize()+sizeDelta);
										fontMetrics = label.getFontMetrics(font);
										if (tag.equals("<sub>"))
											subOpen--;
										else
											supOpen--;
										pos-=5;
										}
									}
								break;
								}
							strWidth+=charWidth;
							pos++;
							}
						}

					// Cut down the string and add missing </sub> and </sup>
					String without=text.substring(0,pos);
					if (subOpen > 0) {
						// There is an open subscript that needs to be closed
						without+="</sub>";
						font = new Font(font.getName(),font.getStyle(),font.getSize()+sizeDelta);
						}
					if (supOpen > 0) {
						// There is an open superscript that needs to be closed
						without+="</sup>";
						font = new Font(font.getName(),font.getStyle(),font.getSize()+sizeDelta);
						}
					// The returned text ends with the ellipsis, and textR.width already includes
					// its width.
					text=without+clipString;
					textR.width=strWidth;
					}

				else
					{
					// The HTML view width is clamped and its content is not shortened.
					textR.width = availTextWidth;
					}
				}
			}

		// Positions are relative to the icon at the origin. With TOP, side text aligns with the
		// icon's top edge, and centered text sits above the icon.
		if (vTextPosition == SwingConstants.TOP)
			{

			if (hTextPosition != SwingConstants.CENTER)
				{
				textR.y = 0;
				}

			else
				{
				textR.y = -(textR.height + gap);
				}
			}
		else if (vTextPosition == SwingConstants.CENTER)
			{
			textR.y = (iconR.height / 2) - (textR.height / 2);
			}
		else
			{ // BOTTOM
			if (hTextPosition != SwingConstants.CENTER)
				{
				textR.y = iconR.height - textR.height;
				}

			else
				{
				textR.y = iconR.height + gap;
				}
			}

		if (hTextPosition == SwingConstants.LEFT)
			{
			textR.x = -(textR.width + gap);
			}
		else if (hTextPosition == SwingConstants.CENTER)
			{
			textR.x = (iconR.width / 2) - (textR.width / 2);
			}
		else
			{ // RIGHT
			textR.x = iconR.width + gap;
			}

		// labelR is the rectangle that contains iconR and textR.

		int labelR_x = Math.min(iconR.x, textR.x);
		// The label rectangle is the union of iconR and textR before alignment.
		int labelR_width = Math.max(iconR.x + iconR.width, textR.x + textR.width) - labelR_x;
		int labelR_y = Math.min(iconR.y, textR.y);
		int labelR_height = Math.max(iconR.y + iconR.height, textR.y + textR.height) - labelR_y;

		int xOffset=0;
		int yOffset=0;
		// The offset moves the union into viewR. For example, CENTER with viewR.y 0, height 20,
		// labelR_y -2 and height 16 gives 10 - 6 = 4.
		if (vAlignment == SwingConstants.TOP)
			{
			yOffset = viewR.y - labelR_y;
			}

		else if (vAlignment == SwingConstants.CENTER)
			{
			yOffset = (viewR.y + (viewR.height / 2)) - (labelR_y + (labelR_height / 2));
			}

		else
			{ // (vAlignment == BOTTOM)
			yOffset = (viewR.y + viewR.height) - (labelR_y + labelR_height);
			}

		if (hAlignment == SwingConstants.LEFT)
			{
			xOffset = viewR.x - labelR_x;
			}
		else if (hAlignment == SwingConstants.RIGHT)
			{
			xOffset = (viewR.x + viewR.width) - (labelR_x + labelR_width);
			}
		else
			{ // (hAlignment == CENTER)
			xOffset = (viewR.x + (viewR.width / 2)) - (labelR_x + (labelR_width / 2));
			}

		// Icon and text move by the same offset, so their relative placement is kept.
		textR.x += xOffset;
		textR.y += yOffset;
		iconR.x += xOffset;
		iconR.y += yOffset;

		return text;
		}

		//-----------------------------------------------------------------------------------------
		// Draws a string with superscripts and subscripts
		//
		// This draw uses html-like tags to control the superscripts and subscripts:
		// <sub>   Start subscript
		// </sub>
		// <sup>   Start Superscript
		// </sup>
		//-----------------------------------------------------------------------------------------
	private static void drawScriptText(Graphics g, String text, int x, int y)
		{
		// Save the current font
		Font saveFont = g.getFont();

		FontMetrics fontMetrics = g.getFontMetrics();
		// Script runs are always drawn one sizeDelta step smaller than the graphics font, whatever
		// the nesting.
		Font font    = new Font(saveFont.getName(), saveFont.getStyle(), saveFont.getSize() - sizeDelta);
		FontMetrics metrics2 = g.getFontMetrics(font);

		int i=0;
		int cx=x;           // current draw x position
		int len = text.length();    // Length of the string to draw

		// Loop through whole text
		while (i < len)
			{
			// Get the substring starting at i up to the next tag that begins with <
			int iTag = text.indexOf("<", i);
			int iEnd = (iTag == -1) ? len : iTag;
			if (iEnd > i)
				{
				// No tag here, so draw whatever characters come before the next tag.
				String dstr = text.substring(i,iEnd);
				// The full font is set again for each plain run because a script run leaves the
				// smaller font set.
				g.setFont(saveFont);
				g.drawString(dstr, cx, y);

				// Advance the draw position.
				cx = cx + fontMetrics.stringWidth(dstr);
				i = iEnd;
				}

			else
				{
				// We have a tag

				iEnd = i + 5;                       // 5 is the length of "<sub>" and "<sup>"
				iEnd = (iEnd > len) ? len : iEnd;   // Make sure iEnd does not go past the end

				String dstr = text.substring(i,iEnd);
				dstr = dstr.toLowerCase();

				// A <sub> run extends to the first "</sub>". Anything between, including other
				// tags, is drawn as literal text shifted down by shiftDelta.
				if (dstr.equals("<sub>"))
					{
					i += 5;     // Move past the tag
					iTag = text.indexOf("</sub>", i);
					// Without a closing tag, drawing stops here and the rest of the string is not
					// painted.
					if (iTag == -1)
						{
						g.setFont(saveFont);
						return;  // Unbalanced tag, get out.
						}

					else
						{
						String str = text.substring(i,iTag);
						g.setFont(font);
						g.drawString(str, cx, y + shiftDelta);
						cx += metrics2.stringWidth(str);
						// 6 is the length of "</sub>" and "</sup>".
						i = iTag + 6;
						}
					}

				else if (dstr.equals("<sup>"))
					{
					i += 5;     // Move past the tag
					iTag = text.indexOf("</sup>", i);
					if (iTag == -1)
						{
						g.setFont(saveFont);
						return;  // Unbalanced tag, get out.
						}

					else
						{
						String str = text.substring(i,iTag);
						g.setFont(font);
						g.drawString(str, cx, y - shiftDelta);
						cx += metrics2.stringWidth(str);
						i = iTag + 6;
						}
					}

				else
					{
					// Not a script tag: draw it as plain text up to the next '<' or '>'
					iEnd = text.indexOf("<", i+1);
					if (iEnd == -1)
						{
						iEnd = len;
						}

					int iEnd2 = text.indexOf(">", i);
					if (iEnd2 == -1)
						{
						iEnd2 = len;
						}
					// The '>' is not included, so it is drawn at the start of the next plain run.
					iEnd = (iEnd2 < iEnd) ? iEnd2 : iEnd;
					String str = text.substring(i,iEnd);
					g.setFont(saveFont);
					g.drawString(str, cx, y);
					cx += fontMetrics.stringWidth(str);
					i = iEnd;
					}
				}
			}
		}

	//-----------------------------------------------------------------------------------------
	// paintEnabledText
	//
	// <sub>   Start subscript
	// </sub>
	// <sup>   Start Superscript
	// </sup>
	//-----------------------------------------------------------------------------------------
	@Override
	protected final void paintEnabledText(JLabel label,Graphics g,String s,int textX,int textY)
		{
		g.setColor(label.getForeground());

		drawScriptText(g, s, textX, textY);
		}


	//-----------------------------------------------------------------------------------------
	// paintDisabledText
	//
	// <sub>   Start subscript
	// </sub>
	// <sup>   Start Superscript
	// </sup>
	//-----------------------------------------------------------------------------------------
	@Override
	protected final void paintDisabledText(JLabel label,Graphics g,String s,int textX,int textY)
		{
		// Disabled text is drawn once, in a darker shade of the label background.
		g.setColor(label.getBackground().darker());

		drawScriptText(g, s, textX, textY);
		}
}
