package syrodor.vlab.transfer;

import syrodor.international.Messages;
import syrodor.solution.Connection;
import syrodor.widgets.WidgetAction;

import java.util.Properties;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * One way of transferring between the source and the target flask, shown in the transfer bar
 * while selected. Models are loaded by class name from the problem's TRANSFERBAR element.
 */
public abstract class TransferItem extends JPanel {

    /**
     * Selects this model in its transfer bar (Tools > Transfer Bar).
     */
    public WidgetAction action = new TransferSelectAction(this);

    /**
     * Set by the transfer bar the model is added to.
     */
    protected TransferController transferController = null;

    /**
     * The bar this model is in, or null.
     */
    TransferBar bar = null;

    /**
     * A locked model is shown but cannot transfer.
     */
    private boolean locked = false;

    public TransferItem() {
        super();
        // Named after the class, as in "Significant Figures" for SignificantFiguresTransferModel,
        // until the problem names it.
        String name = getClass().getName();
        // Drops the package, so a.b.SignificantFiguresTransferModel becomes
        // SignificantFiguresTransferModel.
        name = name.substring(name.lastIndexOf('.') + 1);
        // 13 is the length of "TransferModel".
        if (name.endsWith("TransferModel")) name = name.substring(0, name.length() - 13);
        // A space goes between each lowercase-uppercase pair. An uppercase run such as "XYZ" stays
        // joined.
        action.putValue(Action.NAME, Messages.translate(name.replaceAll("([a-z])([A-Z])", "$1 $2")));
    }

    /**
     * Reads the MODEL attributes "name" (the menu label) and "locked" ("true" or not).
     */
    public void load(Properties properties) {
        String name = properties.getProperty("name");
        if (name != null) action.putValue(Action.NAME, Messages.translate(name));
        // A missing or other "locked" value unlocks the model.
        setLocked("true".equalsIgnoreCase(properties.getProperty("locked")));
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        // The subclasses enable their controls only while unlocked.
        setEnabled(isEnabled());
    }

    /**
     * The model is enabled while both a source and a target are set.
     */
    public void setSourceAndTarget(Connection source, Connection target) {
        // A subclass overriding this keeps the enabling only by calling super.
        setEnabled(source != null && target != null);
    }
}
