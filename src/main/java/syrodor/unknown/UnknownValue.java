/*
 * Builds an unknown from a "name,type,minimum,maximum,distribution" spec and draws one random
 * sample in its constructor. The sample is exposed by getValue as an integer string for type "int"
 * and as a double string otherwise. Missing fields fall back to type double, range 0.0000001 to
 * 1.0, and the uniform distribution. Distribution "n" is normal, "e" exponential-shaped, "ue"
 * log-uniform, and anything else uniform. Draws outside [minimum, maximum) are rejected and
 * redrawn. setValue replaces the value afterwards.
 */
package syrodor.unknown;

import java.util.StringTokenizer;

/**
 * An unknown with a random value, described as "name,type,minimum,maximum,distribution".
 */
public final class UnknownValue {


    private String name = null;
    private String valueType = "double";
    private String minimumText = null;
    private String maximumText = null;
    private String distribution = "u";
    private String value = null;
    /**
     * Kept above zero because the "ue" branch takes the logarithm of the minimum.
     */
    private double minimum = 0.0000001;
    private double maximum = 1.0;
    private double sample;


    /**
     * Returns the value given for this unknown.
     */
    public final String getValue() {
        return value;
    }


    /**
     * Returns the name of this unknown.
     */
    public final String getName() {
        return name;
    }


    /**
     * Allows you to set the value for this unknown yourself.
     */
    public final void setValue(String v) {
        value = v;
    }


    /**
     * Returns a description of this unknown value.
     */
    @Override
    public final String toString() {
        return "Random value: " + Double.toString(sample);
    }


    /**
     * Evaluates an integer or double.
     */
    public UnknownValue(String p) {

        StringTokenizer izer = new StringTokenizer(p, ",");
        if (izer.hasMoreTokens())
            name = izer.nextToken();
        if (izer.hasMoreTokens())
            valueType = izer.nextToken();
        if (izer.hasMoreTokens()) {
            minimumText = izer.nextToken();
            // Non-numeric text makes parseDouble throw NumberFormatException to the caller. The
            // text "NaN" parses but is ignored, keeping the default.
            if (!Double.isNaN(Double.parseDouble(minimumText)))
                minimum = Double.parseDouble(minimumText);
        }
        if (izer.hasMoreTokens()) {
            maximumText = izer.nextToken();
            if (!Double.isNaN(Double.parseDouble(maximumText)))
                maximum = Double.parseDouble(maximumText);
            // Reversed bounds are swapped, so "x,double,5,1" draws from 1 to 5.
            if (minimum > maximum) {
                double t = minimum;
                minimum = maximum;
                maximum = t;
            } 
            // Equal bounds are widened so [minimum, maximum) is not empty: 2 and 2 become 2 and
            // 2.00002. For 0, nextUp gives the smallest positive double.
            if (minimum == maximum)
                maximum = Math.max(maximum + Math.abs(maximum) * 0.00001, Math.nextUp(maximum));
        }
        if (izer.hasMoreTokens())
            distribution = izer.nextToken();

        // Generate a random double between the minimum & maximum:
        if (valueType.toLowerCase().equals("int"))
            maximum = maximum + 1.0;

        // For type "int", maximum was raised by 1 beforehand. So "d,int,1,6" samples in [1,7), and
        // the floor below gives 1 to 6.
        do {
            if (distribution.toLowerCase().equals("n")) {
                // Box-Muller standard normal, scaled so the mean is the midpoint and the standard
                // deviation is a quarter of the range. About 95% of draws fall inside and are
                // kept.
                sample = Math.sqrt(-2.0 * Math.log(Math.random())) *
                    Math.cos(2.0 * Math.PI * Math.random());
                sample = (sample * (maximum - 
                            minimum) / 4.0) +
                    ((minimum + maximum) / 2.0);
            } else if (distribution.toLowerCase().equals("e")) {
                // log(random) is not positive and log(0.05) is negative, so the offset is not
                // negative. A random of 0.05 lands exactly on maximum and larger ones fall inside.
                // With range 0 to 10, random 0.5 gives 10 × 0.2314 = 2.31.
                sample = minimum + 
                    (((maximum - minimum) 
                      / Math.log(0.05)) * Math.log(Math.random()));
            } else if (distribution.toLowerCase().equals("ue")) {
                // l1 and l2 are the negated base-10 logs of the bounds, so l3 is uniform between
                // log10(minimum) and log10(maximum). For 0.01 to 100 the exponent is uniform in
                // [-2, 2].
                double l1 = (-Math.log(minimum)) /
                    Math.log(10.0);
                double l2 = (-Math.log(maximum)) /
                    Math.log(10.0);
                double l3 = -(l2 + (Math.random() * (l1 - l2)));
                sample = Math.pow(10.0, l3);
            } else {
                // Plain uniform draw in [minimum, maximum), also used for any unrecognised
                // distribution letter.
                sample = (Math.random() * (maximum - minimum)) + minimum;
            }
        } while (sample < minimum || sample >= maximum);
       
        // Assign the visible value:
        if (valueType.toLowerCase().equals("int"))
            value = Integer.toString((int)Math.floor(sample));
        else
            value = Double.toString(sample);
    }
}
