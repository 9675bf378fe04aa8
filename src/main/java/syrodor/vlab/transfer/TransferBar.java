package syrodor.vlab.transfer;

import syrodor.cabinet.event.ConnectionEvent;
import syrodor.cabinet.event.ConnectionListener;
import syrodor.solution.Connection;
import syrodor.vlab.VirtualLab;
import syrodor.vlab.document.DocumentPage;
import syrodor.vlab.tabs.WorkbenchItem;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The bar under the workbench. It shows the selected transfer model, follows the selected page's
 * source and target flasks, and carries out the models' transfers.
 */
public final class TransferBar extends JPanel implements TransferController, ConnectionListener {

    private VirtualLab owner;
    private Vector models = new Vector();
    private TransferItem selected = null;
    private Connection source = null;
    private Connection target = null;

    public TransferBar(VirtualLab owner) {
        super(new BorderLayout());
        this.owner = owner;
    }

    /**
     * Drops every model, before a problem loads its own.
     */
    public final void clear() {
        models.removeAllElements();
        selected = null;
        removeAll();
        revalidate();
        repaint();
    }

    /**
     * The first model added is shown until another is selected.
     */
    public final void addModel(TransferItem model) {
        // Both links are set, so the model can transfer through this bar and select itself in it.
        model.transferController = this;
        model.bar = this;
        models.addElement(model);
        // A model added later still starts with the current pair.
        model.setSourceAndTarget(source, target);
        // Only the first model is selected automatically.
        if (selected == null) select(model);
    }

    public final int getCount() {
        return models.size();
    }

    public final TransferItem getModel(int i) {
        return (TransferItem)models.elementAt(i);
    }

    /**
     * Shows the model and marks its radio action; the others are unmarked.
     */
    public final void select(TransferItem model) {
        // Only one model sits in CENTER at a time, so the previous one is removed first.
        if (selected != null) remove(selected);
        selected = model;
        for (int i = 0; i < models.size(); i++) {
            // Only the given model is marked. A model that was never added is shown with no action
            // marked.
            getModel(i).action.setSelected(getModel(i) == model);
        }
        add(model, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /**
     * Hands the pair to every model; either may be null.
     */
    public final void setSourceAndTarget(Connection source, Connection target) {
        this.source = source;
        this.target = target;
        for (int i = 0; i < models.size(); i++) {
            getModel(i).setSourceAndTarget(source, target);
        }
    }

    /**
     * The selected page chose a source and a target, or another page was selected.
     */
    public final void connectionOpened(ConnectionEvent e) {
        // getPrevious becomes the source and getCurrent the target.
        setSourceAndTarget(e.getPrevious(), e.getCurrent());
    }

    public final void connectionClosed(ConnectionEvent e) {
        setSourceAndTarget(e.getPrevious(), e.getCurrent());
    }

    /**
     * Pours amount mL (or g, from a solids source) from the source into the target, or back when
     * negative, then refreshes the selected page.
     */
    public final void transfer(double amount) {
        // Without both flasks nothing happens, not even the page refresh.
        if (source == null || target == null) return;
        // Example: 25 mL gives 0.025 L.
        double liters = amount / 1000;
        int type = source.getVessel().getType();
        // Example: 5 g from a source holding 10 g in 0.002 L gives 5 * 0.002 / 10 = 0.001 L.
        if (type == 16 || type == 21) {
            // The amount is in grams: the source's mass per litre turns it into a volume.
            double mass = 0;
            for (int i = 0; i < source.getSpeciesCount(); i++)
                mass += source.getSpecies(i).getMass();
            // With no mass, the amount stays in mL: the amount divided by 1000.
            if (mass > 0)
                liters = amount * source.getTotalVolume() / mass;
        }
        // Zero takes the else branch, as a pour of 0 L from the source into the target.
        if (liters > 0)
            target.pourInto(source, liters);
        else
            source.pourInto(target, -liters);
        // The page is refreshed even when nothing changed.
        WorkbenchItem page = (owner == null) ? null : owner.getWorkbench().getSelectedTab();
        if (page instanceof DocumentPage) ((DocumentPage)page).getConnectionState().update();
    }
}
