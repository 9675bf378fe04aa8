package syrodor.vlab;

import syrodor.core.ConnectionState;
import syrodor.core.ElementRegistry;
import syrodor.knowledge.KnowledgeBase;
import syrodor.knowledge.modellers.BoilingPoint;
import syrodor.knowledge.modellers.Concentration;
import syrodor.knowledge.modellers.FreezingPoint;
import syrodor.knowledge.modellers.LiquidVolume;
import syrodor.knowledge.modellers.SpecificHeat;
import syrodor.knowledge.modellers.Solvent;
import syrodor.knowledge.modellers.Weight;
import syrodor.realm.Realm;
import syrodor.realm.RealmRegistry;
import syrodor.realm.filesystem.tree.FileTree;
import syrodor.storage.text.TextLoader;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.util.ObservableProperties;
import help.HelpPage;
import menu.MainMenuBar;
import syrodor.vlab.chat.ChatManager;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;
import syrodor.vlab.stockroom.Stockroom;
import syrodor.vlab.stockroom.StockroomPanel;
import syrodor.vlab.transfer.TransferBar;
import syrodor.vlab.transfer.TransferItem;
import syrodor.vlab.viewer.SolutionViewer;
import syrodor.vlab.viewer.Viewer;
import syrodor.widgets.ActionGroup;
import syrodor.widgets.ClosableFrame;
import syrodor.widgets.EditController;
import syrodor.widgets.IconLoader;
import syrodor.widgets.ProgressPanel;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;
import syrodor.widgets.elements.Check;
import syrodor.widgets.theme.BaseMetalTheme;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This class is the main class used to control the display and logic of the
 * virtual lab program.
 */
