package syrodor.vlab.transfer;

/**
 * Lays out and repaints the realistic controls after their buttons and scale changed.
 */
final class RealisticRefresher implements Runnable {

    private RealisticTransferModel model;

    RealisticRefresher(RealisticTransferModel model) {
        this.model = model;
    }

    public final void run() {
        // Layout is redone before the repaint, so the changed scale is drawn in place.
        model.revalidate();
        model.repaint();
    }
}
