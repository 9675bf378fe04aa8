package syrodor.storage.text.xml;

/*
 *  INTERFACE NAME:  Named
 *  CLASSES USING:   XmlElement
 *  IMPLEMENTED BY:  XmlElement
 *  
 *  TERMS       :   getName()   String      getName()
 *
 *  DESCRIPTION:    This interface provides an entry point for Nodes that might have
 *                    a name, like elements
 */
public interface Named {
  /**
   * DocumentRoot returns null here, so callers comparing names must allow for null.
   */
  public abstract String getName();
}
