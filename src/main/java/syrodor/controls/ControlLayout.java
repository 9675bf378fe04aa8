package syrodor.controls;

import syrodor.widgets.elements.Anchor;
import syrodor.widgets.elements.Connection;
import syrodor.widgets.elements.ElementContainer;
import syrodor.widgets.elements.Spacer;

/**
 * Stacks topWidget, a 9 by 10 spacer and bottomWidget, joined end to start with zero offsets. Both
 * owner widgets must already exist.
 */
public final class ControlLayout extends ElementContainer {

    /**
     * Creates a new {@link ControlLayout}.
     *
     * @param owner the {@link ControlPanel} whose controls are to be laid out.
     */
    public ControlLayout(ControlPanel owner) {
        super();
        Spacer s = new Spacer(9, 10);
        add(owner.topWidget);
        add(s);
        add(owner.bottomWidget);
        Connection tSc = new Connection(
                owner.topWidget,
                Anchor.START,
                s,
                Anchor.END,
                0,
                0
        );
        Connection sBc = new Connection(
                s,
                Anchor.START,
                owner.bottomWidget,
                Anchor.END,
                0,
                0
        );
        addConnection(tSc);
        addConnection(sBc);
        // Runs once after all connections are added, so placement reflects the full chain.
        layout();
    }
}
