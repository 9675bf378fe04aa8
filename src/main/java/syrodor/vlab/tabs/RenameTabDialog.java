/*
 * Small internal-frame dialog that renames one workbench tab. The top row shows a label, the tab's
 * current title and "to:", then a text field; OK and Cancel buttons sit beneath the field. OK,
 * through RenameOkListener, calls commitChange, which renames the tab only when the field is
 * non-empty and then closes the dialog. The same key listener class is attached to the field and
 * to both buttons, and OK is the root pane's default button.
 */
package syrodor.vlab.tabs;

import syrodor.international.Messages;
import syrodor.widgets.ThemedLabel;
import syrodor.widgets.Workspace;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class RenameTabDialog extends Workspace
{
	private ThemedLabel nameLabel;
	private ThemedLabel currentNameLabel;
	private ThemedLabel toLabel;
	JTextField nameField;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * The tab to rename. Its title is copied once into currentNameLabel in the constructor, so
	 * that label does not follow a rename made elsewhere while the dialog is open.
	 */
	WorkbenchItem tab;
	private static final String TITLE = Messages.translate("Rename Tab");
	private static final String NAME_LABEL = Messages.translate("Rename Tab") + " ";
	private static final String TO_LABEL = " " + Messages.translate("to: ");

	public RenameTabDialog( WorkbenchItem node)
	{
		super(TITLE);
		this.tab = node;
		RenameTabDialog self = this;
		self.nameLabel = new ThemedLabel(NAME_LABEL);
		self.nameLabel.setForeground(Color.black);
		self.nameField = new JTextField(15);
		self.nameField.setRequestFocusEnabled(true);
		self.nameField.addKeyListener(new EnterEscapeKeyListener(self));
		self.currentNameLabel = new ThemedLabel(self.tab.getTitle());
		self.toLabel = new ThemedLabel(TO_LABEL);
		self.toLabel.setForeground(Color.black);
		self = this;
		self.cancelButton = new JButton(Messages.translate("Cancel"));
		self.cancelButton.addActionListener(new CloseActionListener(self));
		self.okButton = new JButton(Messages.translate("Ok"));
		// OK is given Cancel's preferred and maximum size so the two buttons match.
		self.okButton.setPreferredSize(self.cancelButton.getPreferredSize());
		self.okButton.setMaximumSize(self.cancelButton.getMaximumSize());
		self.getRootPane().setDefaultButton(self.okButton);
		self.okButton.addActionListener(new RenameOkListener(self));
		JPanel plist = null;
		self = this;
		plist = new JPanel();
		plist.setBorder(BorderFactory.createEmptyBorder(12, 12, 11, 11));
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();
		plist.setLayout(layout);
		// Row 0: the three labels take successive columns (RELATIVE) at their natural size. The
		// field then takes the rest of the row and, with weightx 1, absorbs any spare width.
		cons.gridy = 0;
		cons.gridx = GridBagConstraints.RELATIVE;
		cons.fill = GridBagConstraints.NONE;
		cons.anchor = GridBagConstraints.WEST;
		cons.weightx = 0.0f;
		cons.weighty = 0.0f;
		layout.setConstraints(self.nameLabel, cons);
		plist.add(self.nameLabel);
		layout.setConstraints(self.currentNameLabel, cons);
		plist.add(self.currentNameLabel);
		layout.setConstraints(self.toLabel, cons);
		plist.add(self.toLabel);
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.weightx = 1.0f;
		cons.insets = new Insets(0, 5, 0, 0);
		layout.setConstraints(self.nameField, cons);
		plist.add(self.nameField);
		// Row 1: OK starts at column 3, under the field. It still has weightx 1 from the field, so
		// it takes the spare width and is anchored east. Cancel follows with weight 0 and ends the
		// row. The top inset of 17 spaces the buttons below the field.
		cons.gridy = 1;
		cons.gridx = 3;
		cons.gridwidth = 1;
		cons.fill = GridBagConstraints.NONE;
		cons.anchor = GridBagConstraints.EAST;
		cons.insets = new Insets(17, 5, 0, 0);
		layout.setConstraints(self.okButton, cons);
		plist.add(self.okButton);
		cons.gridx = GridBagConstraints.RELATIVE;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.weightx = 0.0f;
		layout.setConstraints(self.cancelButton, cons);
		plist.add(self.cancelButton);
		// Focus traversal cycles from the field to OK, then to Cancel, then back to the field.
		self.nameField.setNextFocusableComponent(self.okButton);
		self.okButton.setNextFocusableComponent(self.cancelButton);
		self.cancelButton.setNextFocusableComponent(self.nameField);
		EnterEscapeKeyListener klistener = new EnterEscapeKeyListener(self);
		self.okButton.addKeyListener(klistener);
		self.cancelButton.addKeyListener(klistener);
		self.setContentPane(plist);
		this.setSize(this.getPreferredSize());
		this.addInternalFrameListener(new FrameFocusListener(this));
	}

	/**
	 * Applies the typed title to the tab and closes the dialog.
	 */
	final void commitChange()
	{
		// An empty field leaves the title unchanged, but the dialog still closes. Whitespace-only
		// text is not empty, so it is applied as the new title.
		if (this.nameField.getText().length() > 0)
		{
			this.tab.rename(this.nameField.getText());
		}
		this.setClosed(true);
	}

	/**
	 * Closes the dialog and leaves the title as it is.
	 */
	final void cancel()
	{
		this.setClosed(true);
	}

}
