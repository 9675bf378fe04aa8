/*
 * Callback that WorkbenchItem.rename invokes on each registered listener after storing the new
 * name.
 */
package syrodor.vlab.tabs.event;

import syrodor.solution.event.SolutionChangeEvent;

public interface NameChangeListener {

    void nameChanged(SolutionChangeEvent e);
}
