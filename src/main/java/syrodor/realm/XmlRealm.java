package syrodor.realm;

import java.util.Properties;

import syrodor.realm.filesystem.Directory;
import syrodor.realm.filesystem.FileSystemException;
import syrodor.realm.filesystem.InvalidPathException;
import syrodor.realm.filesystem.MissingFileException;
import syrodor.realm.filesystem.PlainFile;
import syrodor.realm.filesystem.VirtualFile;
import syrodor.solution.Connection;
import syrodor.storage.text.TextLoader;
import syrodor.storage.text.xml.Node;
import syrodor.storage.text.xml.Parser;
import syrodor.storage.text.xml.TextNode;
import syrodor.storage.text.xml.XmlDocument;
import syrodor.storage.text.xml.XmlElement;
import syrodor.unknown.UnknownManager;
import syrodor.vlab.stubs.SolutionSerializer;
import syrodor.vlab.tabs.TabModelDispatcher;

/**
 * Realm driver whose folders and solutions are read from one XML file, named by the REALM
 * element's "file" attribute relative to the problem file's folder ("prefix"). FOLDER elements
 * (attribute name) nest, and each SOLUTION element, in the SolutionSerializer format, becomes a
 * file named after its NAME, of type "solution", whose data is the solution and whose comment is
 * its DESCRIPTION. A species concentration, VOLUME or TEMPERATURE written as an unknown
 * ("name,type,min,max[,dist]") takes its value from the UnknownManager. The realm is writable:
 * solutions saved from the stockroom are added to its folders, in memory only.
 */
public class XmlRealm
	extends Realm
	implements FileProvider {

/** The root folder of this realm, named "" so that its children's paths start with "/".
 */
	protected Directory root
		= null;

	public XmlRealm () {
	}

	public void load (
		Properties inProperties
		) throws FileSystemException, 
		syrodor.storage.text.xml.XmlParseException, java.io.IOException {
		
		// The base realm reads its own attributes before this one reads "file" and "prefix".
		super.load (inProperties);
		
		String file = (String)inProperties.get ("file");
		String prefix = (String)inProperties.get ("prefix");
		
		if (file == null)
			throw new FileSystemException ("The realm has no \"file\" attribute!");
		
		// Without a prefix the file name is used as given.
		if (prefix == null)
			prefix = "";
		
		// A read or parse error propagates before root and provider are assigned, so a failed load
		// leaves them as they were.
		XmlDocument document = Parser.parse (TextLoader.readText (prefix + file));
		
		root = new Directory ("", this);
		readFolder (root, document.getRoot ());
		// The provider is set only once the whole tree is built.
		provider = this;
	}
	
	public void unload () {
		super.unload ();
		root = null;
		// After unload, findFile throws MissingFileException.
		provider = null;
	}
	
	public boolean isWritable () {
		return true;
	}

/** Find the file whose path, names separated by '/', starts at this realm's root.
 * @param inPath the path to the file.
 * @return the file at the specified path; "/" gives the root.
 */
	public VirtualFile findFile (
		String inPath) 
		throws syrodor.realm.filesystem.ChildrenUnsupportedException, 
		MissingFileException, InvalidPathException {
		
		if (inPath == null)
			throw new InvalidPathException ();
		
		if (root == null)
			throw new MissingFileException ();
		
		VirtualFile file = root;
		// StringTokenizer skips empty names, so "", "/" and "/" give the root, and "//a" resolves
		// like "/a".
		java.util.StringTokenizer names = new java.util.StringTokenizer (inPath, "/");
		
		while (names.hasMoreTokens ())
			file = file.getChild (names.nextToken ());
		
		return file;
	}

/** Add the folders and solutions held by <I>inElement</I> to <I>inFolder</I>, in file order.
 */
	private void readFolder (
		Directory inFolder,
		XmlElement inElement) throws FileSystemException {
		
		java.util.Enumeration e = inElement.getChildren ();
		
		while (e.hasMoreElements ()) {
			Node node = (Node)e.nextElement ();
			
			// Text and other non-element nodes between elements are skipped.
			if (!(node instanceof XmlElement))
				continue;
			
			XmlElement element = (XmlElement)node;
			
			// Names match in any case; elements other than FOLDER and SOLUTION are ignored.
			if (element.getName ().equalsIgnoreCase ("FOLDER")) {
				Directory folder = new Directory (element.getAttribute ("name"), this);
				inFolder.addChild (folder);
				// Folders nest as deep as the file does.
				readFolder (folder, element);
			} else if (element.getName ().equalsIgnoreCase ("SOLUTION")) {
				inFolder.addChild (readSolution (element));
			}
		}
	}

/** Build the solution file for a SOLUTION element.
 */
	private PlainFile readSolution (
		XmlElement inElement) throws FileSystemException {
		
		// Unknowns are resolved in the parsed document itself before deserializing, so the
		// serializer sees plain amounts.
		resolveText (inElement, "VOLUME");
		resolveText (inElement, "TEMPERATURE");
		
		java.util.Enumeration lists = inElement.getChildrenByName ("SPECIES_LIST");
		
		while (lists.hasMoreElements ()) {
			java.util.Enumeration species 
				= ((XmlElement)lists.nextElement ()).getChildrenByName ("SPECIES");
			
			while (species.hasMoreElements ()) {
				XmlElement element = (XmlElement)species.nextElement ();
				// The concentration is an attribute of each SPECIES, not text, so it is resolved
				// here rather than by resolveText.
				String concentration = element.getAttribute ("concentration");
				
				if (concentration != null)
					element.setAttribute ("concentration", resolve (concentration));
			}
		}
		
		Connection solution = SolutionSerializer.deserializeSolution (
			TabModelDispatcher.toXmlNode (inElement, "", false));
		
		// A SOLUTION the serializer cannot read fails the whole load, with the element's XML in
		// the message.
		if (solution == null)
			throw new FileSystemException ("Unreadable stockroom solution: " 
				+ TabModelDispatcher.toXmlNode (inElement, "", false));
		
		PlainFile file = new PlainFile (solution.getName (), "solution", this);
		file.setData (solution);
		file.setComment (solution.getTitle ());
		return file;
	}
	
/** Replace the text of the first child named <I>inName</I> by its resolved value.
 */
	private void resolveText (
		XmlElement inElement,
		String inName) {
		
		java.util.Enumeration e = inElement.getChildrenByName (inName);
		
		if (!e.hasMoreElements ())
			return;
		
		XmlElement element = (XmlElement)e.nextElement ();
		String text = element.getText ();
		String value = resolve (text);
		
		// Identity, not equals: resolve returns the same string when the amount has no comma, and
		// then nothing is rewritten.
		if (value == text)
			return;
		
		java.util.Enumeration children = element.getChildren ();
		// The children are collected first, so the enumeration is not read while the element
		// changes.
		java.util.Vector old = new java.util.Vector ();
		
		while (children.hasMoreElements ())
			old.addElement (children.nextElement ());
		
		for (int i = 0; i < old.size (); i ++)
			element.removeChild ((Node)old.elementAt (i));
		
		// Every child, not only text, is replaced by one text node holding the value.
		element.addChild (new TextNode (value));
	}
	
/** An amount with a comma is an unknown ("name,type,min,max[,dist]"), whose value the
 * UnknownManager gives; any other amount is kept.
 */
	private static String resolve (
		String inAmount) {
		
		// Example: "0.1" is kept as it is, while "a,b,1,2" is looked up trimmed.
		if (inAmount.indexOf (',') < 0)
			return inAmount;
		
		return UnknownManager.lookupValue (inAmount.trim ());
	}
}
