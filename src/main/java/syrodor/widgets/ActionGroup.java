/*
 * Groups an undo action and a redo action, each given this group, with an item vector and a count
 * that start empty.
 */
package syrodor.widgets;

import java.util.Vector;

public final class ActionGroup
{

   public WidgetAction primary = new UndoAction(this);
   public WidgetAction secondary = new RedoAction(this);
   protected Vector items = new Vector();
   protected int count = 0;

   public ActionGroup()
   {
      this(10);
   }

   public ActionGroup(int maxItems)
   {
   }

}
