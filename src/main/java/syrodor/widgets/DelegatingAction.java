package syrodor.widgets;

import java.awt.event.ActionEvent;

/**
 * An action that delegates to an ActionController.
 */
final class DelegatingAction extends WidgetAction
{
  /**
   * The delegator that owns this action.
   */
  private ActionController owner;

  /**
   * Constructs a DelegatingAction.
   * @param owner the delegator that owns this action.
   */
  DelegatingAction(ActionController owner)
  {
    this.owner = owner;
  }

  /**
   * Executes the held ActionController.
   * Calls on the ActionController's execute() method.
   * @param event the ActionEvent that triggers this action
   */
  public final void actionPerformed(ActionEvent event)
  {
    // All behaviour comes from the owner; this class keeps no state of its own.
    owner.execute();
  }
}
