/*
 * Relays selection events from the selected document page to every view listener registered on the
 * workbench. TabSelectionHandler attaches it to each newly selected page and detaches it from the
 * old one.
 */
package syrodor.vlab.tabs;

import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;
import syrodor.widgets.events.VetoException;

import java.util.Enumeration;

public final class TabViewDispatcher implements SelectionListener
{
	private TabbedWorkbench workbench;

	protected TabViewDispatcher( TabbedWorkbench workbench)
	{
		this.workbench = workbench;
	}

	public final void valueRemoved( SelectionEvent e)
	{
		Enumeration enumeration = this.workbench.viewListeners.elements();
		while (enumeration.hasMoreElements())
		{
			SelectionListener element = (SelectionListener) enumeration.nextElement();
			element.valueRemoved(e);
		}
	}

	/**
	 * A VetoException from one listener ends the loop and passes to the caller, so later listeners
	 * are not told.
	 */
	public final void valueChanged( SelectionEvent e) throws VetoException
	{
		Enumeration enumeration = this.workbench.viewListeners.elements();
		while (enumeration.hasMoreElements())
		{
			SelectionListener element = (SelectionListener) enumeration.nextElement();
			element.valueChanged(e);
		}
	}
}
