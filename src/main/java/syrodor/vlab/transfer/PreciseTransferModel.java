package syrodor.vlab.transfer;

import syrodor.solution.Connection;
import syrodor.widgets.IconLoader;
import syrodor.international.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** This class represents the precise transfer controls, where the user types
 * the amount to pour or withdraw. */
public class PreciseTransferModel extends TransferItem {

    /** The source of the transfer */
    protected Connection source;
    /** The target of the transfer */
    protected Connection target;

    /** The panel containing the pour and withdraw buttons */
    private JPanel buttonPanel;

    /** A label that displays the amount being transferred */
    private JLabel amountLabel;

    /** Specifies the amount to transfer */
    protected JTextField amountField;

    /** Pours a precise amount of liquid from the specified source to the
     * specified target. */
    protected JButton pourButton;

    /** Withdraws a precise amount of liquid from the specified source to the
     * specified target. */
    protected JButton withdrawButton;

    /** Listens to changes of the amount field. */
    private AmountDocumentListener documentListener =
        new AmountDocumentListener(this);

    /** True if transfer units are in grams instead of ml. */
    private boolean inGrams = false;


    /* ************************************************************************
     * PUBLIC METHODS
     * ***********************************************************************/

    /** Creates the transfer controls. */
    public PreciseTransferModel() {
        super();
        BorderLayout layout = new BorderLayout();
        layout.setHgap(2);
        setLayout(layout);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 0));

        Color color = MetalLookAndFeel.getControlDarkShadow();
        // Rebuilding the color as a plain Color, not the theme's UIResource, stops a UI delegate
        // reinstall from replacing it; updateUI reapplies it on theme changes.
        color = new Color(color.getRed(), color.getGreen(), color.getBlue());
        amountLabel = new JLabel(Messages.translate("Transfer amount (mL): "));
        amountLabel.setForeground(color);
        add(amountLabel, BorderLayout.WEST);

        color = MetalLookAndFeel.getSystemTextColor();
        color = new Color(color.getRed(), color.getGreen(), color.getBlue());
        amountField = new JTextField();
        amountField.setForeground(color);
        // Pressing Enter in the field pours, because this listener is built without the withdraw
        // flag.
        amountField.getDocument().addDocumentListener(documentListener);
        amountField.addActionListener(new TransferActionListener(this));
        add(amountField, BorderLayout.CENTER);

        ImageIcon pourIcon = IconLoader.loadImageIcon("images/pour.gif");
        pourButton = new JButton(Messages.translate("Pour"), pourIcon);
        pourButton.setHorizontalTextPosition(SwingConstants.LEFT);
        pourButton.setEnabled(false);
        pourButton.setMargin(new Insets(-1, 4, 0, 4));
        pourButton.addActionListener(new TransferActionListener(this));

        ImageIcon withdrawIcon = IconLoader.loadImageIcon("images/withdraw.gif");
        withdrawButton = new JButton(Messages.translate("Withdraw"),
                                     withdrawIcon);
        withdrawButton.setMargin(new Insets(-1, 4, 0, 4));
        withdrawButton.setEnabled(false);
        // The withdraw listener passes true, so transferAmount receives fromTarget as true.
        withdrawButton.addActionListener(new TransferActionListener(this, true));

        FontMetrics metrics = getFontMetrics(getFont());
        // Both buttons take the preferred size of the one with the wider translated text, measured
        // in this panel's font, so they line up at equal width.
        if (metrics.stringWidth(Messages.translate("Pour")) <
            metrics.stringWidth(Messages.translate("Withdraw")))
            pourButton.setPreferredSize(withdrawButton.getPreferredSize());
        else
            withdrawButton.setPreferredSize(pourButton.getPreferredSize());

        // Tab order cycles field, withdraw, pour, field; setSourceAndTarget resets it whenever the
        // buttons change.
        amountField.setNextFocusableComponent(withdrawButton);
        withdrawButton.setNextFocusableComponent(pourButton);
        pourButton.setNextFocusableComponent(amountField);

        // we always leave the pour button here - the withdraw button is added on
        // demand
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(pourButton);
        buttonPanel.add(Box.createHorizontalGlue());
        add(buttonPanel, BorderLayout.EAST);
    }

    /** Enables or disables user interface elements. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Children are enabled only while this item is also unlocked.
        enabled = (enabled && !isLocked());

        amountLabel.setEnabled(enabled);
        amountField.setEnabled(enabled);
        amountField.setEditable(enabled);
        if (enabled)
            amountField.setBorder(UIManager.getBorder("TextField.border"));
        else {
            Color controlShadow = MetalLookAndFeel.getControlDisabled();
            Border outside = BorderFactory.createEmptyBorder(0, 0, 1, 0);
            Border inside = BorderFactory.createLineBorder(controlShadow);
            Border compound = BorderFactory.createCompoundBorder(outside, inside);
            amountField.setBorder(compound);
        }
    }

    /** Sets the source and target. */
    @Override
    public final void setSourceAndTarget(Connection _source, Connection _target) {
        super.setSourceAndTarget(_source, _target);
        //change units, if appropriate
        if (amountLabel != null && _source != null) {
            // Type 16 or 21 sources are measured in grams; inGrams avoids resetting the label text
            // when the units have not changed.
            if (_source.getVessel().getType() == 16 ||
                _source.getVessel().getType() == 21) {
                if (!inGrams) {
                    inGrams = true;
                    amountLabel.setText(Messages.translate("Transfer amount (g): "));
                }
            } else if (inGrams) {
                inGrams = false;
                amountLabel.setText(Messages.translate("Transfer amount (mL): "));
            }
        }
        source = _source;
        target = _target;

        // Any new source or target clears the typed amount and disables both buttons, even when
        // one end is null.
        amountField.setText("");
        pourButton.setEnabled(false);
        withdrawButton.setEnabled(false);
        // With either end missing, the button panel keeps its previous layout.
        if (source == null || target == null)
            return;

        // The panel is rebuilt each time, so the withdraw button appears only when source or
        // target is a pipet; the tab order is reset to match.
        buttonPanel.removeAll();
        buttonPanel.add(Box.createHorizontalGlue());
        amountField.setNextFocusableComponent(pourButton);
        pourButton.setNextFocusableComponent(amountField);
        //we have to add the appropriate buttons - may be one or two
        if (source.getVessel().isPipet() || target.getVessel().isPipet()) {
            buttonPanel.add(withdrawButton);
            buttonPanel.add(Box.createHorizontalStrut(4));
            amountField.setNextFocusableComponent(withdrawButton);
            withdrawButton.setNextFocusableComponent(pourButton);
            pourButton.setNextFocusableComponent(amountField);
        }
        buttonPanel.add(pourButton);
        buttonPanel.add(Box.createHorizontalGlue());

        // The refresh is queued on the event thread to run after this call's layout changes.
        SwingUtilities.invokeLater(new PreciseRefresher(this));
    }

    /** Called in response to clicking pour or withdraw. */
    protected void transferAmount(boolean fromTarget) {
        boolean beep = false;
        // Lowercasing lets any case of the unit be stripped, so "12.5 mL" parses as 12.5. Empty
        // input does nothing and does not beep.
        String amountStr = amountField.getText().toLowerCase().trim();
        try {
            if (amountStr.length() > 0) {
                if (amountStr.endsWith("ml")) {
                    String strMinusML =
                        amountStr.substring(0, amountStr.length() - 2);
                    //we need to trim again, since if we strip off "ml", there
                    //may be a space before
                    amountStr = strMinusML.trim();
                }
                // Text that is not a number throws NumberFormatException, which is caught below
                // and beeps; zero or negative amounts also beep.
                double amount = Double.valueOf(amountStr).doubleValue();
                if (amount > 0) {
                    // Pouring into a pipet is negative, and withdrawing flips the sign: 5 poured
                    // into a pipet sends -5, and 5 withdrawn from one sends +5.
                    int multiplier = 1;
                    if (target.getVessel().isPipet())
                        multiplier = -1;
                    if (fromTarget)
                        multiplier = -multiplier;
                    //no withdrawal from a type 16 source while the target holds volume
                    if (!(source.getVessel().getType() == 16 &&
                          target.getVolume() > 0 && fromTarget))
                        transferController.transfer(amount * multiplier);
                } else
                    beep = true;
            }
        } catch (NumberFormatException nfe) {
            beep = true;
        }
        if (beep)
            Toolkit.getDefaultToolkit().beep();
    }

    /** Does the look-and-feel update thing. */
    @Override
    public void updateUI() {
        // JPanel's constructor calls updateUI before the fields exist, so both must be
        // null-checked here.
        super.updateUI();
        if (amountLabel != null) {
            Color color = MetalLookAndFeel.getControlDarkShadow();
            color = new Color(color.getRed(), color.getGreen(), color.getBlue());
            amountLabel.setForeground(color);
        }
        if (amountField != null) {
            Color color = MetalLookAndFeel.getSystemTextColor();
            color = new Color(color.getRed(), color.getGreen(), color.getBlue());
            amountField.setForeground(color);
        }
    }
}
