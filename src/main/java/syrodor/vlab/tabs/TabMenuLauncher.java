/*
 * Thread that, when run, shows the workbench's tab popup menu on the source component and at the
 * event position recorded in the mouse handler.
 */
package syrodor.vlab.tabs;

final class TabMenuLauncher extends Thread
{
    private PopupMouseHandler launcher;

    TabMenuLauncher(PopupMouseHandler launcher)
    {
        super();
        this.launcher = launcher;
    }

    public final void run()
    {
        launcher.workbench.popupMenu.show(launcher.pendingSource, launcher.pendingEvent.getX(), launcher.pendingEvent.getY());
    }

}
