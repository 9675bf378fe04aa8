package syrodor.vlab;

import syrodor.widgets.IconLoader;
import syrodor.widgets.ProgressPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Panel for use in a splash screen Swing window.
 */
public final class SplashPanel extends JPanel
	{

	//
	// component state
	//
	private ProgressPanel progressBar;

	/**
	 *  Builds the splash panel.
	 */
	public SplashPanel( )
		{
		final Color color = Color.white;
		final Font font = new Font( "Arial", Font.PLAIN, 12 );
		final Dimension freeSpace = new Dimension( 0, 5 );

		//
		// Set the background color of the panel.
		//
		setBackground( Color.black );
		// Caps the splash at 370 by 240 so the box layout of the enclosing window cannot stretch
		// it.
		setMaximumSize( new Dimension( 370, 240 ));
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ));
		setAlignmentX( Component.CENTER_ALIGNMENT );

		//
		// Inset the panel a bit
		//
		Border outerBorder = BorderFactory.createLineBorder( Color.black );
		Border middleBorder = BorderFactory.createLineBorder( Color.white );
		Border innerBorder = BorderFactory.createEmptyBorder( 5, 5, 5, 5 );
		Border compoundBorder =
		                             BorderFactory.createCompoundBorder( middleBorder, innerBorder );
		setBorder( BorderFactory.createCompoundBorder( outerBorder, compoundBorder ));

		//
		// Create image label
		//
		JLabel imageLabel = new JLabel( IconLoader.loadImageIcon( "images/splash.gif" ));

		//
		// Setup the panel
		//
		JPanel panel = new JPanel( );
		panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ));
		// The inner panel may grow to fill the space left under the image.
		panel.setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ));

		Color midBorderColor = new Color( 99, 99, 90 );
		panel.setBackground( getBackground( ));
		panel.setBorder( BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder( midBorderColor ),
				BorderFactory.createEmptyBorder( 3, 5, 3, 5 )));

		//
		// Create labels
		//
		JLabel    welcome = new JLabel( "Welcome to the Acme Group's Virtual Chemistry Lab." ),
		          version,
		          wait;

		welcome.setForeground( color );
		welcome.setFont( font );
		welcome.setAlignmentX( Component.LEFT_ALIGNMENT );

		String message1 = "Version: " + VirtualLab.getVersion( );
		version = new JLabel( message1 );
		version.setForeground( color );
		version.setFont( new Font( "Arial", Font.PLAIN, 12 ));

		wait = new JLabel( "Please wait:" );
		wait.setForeground( color );
		wait.setFont( new Font( "Arial", Font.PLAIN, 12 ));

		//
		// Progress bar
		//
		progressBar = new ProgressPanel( "Initializing Virtual Chemistry Lab..." );
		progressBar.setBackground( getBackground( ));
		progressBar.setTextColor( color );
		progressBar.setTextFont( new Font( "Arial", Font.BOLD, 12 ));
		progressBar.setBarColor( new Color( 153, 153, 204 ));
		progressBar.setMaximum( 20 );

		//
		// Label for the help email address
		//
		String message2 = "For more information or help, contact " +
		                  "help@vlab.example.";
		JLabel email = new JLabel( message2 );
		email.setForeground( new Color( 204, 204, 204 ));
		email.setFont( new Font( font.getName( ), font.getStyle( ), 9 ));

		//
		// Add everything up
		//
		panel.add( welcome );
		panel.add( version );
		panel.add( Box.createRigidArea( freeSpace ));
		panel.add( wait );
		panel.add( Box.createRigidArea( freeSpace ));
		panel.add( progressBar );
		// freeSpace.height shifted left by 2 is 5 * 4 = 20 pixels above the help line.
		panel.add( Box.createRigidArea( new Dimension( 0, freeSpace.height << 2 )));
		panel.add( email );

		this.add( imageLabel );
		this.add( Box.createRigidArea( freeSpace ));
		this.add( panel );
		}

	/**
	 *  Gets the ProgressBar object that can be used to see the progress of the
	 *  application load.
	 *
	 *@return   The ProgressBar value.
	 */
	public final ProgressPanel getProgressBar( )
		{
		// The VirtualLab constructor drives it through increment, advance and setText.
		return progressBar;
		}
	}
