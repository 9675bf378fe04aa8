/*
 * HTML editor kit that gives back one ImageViewFactory, built with the kit itself, from every
 * getViewFactory call.
 */
package syrodor.widgets;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

final class CustomEditorKit extends HTMLEditorKit { 
	private ViewFactory viewFactory = new ImageViewFactory(this); 
	CustomEditorKit(ActionController actPanel) { }


	@Override
	public final ViewFactory getViewFactory() { return viewFactory; }
}
