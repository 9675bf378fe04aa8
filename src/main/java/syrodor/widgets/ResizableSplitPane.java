/*
 * Vertical split pane drawn with SplitPaneUI whose divider keeps its distance from the bottom edge
 * as the height changes.
 */
package syrodor.widgets;

import javax.swing.JSplitPane;

public final class ResizableSplitPane extends JSplitPane {

	// private attributes
	private int dividerMargin = 45;
	private int dividerPos;

	public ResizableSplitPane(int orientation) {
		super(JSplitPane.VERTICAL_SPLIT, true);
		setAlignmentX(0.5f);
	}

	@Override
	public final void updateUI() {
		super.updateUI();
		setUI(new SplitPaneUI());
	}

	// methods
	public final void setDividerPos(int pos) { dividerPos = pos; }

	@Override
	public final void setBounds(int x, int y, int w, int h) {
		int prevHeight = getHeight();
		super.setBounds(x, y, w, h);

		// For example, growing from 30 to 200 crosses the 45 margin and puts the divider at 155.
		// Growing from 200 to 250 then shifts it to 205, never below 0.
		if ((prevHeight < dividerMargin && h >= dividerMargin) || h == prevHeight) {
			dividerPos = h - dividerMargin;
			setDividerLocation(dividerPos);
		}
		else {
			dividerPos += (h - prevHeight);
			dividerPos = (dividerPos > 0) ? dividerPos : 0;
			setDividerLocation(dividerPos);
		}
	}
}