public final class VirtualLab extends JPanel
	{

	//
	// state
	//
	static public boolean           evaporateAllowed = false;
	/**
	 * Whether a sign-in panel and sign-in header are built. It is set only after the first load()
	 * runs.
	 */
	private boolean                 showSignIn       = false;

	public        AboutAction       aboutAction = new AboutAction( this );
	public        ExitAction        exitAction = new ExitAction( this );
	public        HelpAction        helpAction = new HelpAction( this );
	private       TabbedWorkbench   problemList;
	private       TransferBar       transferBar;
	private       SolutionViewer    solutionViewer;
	private       Stockroom         stockroom;
	Workspace              frame;
	private       MainMenuBar       header;
	private       ChatManager       signInPanel = null;
	private       String            problemFile;
	private       String            userName    = null;
	private       String            password    = null;

	/**
	 *  Constructor for the VirtualLab class.
	 *
	 *@param  splash        Reports the loading progress
	 *@param  frame         The workspace holding the virtual lab
	 *@param  filename      The homework file to load
	 *@param  exitEnabled   Whether the exit action is enabled
	 *@param  showSignInStr Whether the sign-in panel is shown
	 */
	public VirtualLab( ProgressPanel splash, Workspace frame, String filename, 
			boolean exitEnabled, boolean showSignInStr )
	{
		// Set first, because load() and the actions use frame for the busy cursor, dialogs and the
		// title.
		this.frame = frame;

        long time_ms = System.currentTimeMillis();
        String message = "The virtual Lab (" + getVersion() + ") is started.";
        String xml = 
        	"<vlab_init_operation version='" + getVersion() + "' time_ms='" + time_ms + "' />";
        
		//
		// Enable or disable the exit action
		//
		exitAction.setEnabled( exitEnabled );

		//
		// Create and register help action hotkey.
		//
		KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_O, KeyEvent.CTRL_MASK );
		// Ctrl+O opens Load Homework wherever focus is inside this panel's window.
		registerKeyboardAction( helpAction, helpAction.getName( ),
		                        keyStroke, WHEN_IN_FOCUSED_WINDOW );

		//
		// Set the theme to the SyroDor theme
		//
		try
			{
			// The theme must be installed before the Metal look and feel is set, or Metal starts
			// with its default theme. updateComponentTreeUI reapplies the look to components
			// already in the frame.
			MetalLookAndFeel.setCurrentTheme( new BaseMetalTheme( ) );
			UIManager.setLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
			SwingUtilities.updateComponentTreeUI( frame );
			}
			catch (UnsupportedLookAndFeelException e)
				{
				System.out.println("Metal Look & Feel not supported on this platform. \nProgram Terminated");
				// Every look-and-feel failure ends the program with exit status 0, before any lab
				// component exists.
				System.exit(0);
				}
			catch (IllegalAccessException e)
				{
				System.out.println("Metal Look & Feel could not be accessed. \nProgram Terminated");
				System.exit(0);
				}
			catch(ClassNotFoundException e)
				{
				System.out.println("Metal Look & Feel could not be found. \nProgram Terminated");
				System.exit( 0 );
				}
			catch(InstantiationException e)
				{
				System.out.println("Metal Look & Feel could not be instantiated. \nProgram Terminated");
				System.exit( 0 );
				}
			catch( Exception e )
				{
				System.out.println("Unexpected error. \nProgram Terminated");
				e.printStackTrace( );
				System.exit( 0 );
				}

		//
		// Application icons
		//
		ImageIcon smallIcon = IconLoader.loadImageIcon( "images/icon.gif" );
		// The small and large icons are loaded from the same image.
		ImageIcon largeIcon = IconLoader.loadImageIcon( "images/icon.gif" );
		Workspace.setDefaultIcon( smallIcon );
		Workspace.setDeactivatedIcon( largeIcon );
		frame.setActivatedIcon( Workspace.getDefaultIcon( ) );

		splash.increment();

		//
		// Layout manager
		//
		setLayout( new BorderLayout( 2, 2 ) );

		//
		// Instantiate the components in order
		//
		splash.setText( "Creating VirtualLab Components..." );

		//
		// Register edit menu action accelerators
		//
		EditController editController = WidgetLookup.getActions();

		// cut
		KeyStroke cutKey = KeyStroke.getKeyStroke( KeyEvent.VK_X, KeyEvent.CTRL_MASK );
		registerKeyboardAction( editController.cutAction, editController.cutAction.getName( ),
		                        cutKey, WHEN_IN_FOCUSED_WINDOW );
		editController.cutAction.putValue( "accelerator", cutKey );

		// copy
		KeyStroke copyKey = KeyStroke.getKeyStroke( KeyEvent.VK_C, KeyEvent.CTRL_MASK );
		registerKeyboardAction( editController.copyAction, editController.copyAction.getName( ),
		                        copyKey, WHEN_IN_FOCUSED_WINDOW );
		editController.copyAction.putValue( "accelerator", copyKey );

		// paste
		KeyStroke pasteKey = KeyStroke.getKeyStroke( KeyEvent.VK_V, KeyEvent.CTRL_MASK );
		registerKeyboardAction( editController.pasteAction, editController.pasteAction.getName( ),
		                        pasteKey, WHEN_IN_FOCUSED_WINDOW );
		editController.pasteAction.putValue( "accelerator", pasteKey );
        
		//
		// Register undo menu item accelerators
		//
		ActionGroup undoController = WidgetLookup.getGroup();
		
		// undo
		KeyStroke undoKey = KeyStroke.getKeyStroke( KeyEvent.VK_Z, KeyEvent.CTRL_MASK );
		registerKeyboardAction( undoController.primary, undoController.primary.getName( ),
		                        undoKey, WHEN_IN_FOCUSED_WINDOW );
		undoController.primary.putValue( "accelerator", undoKey );

		// redo
		KeyStroke redoKey = KeyStroke.getKeyStroke( KeyEvent.VK_Y, KeyEvent.CTRL_MASK );
		registerKeyboardAction( undoController.secondary, undoController.secondary.getName( ),
		                        redoKey, WHEN_IN_FOCUSED_WINDOW );
		undoController.secondary.putValue( "accelerator", redoKey );
		
		//
		// Problem list - needed by stockroom so must be defined before
		problemList = new TabbedWorkbench( this );
		
		// Needs problemList already built, as the comment above states.
		StockroomPanel stockroomPanel = new StockroomPanel( problemList );
		stockroom = stockroomPanel.createStockroom( );
		splash.advance( 2 );

		//
		// Transferbar
		//
		transferBar = new TransferBar( this );
		splash.increment();

		//
		// Solution viewer
		//
		solutionViewer = new SolutionViewer( );
		splash.advance( 2 );

		//
		// Associate problemList, transferBar and solutionViewer
		//
		problemList.addViewListener( solutionViewer );
		// The viewer and transfer bar are connected before refresh so that the refresh reaches
		// them.
		problemList.addModelListener( transferBar );
		problemList.refresh( );

		splash.advance( 2 );

		//
		// Load the file
		//
		splash.setText( "Reading Configuration..." );
		// Runs after every component exists, because load() clears and refills the viewer,
		// transfer bar, stockroom and problem list. header is still null at this point, so load()
		// does not rebuild the header here.
		load( filename );
		splash.advance( 3 );

		//
		// Set the traversal order
		//
		stockroomPanel.setNextFocusableComponent( problemList );
		// Tab order goes stockroom, problem list, transfer bar, viewer, then back to stockroom.
		problemList.setNextFocusableComponent( transferBar );
		transferBar.setNextFocusableComponent( solutionViewer );
		solutionViewer.setNextFocusableComponent( stockroomPanel );

		//
		// Composite panels
		//
		JPanel centerPanel = new JPanel( new BorderLayout( 2, 2 ) );
		centerPanel.add( transferBar, "South" );
		centerPanel.add( problemList, "Center" );
		centerPanel.add( solutionViewer, "East" );

		javax.swing.JPanel stockInfoPanel = new javax.swing.JPanel( new BorderLayout( 2, 0 ) );
		stockInfoPanel.add( stockroomPanel, "West" );
		stockInfoPanel.add( centerPanel, "Center" );

		// Assigned after load(), so the header is built with the constructor's flag.
		this.showSignIn = showSignInStr;

		//
		// Sign-In Panel
		//
		if( showSignIn )
			{
			signInPanel = new ChatManager( this );
			}

		//
		// Create header panel
		//
		header = new MainMenuBar( this, showSignIn );

		//
		// Add components
		//
		add( header, "North" );
		add( stockInfoPanel, "Center" );

		splash.advance( 5 );

		//
		// Install resize monitor
		//
		addComponentListener( new ResizeListener( this ) );

		}

	/**
	 *  Method loads and parses the homework XML.
	 *
	 *@param  filename  The homework file to be opened.
	 */
	public final void load( String filename )
		{
		// Loads the problem file and replaces all lab state with its contents. A read or parse
		// failure shows a dialog and leaves the previous setup in place. A failure after parsing
		// can leave the lab partly rebuilt.
		XmlDocument xmlDoc = null;
		String filePath = "";
		
		//
		// Set the cursor
		//
		frame.setBusy(true);

		//
		// Clear the entities
		//
		ElementRegistry.reset( );
		// The element ids are cleared even if the file then fails to load.
		
		//
		// Initialize variables 
		//
		String fileName = filename;
		String xml;
		
		//
		// Try to load xml into memory
		//
		try
			{
			System.out.println("filename=" + filename);
			
			//
			// Split the path from the file name
			//
			if( filename.indexOf("/") > -1 || filename.indexOf("\\") > -1)
				{
				// The split happens at whichever separator comes last. For example, "a/b\c.xml"
				// gives filePath "a/b\" and fileName "c.xml". When only '\' is present,
				// lastIndexOf("/") is -1, so the backslash is used.
				int pos = filename.lastIndexOf("/");
				if(filename.lastIndexOf("/") <= filename.lastIndexOf("\\"))
					{
					pos = filename.lastIndexOf("\\");	
					}
				
				filePath = filename.substring(0, pos+1);
				fileName = filename.substring(pos+1, filename.length());
				}
			
			// problemFile changes only after the file has been read and parsed successfully.
			xml = TextLoader.readText( filename );

			xmlDoc = Parser.parse( xml );
			problemFile = filename;
			}
		catch( Exception e )
			{
			frame.showModal( new ClosableFrame( "Could not find the specified homework problem!\n\n" +
			                                     "Please contact your instructor if the problem persists.",
			                                     "Error" ), true );

			frame.setBusy( false );
			e.printStackTrace( );
			return;
			}

		//
		// Return if xmlDoc is not initialized
		//
		if( xmlDoc == null )
			{
			return;
			}
			
		//
		// Try to setup based on XML
		//
		try
			{
	
			//
			// Get Version
			//
			XmlElement root = xmlDoc.getRoot( );
			// Splits "major.update.build". For example, "1.6.4" gives 1, 6, 4 and "2" gives 2, 0,
			// 0. A part that is not a number throws, and the outer catch reports it as a bad file.
			// A missing version counts as "0".
			String versionStr = root.getAttributeOrDefault( "version", "0" );
			int versionNum = 0,
			    updateNum = 0,
			    buildNum = 0;
	
			
			if( versionStr.indexOf( "." ) > -1 )
				{
				int index = versionStr.indexOf( "." );
				versionNum = new Integer( versionStr.substring( 0, index ) ).intValue( );
				versionStr = versionStr.substring( index + 1 );
	
				if( versionStr.indexOf( "." ) > -1 )
					{
					index = versionStr.indexOf( "." );
					updateNum = new Integer( versionStr.substring( 0, index ) ).intValue( );
					versionStr = versionStr.substring( index + 1 );
					buildNum = new Integer( versionStr ).intValue( );
					}
				else
					{
					updateNum = new Integer( versionStr ).intValue( );
					}
				}
			else
				{
				versionNum = new Integer( versionStr ).intValue( );
				}
	
			boolean requiresUpgrade = false;
	
			// An upgrade is demanded only when the file version is above 1.6.4. That threshold has
			// to move together with getVersion().
			if( versionNum > 1 )
				{
				requiresUpgrade = true;
				}
			else if( versionNum == 1 )
				{
				if( updateNum > 6 )
					{
					requiresUpgrade = true;
					}
				else if( updateNum == 6 )
					{
					if( buildNum > 4 )
						{
						requiresUpgrade = true;
						}
	
					}
				}
	
			if( requiresUpgrade )
				{
				frame.showModal( new ClosableFrame( "This problem requires features that are not \n" +
				                                     "available in this version of the virtual lab. \n" +
				                                     "Please upgrade to a more recent version at \n" +
				                                     "http://vlab.example/.", "Error" ), true );
	
				frame.setBusy( false );
				return;
				}
	
			//
			// Set Title Bar
			//
			String titleStr = "SyroDor Chemistry Lab";
	
			//
			// Sets page title.
			//
			Enumeration titleEnum = root.getChildrenByName( "TITLE" );
			if( titleEnum.hasMoreElements( ) )
				{
				XmlElement element = (XmlElement)titleEnum.nextElement( );
				titleStr = element.getText( );
				}
	
			// A title that does not already start with the product name gets it as a prefix.
			if( !titleStr.startsWith( "SyroDor Chemistry Lab" ) )
				{
				titleStr = "SyroDor Chemistry Lab -- " + titleStr;
				}
	
			frame.setTitle( titleStr );
	
			//
			// Process all options for the problem.
			//
			evaporateAllowed = false;
			Enumeration optionsEnum = root.getChildrenByName( "OPTIONS" );
			while( optionsEnum.hasMoreElements( ) )
				{
				XmlElement element = (XmlElement) optionsEnum.nextElement( );
				String    value;
				if(( value = element.getAttribute( "evaporateToDrynessAllowed" )) != null )
					{
					evaporateAllowed  = Boolean.valueOf( value ).booleanValue( );
					}
				} // while( optionsEnum.hasMoreElements( ) )
	
			//
			// Process all solution modellers (weight, liquidVolume,
			// waterConcentration, etc).
			//
			LiquidVolume.reset();
			Concentration.reset();
			Solvent.reset();
			
			BoilingPoint.reset( );
			FreezingPoint.reset( );
			SpecificHeat.reset( );
			// Only the first SOLUTION_MODELLERS element is read. Unknown property names are
			// ignored, and a MODELLER without a property attribute fails the whole setup.
			Enumeration solnModEnum = root.getChildrenByName( "SOLUTION_MODELLERS" );
			if( solnModEnum.hasMoreElements( ) )
				{
				XmlElement rootModeller = (XmlElement)solnModEnum.nextElement( );
				Enumeration modEnum = rootModeller.getChildrenByName( "MODELLER" );
	
				while( modEnum.hasMoreElements( ) )
					{
					XmlElement element = (XmlElement)modEnum.nextElement( );
	
					String property = element.getAttribute( "property" );
	
					if( property.equalsIgnoreCase( "weight" ) )
						{
						Weight.load( element.getAttributes( ));
						}
	
					else if( property.equalsIgnoreCase( "liquidVolume" ) )
						{
						LiquidVolume.load( element.getAttributes( ));
						}
					else if( property.equalsIgnoreCase( "waterConcentration" ) ||
					         property.equalsIgnoreCase( "solventConcentration" ) )
						{
						Concentration.load( element.getAttributes());
						}
					else if( property.equalsIgnoreCase( "freezingPoint" ) )
						{
						FreezingPoint.load( element.getAttributes( ));
						}
					else if( property.equalsIgnoreCase( "boilingPoint" ) )
						{
						BoilingPoint.load( element.getAttributes( ));
						}
					else if( property.equalsIgnoreCase( "specificHeat" ) )
						{
						SpecificHeat.load( element.getAttributes( ));
						}
					else if( property.equalsIgnoreCase( "solvent" ) )
						{
						Solvent.load( element.getAttributes( ));
						}
					} // while( modEnum.hasMoreElements( ) )
				} // if( solnModEnum.hasMoreElements( ) )
	
			//
			// Process the knowledge base entries.
			//
			Enumeration knowledgeEnum = root.getChildrenByName( "KNOWLEDGEBASE" );
			while( knowledgeEnum.hasMoreElements( ) )
				{
				XmlElement element = (XmlElement) knowledgeEnum.nextElement( );
				ObservableProperties properties = element.getAttributes( );
				// Knowledge entries get the problem file's directory as "prefix". The prefix is ""
				// when the file name has no separator.
				properties.put("prefix", filePath);
				KnowledgeBase.add( properties );
				} // while( knowledgeEnum.hasMoreElements( ) )
	
			//
			// Process viewer data.
			//
			solutionViewer.clear( );
	
			Enumeration venum;
			// Only the first SOLUTION_VIEWERS element is used. If there is none, nextElement is
			// expected to throw, and the outer catch shows the error dialog, as it does for the
			// null check.
			XmlElement viewerRoot = (XmlElement)(( venum = root.getChildrenByName( "SOLUTION_VIEWERS" ) ).nextElement( ));
			if( viewerRoot == null )
				{
				throw new Exception( "No Solution Viewers Specified!" );
				}
	
			venum = viewerRoot.getChildrenByName( "VIEWER" );
			while( venum.hasMoreElements( ) )
				{
				XmlElement viewerElement = (XmlElement) venum.nextElement( );
				String driver = viewerElement.getAttribute( "driver" );
				// The driver names a class that must have a public no-argument constructor and
				// implement Viewer. Otherwise the outer catch aborts the rest of the setup.
				Class viewerClass = Class.forName( driver );
				Viewer viewerObject = (Viewer)viewerClass.newInstance( );
				viewerObject.load( viewerElement.getAttributes( ));
	
				solutionViewer.addViewer( viewerObject );
				}
	
			//
			// Process the realm data.
			//
			RealmRegistry.unloadAll( );
			Enumeration realmEnum = root.getChildrenByName( "REALM" );
			while( realmEnum.hasMoreElements( ) )
				{
				XmlElement element = (XmlElement) realmEnum.nextElement( );
				ObservableProperties properties = element.getAttributes( );
				properties.put("prefix", filePath);
				RealmRegistry.register( properties );
				} // while( realmEnum.hasMoreElements( ) )
	
			//
			// Process the stockroom data.
			//
			stockroom.init( );
			Enumeration stockEnum = root.getChildrenByName( "STOCKROOM" );

			if( stockEnum.hasMoreElements( ) )
				{
				XmlElement stockElement = (XmlElement) stockEnum.nextElement( );
				Enumeration mountEnum = stockElement.getChildrenByName( "MOUNT" );
				while( mountEnum.hasMoreElements( ) )
					{
					XmlElement mountElement = (XmlElement) mountEnum.nextElement( );
					String realmName = mountElement.getAttribute( "realm" );
					String basePath = mountElement.getAttribute( "path" );
					String mountPath = mountElement.getText( );
					FileTree tree = stockroom;
					Check.check( realmName != null );
					Check.check( basePath != null );
					Check.check( mountPath != null );
					// A failed mount is only printed, and the remaining mounts still proceed.
					try
						{
						//
						// Mount the realm's node at the given path into the stockroom
						//
						Realm realm = RealmRegistry.getRealm( realmName );
						tree.addFileNode( realm.getProvider( ).findFile( basePath ), mountPath );
						}
						catch( Exception e )
							{
							e.printStackTrace( );
							}

					} // while( mountEnum.hasMoreElements( ))

				} // if( stockEnum.hasMoreElements( ) )

			///
			/// Process transferbar data.
			///
			transferBar.clear( );
			Enumeration transferEnum = root.getChildrenByName( "TRANSFERBAR" );
			if( transferEnum.hasMoreElements( ) )
				{
				XmlElement transferElement = (XmlElement) transferEnum.nextElement( );
				Enumeration modelEnum = transferElement.getChildrenByName( "MODEL" );
				while( modelEnum.hasMoreElements( ) )
					{
					XmlElement modelElement = (XmlElement) modelEnum.nextElement( );
					String driver = modelElement.getAttribute( "driver" );
					// Same contract as the viewer drivers: a no-argument class extending
					// TransferItem.
					Class transferModelClass = Class.forName( driver );
					TransferItem transferModel = (TransferItem) transferModelClass.newInstance( );
					transferModel.load( modelElement.getAttributes( ));
					transferBar.addModel( transferModel );
					} // while (modelEnum.hasMoreElements())

				// Selects the first model that is not locked, if any, and at most one.
				for( int i = 0; i < transferBar.getCount( ); i++ )
					{
					if( !transferBar.getModel( i ).isLocked( ))
						{
						transferBar.select( transferBar.getModel( i ));
						break;
						}
					} // for (int i = 0; i < transferBar.getCount(); i++)
				} // if( transferEnum.hasMoreElements())

			//
			// Loop through all notebook items, from the last one back: reset connection states and
			// drop the previous problem's documents
			//
			for( int i = problemList.getTabCount( ) - 1; i >= 0; i-- )
				{
				WorkbenchItem problemItem = problemList.getTab( i );
				if( problemItem instanceof DocumentPage )
					{
					ConnectionState connectionState = ((DocumentPage)problemItem).getConnectionState( );
					connectionState.reset( );
					connectionState.update( );
					}
				else if( problemItem instanceof HelpPage )
					{
					HelpPage document = (HelpPage)problemItem;
					// Documents whose path starts with "docs/" (the lab's own help) are kept.
					if( !document.getUrl( ).startsWith( "docs/" ))
						{
						problemList.removeTab( document );
						}
					} // else if( problemItem instanceof HelpPage )
				} // for( int i = problemList.getTabCount() - 1; i >= 0; i--)

			//
			// Rebuild the header panel
			//
			if( header != null )
				{
				remove( header );
			
				header = new MainMenuBar( this, showSignIn );
			
				add( header, "North" );
				revalidate( );
				repaint( );
				} // if (header != null)
			}
		catch( Exception e )
			{
			// After this dialog the method still falls through, so the busy cursor is cleared.
			frame.showModal( new ClosableFrame( "There was an error encountered within the homework \n" +
			                                     "specification file!  Please email your instructor \n" +
			                                     "if the problem persists.", "Error" ), true );
			e.printStackTrace( );
			}
		
		//
		// Load operation log message
		//
		long time_ms = System.currentTimeMillis();
        String message = "The problem " + fileName + " is loaded.";
        xml = 
        	"<vlab_load_problem_operation filename='" + filename + "' time_ms='" + time_ms + "' />";

        //
        // End the wait cursor
        //
        frame.setBusy(false);
		
		}

	/**
	 *  Resets the state of the virtual lab.
	 */
	public final void reset( )
		{
		// Clears the problem list, and also the sign-in panel when one exists.
		problemList.removeAllTabs( );
		if( signInPanel != null )
			{
			signInPanel.disconnect( );
			}
		}

	/**
	 *  @return   The problemList value
	 */
	public final TabbedWorkbench getProblemList( )
		{
		return problemList;
		}

	/**
	 *  @return   The workbench, the same object as the problem list
	 */
	public final TabbedWorkbench getWorkbench( )
		{
		return problemList;
		}

	/**
	 *  @return   The transferBar value
	 */
	public final TransferBar getTransferBar( )
		{
		return transferBar;
		}

	/**
	 *  @return   The solutionViewer value
	 */
	public final SolutionViewer getSolutionViewer( )
		{
		return solutionViewer;
		}

	/**
	 *  @return   The stockroom value
	 */
	public final Stockroom getStockroom( )
		{
		return stockroom;
		}

	/**
	 *  @return   The frame value
	 */
	public final Workspace getFrame( )
		{
		return frame;
		}

	/**
	 *  @return   The filename value
	 */
	public final String getProblemFile( )
		{
		return problemFile;
		}

	/**
	 *  @return   The signInPanel value
	 */
	public final ChatManager getSignInPanel( )
		{
		return signInPanel;
		}

	/**
	 *  Gets the version attribute of the VirtualLab object
	 *
	 *@return   The version value
	 */
	public static String getVersion( )
		{
		// load() compares problem versions against this number, so the two must change together.
		// The suffix is added only when status is non-empty.
		String ver = "1.6.4";
		String status = "";

		if (status.length() > 0)
		  {
		    ver += ("-");
		    ver += (status);
		  }

		ver += " ";
		ver += "(January 26, 2010)";

		return ver;
		}

 /**
  * Password comes first in the parameter list, the reverse of the field order.
  */
 public final void setCredentials(String password, String userName) {
 	this.userName = userName;
 	this.password = password;
 }
	public final String getUserName() {return this.userName;}
	public final String getPassword() {return this.password;}
	}
