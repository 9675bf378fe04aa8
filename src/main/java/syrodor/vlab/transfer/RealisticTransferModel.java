package syrodor.vlab.transfer;

import syrodor.solution.Connection;
import syrodor.util.Vessel;
import syrodor.widgets.IconLoader;
import syrodor.international.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** This class represents the realistic transfer controls, where the amount
 * depends on how long the pour or withdraw button is held. */
public class RealisticTransferModel extends TransferItem {

    /** The source of the transfer */
    private Connection source;
    /** The target of the transfer */
    private Connection target;
    /** The lower bound of the scale */
    protected double lowerBound = 0.0;
    /** The upper bound of the scale */
    protected double upperBound = 250.0;
    /** The value that appears at the right-most point of the scale */
    protected double scaleEnd = 250.0; //changeable
    /** The width of the fraction or irreversible reaction indicator */
    protected int fractionWidth = 0;
    /** The width in pixels available to the scale. */
    protected int scaleWidth;
    /** If there is an irreversible reaction associated with the transfer, then
     * we record the ratio of the reaction time to the total time. */
    protected double fraction;
    /** The amount transferred when the button is released before the
     * reaction time has passed. */
    private double baseAmount = 0.0;
    /** True if the scale is continuous, false for discrete scales.*/
    protected boolean continuous = true;
    /** Set if the scale has an irreversible reaction associated with it. */
    protected boolean hasFraction = false;
    /** The logarithmic base of the scale. */
    protected double scaleBase = 1.000000001;
    /** The time the user starts pressing the button */
    protected Date pressStart;
    /** The total time, taken from the container, in ms */
    protected int totalTime;
    /** The timer for displaying the progress bar and updating the value */
    protected Timer timer;
    /** True if the pending transfer is a withdrawal. */
    protected boolean withdrawPending = false;

    /** The reaction delay in a pour, measured in ms. */
    protected static double reactionDelay = 30;

    /** The panel containing the pour and withdraw button */
    private JPanel buttonPanel;

    /** Pours a precise amount of liquid from the specified source to the
     * specified target. */
    protected JButton pourButton;

    /** Withdraws a precise amount of liquid from the specified source to the
     * specified target. */
    private JButton withdrawButton;

    /** The scale panel */
    private TransferScalePanel scalePanel;

    /* ************************************************************************
     * PUBLIC METHODS
     * ***********************************************************************/

