/*
 * Moves the workbench's per-page wiring to a newly selected tab. valueRemoved does the switch and
 * valueChanged does nothing. The old document page loses the workbench's model and view
 * dispatchers and is deactivated. The new tab is activated, gains the dispatchers if it is a
 * document page, and lends its title to the rename and delete actions. The new page's connection
 * and selection state, or a cleared state, is then replayed to the workbench's listeners, and the
 * selection is reported to workbench listeners. A static helper rotates an image a quarter turn.
 */
package syrodor.vlab.tabs;

import syrodor.core.ConnectionState;
import syrodor.cabinet.event.ConnectionEvent;
import syrodor.cabinet.event.ConnectionListener;
import syrodor.international.Messages;
import syrodor.vlab.tabs.event.WorkbenchAdapter;
import syrodor.vlab.tabs.event.WorkbenchEvent;
import syrodor.vlab.document.DocumentPage;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.events.SelectionEvent;
import syrodor.widgets.events.SelectionListener;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.Action;

public class TabSelectionHandler implements SelectionListener
{
    private TabbedWorkbench workbench;

    TabSelectionHandler(TabbedWorkbench workbench)
    {
        this.workbench = workbench;
    }

    public final void valueChanged(SelectionEvent e)
    {

    }

    public final void valueRemoved(SelectionEvent e)
    {
        // oldItem is the tab selected before this call. When refresh replays the state, it is the
        // same tab as the new selection, so that tab is deactivated and reactivated and its
        // dispatchers are detached and reattached.
        WorkbenchItem oldItem = workbench.selectedTab;
        if (oldItem != null)
        {
            if (oldItem instanceof DocumentPage)
            {
                DocumentPage oldPage = (DocumentPage) workbench.selectedTab;
                oldPage.removeModelListener(workbench.selectionListener);
                oldPage.removeViewListener(workbench.viewDispatcher);
            }
            workbench.selectedTab.deactivate();
        }
        // The new selection is read from the container, not from the event, which is why refresh
        // can pass null.
        workbench.selectedTab = (WorkbenchItem) workbench.tabBar.getSelectedComponent();
        if (workbench.selectedTab != null)
        {
            if (workbench.selectedTab instanceof DocumentPage)
            {
                DocumentPage newPage = (DocumentPage) workbench.selectedTab;
                newPage.addModelListener(workbench.selectionListener);
                newPage.addViewListener(workbench.viewDispatcher);
            }
            workbench.selectedTab.activate();
            // Menu labels carry the tab title, for example Rename "Workbench 2"... and Delete
            // "Workbench 2".
            workbench.renameAction.putValue(Action.NAME, Messages.translate("Rename") + " \"" + workbench.selectedTab.getTitle() + "\"...");
            workbench.deleteAction.putValue(Action.NAME, Messages.translate("Delete") + " \"" + workbench.selectedTab.getTitle() + "\"");
        }
        // With no selection both actions are disabled and keep their last labels.
        workbench.renameAction.setEnabled(workbench.selectedTab != null);
        workbench.deleteAction.setEnabled(workbench.selectedTab != null);
        if ((workbench.selectedTab != null) && (workbench.selectedTab instanceof DocumentPage))
        {
            DocumentPage newPage = (DocumentPage) workbench.selectedTab;
            ConnectionState selectedDb = newPage.getConnectionState();
            ConnectionEvent event = new ConnectionEvent(selectedDb);
            SelectionEvent sevent = new SelectionEvent(selectedDb, selectedDb.getSelection());
            // Each model listener receives connectionOpened and then connectionClosed, with an
            // event whose source is the page's connection state. View listeners then receive
            // valueRemoved carrying that state's selection.
            for (int i = 0; i < workbench.modelListeners.size(); i++)
            {
                ConnectionListener listener = (ConnectionListener) workbench.modelListeners.elementAt(i);
                listener.connectionOpened(event);
                listener.connectionClosed(event);
            }
            for (int i = 0; i < workbench.viewListeners.size(); i++)
            {
                SelectionListener listener = (SelectionListener) workbench.viewListeners.elementAt(i);
                listener.valueRemoved(sevent);
            }
        }
        else if ((oldItem != null) && (oldItem instanceof DocumentPage))
        {
            // The Edit actions leave the closed page's canvas.
            WidgetLookup.getActions().setSelection(null);
            ConnectionEvent event = new ConnectionEvent(workbench);
            SelectionEvent sevent = new SelectionEvent(this, null);
            for (int i = 0; i < workbench.modelListeners.size(); i++)
            {
                ConnectionListener listener = (ConnectionListener) workbench.modelListeners.elementAt(i);
                listener.connectionOpened(event);
                listener.connectionClosed(event);
            }
            for (int i = 0; i < workbench.viewListeners.size(); i++)
            {
                SelectionListener listener = (SelectionListener) workbench.viewListeners.elementAt(i);
                listener.valueRemoved(sevent);
            }
        }
        // notify the workbench listeners of the new selection.
        WorkbenchEvent event = new WorkbenchEvent(workbench, workbench.selectedTab);
        for (int i = 0; i < workbench.workbenchListeners.size(); i++)
        {
            WorkbenchAdapter listener = (WorkbenchAdapter) workbench.workbenchListeners.elementAt(i);
            listener.itemSelected(event);
        }
    }


    /**
     * Rotates the image a quarter turn counter-clockwise; returns null if the pixels could not be grabbed.
     */
    public static Image rotateImage ( Image img, int width, int height) 
    {
        Image _return = null;
        try 
        {
            // Grabs width×height pixels into one array, row by row, with a scan size of width.
            int[] pixels = new int[width * height];
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
            grabber.grabPixels();
            int status = grabber.getStatus();
            // ALLBITS or FRAMEBITS means the whole image or frame was grabbed; otherwise null is returned.
            if ((status & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) != 0)
            {
                int[] rotatedpixels = new int[width * height];
                int count = 0;
                // Loop variable y walks the input's columns from right to left, and x walks its
                // rows. Each input column therefore becomes one output row. For a 3-wide, 2-tall
                // input, the output is 2 wide and 3 tall, and its first row is the input's
                // rightmost column read top to bottom.
                for (int y=width-1; y>=0; y--)
                    for (int x=0; x<height; x++)
                        rotatedpixels[count++] = pixels[y + x*width];
                Toolkit t = Toolkit.getDefaultToolkit();
                MemoryImageSource is = new MemoryImageSource(height, width, rotatedpixels, 0, height);
                Image rotatedImage = t.createImage(is);
                _return = rotatedImage;
            }
            else System.err.println("Didn't grab all of the pixels.");
        }
        catch(Exception e)
        {
            System.err.println(e);
        }
        return _return;
    }

    private TabSelectionHandler()
    {
    }
}
