package syrodor.util;

import java.awt.Color;
import java.util.Vector;

/** Utility functions used by SYRODOR IRC. */
public class HsvColor {

	public int hue;
	public int black;
	public int saturation;

	public HsvColor(Color c) {

		/* Calculate CMYK values. */

		double c0 = (1.0f - ((double)c.getRed() / 255));
		// Each channel maps to the range 0 to 1, where 1 means none of that primary; black gives 0
		// and white gives 1 for all three.
		double c1 = (1.0f - ((double)c.getGreen() / 255));
		double c2 = (1.0f - ((double)c.getBlue() / 255));


		/* Calculate black level. */

		double v = Math.max(Math.max(c0, c1), c2);
		// The value v is the largest inverted channel and k is the spread between the largest and
		// smallest.
		double k = v - Math.min(Math.min(c0, c1), c2);


		/* Calculate HSV saturation. */

		double s = 0;
		// When v is zero the colour is white, so saturation stays 0 and no division by zero
		// happens.
		if(v != 0)
			s = k / v;


		/* Calculate HSV hue. */

		double h = 0;
	
		if(s == 0) {

			h = 0;
			
		} else {
			// The six-sector hue formula runs on inverted channels, giving h from -1 up to 5.
			if(c0 == v)
				h = (c1 - c2) / k;
			else if(c1 == v)
				h = 2 + (c2 - c0) / k;
			else
				h = 4 + (c0 - c1) / k;
		}

		// A negative h wraps round by adding 360 degrees, and hue is scaled from 0-360 down to
		// 0-240; for example, h = -0.5 gives 330 degrees and hue 220.
		if(h < 0)
			hue = (int) (((h * 60 + 360) / 360) * 240);
		else
			hue = (int) ((h * 60 / 360) * 240);

		this.saturation = (int) (s * 240);
		// Pure black gives v = 1, so black comes out as 0 here.
		this.black = (int) ((1 - v) * 240);

	}

	public HsvColor() {

	}

	/**
	 * Sorts Strings case-insensitively in place between indices l and r inclusive, and every
	 * element must be a String. It recurses on the left part and loops on the right part.
	 */
	public static void quickSort(Vector v, int l, int r) {

		while(l < r) {

			/* - beware of NullPointerException (executive decision to ignore) */
			/* - beware of doing locale-specific string sorting here */
			/* WARNING: messing around with 'side effect' parameters (v, l, r) */
			/*          is not vogue in C++ or Java */
			
			int m = (int) Math.round((Math.random() * (l - r + 1)) - 0.5);
			// The value of l - r + 1 is never positive, so m comes out at or below 0 and this
			// clamp sets the pivot to l whenever l > 0.
			m = m < l ? l : m;
			m = m > r ? r : m;
			
			Object object = v.elementAt(m);
			v.setElementAt(v.elementAt(l), m);
			v.setElementAt(object, l);

			// The pivot goes to index l first, which the Hoare scans below need so they stay
			// within l and r.
			String partition = ((String) v.elementAt(l)).toLowerCase();
			int i = l - 1;
			int j = r + 1;

			while(true) {

				while(((String) v.elementAt(--j)).toLowerCase().compareTo(partition) > 0);
				while(((String) v.elementAt(++i)).toLowerCase().compareTo(partition) < 0);

				if(i < j) {
					object = v.elementAt(j);
					v.setElementAt(v.elementAt(i), j);
					v.setElementAt(object, i);
				} else {
					break;
				}

			}

			// Here j is always below r, so both halves are smaller and the sort ends.
			quickSort(v, l, j);
			l = j + 1;

		}

	}

}
