package syrodor.widgets.elements;

/**
 * Hover listener
 */
public interface HoverListener {
    // Interface definition

	/**
	 * Sets the hover
	 * @param element the element
	 */
    public abstract void setHovered(Element element);
}
