/*
 * Action tied to one tab, with an empty name, that selects that tab by looking up its current
 * position in its workbench.
 */
package syrodor.vlab.tabs;

import syrodor.widgets.WidgetAction;

import java.awt.event.ActionEvent;

public final class TabCommandAction extends WidgetAction
{
    private WorkbenchItem tab;

    protected TabCommandAction(WorkbenchItem tab)
    {
        super("");
        this.tab = tab;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // A tab with no workbench is ignored.
        if(tab.workbench == null) return;
        this.tab.workbench.setSelectedIndex(this.tab.workbench.indexOf(this.tab));
    }
}
