/*
 * Holds a list of rectangles describing a shape and answers whether two such shapes overlap when
 * one is shifted by an offset. Rectangles are stored as given, and translate moves them in place.
 * clone gives a copy built from new rectangle objects.
 */
package syrodor.widgets;

import syrodor.widgets.elements.Check;

import java.awt.Rectangle;
import java.util.Vector;

public final class ElementList implements Cloneable
{

   private Vector rectangles = new Vector();

   /**
    * Each rectangle is copied so translating the clone leaves this list's rectangles untouched.
    */
   public final Object clone()
   {
      ElementList list = new ElementList();
      for (int i = 0; i < this.rectangles.size(); i++)
      {
         Rectangle rect = (Rectangle)this.rectangles.elementAt(i);
         Rectangle rect2 = new Rectangle(rect.x, rect.y, rect.width, rect.height);
         list.rectangles.addElement(rect2);
      }
      return list;
   }

   /**
    * The rectangle object itself is kept, so later changes by the caller show up in the list.
    */
   public final void addRectangle(Rectangle rect)
   {
      Check.check(rect != null);
      this.rectangles.addElement(rect);
   }

   /**
    * Right and bottom start at 0; for rectangles (2,3,4,5) and (10,1,2,2) the result is
    * (2,1,10,7).
    */
   public final Rectangle getBounds()
   {
      int left = Integer.MAX_VALUE;
      int top = Integer.MAX_VALUE;
      int right = 0;
      int bottom = 0;
      for (int i = 0; i < this.rectangles.size(); i++)
      {
         Rectangle rect = (Rectangle)this.rectangles.elementAt(i);
         left = (rect.x < left) ? rect.x : left;
         top = (rect.y < top) ? rect.y : top;
         right = (rect.x + rect.width) > right ? (rect.x + rect.width)
            : right;
         bottom = (rect.y + rect.height) > bottom
            ? (rect.y + rect.height) : bottom;
      }
      return new Rectangle(left, top, right - left, bottom - top);
   }

   private int getMaxX()
   {
      int maxX = 0;
      for (int i = 0; i < this.rectangles.size(); i++)
      {
         Rectangle rect = (Rectangle)this.rectangles.elementAt(i);
         maxX = (rect.x + rect.width) > maxX ? (rect.x + rect.width) : maxX;
      }
      return maxX;
   }

   private int getMaxY()
   {
      int maxY = 0;
      for (int i = 0; i < this.rectangles.size(); i++)
      {
         Rectangle rect = (Rectangle)this.rectangles.elementAt(i);
         maxY = (rect.y + rect.height) > maxY
            ? (rect.y + rect.height) : maxY;
      }
      return maxY;
   }

   public final void translate(int dx, int dy)
   {
      for (int i = 0; i < this.rectangles.size(); i++)
      {
         Rectangle rect = (Rectangle)this.rectangles.elementAt(i);
         rect.setLocation(rect.x + dx, rect.y + dy);
      }
   }

   public final String toString()
   {
      StringBuffer buffer2;
      StringBuffer buffer = buffer2 = new StringBuffer();
      buffer2.append("Rectangle: \n");
      for (int i = 0; i < this.rectangles.size(); i++)
         buffer.append("\t" + this.rectangles.elementAt(i) + "\n");
      return buffer.toString();
   }

   /**
    * Tests the given list, shifted by (dx, dy), against this one. A quick check on the far extents
    * rejects shifts that clear one side, then every pair of rectangles is compared. The tests are
    * strict, so shapes that only touch do not overlap. With this list (0,0,10,10), the other
    * (0,0,5,5) and dy 0, dx 10 returns false at once, while dx 8 gives left 8 < 10 and returns
    * true.
    */
   public final boolean overlaps(ElementList list, int dx, int dy)
   {
      if ((dx >= getMaxX() || ((dx + list.getMaxX()) <= 0))
         || (dy >= getMaxY() || ((dy + list.getMaxY()) <= 0)))
         return false;
      for (int i = 0; i < list.rectangles.size(); i++)
      {
         Rectangle check = (Rectangle)list.rectangles.elementAt(i);
         int left = dx + check.x;
         int top = dy + check.y;
         int right = left + check.width;
         int bottom = top + check.height;
         for (int j = 0; j < this.rectangles.size(); j++)
         {
            Rectangle test = (Rectangle)this.rectangles.elementAt(j);
            boolean overlaps = (left < (test.x + test.width))
               && (right > test.x) && (top < (test.y + test.height))
               && (bottom > test.y);
            if (overlaps)
                return true;
         }
      }
      return false;
   }

}
