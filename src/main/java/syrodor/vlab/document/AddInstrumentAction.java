package syrodor.vlab.document;

import syrodor.controls.Burner;
import syrodor.controls.Scale;
import syrodor.core.ConnectionState;
import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Tools > Instruments item: puts a new burner or a new scale on the page.
 */
final class AddInstrumentAction extends WidgetAction
{
	private ConnectionState panel;
	/**
	 * true gives a burner and false a scale; there is no third choice.
	 */
	private boolean burner;

	AddInstrumentAction( ConnectionState panel, boolean burner )
	{
		super( Messages.translate( burner ? "Burner" : "Scale" ) );
		this.panel = panel;
		this.burner = burner;
	}

	public final void actionPerformed( ActionEvent e )
	{
		// Each action adds a new instrument. Nothing is reused between clicks.
		if ( burner ) panel.addElement( new Burner() );
		else panel.addElement( new Scale() );
	}
}
