package syrodor.vlab.tabs;

import syrodor.international.Messages;
import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

/**
 * Action allowing a user to create a new workbench.
 *
 */
public final class NewWorkbenchAction extends WidgetAction {

    private TabbedWorkbench workbench;

    /**
     * Constructs a new action for the specified workbench. A localized string
     * is used for the menu item text.
     *
     */
    protected NewWorkbenchAction(TabbedWorkbench workbench)
    {
        // The label is translated once, here, so a later change of language does not update it.
        super(Messages.translate("New Workbench"));
        this.workbench = workbench;
    }


    //------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //------------------------------------------------------------------------

    /**
     * Adds a new tab to the associated {@link #workbench}.
     *
     */
    public final void actionPerformed(ActionEvent e)
    {
        // Every use adds another tab; nothing limits how many are created.
        workbench.addNewTab();
    }
}
