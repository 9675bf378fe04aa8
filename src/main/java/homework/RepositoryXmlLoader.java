package homework;

import syrodor.storage.text.xml.XmlElement;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public final class RepositoryXmlLoader { //Constructs tree of nodes based on indexfiles
	
	protected RepositoryXmlLoader () {}
	
	/**
	 * Adds one node per recognized child element, in document order; text content and unknown
	 * elements are skipped. src is the index location that relative URLs resolve against.
	 */
	protected final void loadNodes (XmlElement xe, DefaultMutableTreeNode root, String src) {
		//Find child XmlElements...
		Enumeration v = xe.getChildren ();
		while (v.hasMoreElements ()) {
			Object x = v.nextElement ();
			if (x instanceof XmlElement) {
				XmlElement s = (XmlElement) x;
				String xmlName = s.getName ();
				if (xmlName.equals ("REPOSITORY")) {
					// Include the repository itself in the tree...
					String txt = s.getText ();
					String url = s.getAttributeOrDefault ("index", "");
					RepositoryNode rn = new RepositoryNode (txt, url, root);
					root.add (rn);
					
				} else if (xmlName.equals ("GROUP")) {
					// A named group; its children are loaded recursively.
					String gname = s.getAttribute ("name");
					// The group is filled before it joins root; repositories inside it resolve
					// against src through the group.
					GroupNode gn = new GroupNode (gname, src);
					loadNodes (s, gn, src);
					root.add (gn);
					
				} else if (xmlName.equals ("PROBLEM")) {
					// Create the problem, find the sub pieces...
					String problemTitle = "";
					String problemLocation = s.getAttributeOrDefault ("url", "");
					String problemAuthor = "";
					String problemDescription = "";
					
					// A missing TITLE, AUTHOR or DESCRIPTION stays empty; when one repeats, the
					// last one wins.
					Enumeration sub = s.getChildren ();
					while (sub.hasMoreElements ()) {
						Object ox = sub.nextElement ();
						if (ox instanceof XmlElement) {
							XmlElement se = (XmlElement) ox;
							if (se.getName ().equals ("TITLE"))
								problemTitle = se.getText ();
							else if (se.getName ().equals ("AUTHOR"))
								problemAuthor = se.getText ();
							else if (se.getName ().equals ("DESCRIPTION"))
								problemDescription = se.getText  ();
						}
					}
					
					// Now add this problem to the tree...
					ProblemNode pn = new ProblemNode (problemTitle, problemLocation, problemAuthor, problemDescription);
					root.add (pn);
					
				} else if (xmlName.equals ("DIRECTORY")) {
					String dirName = s.getAttributeOrDefault ("name", "");
					DirectoryNode dn = new DirectoryNode (dirName);
					// Keeps the same src. A directory is not a GroupNode, so repositories inside
					// it resolve through ancestors further up; it joins root first so that they
					// can be reached.
					root.add (dn);
					loadNodes (s, dn, src);
				}
			}
		}
	}
}
