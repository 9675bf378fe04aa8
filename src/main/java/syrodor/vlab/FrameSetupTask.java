package syrodor.vlab;

import java.awt.Dimension;
import java.awt.Toolkit;

import syrodor.widgets.IconLoader;

import javax.swing.BorderFactory;

/** Class that handles frame setup. */
final class FrameSetupTask implements Runnable
{
    /** Places the lab into the main frame, sizes it and replaces the startup frame. */
    public final void run()
    {
        // set content pane
        VLApp.internalFrame.setContentPane( VLApp.labPanel );
            
        // add title change listener
        VLApp.internalFrame.addPropertyChangeListener( new TitleListener() );
            
        // set border
        VLApp.internalFrame.setBorder( BorderFactory.createEmptyBorder() );
        
        // set size
        VLApp.internalFrame.setPreferredSize( VLApp.mainFrame.getSize() );
        // The internal frame takes the main frame's current size, before the final size is set
        // below.
        VLApp.internalFrame.setSize( VLApp.internalFrame.getPreferredSize() );
        
        // complete window stuff
        VLApp.mainFrame.setTitle( VLApp.internalFrame.getTitle() );
        VLApp.mainFrame.addWindowListener( new WindowCloseHandler() );
        
        // configure window next
        VLApp.mainFrame.setIconImage( IconLoader.loadImage( "images/icon.gif" ) );

        int w = 850;
        int h = 550;

        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension screen = t.getScreenSize();

        // try to be useful for smaller screens
        if( screen.width < 850 || screen.height < 550 )
        {
            // A screen smaller than 850x550 in either direction gets 6/7 of each dimension. For
            // example, 800x600 gives 685x514 after integer division.
            h = 6 * screen.height / 7;
            w = 6 * screen.width / 7;
        }

        VLApp.mainFrame.setSize( w, h );

        // center container
        VLApp.centerWindow( VLApp.mainFrame );

        // dispose the startup frame
        VLApp.startupFrame.setVisible(false);
        // The startup frame is cleared after disposal, so a second run of this task would fail on
        // the null reference.
        VLApp.startupFrame.dispose();
        VLApp.startupFrame = null;

        // setup main window content pane and make them visible
        VLApp.mainFrame.setContentPane(VLApp.internalFrame);
        VLApp.mainFrame.setVisible(true);
        VLApp.internalFrame.setVisible(true);
    }
}
