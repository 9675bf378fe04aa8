package homework;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Passes focus from the repository panel to its tree view.

final class TreeFocusListener extends FocusAdapter {
	private RepositoryPanel l;

	TreeFocusListener(RepositoryPanel domain) {
		l = domain;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		// Focus given to the panel is forwarded, so keyboard navigation lands in the tree.
		l.tree.grabFocus();
	}
}
