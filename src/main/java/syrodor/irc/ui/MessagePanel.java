/*
 * Paints a channel's message history one event per line, with layout and colour picked by the
 * event's class. Arrivals, departures, help and errors get a coloured colon prefix, actions a
 * leading asterisk and chat lines a bracketed nick, while MOTD and welcome text appear bare.
 * Painting also measures the line widths and total height, and updatePreferredSize turns these
 * into the preferred size so an enclosing scroll area can reach every line.
 */
package syrodor.irc.ui;

import syrodor.international.Messages;
import syrodor.irc.IrcChannel;
import syrodor.irc.IrcEvent;
import syrodor.irc.event.ChannelListener;
import syrodor.irc.messages.ActionMessage;
import syrodor.irc.messages.ChatMessage;
import syrodor.irc.messages.ChatMessage2;
import syrodor.irc.messages.ErrorMessage;
import syrodor.irc.messages.HelpMessage;
import syrodor.irc.messages.MotdMessage;
import syrodor.irc.messages.NamesReply;
import syrodor.irc.messages.WelcomeMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Panel used to display the text stored in the model. The
 * preferred size of this component follows the size of the
 * drawn content.
 */
public final class MessagePanel extends JPanel implements ChannelListener {
   private IrcChannel model = null;

   // nick color
   private static Color otherNickColor = Color.black;
   private static Color ownNickColor = Color.darkGray;

   private static Color errorColor = new Color(160, 104, 0);
   private static Color helpColor = new Color(0, 78, 75);
   private static Color welcomeColor = Color.black;
   private static Color joinColor = new Color(102, 102, 153);
   private static Color partColor = Color.gray;
   private static Color actionColor = new Color(108, 0, 14);
   private static Color motdColor = actionColor;
   private static int gap = 2;
   private static String openBracket = "<";
   private static String closeBracket = ">";

   /**
    * Extent measured by the latest paint, with height below the last line and width at a line's
    * end plus the right inset; updatePreferredSize copies both into the preferred size.
    */
   private int contentHeight = 0;
   private int contentWidth = 0;

   public MessagePanel(IrcChannel model) {
      super();

      new JTextArea();
    
      this.model = model;
      
      setBackground(Color.white);
   }

