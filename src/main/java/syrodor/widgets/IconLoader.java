/*
 * Turns an image name into an AWT Image through the default Toolkit, trying locations in turn
 * until one gives a non-null result. When a static base URL is set, names are resolved against it
 * first, with the base path for http names or as a local path for a file base. Failing that, the
 * name is loaded as an http URL or a file path. URL errors are printed and the next attempt runs.
 */
package syrodor.widgets;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public final class IconLoader {

	// private attributes
	private static URL baseUrl = null;
	private static String basePath = null;

	private IconLoader() {}

	/**
	 * A null name gives null. Otherwise this returns the first non-null attempt, or null if every
	 * attempt fails.
	 */
	public static Image loadImage(String file) {
		if (file == null) return null;
		Image image = null;
		Toolkit tk = Toolkit.getDefaultToolkit();

		if (baseUrl != null)  {
			if (file.toLowerCase().startsWith("http://")) {
				if (basePath != null) {
					try {
						image = tk.getImage(new URL(baseUrl, basePath + file));
					} catch(Exception e) { e.printStackTrace(); }
				}
				if (image == null) {
					try {
						image =tk.getImage(new URL(file));
					} catch(Exception e) { e.printStackTrace(); }
				}
			} else if (baseUrl.getProtocol() == "file") {
				// Strip the leading "file:" (and the slash before a drive letter) and load by path
				try {
					// For example, "file:/c:/img/a.gif" becomes "c:/img/a.gif" and
					// "file:/img/a.gif" becomes "/img/a.gif".
					String s = (new URL(baseUrl,file)).toString();
					image = tk.getImage(s.length() > 7 && s.charAt(7) == ':' ? s.substring(6) : s.substring(5));
				} catch(Exception e) { e.printStackTrace(); }
			}
			if (image == null) {
				try { image = tk.getImage(new URL(baseUrl,file)); } catch(Exception e) { e.printStackTrace(); }
			}
		}
		// Reached with no base URL set, or when every base-relative attempt gave null.
		if (image == null) {
			if (file.startsWith("http://")) {
				try {
					image=tk.getImage(new URL(file));
				} catch(Exception e) { e.printStackTrace(); }
			} else {
				// try to  tk.getImage
				if ((image=tk.getImage(file))==null)
					{
					// try to translate the path to windows syntax
					file = file.replace('/','\\');
					// Retries with Windows separators, so "img/a.gif" becomes "img\a.gif".
					image = tk.getImage(file);
					}
				if (image == null) {
					image = tk.getImage(file.replace('\\','/'));
				}
			}
		}
		return image;
	}

	public static ImageIcon loadImageIcon(String name) {
		Image img;
		return ((img=IconLoader.loadImage(name)) == null) ? null : new ImageIcon(img);
	}

	public static void setBaseUrl(URL url) { baseUrl = url; }

	public static void setBasePath(String s) { basePath = s; }
}
