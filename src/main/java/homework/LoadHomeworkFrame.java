package homework;

import syrodor.international.Messages;
import syrodor.log.TraceEvent;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.ToolBarButton;
import syrodor.widgets.Workspace;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The form that loads a homework problem set e.g. which point at local or
 * network files.
 */
public final class LoadHomeworkFrame extends Workspace
{
	VirtualLab app;
	ToolBarButton okButton;
	private ToolBarButton cancelButton;
	RepositoryPanel problemList;
	/**
	 * This is the path passed to load on approval. It stays null until the end of the
	 * constructor, where it is read from the panel's current URL.
	 */
	String selectedPath = null;

	/**
	 * Creates an instance of the load homework dialog.
	 */
	public LoadHomeworkFrame( VirtualLab lab )
	{
		super( Messages.translate( "Load Homework" ) );
		app = lab;

		problemList = new RepositoryPanel( lab );
		problemList.setBorder( TraceEvent.createBorder() );
		problemList.setPreferredSize( new Dimension( 450, 250 ) );
		problemList.addSelectionListener( new ProblemSelectionListener( this ) );

		problemList.addActionListener( new ApproveCancelListener( this ) );

		cancelButton = new ToolBarButton( Messages.translate( "Cancel" ) );
		cancelButton.addActionListener( new CancelActionListener( this ) );
		okButton = new ToolBarButton( Messages.translate( "Ok" ) );
		// The OK button copies the Cancel button's preferred and maximum sizes, so both buttons
		// have the same width.
		okButton.setPreferredSize( cancelButton.getPreferredSize() );
		okButton.setMaximumSize( cancelButton.getMaximumSize() );
		// As the root pane's default button, OK is pressed when Enter is typed in the frame.
		getRootPane().setDefaultButton( okButton );
		okButton.addActionListener( new DialogCloseListener( this ) );

		EnterEscapeKeyListener keyListener = new EnterEscapeKeyListener( this );
		okButton.addKeyListener( keyListener );
		cancelButton.addKeyListener( keyListener );

		// The focus order cycles from the list to OK, then Cancel, then back to the list.
		problemList.setNextFocusableComponent( okButton );
		okButton.setNextFocusableComponent( cancelButton );
		cancelButton.setNextFocusableComponent( problemList );

		// Create the problem list panel and the buttons panel.
		final JPanel panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();

		panel.setLayout( layout );
		constraints.gridy = 0;
		// Row 0 with a relative column holds only the list; fill BOTH stretches the list over its
		// whole cell.
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets( 12, 12, 0, 11 );
		layout.setConstraints( problemList, constraints );
		panel.add( problemList );

		// Lay out the buttons.
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );
		// Leading glue pushes both buttons to the right end of their panel.
		buttonPanel.add( Box.createHorizontalGlue() );
		buttonPanel.add( okButton );
		buttonPanel.add( Box.createHorizontalStrut( 5 ) );
		buttonPanel.add( cancelButton );
		// The same constraints object is reused. setConstraints stores a copy, so changing the
		// fields for row 1 leaves the list's settings intact.
		constraints.gridy = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.SOUTHEAST;
		constraints.insets = new Insets( 12, 0, 11, 11 );
		layout.setConstraints( buttonPanel, constraints );
		panel.add( buttonPanel );

		setContentPane( panel );
		// This must run after setContentPane so the size reflects the laid-out panel.
		setSize( getPreferredSize() );
		addInternalFrameListener( new InitialFocusListener( this ) );
		// The path starts from the panel's current URL, so approving without a new selection loads
		// that URL.
		selectedPath = problemList.getCurrentUrl();
	}

	/**
	 * Loads the selected problem set and closes the frame.
	 */
	void approve()
	{
		app.load( selectedPath );
		// The frame closes only after load returns.
		setClosed( true );
	}

	/**
	 * Closes the frame without loading anything.
	 */
	void cancel()
	{
		setClosed( true );
	}
}
