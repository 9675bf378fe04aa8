package syrodor.vlab.transfer;

/**
 * Carries out the transfers a transfer model asks for. A positive amount goes from the source to
 * the target, a negative one from the target back to the source. The amount is in mL, or in g
 * when the source holds solids (vessel types 16 and 21).
 */
public interface TransferController {

    /**
     * Example: -10 moves 10 mL, or 10 g from solids, from the target back to the source.
     */
    public void transfer(double amount);
}
