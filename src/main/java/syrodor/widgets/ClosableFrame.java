package syrodor.widgets;

import syrodor.international.Messages;
import syrodor.widgets.events.ClickListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A message dialog shown over a Workspace with showModal. It shows an icon for the message type,
 * the message split into lines at each "\n", and a row of one to three buttons. Any button closes
 * the dialog and then notifies the dismiss listeners.
 */
public class ClosableFrame extends Workspace
{
  /**
   * The buttons of the dialog, left to right. Unused slots stay null.
   */
  ToolBarButton[] buttons = new ToolBarButton[3];

  /**
   * The listeners that are told when the dialog is dismissed.
   */
  Vector listeners = new Vector();

  /**
   * The components that can take the focus; the first gets it when the dialog is activated.
   */
  JComponent[] components;

  /**
   * Creates an error message dialog with an OK button.
   * @param message the message, with "\n" between lines.
   * @param title the title of the dialog.
   */
  public ClosableFrame(String message, String title)
  {
    this(message, title, JOptionPane.ERROR_MESSAGE, 1);
  }

  /**
   * Creates a message dialog.
   * @param message the message, with "\n" between lines.
   * @param title the title of the dialog.
   * @param messageType the JOptionPane message type that picks the icon
   *  (0 error, 1 information, 2 warning, 3 question).
   * @param buttonCount the number of buttons: 1 gives OK, 2 gives OK and
   *  Cancel, 3 gives Yes, No and Cancel.
   */
  public ClosableFrame(String message, String title, int messageType,
                       int buttonCount)
  {
    super(title);

    // icon for the message type
    String iconKey;
    switch (messageType)
    {
      case JOptionPane.INFORMATION_MESSAGE: iconKey = "OptionPane.informationIcon"; break;
      case JOptionPane.WARNING_MESSAGE: iconKey = "OptionPane.warningIcon"; break;
      case JOptionPane.QUESTION_MESSAGE: iconKey = "OptionPane.questionIcon"; break;
      default: iconKey = "OptionPane.errorIcon"; break;
    }
    Icon icon = UIManager.getIcon(iconKey);

    // message lines
    JPanel lines = new JPanel(new GridLayout(0, 1));
    StringTokenizer tokens = new StringTokenizer(message, "\n", true);
    String previous = "\n";
    while (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      // An empty line between two breaks keeps its height.
      if (!token.equals("\n") || previous.equals("\n"))
      {
        ThemedLabel line = new ThemedLabel(token.equals("\n") ? " " : token);
        line.setForeground(Color.black);
        lines.add(line);
      }
      previous = token;
    }

    // buttons
    String[] captions;
    if (buttonCount >= 3)
    { captions = new String[] {"Yes", "No", "Cancel"}; }
    else if (buttonCount == 2)
    { captions = new String[] {"Ok", "Cancel"}; }
    else
    { captions = new String[] {"Ok"}; }

    JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    components = new JComponent[captions.length];
    CloseActionListener closer = new CloseActionListener(this);
    DefaultButtonKeyListener keys = new DefaultButtonKeyListener(this);
    for (int i = 0; i < captions.length; i++)
    {
      buttons[i] = new ToolBarButton(Messages.translate(captions[i]));
      buttons[i].addActionListener(closer);
      buttons[i].addKeyListener(keys);
      buttonRow.add(buttons[i]);
      components[i] = buttons[i];
    }
    getRootPane().setDefaultButton(buttons[0]);

    JPanel cp = new JPanel(new BorderLayout(12, 17));
    cp.setBorder(BorderFactory.createEmptyBorder(12, 12, 11, 11));
    if (icon != null)
    { cp.add(new ThemedLabel(icon), BorderLayout.WEST); }
    cp.add(lines, BorderLayout.CENTER);
    cp.add(buttonRow, BorderLayout.SOUTH);
    setContentPane(cp);

    addInternalFrameListener(new FrameFocusHandler(this));
    pack();
  }

  /**
   * Adds a listener that is told when a button dismisses the dialog.
   * @param listener the listener to add.
   */
  public final void addDismissListener(ClickListener listener)
  {
    listeners.addElement(listener);
  }
}
