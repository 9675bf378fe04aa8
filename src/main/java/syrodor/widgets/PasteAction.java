package syrodor.widgets;

import syrodor.international.Messages;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * The action of pasting the clipboard contents through an EditController.
 */
public final class PasteAction extends WidgetAction
{
  /**
   * The edit controller that uses this action.
   */
  private EditController owner;

  /**
   * Constructs a PasteAction.
   * @param owner the EditController that owns this action.
   */
  PasteAction(EditController owner)
  {
    super(Messages.translate("Paste"));
    this.owner = owner;
    // Starts disabled; the owning controller turns it on once the clipboard has something to
    // paste.
    setEnabled(false);

    putValue(Action.SHORT_DESCRIPTION, Messages.translate("Paste"));
    putValue(Action.LONG_DESCRIPTION,
             Messages.translate("Place a copy of the clipboard's contents."));
  }

  /**
   * Pastes the clipboard contents into the document.
   * @param event the event that represents the user clicking the paste action.
   */
  public final void actionPerformed(ActionEvent event)
  {
    owner.selection.paste();
    // After the paste, the controller refreshes itself; null is passed as the argument.
    owner.valueRemoved(null);
  }
}
