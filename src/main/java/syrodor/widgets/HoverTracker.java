/*
 * Watches mouse motion over a SelectablePanel and stores the tab index under the pointer in its
 * hoverIndex. It repaints only when that index changes, so moving within one tab costs nothing.
 */
package syrodor.widgets;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HoverTracker extends MouseMotionAdapter {
	private SelectablePanel tabStrip;

	HoverTracker(SelectablePanel strip) { tabStrip = strip; }

	@Override
	public final void mouseMoved(MouseEvent e) {
		int index = tabStrip.indexAt(e.getX(),e.getY());
		if (index != tabStrip.hoverIndex) {
			tabStrip.hoverIndex = index;
			tabStrip.repaint();
		}
	}
}
