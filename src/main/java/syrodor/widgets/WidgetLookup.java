/*
 * Finds enclosing Workspace containers by walking parent links, and hands out one shared edit
 * controller and one shared action group.
 */
package syrodor.widgets;

import syrodor.widgets.elements.Check;

import java.awt.Component;
import java.awt.Container;

public final class WidgetLookup
{

   private static EditController sharedActions = new EditController();
   private static ActionGroup sharedGroup = new ActionGroup(10);

   /**
    * Starts at the component itself, so a Workspace argument returns itself; returns null when no
    * ancestor is a Workspace.
    */
   public static Workspace findWidget(Component component)
   {
      Check.check(component != null);
      Component owner;
      for (owner = component; owner != null && !(owner instanceof Workspace);
         owner = owner.getParent())
         ;
      if (owner == null)
         return null;
      else
         return (Workspace)owner;
   }

   /**
    * Repeatedly looks for a Workspace above the current one's parent, so nested workspaces resolve
    * to the outermost; returns null if none encloses the component.
    */
   public static Workspace findRootWidget(Component component)
   {
      Workspace workspace;
      Container parent;
      Workspace outer;
      for (workspace = findWidget(component);
         workspace != null && (parent = workspace.getParent()) != null
            && (outer = findWidget(parent)) != null;
         workspace = outer)
         ;
      return workspace;
   }

   public static EditController getActions()
   {
      return sharedActions;
   }

   public static ActionGroup getGroup()
   {
      return sharedGroup;
   }

}