    /** Creates the transfer controls. */
    public RealisticTransferModel() {
        super();
        BorderLayout layout = new BorderLayout();
        layout.setHgap(4);
        setLayout(layout);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 0));

        //create the pour button
        ImageIcon pourIcon = IconLoader.loadImageIcon("images/pour.gif");
        pourButton = new JButton(Messages.translate("Pour"), pourIcon);
        pourButton.setHorizontalTextPosition(SwingConstants.LEFT);
        pourButton.setEnabled(false);
        pourButton.setMargin(new Insets(-1, 4, 0, 4));
        // Transfers run from press to release instead of from an action event, so the hold time
        // sets the amount.
        pourButton.addMouseListener(new TransferMouseAdapter(this));
        pourButton.addKeyListener(new TransferKeyAdapter(this));

        //create the withdraw button
        ImageIcon withdrawIcon = IconLoader.loadImageIcon("images/withdraw.gif");
        withdrawButton = new JButton(Messages.translate("Withdraw"),
                                     withdrawIcon);
        withdrawButton.setEnabled(false);
        withdrawButton.setMargin(new Insets(-1, 4, 0, 4));
        // The withdraw adapters carry true, which sets withdrawPending on press.
        withdrawButton.addMouseListener(new TransferMouseAdapter(this, true));
        withdrawButton.addKeyListener(new TransferKeyAdapter(this, true));

        //give them both the same preferred size, that of the button with the
        //wider text
        FontMetrics metrics = getFontMetrics(getFont());
        if (metrics.stringWidth(Messages.translate("Pour")) <
            metrics.stringWidth(Messages.translate("Withdraw")))
            pourButton.setPreferredSize(withdrawButton.getPreferredSize());
        else
            withdrawButton.setPreferredSize(pourButton.getPreferredSize());

        //set up the tab order
        pourButton.setNextFocusableComponent(withdrawButton);
        // Tab order is pour and withdraw in a cycle; setSourceAndTarget resets it when withdraw is
        // absent.
        withdrawButton.setNextFocusableComponent(pourButton);

        //we always leave the pour button here - the withdraw button is added on
        //demand
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(pourButton);
        buttonPanel.add(Box.createHorizontalGlue());
        add(buttonPanel, BorderLayout.EAST);

        //add the scale panel
        scalePanel = new TransferScalePanel(this);
        // The scale takes the remaining width, and its width sets the timer rate in
        // startPressTimer.
        add(scalePanel, BorderLayout.CENTER);
    }

    /** Enables or disables user interface elements. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Buttons are enabled only while this item is also unlocked.
        enabled = (enabled && !isLocked());
        pourButton.setEnabled(enabled);
        withdrawButton.setEnabled(enabled);
    }

    /** Sets the source and target. */
    @Override
    public final void setSourceAndTarget(Connection _source, Connection _target) {
        super.setSourceAndTarget(_source, _target);
        source = _source;
        target = _target;
        // With a null end, the scale settings and buttons keep their previous state.
        if (source == null || target == null)
            return;

        //set up the container used to control the transfer
        Vessel container = source.getVessel();
        // A pipet target governs the scale; otherwise the source's container does.
        if (target.getVessel().isPipet())
            container = target.getVessel();
        if (container.hasFraction()) {
            hasFraction = true;
            fraction = container.getReactionTime() / container.getTotalTime();
            // The factor of 1000 puts container volumes in the scale's units.
            lowerBound = container.getMinimumVolume() * 1000;
        } else {
            hasFraction = false;
            lowerBound = 0.0;
        }
        if (container.getType() == 16)
            upperBound = 51.78;
        else
            upperBound = container.getMaximumVolume() * 1000;
        scaleEnd = upperBound;
        //round the end of the scale down to a leading digit in base 10 or 5
        int base =
            (container.getType() == 2 ? 10 : 5);
        double start = Math.round(Math.log(scaleEnd) / Math.log(base));
        start = start - 1;
        // Clamping start at 0 truncates small ends to an integer, for example 7.4 to 7.
        if (start < 0) start = 0;
        scaleEnd = scaleEnd / Math.pow(base, start);
        scaleEnd = (int) scaleEnd;
        scaleEnd = scaleEnd * Math.pow(base, start);
        scaleBase = container.getScaleBase();
        continuous = container.isContinuous();
        // A base of 0 means unset. Near 1, the log mapping log(1+(1-m)(b-1))/log b is about 1-m,
        // so the scale is almost linear.
        if (scaleBase == 0.0)
            scaleBase = 1.000000001;

        totalTime = container.getTotalTime();

        buttonPanel.removeAll();
        buttonPanel.add(Box.createHorizontalGlue());
        // With no withdraw button, pour is its own next focus.
        pourButton.setNextFocusableComponent(pourButton);
        //we have to add the appropriate buttons - may be one or two
        if (source.getVessel().isPipet() || target.getVessel().isPipet()) {
            buttonPanel.add(withdrawButton);
            buttonPanel.add(Box.createHorizontalStrut(4));
            pourButton.setNextFocusableComponent(withdrawButton);
            withdrawButton.setNextFocusableComponent(pourButton);
        }
        buttonPanel.add(pourButton);
        buttonPanel.add(Box.createHorizontalGlue());

        SwingUtilities.invokeLater(new RealisticRefresher(this));
    }


    /** This method is called when the pour or withdraw button is pressed.  It
     * records the press time and starts a timer that fires about twice per
     * pixel of the progress bar over the total time. */
    protected final void startPressTimer() {
        pressStart = new Date();
        Insets insets = scalePanel.getInsets();
        // The width matches the progress bar in TransferScalePanel, which is the inner width minus
        // 2. The panel must be laid out wider than that, since a zero barWidth makes the integer
        // division throw.
        int barWidth = scalePanel.getWidth() - insets.left - insets.right - 2;
        // actionTime is ms per bar pixel, and the timer fires twice per pixel. For example, 3000
        // ms over 300 px gives 10 ms per pixel and a 5 ms timer.
        int actionTime = totalTime / barWidth;
        //stop the old timer (if it's still going for some reason)...
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        timer = new Timer(actionTime/2, new TransferTimerListener(this));
        timer.start();
    }

    /** Called when the pour or withdraw button is released. */
    protected final void completeTransfer() {
        //stop the timer (if still running)
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        //map the time the button was held onto the logarithmic scale to get
        //the amount to transfer
        if (pressStart != null) {
            Date pressDone = new Date();
            long startMs = pressStart.getTime();
            long endMs = pressDone.getTime();
            // The 30 ms reaction delay is discounted; a shorter hold counts as 20 ms.
            double elapsedTime = endMs - startMs - reactionDelay;
            if (elapsedTime < 0)
                elapsedTime = 20;

            Insets insets = scalePanel.getInsets();
            Dimension d = scalePanel.getSize();

            //get the ms at which the reaction starts
            Vessel container = target.getVessel().isPipet() ?
                target.getVessel() : source.getVessel();
            double reactionMs = container.getReactionTime();
            baseAmount = container.getMinimumVolume() * 1000;
            int totalMs = totalTime;
            // Maps the hold time past the reaction time onto 0..1 of the remaining time. With a
            // total of 2000 and a reaction time of 500, a 1250 ms hold gives 0.5. Releasing during
            // the reaction transfers only baseAmount.
            double multiplier = (elapsedTime - reactionMs) / (totalMs - reactionMs);
            double totalAmount;
            if (multiplier < 0)
                totalAmount = baseAmount;
            else {
                if (multiplier > 1)
                    multiplier = 1;

                // At m = 0 this gives lowerBound and at m = 1 it gives upperBound. With base 10
                // and m = 0.5, log10(5.5) = 0.74, so the amount is lowerBound plus 0.26 of the
                // range.
                double adjustedValue =
                    (1 - multiplier) * (scaleBase - 1);
                double expValue = 1 + adjustedValue;
                double fraction =
                    Math.log(expValue) / Math.log(scaleBase);
                //conjure the total amount
                totalAmount =
                    (1 - fraction) * (upperBound - lowerBound) + lowerBound;
            }
            double currentAmount = source.getTotalVolume() * 1000;

            //below the source's total volume, vary the amount by up to 10%
            //to avoid tedious literal values
            if (totalAmount < currentAmount) {
                double fraction = 0.1 * (2 * Math.random() - 1);
                double difference = totalAmount * fraction;
                totalAmount = totalAmount + difference;
            }

            //compute sign
            int multiplier2 = 1;
            // The sign follows the same rule as the precise controls: negative into a pipet,
            // flipped for a withdrawal.
            if (target.getVessel().isPipet())
                multiplier2 = -1;
            if (withdrawPending)
                multiplier2 = -multiplier2;
            //no withdrawal from a type 16 source while the target holds volume
            if (!(source.getVessel().getType() == 16 &&
                  target.getVolume() > 0 && withdrawPending)) {
                // A blocked withdrawal is skipped silently.
                transferController.transfer(totalAmount * multiplier2);
            }
            // withdrawPending is cleared so the next press starts as a pour unless the withdraw
            // adapter sets it again.
            withdrawPending = false;

            pressStart = null;
            // A 500 ms timer replaces the stopped one; with pressStart cleared, the scale panel no
            // longer draws the progress bar.
            timer = new Timer(500, new TransferTimerListener(this));
            timer.start();
        }
    }
}
