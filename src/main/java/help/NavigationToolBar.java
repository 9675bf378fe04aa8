package help;

import syrodor.widgets.IconLoader;
import syrodor.widgets.ToolBarButton;
import syrodor.widgets.ToolBarLayout;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * This toolbar appears on the left side of the help page component. It provides
 * the user buttons to navigate through their history of viewed pages.
 */
public final class NavigationToolBar extends ToolBarLayout
{
	/**
	 * The map only lets one loop reach all four buttons; its keys are not read here.
	 */
	private Hashtable buttons = new Hashtable( 15 );
	private static ImageIcon backIcon = IconLoader.loadImageIcon( "images/back.gif" );
	private static ImageIcon forwardIcon = IconLoader.loadImageIcon( "images/forward.gif" );
	private static ImageIcon refreshIcon = IconLoader.loadImageIcon( "images/refresh.gif" );
	private static ImageIcon homeIcon = IconLoader.loadImageIcon( "images/home.gif" );

	/**
	 * Creates an instance of the navigation toolbar.
	 * 
	 * @param browser the page browser displaying the page.
	 */
	public NavigationToolBar( PageBrowser browser )
	{
		setOrientation( JToolBar.VERTICAL );
		setBorder( null );
		setFloatable( false );
		// This client property asks the look and feel to draw rollover borders on the toolbar
		// buttons.
		putClientProperty( "JToolBar.isRollover", Boolean.TRUE );

		ToolBarButton button;
		button = new ToolBarButton( backIcon );
		ToolBarButton button2 = new ToolBarButton( forwardIcon );
		ToolBarButton button3 = new ToolBarButton( refreshIcon );
		ToolBarButton button4 = new ToolBarButton( homeIcon );
		// setAction copies each action's short description and enabled state onto its button. The
		// tooltips must therefore be set after this call, or they would be replaced.
		button.setAction( browser.backAction );
		button2.setAction( browser.forwardAction );
		button3.setAction( browser.refreshAction );
		button4.setAction( browser.homeAction );
		button.setToolTipText( "Click to go backwards in the pages viewed history." );
		button2.setToolTipText( "Click to go forwards in the pages viewed history." );
		button3.setToolTipText( "Click to refresh the current page." );
		button4.setToolTipText( "Click to return to the first page viewed." );
		buttons.put( "Back", button );
		buttons.put( "Forward", button2 );
		buttons.put( "Refresh", button3 );
		buttons.put( "Home", button4 );

		JButton button5;
		Enumeration e = buttons.elements();
		while( e.hasMoreElements() )
		{
			button5 = (JButton)e.nextElement();
			// With the content area left unfilled, only the icon paints and there is no button
			// background.
			button5.setContentAreaFilled( false );
		}

		add( button );
		add( button2 );
		add( button3 );
		add( button4 );
		// Refresh and Home are forced on after setAction; Back and Forward keep their actions'
		// enabled state.
		button3.setEnabled( true );
		button4.setEnabled( true );
	}

	/**
	 * We do this to remove border painting when the L&F change occurs.
	 */
	@Override
	public final void updateUI()
	{
		super.updateUI();
		// updateUI installs the look and feel border again, so it must be cleared after every
		// theme switch.
		setBorder( null );
	}
}
