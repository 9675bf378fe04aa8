/*
 * Shows a channel's members as a "Members:" label followed by the names in 60-pixel columns,
 * wrapping onto further rows when the next column would pass the right inset. paintComponent
 * records in height where the text ended. refreshMembers, the ChannelListener hook, uses that
 * value to resize the panel and scroll to its bottom; message changes are ignored.
 */
package syrodor.irc.ui;

import syrodor.international.Messages;
import syrodor.irc.IrcChannel;
import syrodor.irc.event.ChannelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Panel used to display the member list
 */
public final class MemberListPanel extends JPanel implements ChannelListener {
    private IrcChannel model;

    private int height = 12;
    private int maxHeight = 26;
    private boolean dirty = false;

    private static int columnWidth = 60;
    private static int rowGap = 2;

    public MemberListPanel(IrcChannel model) {
        super();
        
        Dimension d = new Dimension();
        d.width = getPreferredSize().width;
        d.height = maxHeight;
        
        this.model = model;
        // Starting height, used until the first paint replaces it with the measured bottom of the
        // text.
        this.height = getFont().getSize() + 1;
        
        setForeground(Color.gray);
        setMaximumSize(d);
    }

    /**
     * Paint the member list and records the last y position of the
     * text.
     */
    @Override
    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
			
        Vector list = model.getNames();
			
        Insets insets = getInsets();
        int panelWidth = getSize().width;

        g.setFont(MetalLookAndFeel.getSystemTextFont());
        FontMetrics fm = g.getFontMetrics();
			
        // draw the text
        int cx = insets.left;
        int cy = insets.top + Math.round(fm.getHeight() / 2);
        cy += 3;
			
        int lastXPosition = panelWidth - insets.right;

        int height = fm.getMaxAscent() + fm.getMaxDescent();
        int increment = height + rowGap;
			
        maxHeight = increment + 2*6 + fm.getHeight()/2 - 5;
			
			
        // draw "Members:" part
        g.setColor(Color.black);

        String msg = Messages.translate("Members:");
        g.drawString(msg, cx, cy);
        cx += columnWidth + 8;
        
        g.setColor(Color.darkGray);
        for(int i=0; i<list.size(); i++) {
            // With a 300-pixel width and no insets, names are drawn at 68, 128 and 188. At 248 the
            // next column would end at 308, so the fourth name wraps to a new row at 68, indented
            // past the label.
            if(cx + columnWidth > lastXPosition && cx != (insets.left + columnWidth)) {
                cy += increment;
                cx = insets.left + columnWidth + 8;
            }
            
            msg = (String) list.elementAt(i);
            g.drawString(msg, cx, cy);

            cx += columnWidth;
        }
			
        // Bottom of the drawn text: the last baseline plus half a font height, minus 5.
        this.height = cy + fm.getHeight() / 2 - 5;
    }

    public final void refreshMembers() {
        // repaint only schedules a paint, so the height compared below is the one recorded by the
        // previous paint.
        repaint();
			
        Dimension d = getPreferredSize();
			
        // check if d.height has changed
        if(d.height != height) {
            Dimension d2 = new Dimension();
            d2.width = d.width;
            d2.height = height;
					
            setPreferredSize(d2);
            setMinimumSize(d2);
            setSize(d2);
					
            d = d2;
            revalidate();
        }
			
        Dimension max = new Dimension();
        max.width = d.width;
        max.height = maxHeight;
        // The maximum height is set to maxHeight, which the last paint derived from a single row
        // step plus fixed padding.
        setMaximumSize(max);
			
        scrollRectToVisible(new Rectangle(0, d.height, 1, 1));
    }
    
    public final void refreshMessages() {
        // do nothing
    }
    
    public final void detach() {
        model = null;
    }
}
