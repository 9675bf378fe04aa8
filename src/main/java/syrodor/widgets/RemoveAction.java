package syrodor.widgets;

import syrodor.international.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Removes the selected components from a component pane.
 */
public final class RemoveAction extends WidgetAction
{
  /**
   * The component pane that owns this action.
   */
  private ComponentPane owner;

  /**
   * Constructs a new RemoveAction.
   * @param owner the component pane that owns this action.
   */
  protected RemoveAction(ComponentPane owner)
  {
    super(Messages.translate("Remove"));
    this.owner = owner;

    // assign the accelerator and the short description
    KeyStroke accel = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
    // Delete with no modifiers; stored under the key name that the menu items read as the
    // accelerator.
    putValue("accelerator", accel);
    putValue(Action.SHORT_DESCRIPTION,
             Messages.translate("Remove the currently selected components."));
    // Starts disabled until components are selected.
    setEnabled(false);
  }

  /**
   * Delete the selected components.
   * @param event the event that represents the action actually occurring.
   */
  public final void actionPerformed(ActionEvent event)
  {
    // The owner decides which components are removed.
    owner.deleteSelected();
  }
}
