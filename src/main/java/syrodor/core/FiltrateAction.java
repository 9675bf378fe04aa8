/*
 * Filters the first selected beaker of a flask view and logs the change. It describes the vessel's
 * contents, volume and temperature, clears the solids from the beaker's connection model, and
 * repaints the beaker. It then reads the same values again and sends one trace event that joins
 * the before and after text with a tag of properties. The selection must hold a BeakerNode at
 * index 0, and its connection's owner is cast both to Element and to BeakerNode.
 */
package syrodor.core;

import syrodor.meter.BeakerNode;
import syrodor.international.Messages;
import syrodor.log.TraceEvent;
import syrodor.log.Tracer;
import syrodor.solution.Connection;
import syrodor.util.TextFormat;
import syrodor.widgets.WidgetAction;
import syrodor.widgets.elements.Element;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Vector;

final class FiltrateAction
extends WidgetAction
{
	private ConnectionState flask;

	FiltrateAction( ConnectionState flask )
	{
		super( Messages.translate("Filter - Remove solid") );
		this.flask = flask ;
		this.putValue( SHORT_DESCRIPTION, Messages.translate("Remove the solid fraction from this flask.") );
		// The action starts disabled, so its menu entry stays inactive until setEnabled(true) is
		// called on it.
		this.setEnabled( false );
	}

	//=========================================================================
	// function   : actionPerformed
	//-------------------------------------------------------------------------
	// Remove all solid sample fractions from this flask.
	//=========================================================================

	public final void actionPerformed( ActionEvent e )
	{
		String description = "";
		Vector selection   = (Vector)flask.getSelection();
		// Only the first selected element is filtered; an empty selection makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		BeakerNode beaker  = (BeakerNode)selection.elementAt( 0 );
		Connection model   = beaker.getConnection();
		// The volume is multiplied by 1e3 and printed with up to four decimals and no grouping,
		// e.g. 0.0255 becomes "25.5" mL.
		DecimalFormat microliters = new DecimalFormat( "#####.####" );
		DecimalFormat degrees     = new DecimalFormat( "###.##" );

		String vesselName  = model.getVessel().getName() + " (ID" + ((Element)model.getOwner()).getLabel() + ")";
		String content     = model.getName();
		String composition = model.describeComposition();
		double volume      = model.getTotalVolume();
		double temperature = model.getTemperature();

		description = "The " + vesselName + " that contains " + TextFormat.stripSubSupTags(content)
		  + " (" + composition
		  + "; V=" + microliters.format( 1e3 * volume ) + " mL, T=" + degrees.format( temperature ) + "K)"
		  + " is filtrated to remove the solid fraction. ";
		// The properties record the state before filtering, with the temperature written at full
		// Double.toString precision.
		String properties = "<solution_filtrate_operation" +
		  " source_id='" + ((BeakerNode)model.getOwner()).getLabel() + "'" +
		  " temperature='" + Double.toString( model.getTemperature() ) + "'" +
		  " time_ms='" + System.currentTimeMillis() + "'" +
		  " />";

		// The description and properties must be built before this call, because the values read
		// afterwards describe the filtrate, not the original mixture.
		model.resetSolids();
		beaker.repaint2();
		content     = model.getName();
		composition = model.describeComposition();
		volume      = model.getTotalVolume();
		temperature = model.getTemperature();

		// The event timestamp is taken after filtering, so it can be later than the time_ms stored
		// in the properties.
		long timestamp = System.currentTimeMillis();
		Tracer.nextId();
		description += "The resulting solution is " + TextFormat.stripSubSupTags(content)
		  + " (" + composition
		  + "; V=" + microliters.format( 1e3 * volume ) + " mL, T=" + degrees.format( temperature ) + "K)"
		  + ".";
		Tracer.dispatch( new TraceEvent("SOLUTION_FILTRATE", description, properties, "", timestamp) );
	}  /* actionPerformed */
} /* FiltrateAction */