   @Override
   public final void paintComponent(Graphics g) {
      super.paintComponent(g);
		 
      Vector list = model.getMessages();
      
      Insets insets = getInsets();
      Dimension d = getSize();

      // flag that tells whether the content has been resized
      boolean revalidate = false;

      g.setFont(MetalLookAndFeel.getSystemTextFont());
      FontMetrics fm = g.getFontMetrics();
      
      // draw the text
      int cx, cy = insets.top + Math.round(fm.getHeight() / 2);
      cy += 2;

      int height = fm.getMaxAscent() + fm.getMaxDescent();
      int increment = height + gap;
      
      for(int i=0; i<list.size(); i++) {
	 cx = insets.left;

	 IrcEvent msg = (IrcEvent) list.elementAt(i);
	 // The type tests run in this order and the first match wins, so an event that is an instance
	 // of several listed types is drawn by the earliest branch.
	 if(msg instanceof NamesReply) {
	    NamesReply join = (NamesReply) msg;
	    drawNickPrefix(g, joinColor, cx, cy);
	    cx += prefixWidth();

	    String name;
	    Vector names = join.getNames();
	    for(int j=0; j<names.size(); j++) {
	      name = (String) names.elementAt(j);
	    
	      g.drawString(name, cx, cy);
	      cx += fm.stringWidth(name);

	      cx += fm.stringWidth(" ");
	    }

	    String msg2 = Messages.translate("has entered the room.");
	    // Each name is followed by one space, and the verb agrees with the count. Names a and b
	    // give "a b have entered the room.", while a lone a gives "a has entered the room.".
	    if(names.size() > 1) {
	      msg2 = Messages.translate("have entered the room.");
	    }

	    g.drawString(msg2, cx, cy);
	    cx += fm.stringWidth(msg2);
				    	    
	 } else if(msg instanceof ChatMessage) {
	    ChatMessage expired = (ChatMessage) msg;
	    drawNickPrefix(g, partColor, cx, cy);
	    cx += prefixWidth();
				    	
	    String name = expired.getNick();
	    g.drawString(name, cx, cy);
	    cx += fm.stringWidth(name);

	    cx += fm.stringWidth(" ");

	    String msg2 = Messages.translate("has left the room.");
	    g.drawString(msg2, cx, cy);
	    cx += fm.stringWidth(msg2);
				    	    
	 } else if(msg instanceof HelpMessage) {
	    HelpMessage help = (HelpMessage) msg;
	    drawNickPrefix(g, helpColor, cx, cy);
	    cx += prefixWidth();
				    	
	    String msg2 = help.getText();
	    g.drawString(msg2, cx, cy);
	    cx += fm.stringWidth(msg2);
								
	 } else if(msg instanceof MotdMessage) {
	    MotdMessage motd = (MotdMessage) msg;
				    
	    String msg2 = motd.getText();
	    g.setColor(motdColor);
	    g.drawString(msg2, cx, cy);
	    cx += fm.stringWidth(msg2);
				    
	 } else if(msg instanceof WelcomeMessage) {
	    WelcomeMessage welcome = (WelcomeMessage) msg;
				    
	    String msg2 = welcome.getText();
	    g.setColor(welcomeColor);
	    g.drawString(msg2, cx, cy);
	    cx += fm.stringWidth(msg2);
								
	 } else if(msg instanceof ErrorMessage) {
	    ErrorMessage error = (ErrorMessage) msg;
	    drawNickPrefix(g, errorColor, cx, cy);
	    cx += prefixWidth();
				    	
	    String msg2 = error.getText();
	    g.drawString(msg2, cx, cy);
	    cx += fm.stringWidth(msg2);
				    	    
	 } else if(msg instanceof ActionMessage) {
	    // draw the asterisk
	    ActionMessage action = (ActionMessage) msg;
				    
	    g.setColor(actionColor);
	    String msg2 = "*";
	    g.drawString(msg2, cx, cy);

	    // draw the nick
	    cx += fm.stringWidth(msg2);
				    
	    msg2 = action.getNick();
	    g.drawString(msg2, cx, cy);

	    // draw the action
	    cx += fm.stringWidth(msg2);
	    cx += fm.stringWidth(" ");

	    msg2 = action.getText();
	    g.drawString(msg2, cx, cy);

	    cx += fm.stringWidth(msg2);
								
	 } else if(msg instanceof ChatMessage2) {
	    ChatMessage2 msg2 = (ChatMessage2) msg;

	    // draw the opening bracket
	    if(msg2.getNick().equals(model.getServer().getNick())) {
	      g.setColor(ownNickColor);
	    } else {
	      g.setColor(otherNickColor);
	    }
	    g.drawString(openBracket, cx, cy);

	    // draw the nick
	    cx += fm.stringWidth(openBracket);
				    
	    String name = msg2.getNick();
	    g.drawString(name, cx, cy);

	    // draw closing bracket
	    cx += fm.stringWidth(name);
	    g.drawString(closeBracket, cx, cy);

	    // draw text
	    cx += fm.stringWidth(closeBracket);
	    cx += fm.stringWidth(" ");

	    String text = msg2.getText();
	    g.drawString(text, cx, cy);
	    cx += fm.stringWidth(text);
	 }
	    
	 // check whether the panel needs to be resized or not
	 cx += insets.right;

	 // Flags a resize when this line runs past the panel's current width or past the stored width,
	 // and stores this line's end as the new width.
	 if(cx > d.width || cx > contentWidth) {
	    revalidate = true;
	    contentWidth = cx;
	 }

	 // increment the y position
	 cy += increment;
      }

      cy += fm.getHeight() / 2;

      // set the content height
      contentHeight = cy;

      if(cy > d.height) revalidate = true;

      // updatePreferredSize calls setPreferredSize and revalidate only when the stored extent
      // differs from the preferred size. A later paint with the same content therefore leaves the
      // layout alone.
      if(revalidate) updatePreferredSize();
   }

   public final void refreshMessages() {
      // repaint only schedules painting, so the sizes applied here are the ones measured by the
      // previous paint.
      repaint();
      updatePreferredSize();
   }

   private void updatePreferredSize() {
      Dimension d = getPreferredSize();
				
      // compare the preferred size to the content
      if(d.height != contentHeight || d.width != contentWidth) {
	 d = new Dimension();
	 d.width = contentWidth;
	 d.height = contentHeight;

	 setPreferredSize(d);
	 revalidate();
      }

      // Scrolls a 1-pixel rectangle at the bottom of the preferred size into view, which brings
      // the newest line into sight in an enclosing scroll pane.
      scrollRectToVisible(new Rectangle(0, d.height, 1, 1));
   }
    
   public final void detach() {
      model = null;
   }
    	
   public final void refreshMembers() {
      // do nothing
   }

   /**
    * Draws a gray colon, then a colon in c, then two more in c one pixel apart so they overlap
    * into a heavier mark. c stays set on g, so the text drawn after the prefix uses it.
    */
   private static void drawNickPrefix(Graphics g, Color c, int x, int y) {
      String s = ":";
      FontMetrics fm = g.getFontMetrics();

      g.setColor(Color.gray);
      g.drawString(s, x, y);
      x += fm.stringWidth(s);

      g.setColor(c);
      g.drawString(s, x, y);
      x += fm.stringWidth(s);
      
      g.drawString(s, x, y);
      x++;
				
      g.drawString(s, x, y);
      x += fm.stringWidth(s);
      x += fm.stringWidth(" ");
   }
   
   private int prefixWidth() {
      FontMetrics fm = getFontMetrics(getFont());
      // Matches the advance taken by drawNickPrefix: three colons, one space and the extra pixel.
      // With a 3-pixel colon and a 4-pixel space this comes to 14.
      int width = 3 * fm.stringWidth(":") + fm.stringWidth(" ") + 1;
      
      return width;
   }
}
