package syrodor.vlab;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class TitleListener implements PropertyChangeListener
	{
	protected TitleListener( )
		{
		}
	//----------------------------------------------------------------------------------------------
	//
	//	propertyChange( )
	//
	/**
	 *  Copies a changed title to the title frame.
	 *
	 *@param  event  Event who's type should be a property change.
	 */
	//----------------------------------------------------------------------------------------------
	public final void propertyChange( PropertyChangeEvent event )
		{
		// Only "title" changes are mirrored into the title frame. Other properties are ignored.
		if( event.getPropertyName( ).equals( "title" ))
			{
			VLApp.titleFrame.setTitle((String)event.getNewValue( ));
			}
		}
	}
