package syrodor.vlab.transfer;

/**
 * Lays out and repaints the precise controls after their buttons changed.
 */
final class PreciseRefresher implements Runnable {

    private PreciseTransferModel model;

    PreciseRefresher(PreciseTransferModel model) {
        this.model = model;
    }

    public final void run() {
        // revalidate comes first, so the repaint shows the new layout.
        model.revalidate();
        model.repaint();
    }
}
