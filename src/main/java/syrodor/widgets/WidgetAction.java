package syrodor.widgets;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Setup by widgets to initialize a cleaner action system.
 *
 */
public abstract class WidgetAction extends AbstractAction {
   
    /** Default ctor - simply calls with "" */
   public WidgetAction() {
      this("");
   } // end of ctor
   
   /**
    * Creates an action with given text ONLY
    * @param text Display name of this action
    */
   public WidgetAction(String text) {
      this(text, null);
   } // end of WidgetAction.WidgetAction(String)
   
   /** Basic shared ctor providing a WidgetAction with only a name */
   private WidgetAction(String text, Icon icon) {
      // The icon parameter is not passed on, so every WidgetAction starts without an icon.
      super(text, null);
      
      // Seeding "selected" with a Boolean lets isSelected unbox without a null check.
      setSelected(false);
   } // end of ctor
    
    /**
     * Sets whether this action is selected
     */
    public final void setSelected(boolean isSelected) {
       putValue("selected", new Boolean(isSelected));
    } // end of WidgetAction.setSelected(boolean)
    
    /**
     * Returns whether this action is selected
     */
    public final boolean isSelected() {
       // This relies on "selected" always holding a Boolean; any other value stored there via
       // putValue fails the cast.
       return ((Boolean)getValue("selected")).booleanValue();
    } // end of WidgetAction.isSelected()
    
    /**
     * Returns the accelerator associated with this <tt>WidgetAction</tt>
     *
     * @see WidgetAction
     */
    public final KeyStroke getAccelerator() {
       // This returns null unless a KeyStroke was put under the "accelerator" key, which is a
       // different key from Action.ACCELERATOR_KEY.
       return (KeyStroke)getValue("accelerator");
    } // end of WidgetAction.getAccelerator()
    
    /**
     * Returns the name of the action
     */
    public final String getName() {
       return (String)getValue(Action.NAME);
    } // end of WidgetAction.getName()
    
    /**
     * Returns the long description of the <tt>WdigetAction</tt>
     */
    public final String getLongDescription() {
       // A non-String value under this key fails the cast.
       Object   temp = getValue(Action.LONG_DESCRIPTION);
       if(temp == null)
          return null;
       else
          return (String)temp;
    } // end of WidgetAction.getLongDescription()
} // end of WidgetAction
