package syrodor.util;

/** Static functions used by SYRODOR IRC. */
public final class TextFormat {

	/* degree symbol to use */

	public static char degreeSymbol = '\u00b0';



	/** Returns a <code>String</code> on which certain HTML tags
	 have been stripped to support subscripts and superscripts. */
	public static String stripSubSupTags(String s) {

		// Unclosed '<' characters and any tags other than sub and sup are copied through
		// unchanged.
		StringBuffer sb = new StringBuffer();

		for(int i = 0, sl = s.length(); i < sl; i++) {

			char c = s.charAt(i);

			if(c == '<') {

				// If no '>' follows, indexOf gives -1, so j becomes 0 and that signals no closing
				// bracket.
				int j = s.indexOf('>', i) + 1;
				String tag = null;

				/* special fast test */

				if(j == 0) {
					sb.append(c);
					continue;
				}

				/* extract and determine what to do with tag */

				tag = s.substring(i, j).toLowerCase();

				if(tag.equals("<sub>") || tag.equals("<sup>") ||
					tag.equals("</sub>") || tag.equals("</sup>")) {
					// Setting i to j - 1 lets the loop's i++ land just after '>', so the whole tag
					// is skipped.
					i = j - 1;
				} else {
					sb.append(c);
				}

			} else {
				sb.append(c);
			}

		}

		return sb.toString();

	}



	/** Returns <code>value</code> formatted in scientific notation with the specified number of digits. */
	public static String toScientific(double value, int numberOfDigits) {

		/* no support for negative values */

		double ln = Math.log(value);						/* natural log of the value */
		double log10 = ln / Math.log(10);					/* base ten log of the value */

		int exponent = (int) Math.floor(log10);					/* max exponent such that 10 ^ exponent <= value */
		// For example, value 12345 with 3 digits gives exponent 4 and scales by 10^-2, so mantissa
		// is 123.
		int mantissa = (int) Math.rint(value * Math.pow(10, -exponent + numberOfDigits - 1));		/* scale 'value' to have only 'numberOfDigits' digits */

		int mantissaMax = 9;							/* maximum value to accommodate numberOfDigits digits */
		int mantissaMin = 1;							/* minimum value to accommodate numberOfDigits digits */

		/* if numberOfDigits == 3, mantissaMax = 999 and mantissaMin = 100 */

		for(int i = 0; i < numberOfDigits - 1; i++) {
			mantissaMax = (mantissaMax * 10) + 9;
			mantissaMin = mantissaMin * 10;
		}

		/* check whether mantissa is within acceptable range and adjust if necessary */

		if(mantissa > mantissaMax) {
			// Rounding can push the mantissa one digit too long, such as 9996 rounding up to 1000,
			// so it drops a digit and raises the exponent.
			mantissa = mantissa / 10;
			exponent++;
		}

		if(mantissa < mantissaMin) {
			mantissa = mantissa * 10;
			exponent--;
		}

		String mantissaStr = Integer.toString(mantissa);
		// A mantissa of 0 comes from a zero or underflowing value, where the log is -Infinity.
		if(mantissaStr.equals("0"))
			return "~0";

		/* convert fields to strings and return */

		String exponentStr = Integer.toString(exponent);

		// For example, mantissa 123 with exponent 4 gives "1.23e4", and with 1 digit the
		// fractional part is empty, as in "1.e4".
		return mantissaStr.substring(0, 1) + "." + mantissaStr.substring(1) + "e" + exponentStr;

	}

}
