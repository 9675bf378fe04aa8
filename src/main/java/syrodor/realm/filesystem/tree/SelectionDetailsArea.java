package syrodor.realm.filesystem.tree;

import syrodor.realm.filesystem.VirtualFile;
import syrodor.widgets.SelectionSource;

/**
 * Read-only text area showing the comment of one selected file, or folder and file counts for
 * several.
 */
public final class SelectionDetailsArea
	extends javax.swing.JTextArea
	implements syrodor.widgets.events.SelectionListener {
	
	
// Construction.
	
	public SelectionDetailsArea (
		SelectionSource inSelectionSource) {

		setEditable (false);
		// Registers itself with the source, which then holds a reference to this area.
		inSelectionSource.addSelectionListener (this);
	}
	


// On-line.
	
/** Initialize the components when the L&F is changed.
 * @implements JComponent.updateUI ().
 */
	public final void updateUI () {
		super.updateUI ();
		// Matches the Metal control colour so the read-only area looks like a panel.
		setBackground (javax.swing.plaf.metal.MetalLookAndFeel.getControl ());
	}
	
/** Method called when an event causes the selection to change.
 * @param inEvent the event which triggered this method.
 * @implements SelectionListener.valueChanged (SelectionEvent).
 */
	public final void valueChanged (
		syrodor.widgets.events.SelectionEvent inEvent) {
	}


/** Method called when an event causes the selection to change.
 * @param inEvent the event which triggered this method.
 * @implements SelectionListener.valueRemoved (SelectionEvent).
 */
	public final void valueRemoved (
		syrodor.widgets.events.SelectionEvent inEvent) {
		java.util.Vector selection 
			= (java.util.Vector)inEvent.getValue ();
		
		if (selection.size () == 0) {
			setText (null);
			return;
		}
		
		if (selection.size () == 1) {
			VirtualFile file = (VirtualFile)selection.elementAt (0);
			setText (file.getComment ());
			return;
		}
		
		int files = 0;
		int folders = 0;
		
		for (int i = 0; i < selection.size (); i ++) {
			VirtualFile file = (VirtualFile)selection.elementAt (i);
			
			if (file.isDirectory ()) {
				folders ++;
			} else {
				files ++;
			}

			// Runs on every pass, but only the last pass's full totals remain. With 2 folders and
			// 3 files it shows "2 folders" and "3 files".
			setText ("Selected:" + "\t" + folders + " folders" + "\n"
				+ "\t" + files + " files");
		}
	}
}
