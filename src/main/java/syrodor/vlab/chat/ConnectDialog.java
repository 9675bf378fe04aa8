/*
 * Lays out a modal prompt for a chat nickname with Connect and Cancel buttons and wires them to
 * their listeners. Those listeners read the package-visible workbench, manager and nicknameField
 * fields. Pressing Connect, or ENTER in the field or on either button, passes a non-empty nickname
 * to the chat manager and closes the dialog, while Cancel or ESCAPE only closes it. Connect is the
 * root pane's default button. The body is a grid bag, with the label and field on the first row
 * and a right-aligned button row spanning the second.
 */
package syrodor.vlab.chat;

import syrodor.international.Messages;
import syrodor.vlab.VirtualLab;
import syrodor.widgets.Workspace;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog box for connection to a chat server.
 *
 */
public final class ConnectDialog extends Workspace {

    VirtualLab workbench;
    ChatManager manager;
    /**
     * An empty text here means the dialog closes without connecting.
     */
    JTextField nicknameField;

    private JButton connectButton;
    private JButton cancelButton;

    public ConnectDialog(VirtualLab workbench, ChatManager manager) {
        super(Messages.translate("Connect to Chat Server"));
        this.manager = manager;
        this.workbench = workbench;

        // Set up GUI.
        JLabel nicknameLabel =
            new JLabel(Messages.translate("Enter a nickname:"));
        nicknameField = new JTextField(20);
        
        cancelButton = new JButton(Messages.translate("Cancel"));
        cancelButton.addActionListener(new CancelActionListener(this));
        connectButton = new JButton(Messages.translate("Connect"));
        // Both buttons take the wider one's size, so they have the same width and no label is
        // cut short.
        if (connectButton.getPreferredSize().width > cancelButton.getPreferredSize().width) {
            cancelButton.setPreferredSize(connectButton.getPreferredSize());
            cancelButton.setMaximumSize(connectButton.getPreferredSize());
        }
        // The maximum is copied as well because BoxLayout sizes each button between its preferred
        // and maximum size.
        connectButton.setPreferredSize(cancelButton.getPreferredSize());
        connectButton.setMaximumSize(cancelButton.getMaximumSize());
        getRootPane().setDefaultButton(connectButton);
        connectButton.addActionListener(new ConnectActionListener(this));
        ConnectKeyListener keyListener = new ConnectKeyListener(this);
        nicknameField.addKeyListener(keyListener);
        connectButton.addKeyListener(keyListener);
        cancelButton.addKeyListener(keyListener);
        
        JPanel body = new JPanel();
        GridBagLayout layout;
        GridBagConstraints cnst;

        body.setLayout((layout = new GridBagLayout()));

        cnst = new GridBagConstraints();
        cnst.gridy = 0;
        // RELATIVE places the label and then the field side by side in row 0.
        cnst.gridx = GridBagConstraints.RELATIVE;
        cnst.fill = GridBagConstraints.BOTH;
        cnst.insets = new Insets(12, 12, 0, 0);
        layout.setConstraints(nicknameLabel, cnst);
        body.add(nicknameLabel);
        // Add spacing so that text field will be aligned with prompt.
        cnst.insets = new Insets(12, 5, 0, 11);
        layout.setConstraints(nicknameField, cnst);
        body.add(nicknameField);

        JPanel buttons = new JPanel();

        buttons.setLayout(
            new BoxLayout(buttons, BoxLayout.X_AXIS)
        );
        buttons.add(Box.createHorizontalGlue());
        buttons.add(connectButton);
        buttons.add(Box.createHorizontalStrut(5));
        buttons.add(cancelButton);

        cnst.gridy = 1;
        // Only gridy, gridx, anchor, gridwidth and insets change here, so fill stays BOTH from the
        // first row.
        cnst.gridx = 0;
        cnst.anchor = GridBagConstraints.SOUTHEAST;
        // REMAINDER lets the button row span both columns of the first row, and the leading glue
        // pushes the buttons to the right edge.
        cnst.gridwidth = GridBagConstraints.REMAINDER;
        cnst.insets = new Insets(17, 12, 11, 11);
        layout.setConstraints(buttons, cnst);
        body.add(buttons);

        add(body);
        // showModal only centres the frame, so it takes its size here.
        setSize(getPreferredSize());
    }
}
