/*
 * Panel placed as the tab container's view. A title bar with a close button sits on top, and the
 * shown tab's component fills the centre. setContent switches which component is visible and puts
 * its title in the bar. The close button removes the displayed component from the workbench
 * through TabBarActionListener.
 */
package syrodor.vlab.tabs;

import syrodor.widgets.CloseButton;
import syrodor.widgets.TitleBar;
import syrodor.widgets.tabs.PanelView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

final class TabBar extends JPanel implements PanelView
{
    private TitleBar toolBar = new TitleBar();
    /**
     * The component now shown. It is null only before the first setContent. When no tab is shown
     * it is a plain placeholder JPanel, and the close button is disabled at that time.
     */
    Component content = null;
    TabbedWorkbench workbench = null;
    private CloseButton closeButton = new CloseButton();

    TabBar(TabbedWorkbench workbench)
    {
        super();
        closeButton.setBackground(toolBar.getBackground());
        closeButton.setBorderPainted(false);
        closeButton.setFocusPainted(false);
        this.toolBar.add(closeButton);
        this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
        this.workbench = workbench;
        closeButton.addActionListener(new TabBarActionListener(this));
        setBorder(BorderFactory.createEmptyBorder(4, 4, 2, 5));
        BorderLayout layout;
        (layout = new BorderLayout()).setVgap(3);
        setLayout(layout);
        add(toolBar, BorderLayout.NORTH);
    }

    public final void setContent(Component item)
    {
        // Setting the same item again only refreshes its title (after a rename); the visibility is
        // not redone.
        if (item == this.content)
        {
            if (item != null) toolBar.setTitle(((WorkbenchItem) item).getTitle());
            return;
        }
        Component oldItem = this.content;
        String title;
        if (item != null)
        {
            this.content = item;
            title = ((WorkbenchItem) this.content).getTitle();
            closeButton.setEnabled(true);
        }
        else
        {
            this.content = new JPanel();
            title = "No Tabs...";
            closeButton.setEnabled(false);
        }
        toolBar.setTitle(title);
        // A component is added to the centre only the first time it is shown. Later switches only
        // toggle visibility, so earlier tabs stay children of this panel, hidden.
        if (this.content.getParent() != this) add(this.content, BorderLayout.CENTER);
        this.content.setVisible(true);
        if (oldItem != null)
        {
            // The new content takes the size of the component it replaces, so it fills the same
            // area at once.
            this.content.setSize(oldItem.getSize());
            oldItem.setVisible(false);
        }
    }
}
