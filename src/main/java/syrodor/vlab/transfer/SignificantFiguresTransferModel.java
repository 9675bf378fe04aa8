package syrodor.vlab.transfer;

import syrodor.util.Vessel;
import syrodor.widgets.ClosableFrame;
import syrodor.widgets.WidgetLookup;
import syrodor.widgets.Workspace;
import syrodor.international.Messages;

import java.awt.Toolkit;

/** This class represents the precise, significant digits transfer controls. */
public class SignificantFiguresTransferModel extends PreciseTransferModel {

    /** Parses the entered amount while tracking the decimal place of the last
     * significant digit, and checks it against the containers:
     * <ol>
     * <li> without a pipet, the decimal place must match the precision of the
     * container, which is the ceiling of log_10(precision); otherwise a
     * corrected amount is suggested.
     * <li> with a pipet, only its maximum volume with two decimal places is
     * accepted.
     * </ol> */
    @Override
    public final void transferAmount(boolean fromTarget) {
        boolean beep = false;
        String origAmountStr = amountField.getText().toLowerCase().trim();
        String amountStr = origAmountStr;

        if (amountStr.length() > 0) {
            //check for ml at the end
            if (amountStr.endsWith("ml")) {
                // Stripping "ml" can leave an empty string, which parses to 0 and beeps.
                String strMinusML =
                    amountStr.substring(0, amountStr.length() - 2);
                amountStr = strMinusML.trim();
            }

            //parse the value into a double which represents the ending
            //value
            double doubleValue = 0;
            //the decimal place of the last significant digit: trailing zeros
            //before the point count up, decimal places count down
            int exp = 0;
            //the the number of significant digits we've found
            int digits = 0;
            //set once the decimal point is found
            boolean decimal = false;
            //set on an unexpected character
            boolean error = false;
            //keep parsing until the string is done
            while (amountStr.length() > 0 && !error) {
                // Before the point, each '0' raises exp and a nonzero digit resets it, so "1200"
                // gives exp 2 and 2 digits. After the point, exp is the place of the last digit
                // written, and zeros there are not counted: "0.50" gives 0.5 with exp -2 and 1
                // digit.
                char next = amountStr.charAt(0);
                if (!decimal) {
                    if (Character.isDigit(next)) {
                        if (next == '0')
                            exp++;
                        else {
                            exp = 0;
                            digits++;
                        }
                        doubleValue = doubleValue * 10;
                        doubleValue = doubleValue +
                            Character.getNumericValue(next);
                    } else if (next == '.')
                        decimal = true;
                    else
                        error = true;
                } else {
                    //watch for leading 0's
                    if (Character.isDigit(next)) {
                        // A positive exp from zeros before the point is discarded, so "20.0" ends
                        // with exp -1.
                        if (exp > 0)
                            exp = -1;
                        else
                            exp--;
                        if (next != '0') {
                            digits++;
                            doubleValue = doubleValue +
                                (Character.getNumericValue(next) * Math.pow(10, exp));
                        }
                    } else
                        error = true;
                }

                //go to the next stage
                amountStr = amountStr.substring(1);
            }

            //now that the string is parsed, we have two problems:
            //(1) we have to make sure that the amount is at leaset greater than zero and
            //(2) we have to verify that the amount is good
            if (doubleValue > 0 && !error) {
                // The significant-digit check applies unless a pipet is involved, but type 15
                // containers and type 16 sources always take this path.
                if ((!source.getVessel().isPipet() && !target.getVessel().isPipet()) ||
                    source.getVessel().getType() == 15 ||
                    target.getVessel().getType() == 15 ||
                    source.getVessel().getType() == 16) {

                    //the precision gives the decimal place of the last
                    //significant digit
                    double precision = source.getVessel().getPrecision() * 1000;
                    if (target.getVessel().getType() == 15)
                        precision = target.getVessel().getPrecision() * 1000;
                    // For example, a precision of 0.1 or 0.05 mL gives -1, 1 mL gives 0, and 10 mL
                    // gives 1.
                    int precisionExp = (int) Math.round(Math.ceil(Math.log(precision) /
                                                                  Math.log(10)));
                    // Below 0, exp must equal precisionExp; at precision -1 a single digit at -2
                    // is also allowed, as in "0.05". At 0 or above, exp must be at least
                    // precisionExp, or one place finer with a single digit. At 0.1 mL, "12.3"
                    // passes while "12" and "12.30" fail; at 10 mL, "120" and "5" pass while "125"
                    // fails.
                    if ((precisionExp < 0 && exp != precisionExp &&
                         (precisionExp != -1 || exp != precisionExp - 1 || digits != 1)) ||
                        (precisionExp > -1 && exp < precisionExp &&
                         (exp != precisionExp - 1 || digits != 1))) {
                        //build a suggestion with the right number of digits
                        String suggestion = origAmountStr;
                        // The entry is too fine, so trailing characters are trimmed and zeros
                        // padded. "12.34" at precision -1 becomes "12.3", and "125" at precision 1
                        // becomes "120".
                        if (exp < precisionExp) {
                            int count = Math.abs(exp - precisionExp);
                            if (precisionExp > -1 && exp < 0)
                                count++;
                            if (count > suggestion.length())
                                count = suggestion.length();
                            suggestion = suggestion.substring(0, suggestion.length() - count);
                            for (int zeros = precisionExp; zeros > 0; zeros--)
                                suggestion = suggestion + "0";
                        } else {
                            // The entry is too coarse, so a point and zeros are added. "12" at
                            // precision -1 becomes "12.0", and "1200" becomes "1200.0".
                            int count = Math.abs(precisionExp - exp);
                            if (exp > -1) {
                                suggestion = suggestion + ".";
                                count -= exp;
                            }
                            for (; count > 0; count--)
                                suggestion = suggestion + "0";
                        }
                        //a suggestion of only zeros becomes the smallest
                        //amount of that precision
                        boolean allZeros = true;
                        for (int pos = 0; pos < suggestion.length(); pos++) {
                            char ch = suggestion.charAt(pos);
                            if (ch != '.' && ch != '0') {
                                allZeros = false;
                                break;
                            }
                        }
                        // For example, "0.04" at precision 0 trims to "0", which becomes "1".
                        if (allZeros) {
                            double pow = Math.pow(10, precisionExp);
                            if (pow >= 1)
                                suggestion = Integer.toString((int) pow);
                            else
                                suggestion = Double.toString(pow);
                        }

                        // A rejected entry transfers nothing and does not beep; the focus handler
                        // returns focus to the field on dismissal.
                        Workspace workspace = WidgetLookup.findWidget(this);
                        String dialogTitle = Messages.translate("Invalid Amount!");
                        String dialogMessage =
                                Messages.translate("Watch those significant digits! Perhaps you meant ") +
                                suggestion + "?";
                        ClosableFrame frame =
                            new ClosableFrame(dialogMessage, dialogTitle, 0, 1);
                        frame.addDismissListener(new EntryFocusHandler(this));
                        workspace.showModal(frame, true);
                    } else {
                        //compute sign
                        int multiplier = 1;
                        if (target.getVessel().isPipet())
                            multiplier = -1;
                        if (fromTarget)
                            multiplier = -multiplier;

                        //add a randomness factor, bound by the precision or,
                        //for smaller amounts, by the amount and a third of the precision
                        double amount = source.getVessel().getPrecision() * 1000;
                        if (doubleValue < amount)
                            amount = Math.min(doubleValue, amount / 3);
                        double randomFactor = Math.random() - 0.5;
                        randomFactor = 2*randomFactor;
                        double randomValue = randomFactor * amount;

                        //no withdrawal from a type 16 source while the target holds volume
                        if (!(source.getVessel().getType() == 16 &&
                            target.getTotalVolume() > 0 && fromTarget))
                            transferController.transfer((doubleValue + randomValue) * multiplier);
                    }

                } else {
                    //a pipet only transfers its maximum volume
                    Vessel container = source.getVessel();
                    // The check uses the pipet: the source if it is one, otherwise the target.
                    if (!container.isPipet())
                        container = target.getVessel();
                    double firstEntry = container.getMaximumVolume() * 1000;
                    // The maximum volume is rounded down to a leading digit in base 5, as on the
                    // realistic scale. For example, 25 mL stays 25 and 10 mL stays 10.
                    double pipetExp = Math.round(Math.log(firstEntry) /
                                                 Math.log(5)) - 1;
                    if (pipetExp < 0)
                        pipetExp = 0;
                    double value = firstEntry / Math.pow(5, pipetExp);
                    int i = (int) value;
                    i = (int) (i * Math.pow(5, pipetExp));

                    // The value must equal that whole number exactly and be written to two
                    // decimals, as in "25.00". "25" or "25.0" gets the second dialog. Accepted
                    // pipet amounts are transferred without jitter.
                    if (doubleValue != i) {
                        Workspace workspace = WidgetLookup.findWidget(this);
                        String dialogTitle = Messages.translate("Invalid amount!");
                        String dialogMessage =
                                Messages.translate("A pipet can only precisely transfer it's maximum volume, in this case ") +
                                i + ".00.";
                        ClosableFrame frame =
                            new ClosableFrame(dialogMessage, dialogTitle, 0, 1);
                        frame.addDismissListener(new EntryFocusHandler(this));
                        workspace.showModal(frame, true);
                    } else if (exp != -2) {
                        Workspace workspace = WidgetLookup.findWidget(this);
                        String dialogTitle = Messages.translate("Invalid Amount!");
                        String dialogMessage =
                                Messages.translate("Watch those significant digits! Perhaps you meant ") +
                                i + ".00?";
                        ClosableFrame frame =
                            new ClosableFrame(dialogMessage, dialogTitle, 0, 1);
                        frame.addDismissListener(new EntryFocusHandler(this));
                        workspace.showModal(frame, true);
                    } else {
                        //compute sign
                        int multiplier = 1;
                        if (target.getVessel().isPipet())
                            multiplier = -1;
                        if (fromTarget)
                            multiplier = -multiplier;
                        //no withdrawal from a type 16 source while the target holds volume
                        if (!(source.getVessel().getType() == 16 &&
                            target.getVolume() > 0 && fromTarget))
                            transferController.transfer(doubleValue * multiplier);
                    }
                }
            } else
                beep = true;
        }

        if (beep)
            Toolkit.getDefaultToolkit().beep();
    }
}
