package syrodor.vlab;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Class that handles window closing event. */
public final class WindowCloseHandler extends WindowAdapter
{
    protected WindowCloseHandler(){}
    
    
    
    /** Shuts down the lab panel and exits the application. */
    @Override
    public final void windowClosing( WindowEvent event )
    {
        // The lab shuts down before the process exits. labPanel must still be set, because it is
        // cleared here.
        VLApp.labPanel.reset();
        VLApp.labPanel = null;
        System.exit(0);
    }
}
