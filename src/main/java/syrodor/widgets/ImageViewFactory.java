package syrodor.widgets;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import syrodor.widgets.html.DynamicImageView;

/**
 * Defines the only method needed to make CustomEditorKit 
 * control UI requirements for HTML rendering, namely by
 * substituting representations of HTML elements with other
 * classes (in our case, syrodor.widgets.html.DynamicImageView)
 * which procur specified functionality.
 *
 */
final class ImageViewFactory extends HTMLEditorKit.HTMLFactory {
   
   /** 
    * Sole ctor takes a reference to the EditorKit 
    *
    * @param parent CustomEditorKit to give functionality to
    *
    * @see syrodor.widgets.CustomEditorKit
    */
   ImageViewFactory(CustomEditorKit parent) {
   } // end of ImageViewFactory.ImageViewFactory(CustomEditorKit)
   
   /** 
    * Causes the rendering of dynamic, intelligent IMG representations
    * @param elem Element to create
    *
    * @return instance of parented class to explicitly represent it.
    *
    * @see syrodor.widgets.html.DynamicImageView
    */
   public final View create(Element elem) {
      
      // The element's name attribute identifies its tag.
      Object attr = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
      // Non-Tag names and every tag other than IMG fall through to the standard HTML views.
      if(attr instanceof HTML.Tag) {
         HTML.Tag kind = (HTML.Tag)attr;
         // Identity comparison works because HTML.Tag constants are shared instances.
         if(kind == HTML.Tag.IMG)
            return new DynamicImageView(elem);
      }
      return super.create(elem);
   } // end of ImageViewFactory.create(Element)
   
} // end of ImageViewFactory
