package syrodor.controls;

import syrodor.widgets.elements.Anchor;
import syrodor.widgets.elements.Connection;
import syrodor.widgets.elements.ElementContainer;
import syrodor.widgets.elements.BlankWidget;

/**
 * Stacks upButton, a 9 by 10 spacer and downButton, joined end to start with zero offsets. Both
 * owner widgets must already exist.
 */
public final class ControlLayout extends ElementContainer {

    /**
     * Creates a new {@link ControlLayout}.
     *
     * @param owner the {@link Burner} whose controls are to be laid out.
     */
    public ControlLayout(Burner owner) {
        super();
        BlankWidget s = new BlankWidget(9, 10);
        addChild(owner.upButton);
        addChild(s);
        addChild(owner.downButton);
        Connection tSc = new Connection(
                owner.upButton,
                Anchor.START,
                s,
                Anchor.END,
                0,
                0
        );
        Connection sBc = new Connection(
                s,
                Anchor.START,
                owner.downButton,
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
