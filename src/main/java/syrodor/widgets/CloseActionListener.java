package syrodor.widgets;

import syrodor.widgets.events.ButtonClickEvent;
import syrodor.widgets.events.ClickListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles broadcasted events from the buttons of a ClosableFrame.
 * Closes the owner and notifies the owner's click listeners.
 */
public final class CloseActionListener implements ActionListener
{
  /**
   * The ClosableFrame that owns this listener.
   */
  private ClosableFrame owner;

  /**
   * Constructs a CloseActionListener.
   * @param owner the ClosableFrame that owns this listener.
   */
  protected CloseActionListener(ClosableFrame owner)
  {
    this.owner = owner;
  }

  /**
   * Closes the containing ClosableFrame.
   * @param event the event that one of the buttons were pressed.
   */
  public final void actionPerformed(ActionEvent event)
  {
    // The frame is closed before the source button is looked up, so any ActionEvent closes it,
    // even one from elsewhere.
    owner.setClosed(true);

    int i;
    // Searches the owner's three buttons; when the loop ends, i is the index of the matching
    // button.
    for (i = 0; i < 3; i++)
    {
      if (event.getSource() == owner.buttons[i])
      { break; }
    }

    // if the source is none of the owner's buttons, stop.
    if (i == 3)
    { return; }

    // the window state has changed.
    ButtonClickEvent clicked;
    // This event is built, but the listeners are called with no arguments and never receive it.
    clicked = new ButtonClickEvent(owner, (ToolBarButton)event.getSource(), i);

    for (int j = 0; j < owner.listeners.size(); j++)
    {
      ClickListener listener;
      listener = (ClickListener)owner.listeners.elementAt(j);
      listener.refresh();
    }
  }
}
