package syrodor.vlab;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Class that handles enter or escape keys. */
public final class EnterEscapeKeyHandler extends KeyAdapter
{
    private AboutDialog owner = null;
    
    /**
     * The owner must not be null, because keyPressed calls it without a check.
     */
    protected EnterEscapeKeyHandler( final AboutDialog setOwner )
    {
        owner = setOwner;
    }
    
    
    
    /** Closes the owning dialog on enter or escape. */
    @Override
    public final void keyPressed( KeyEvent event )
    {
        // Enter and Escape both close the owner, and all other keys are ignored.
        if( event.getKeyCode() == KeyEvent.VK_ENTER ) owner.close();
        else
        if( event.getKeyCode() == KeyEvent.VK_ESCAPE)owner.close();
    }
}
