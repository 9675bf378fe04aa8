/*
 * Flips a viewer between shown and hidden, keeping the check mark and the visibility in step.
 */
package syrodor.vlab.viewer;

import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Check action that shows or hides a viewer.
 */
final class ViewerAction extends WidgetAction
{
	private Viewer viewer;

	ViewerAction( Viewer viewer )
	{
		super( "Solution" );
		this.viewer = viewer;
	}

	public final void actionPerformed( ActionEvent e )
	{
		boolean visible = !isSelected();
		setSelected( visible );
		viewer.setVisible( visible );
		// Revalidating lets the parent lay out again without the hidden viewer.
		viewer.revalidate();
	}
}
