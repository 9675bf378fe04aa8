package syrodor.vlab;

import syrodor.international.Messages;
import syrodor.widgets.IconLoader;
import syrodor.widgets.Workspace;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**The <code>AboutDialog</code> class displays credits for the development of Virtual Lab
 * as well as the version number.
 */
public	final class AboutDialog extends Workspace {
	
	JButton okButton;
	private static ImageIcon aboutIcon = IconLoader.loadImageIcon ("images/about.gif");
	
	public AboutDialog () {
		super (Messages.translate ("About"));
		
		JLabel aboutLabel = new JLabel (aboutIcon);
		
		FontUIResource f = MetalLookAndFeel.getWindowTitleFont ();
		JLabel versionLabelValue = new JLabel (VirtualLab.getVersion ());
		versionLabelValue.setForeground (Color.black);
		versionLabelValue.setFont (f);
		JLabel versionLabel = new JLabel ("Version: ");
		versionLabel.setFont (f);
		
		Font smallFont = MetalLookAndFeel.getControlTextFont ();
		// Italic is added to the control font's own style and the size drops by one point, so a
		// 12-point bold control font becomes 11-point bold italic.
		smallFont = new Font (smallFont.getName (), smallFont.getStyle () | Font.ITALIC, smallFont.getSize () - 1);
		
		JLabel copyrightLabel = new JLabel ("Copyright 1999-2010, Alan Example");
		copyrightLabel.setFont (smallFont);
		copyrightLabel.setForeground (Color.black);
		JLabel auth1 = new JLabel ("Alan Example, Beth Sample, Carl Tester, Dana Placeholder,");
		auth1.setForeground (Color.black);
		JLabel auth2 = new JLabel ("Eli Fictive, Fay Madeup, Gus Invented, Hal Dummy,");
		auth2.setForeground (Color.black);
		JLabel auth3 = new JLabel ("Ida Mockwell, Ken Stub, Lea Fakename, Max Nobody,");
		auth3.setForeground (Color.black);
		JLabel auth4 = new JLabel ("Ned Anyone, Ola Someone, Pat Generic, Quin Plain,");
		auth4.setForeground (Color.black);
		JLabel auth5 = new JLabel ("Ray Standin, Sue Proxy, Ted Surrogate, Uma Default,");
		auth5.setForeground (Color.black);
		JLabel auth6 = new JLabel ("Val Specimen, Wes Template");	
		auth6.setForeground (Color.black);
		
		okButton = new JButton ("Ok");
		getRootPane ().setDefaultButton (okButton);
		okButton.addActionListener (new QuitListener (this));
		okButton.addKeyListener (new EnterEscapeKeyHandler (this));
		
		JPanel cp = new JPanel ();
		GridBagLayout gb = new GridBagLayout ();
		GridBagConstraints c = new GridBagConstraints ();
		cp.setLayout (gb);
		
		c.gridy = 0;
		// The image spans the whole grid width; later rows reuse this constraints object, so each
		// field set here carries on until it is reset.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridx = GridBagConstraints.RELATIVE;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets (0, 0, 5, 0);
		gb.setConstraints (aboutLabel, c);
		cp.add (aboutLabel);
		
		c.gridy = 1;
		c.gridwidth = 1;
		c.insets = new Insets (0, 12, 0, 0);
		gb.setConstraints (versionLabel, c);
		cp.add (versionLabel);
		
		// Only the version value has horizontal weight, so its column takes any spare width.
		c.weightx = 1.0;
		c.insets = new Insets (0, 0, 0, 12);
		gb.setConstraints (versionLabelValue, c);
		cp.add (versionLabelValue);
		
		c.gridy = 2;
		c.weightx = 0.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets (0, 12, 3, 0);
		gb.setConstraints (copyrightLabel, c);
		cp.add (copyrightLabel);
	
		c.gridy = 3;
		// The negative bottom inset draws the credit lines closer together, and the following
		// credit rows reuse it.
		c.insets = new Insets (0, 12, -3, 0);
		gb.setConstraints (auth1, c);
		cp.add (auth1);
	
		c.gridy = 4;
		gb.setConstraints (auth2, c);
		cp.add (auth2);
	
		c.gridy = 5;
		gb.setConstraints (auth3, c);
		cp.add (auth3);
	
		c.gridy = 6;
		gb.setConstraints (auth4, c);
		cp.add (auth4);
	
		c.gridy = 7;
		gb.setConstraints (auth5, c);
		cp.add (auth5);
	
		c.gridy = 8;
		gb.setConstraints (auth6, c);
		cp.add (auth6);
	
		c.gridy = 9;
		c.insets = new Insets (12, 0, 11, 11);
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints (okButton, c);
		cp.add (okButton);
		// Pointing the button's next focus at itself keeps focus traversal on it.
		okButton.setNextFocusableComponent (okButton);
		
		setContentPane (cp);
		// Sized after the content pane is set, so the preferred size covers every row above.
		setSize (this.getPreferredSize ());
		addInternalFrameListener (new AboutFrameListener (this));
	}
	
	// Closes the dialog; used by its listeners.
	void close () {
		setClosed (true);
	}
}
