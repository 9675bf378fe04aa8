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
 * A message dialog shown over a Workspace with showModal. It shows the error icon, the message
 * split into lines at each "\n", and an Ok button, which closes the dialog and then notifies the
 * dismiss listeners.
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
    // Defaults to the error type and one button.
    this(message, title, JOptionPane.ERROR_MESSAGE, 1);
  }

  /**
   * Creates a message dialog.
   * @param message the message, with "\n" between lines.
   * @param title the title of the dialog.
   * @param messageType the JOptionPane message type; every caller passes the error type.
   * @param buttonCount the number of buttons; every caller passes 1.
   */
  public ClosableFrame(String message, String title, int messageType,
                       int buttonCount)
  {
    super(title);

    // The icon is always the error icon. messageType does not choose it.
    Icon icon = UIManager.getIcon("OptionPane.errorIcon");

    // message lines
    JPanel lines = new JPanel(new GridLayout(0, 1));
    // The delimiters are returned as tokens, so consecutive breaks can be told apart. An empty
    // message gives no tokens and no lines.
    StringTokenizer tokens = new StringTokenizer(message, "\n", true);
    // Starting from a break makes a leading "\n" produce a blank first line.
    String previous = "\n";
    while (tokens.hasMoreTokens())
    {
      // For example, "a\n\nb" gives the tokens a, \n, \n, b and the lines "a", " ", "b". The first
      // break after text makes no line.
      String token = tokens.nextToken();
      // An empty line between two breaks keeps its height.
      if (!token.equals("\n") || previous.equals("\n"))
      {
        // A single space is used instead of "" so the label keeps a row's height.
        ThemedLabel line = new ThemedLabel(token.equals("\n") ? " " : token);
        line.setForeground(Color.black);
        lines.add(line);
      }
      previous = token;
    }

    // buttons
    String[] captions = {"Ok"};

    JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    // The number of captions decides how many buttons are built.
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
    // Enter presses Ok.
    getRootPane().setDefaultButton(buttons[0]);

    JPanel cp = new JPanel(new BorderLayout(12, 17));
    cp.setBorder(BorderFactory.createEmptyBorder(12, 12, 11, 11));
    if (icon != null)
    { cp.add(new ThemedLabel(icon), BorderLayout.WEST); }
    cp.add(lines, BorderLayout.CENTER);
    cp.add(buttonRow, BorderLayout.SOUTH);
    setContentPane(cp);

    addInternalFrameListener(new FrameFocusHandler(this));
    // Sizes the dialog to its contents, so it must come after setContentPane.
    pack();
  }

  /**
   * Adds a listener that is told when a button dismisses the dialog.
   * @param listener the listener to add.
   */
  public final void addDismissListener(ClickListener listener)
  {
    // A listener added twice is stored twice.
    listeners.addElement(listener);
  }
}
