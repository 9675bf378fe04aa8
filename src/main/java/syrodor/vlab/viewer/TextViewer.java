/*
 * Shows a solution as read-only wrapped text, rebuilt whole by the static describe each time a
 * solution is handed in; describe reads only its argument.
 */
package syrodor.vlab.viewer;

import syrodor.international.Messages;
import syrodor.solution.Connection;
import syrodor.util.TextFormat;

import java.awt.BorderLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * The plainest viewer: the solution as Connection describes itself, its name, volume,
 * temperature and composition, one species a line.
 */
public class TextViewer extends Viewer
{
	private JTextArea text = new JTextArea( 8, 18 );

	public TextViewer()
	{
		super();
		setLayout( new BorderLayout() );
		setBorder( BorderFactory.createTitledBorder( Messages.translate( "Solution" ) ) );
		text.setEditable( false );
		text.setLineWrap( true );
		text.setWrapStyleWord( true );
		text.setOpaque( false );
		add( text, BorderLayout.CENTER );
	}

	public void setSolution( Connection solution )
	{
		text.setText( describe( solution ) );
	}

	/**
	 * Null gives an empty string, which clears the area. The volume is in litres and is shown in
	 * mL with up to four decimals: 0.0255 gives 25.5 mL. The temperature keeps up to two decimals,
	 * so 298.15 stays 298.15 K.
	 */
	static String describe( Connection solution )
	{
		if ( solution == null ) return "";
		DecimalFormat volume = new DecimalFormat( "0.####" );
		DecimalFormat temperature = new DecimalFormat( "0.##" );
		StringBuffer b = new StringBuffer();
		b.append( TextFormat.stripSubSupTags( solution.getName() ) ).append( '\n' );
		b.append( Messages.translate( "Volume" ) ).append( ": " )
			.append( volume.format( solution.getTotalVolume() * 1000 ) ).append( " mL\n" );
		b.append( Messages.translate( "Temperature" ) ).append( ": " )
			.append( temperature.format( solution.getTemperature() ) ).append( " K\n" );
		String composition = solution.describeComposition();
		// An empty composition adds nothing, leaving the temperature line last; otherwise each ",
		// " separator becomes a line break.
		if ( composition.length() > 0 ) b.append( composition.replaceAll( ", ", "\n" ) );
		return b.toString();
	}
}
