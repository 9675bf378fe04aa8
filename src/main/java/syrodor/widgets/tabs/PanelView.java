package syrodor.widgets.tabs;

import java.awt.Component;

/**
 * Interface for a view that shows a selected component.
 */
public interface PanelView {
    /**
     * Updates the controlled panel to show the specified component.
     * 
     * @param content Component to attach as body to view.
     */
    public void setContent(Component content);
}
