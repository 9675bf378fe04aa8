/*
 * Panel that stacks a centred TitleBar and a 3-pixel spacer vertically inside an etched border, so
 * content added later sits below the title.
 */
package syrodor.widgets;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TitledPanel extends JPanel {

	// private attributes
	private TitleBar titleLabel;
	private Box.Filler spacer;

	public TitledPanel() { this(""); }

	public TitledPanel(String title) {
		titleLabel = new TitleBar(title);
		titleLabel.setAlignmentX(0.5f);
		spacer = new Box.Filler(new Dimension(0,3),new Dimension(0,3),new Dimension(Short.MAX_VALUE,3));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(2,2,3,3)));
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		add(titleLabel); add(spacer);
		// A zero minimum size lets enclosing layouts shrink the panel completely.
		setMinimumSize(new Dimension(0,0));
	}
}
