/*
 * Keeps one process-wide table from English terms to a target language, built from XML sources
 * registered with addSource, where each term element maps its en attribute to the attribute named
 * after the language. addSource and setLanguage both rebuild the table from all sources, and only
 * the first setLanguage counts until reset. translate reads the table, and getMnemonic and
 * stripMnemonic handle ampersand markers in translated labels.
 */
package syrodor.international;

import syrodor.storage.text.TextLoader;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.storage.text.xml.XmlParseException;
import syrodor.widgets.theme.BaseMetalTheme;
import syrodor.widgets.theme.PresentationTheme;

import java.nio.charset.Charset;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.SortedMap;
import java.util.Vector;

public final class Messages {
	private static String  fontFile         = "ARIALUNI.TTF";
	private static String  language         = "en";
	private static Vector  sources          = null;
	private static HashMap translations     = null;
	/**
	 * Set by the first setLanguage call and cleared only by reset.
	 */
	private static boolean loaded           = false;
	
	/**
	 * Gives back the term itself when the language is en, no table is loaded or the term has no
	 * entry, so untranslated labels still show.
	 */
	public static String translate(String term) {        
		if (language == "en" || translations == null || !translations.containsKey(term))
			return term;
		return (String) translations.get(term);
	}
  
	public static String getLanguage() {
		return language.toLowerCase();
	}
	
	public static String getFontFile() {
		return fontFile;
	}
	
	public static void setLanguage(String language) {
		if (loaded) return;
		Messages.language = language;
		
		try {
			Locale.setDefault(new Locale(Messages.language.toLowerCase()));
		} catch (AccessControlException ace) {
			System.out.println("Locale could not be set: " + Messages.language);
		}
		
		// With no sources yet this returns at once; a later addSource then loads with this
		// language.
		loadTranslations(sources, Messages.language);
		loaded = true;
	}
	
	public static void addSource(String source) {
		if (sources == null) sources = new Vector();
		sources.add(source);
		loadTranslations(sources, language);
	}
	
	private static void loadTranslations(Vector theSources, String language) {
		// For en the old map is left in place; translate ignores it for en anyway.
		if (theSources == null || language == "en") return;
		translations = new HashMap();
		
		Charset defaultCharset = Charset.defaultCharset();
		System.out.println("default charset " + defaultCharset);
		SortedMap availableCharsets = Charset.availableCharsets();
		System.out.println("avaiable charsets " + availableCharsets);
		
		for (int i=0; i<theSources.size(); i++) {
			String source = (String) theSources.elementAt(i);
			String content = new String();
			XmlDocument document = new XmlDocument();
			
			try {
				content = TextLoader.readText(source);
			} catch (Exception fge) {
				System.out.println("filegrabber exception");
				continue;
			}
			
			try {
				document = Parser.parse(content);
			} catch (XmlParseException pe) {
				System.out.println("parser exception in file " + source + ": " + pe.getMessage() + ", " + pe.getCause());
				continue;
			}
			
			XmlElement documentRoot;
			Enumeration terms = (documentRoot = document.getRoot()).getChildrenByName("term");
			
			while (terms.hasMoreElements()) {
				String translated;
				String original;
				XmlElement term = (XmlElement) terms.nextElement();
				if ((translated = term.getAttribute(language.toLowerCase())) == null) continue;
				original = new String(term.getAttribute("en"));
				translated = new String(translated);
				// The first source to define an original keeps it; empty or unchanged translations
				// are not stored, so translate falls back to the term.
				if (!translations.containsKey(original)
					&& !translated.equals("")
					&& !original.equals(translated)) {
					Messages.translations.put(original, translated); 
				}
			}
			
			Enumeration fonts = documentRoot.getChildrenByName("font");
			String defaultFontFile = Messages.fontFile;
			// Within one source the last font element with an attribute for the language wins; one
			// lacking it makes new String throw, the empty catch skips it, and if none matched the
			// previous file is restored.
			Messages.fontFile = null;
			
			while (fonts.hasMoreElements()) {
				XmlElement fontElement;
				String fontFileName;
				if ((fontElement = (XmlElement) fonts.nextElement()) == null) continue;
				try {
					if ((fontFileName = new String(fontElement.getAttribute(language.toLowerCase()))) == null) continue;
					Messages.fontFile = fontFileName;
				} catch (Exception e) {}
			}
			if (Messages.fontFile == null) Messages.fontFile = defaultFontFile;
		}
		
		BaseMetalTheme.reloadFonts();
		PresentationTheme.reloadFonts();
	}
	
	  
	public static char getMnemonic(String term) {
		int mnemonic;
		term = translate(term);
		
		// Uses the last ampersand: "Save &As" gives 'A'; with none the result is 0.
		if ((mnemonic = term.lastIndexOf('&')) == -1) return 0;
		return Character.toUpperCase(term.charAt(mnemonic + 1));
	}
	
	public static String stripMnemonic(String term) {
		term = translate(term);
		String result = term;
		
		// Removes every ampersand and lowercases what follows an inner one: "Save &As" becomes
		// "Save as", "&File" becomes "File", and "A&B&C" becomes "Ab&c" then "Abc".
		while (result.lastIndexOf('&') != -1) {
			int position = result.indexOf('&');
			if (position == 0) {
				result = result.substring(1, result.length());
				continue;
			}				
			if (position < result.length() - 1) {
				result = result.substring(0, position) +
				         result.substring(position + 1, result.length()).toLowerCase();
			} else {
				result = result.substring(0, result.length() - 1);
			}
		}
		return result;
	}
	
	/**
	 * Sources and the translation map are kept; with language back to en, translate returns terms
	 * unchanged and setLanguage works again.
	 */
	public static void reset() {
		loaded   = false;
		language = "en";
		fontFile = "ARIALUNI.TTF";
	}
}
