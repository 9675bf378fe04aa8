package syrodor.widgets.html;

import syrodor.widgets.ActionController;

import java.awt.Container;
import java.io.File;
import java.net.URL;

import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.ImageView;

/**
 * Image view for the IMG elements of a page shown in an
 * <code>ActionController</code>. A relative source is resolved against the
 * directory of the current document, as links are, and the image is loaded
 * before the page is laid out.
 */
public class DynamicImageView extends ImageView {

   /**
    * Creates a view for the argument IMG element.
    * @param elem the element to display
    */
   public DynamicImageView(Element elem) {
      super(elem);
      // Synchronous loading gives the image's size at layout time and reads the base path of the
      // page being shown.
      setLoadsSynchronously(true);
   } // end of DynamicImageView.DynamicImageView(Element)

   /**
    * Returns the URL of the image: an absolute source such as "http://..." as it is,
    * otherwise the file at the controller's base path plus the source.
    *
    * @return the image URL, or null without a usable source
    */
   public URL getImageURL() {
      String src = (String)getElement().getAttributes().getAttribute(HTML.Attribute.SRC);
      if (src == null)
         return null;
      try {
         if (src.indexOf("://") > 0)
            return new URL(src);
         Container host = getContainer();
         // Outside an ActionController, the source resolves against the working directory.
         if (host instanceof ActionController)
            src = ((ActionController)host).getBasePath() + src;
         // A base of "docs/" and a source of "img/a.png" give the file docs/img/a.png.
         return new File(src).toURI().toURL();
      } catch (Exception e) {
         // Any failure to build the URL gives null, and then no image is shown.
         return null;
      }
   } // end of DynamicImageView.getImageURL()

} // end of DynamicImageView
