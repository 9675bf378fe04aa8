package syrodor.vlab.stockroom;

import syrodor.core.ConnectionState;
import syrodor.meter.BeakerNode;
import syrodor.realm.filesystem.Directory;
import syrodor.realm.filesystem.DuplicateFileException;
import syrodor.realm.filesystem.MissingFileException;
import syrodor.realm.filesystem.PlainFile;
import syrodor.realm.filesystem.VirtualFile;
import syrodor.realm.filesystem.tree.FileTree;
import syrodor.solution.Connection;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.widgets.WidgetAction;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * The tree of stockroom solutions. The problem file mounts realm folders into it; Open puts a copy
 * of the selected solution on the current workbench page, and Save stores a copy of the selected
 * flask's solution in the selected stockroom folder.
 */
public final class Stockroom extends FileTree
{
	/**
	 * Created with the tree, so menus can hold them before any folder is mounted.
	 */
	public WidgetAction openAction = new OpenSolutionAction(this);
	public WidgetAction saveAction = new SaveSolutionAction(this);

	private TabbedWorkbench workbench;

	public Stockroom(TabbedWorkbench workbench)
	{
		super();
		this.workbench = workbench;
	}

	/**
	 * Removes every mounted folder, before the problem file mounts its own.
	 */
	public final void init()
	{
		clear();
	}

	/**
	 * Places a copy of the selected stockroom solution on the current workbench page, so that the
	 * stock itself never changes. Does nothing unless a solution is selected.
	 */
	public final void openSelection()
	{
		VirtualFile file = getSelectedFile();
		// Folders and other file types are ignored. The type only has to begin with "solution".
		if (file == null || !file.getType().startsWith("solution")) return;

		// The clone keeps later work on the workbench out of the stockroom's copy.
		Connection solution = (Connection)((Connection)file.getData()).clone();
		// this is passed as the second argument, where AddGlasswareAction passes the catalog id.
		getCurrentPage().addSolution(solution, this);
	}

	/**
	 * Stores a copy of the solution of the only selected flask on the current page in the
	 * selected stockroom folder (the folder of the selected solution, or else the first mounted
	 * folder), if its realm is writable. A name already used there gets a number added.
	 */
	public final void saveSelection()
	{
		WorkbenchItem item = this.workbench.getSelectedTab();
		if (!(item instanceof DocumentPage)) return;
		Vector selected = (Vector)((DocumentPage)item).getConnectionState().getSelection();
		// Saves nothing if several elements are selected, none is, or the only one is not a flask.
		if (selected == null || selected.size() != 1 || !(selected.elementAt(0) instanceof BeakerNode)) return;
		Connection solution = ((BeakerNode)selected.elementAt(0)).getSolution();
		Directory folder = getTargetFolder();
		if (solution == null || folder == null || !folder.getRealm().isWritable()) return;

		String name = solution.getName();
		// Each try starts from the original name, giving "Water", then "Water (2)", then "Water
		// (3)".
		for (int n = 2; exists(folder, name); n++)
			name = solution.getName() + " (" + n + ")";

		// Stored as a clone, so further work on the flask leaves the saved solution unchanged.
		Connection copy = (Connection)solution.clone();
		PlainFile file = new PlainFile(name, "solution", folder.getRealm());
		file.setData(copy);
		file.setComment(copy.getTitle());
		try
		{
			folder.addChild(file);
		}
		catch (DuplicateFileException e)
		{
			// The name was checked free just above; a duplicate here is only printed, and the file
			// is not added.
			e.printStackTrace();
		}
	}

	/**
	 * The single selected file, or null.
	 */
	private VirtualFile getSelectedFile()
	{
		Vector files = (Vector)getSelection();
		// Zero or several selected files both give null.
		if (files.size() != 1) return null;
		return (VirtualFile)files.elementAt(0);
	}

	private Directory getTargetFolder()
	{
		VirtualFile file = getSelectedFile();
		// A selected file stands for the folder that holds it.
		if (file != null && !file.isDirectory()) file = file.getParent();
		if (file == null)
		{
			TreeModel model = getModel();
			Object root = model.getRoot();
			// With nothing mounted there is no folder, and saving does nothing.
			if (model.getChildCount(root) == 0) return null;
			// Falls back to the first mounted folder under the root.
			file = (VirtualFile)((DefaultMutableTreeNode)model.getChild(root, 0)).getUserObject();
		}
		// A top-level entry that is not a Directory gives null.
		return (file instanceof Directory) ? (Directory)file : null;
	}

	private static boolean exists(Directory folder, String name)
	{
		try
		{
			// Only the exception matters here: MissingFileException means the name is free.
			folder.getChild(name);
			return true;
		}
		catch (MissingFileException e)
		{
			return false;
		}
	}

	/**
	 * The selected workbench page, or, when the selected tab is not a page, a new one.
	 */
	private ConnectionState getCurrentPage()
	{
		WorkbenchItem item = this.workbench.getSelectedTab();
		if (!(item instanceof DocumentPage))
		{
			this.workbench.newWorkbench(true);
			// The new page is taken to be the last tab.
			item = this.workbench.getTab(this.workbench.getTabCount() - 1);
		}
		return ((DocumentPage)item).getConnectionState();
	}
}
