package homework;

import syrodor.widgets.IconLoader;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the nodes of the homework repository tree. Groups, remote and local
 * repositories, folders and individual problem files each get their own icon.
 */
final class RepositoryTreeCellRenderer extends DefaultTreeCellRenderer
{
	/**
	 * The icons are loaded once per class and shared by every cell this renderer paints.
	 */
	private static final ImageIcon groupIcon = IconLoader.loadImageIcon( "images/repositoryGroup.gif" );
	private static final ImageIcon remoteIcon = IconLoader.loadImageIcon( "images/repositoryRemote.gif" );
	private static final ImageIcon localIcon = IconLoader.loadImageIcon( "images/repositoryLocal.gif" );
	private static final ImageIcon problemIcon = IconLoader.loadImageIcon( "images/homeworkProblem.gif" );
	private static final ImageIcon folderIcon = IconLoader.loadImageIcon( "images/folder.gif" );

	/*
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree,
	 *      java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public final Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus )
	{
		// The superclass call sets the text, colours and default icon first; the branches below
		// only replace the icon.
		super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
		if( value instanceof GroupNode )
		{
			setIcon( groupIcon );
		}
		else if( value instanceof RepositoryNode )
		{
			if( ((RepositoryNode)value).getUrl().startsWith( "http://" ) )
				setIcon( remoteIcon ); // Render node from the web.
			else
				setIcon( localIcon ); // A local problem set
		}
		else if( value instanceof DirectoryNode )
		{
			setIcon( folderIcon );
		}
		else
			setIcon( problemIcon );
		// The renderer returns itself, so one component paints every row of the tree.
		return this;
	}
}
