/*
 * Shows a single line of text in which <sub> and <sup> parts are drawn in a font two points
 * smaller, lowered or raised, and any other tag is skipped. setText measures the text with the
 * same tag rules and sizes the element to fit, and setFont measures again so the size follows the
 * font. paintContent walks the text again and draws each run at an advancing x position. It picks
 * the colour from the focus and hover state.
 */
package syrodor.widgets.elements;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public final class RichText extends Element {
    private String      text = null;
    /**
     * Space kept around the text; it is added twice to both the width and the height when sizing.
     */
    private int         padding = 3;

    public RichText() {
        this("");
    }

    public RichText(String text) {
        this.setText(text);
    }

    public final void paintContent(Graphics g) {
        // A focused element gets a border in a darker shade of the canvas background, or of the
        // fallback colour when there is no canvas, with a background fill inside it and text in
        // the selected colour.
        if (this.isFocused()) {
            Color borderColor = new Color(154, 154, 204);

            if (this.getCanvas() != null) {
                borderColor = this.getCanvas().getBackground();
            }

            g.setColor(borderColor.darker());
            g.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
            g.setColor(this.getBackgroundColor());
            g.fillRect(1, 1, this.getWidth()-2, this.getHeight()-2);
            g.setColor(this.getSelectedColor());
        }
        else if (this.isHovered()) {
            g.setColor(this.getBorderColor());
        }
        else {
            g.setColor(this.getForegroundColor());
        }

        Font normalfont = this.getFont();
        Font smallfont = new Font(normalfont.getName(), normalfont.getStyle(), normalfont.getSize() - 2);
        int curwidth = 0;
        int cursor = 0;
        int nextcursor = 0;
        String curpart = null;

        // PAINT THE TEXT
        curwidth = this.padding;
        // curwidth is the x of the next run; it starts at the left padding and grows by the width
        // of each drawn run.
        cursor = 0;
        while (this.text != null && cursor < this.text.length()) {
            nextcursor = this.text.indexOf("<", cursor);
            if (nextcursor == -1) {
                nextcursor = this.text.length();
            }

            if (nextcursor > cursor) {
                curpart = this.text.substring(cursor, nextcursor);

                g.setFont(normalfont);
                // Plain text sits 3 pixels above the bottom padding, subscripts sit on the padding
                // line, and superscripts sit 3 pixels above plain text.
                g.drawString(curpart, curwidth, this.getHeight() - this.padding - 3);

                curwidth += g.getFontMetrics().stringWidth(curpart);

                cursor = nextcursor;
            }
            else {
                // A '<' with fewer than five characters after it is read up to the end of the
                // text. A <sub> or <sup> tag with no closing tag makes the next substring throw.
                curpart = this.text.substring(cursor, Math.min(cursor + 5, this.text.length()));
                // Lower-casing makes the tag match ignore case, like the equalsIgnoreCase checks
                // in setText and the search in indexOfTag.
                curpart = curpart.toLowerCase();
                if (curpart.equals("<sub>")) {
                    cursor += 5;
                    nextcursor = indexOfTag(this.text, "</sub>" , cursor);
                    curpart = this.text.substring(cursor, nextcursor);

                    g.setFont(smallfont);
                    g.drawString(curpart, curwidth, this.getHeight() - this.padding);

                    curwidth += g.getFontMetrics().stringWidth(curpart);

                    // Moves past the six-character closing tag.
                    cursor = nextcursor + 6;
                }
                else if (curpart.equals("<sup>")) {
                    cursor += 5;
                    nextcursor = indexOfTag(this.text, "</sup>" , cursor);
                    curpart = this.text.substring(cursor, nextcursor);

                    g.setFont(smallfont);
                    g.drawString(curpart, curwidth, this.getHeight() - this.padding - 6);

                    curwidth += g.getFontMetrics().stringWidth(curpart);

                    cursor = nextcursor + 6;
                }
                else {
                    // just skip the current tag and on to the next
                    cursor = this.text.indexOf(">", cursor) + 1;

                }
            }
        }
    }

    /**
     * Returns the first index at or after from where tag appears, ignoring case, or -1 when it
     * does not occur there.
     */
    private static int indexOfTag(String s, String tag, int from) {
        for (int i = from; i <= s.length() - tag.length(); i++) {
            if (s.regionMatches(true, i, tag, 0, tag.length())) {
                return i;
            }
        }
        return -1;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Sizing runs whenever the text changes, including from the constructors.
     */
    public final void setText(String text) {
        int oldleft = this.getLeft();
        int oldtop = this.getTop();
        int oldwidth = this.getWidth();
        int oldheight = this.getHeight();

        int curwidth = 0;
        int cursor = 0;
        int nextcursor = 0;
        String curpart = null;

        this.text = text;

        // SIZE THE ELEMENT
        if (this.text != null) {
            // A throwaway panel only supplies font metrics, so sizing works before the element is
            // on any canvas.
            JPanel tempCanvas = new JPanel();
            Font normalfont = this.getFont();
            FontMetrics fm = tempCanvas.getFontMetrics(normalfont);
            Font smallfont = new Font(normalfont.getName(), normalfont.getStyle(), normalfont.getSize() - 2);
            FontMetrics smallfm = tempCanvas.getFontMetrics(smallfont);

            // The height depends only on the normal font, not on the text or on any subscripts or
            // superscripts.
            this.setHeight(fm.getMaxAscent() + fm.getMaxDescent() + 2 * this.padding);

            curwidth = 0;
            cursor = 0;
            while (cursor < this.text.length()) {
                nextcursor = this.text.indexOf("<", cursor);
                if (nextcursor == -1) {
                    nextcursor = this.text.length();
                }

                if (nextcursor > cursor) {
                    curwidth += fm.stringWidth(this.text.substring(cursor, nextcursor));

                    cursor = nextcursor;
                }
                else {
                    curpart = this.text.substring(cursor, Math.min(cursor + 5, this.text.length()));
                    if (curpart.equalsIgnoreCase("<sub>")) {
                        cursor += 5;
                        nextcursor = indexOfTag(this.text, "</sub>" , cursor);
                        curwidth += smallfm.stringWidth(this.text.substring(cursor, nextcursor));

                        cursor = nextcursor + 6;
                    }
                    else if (curpart.equalsIgnoreCase("<sup>")) {
                        cursor += 5;
                        nextcursor = indexOfTag(this.text, "</sup>" , cursor);
                        curwidth += smallfm.stringWidth(this.text.substring(cursor, nextcursor));

                        cursor = nextcursor + 6;
                    }
                    else {
                        // just skip the current tag and on to the next
                        cursor = this.text.indexOf(">", cursor) + 1;
                    }
                }
            }

            // For "H<sub>2</sub>O" the width is the normal width of "H", plus the small width of
            // "2", plus the normal width of "O", plus 6 for padding.
            this.setWidth(curwidth + 2 * this.padding);
        }
        else {
            // Null text gives a 0 by 0 element.
            this.setWidth(0);
            this.setHeight(0);
        }

        int newleft = this.getLeft();
        int newtop = this.getTop();
        int newwidth = this.getWidth();
        int newheight = this.getHeight();

        // Builds one repaint rectangle from the old and new bounds; setHeight and setWidth above
        // have each already gone through setBounds.
        int scanleft = (oldleft < newleft) ? oldleft : newleft;
        int scantop = (oldtop < newtop) ? oldtop : newtop;
        int scanwidth = ((oldleft + oldwidth < newleft + newwidth) ? (oldleft + oldwidth) : (newleft + newwidth)) - scanleft;
        int scanheight = ((oldtop + oldheight < newtop + newheight) ? (oldtop + oldheight) : (newtop + newheight)) - scantop;

        if (this.getCanvas() != null) {
            this.getCanvas().repaint(scanleft, scantop, scanwidth, scanheight);
        }
    }

    /**
     * The size of the element depends on the font, so the text is measured again.
     */
    public final void setFont(Font font) {
        super.setFont(font);
        this.setText(this.text);
    }
}
