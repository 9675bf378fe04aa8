package syrodor.solution;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The known species and reactions, as the knowledge base registers them. A later species or
 * reaction equal to a known one replaces it.
 */
public final class ReactionIndex {
    private final Hashtable species = new Hashtable();     // Integer id -> Species

    private final Vector reactions = new Vector();


    public void addSpecies(Species s) {
        // Keyed by id, so a later Species with the same id replaces the earlier one.
        species.put(new Integer(s.getId()), s);
    }

    public void addReaction(Reaction r) {
        // Equality is Reaction.equals. An equal reaction takes over the old slot, so the order of
        // first registration is kept.
        int index = reactions.indexOf(r);
        if (index == -1) {
            reactions.addElement(r);
        } else {
            reactions.setElementAt(r, index);
        }
    }

    /**
     *  Returns the Species of the given id, or null.
     */
    public Species findSpecies(int id) {
        return (Species) species.get(new Integer(id));
    }

    /**
     *  Returns every known Reaction with a term of the given Species; never null.
     */
    public Vector getReactions(Species s) {
        // A new Vector on each call, so a caller may change it without touching the index.
        Vector found = new Vector();
        for (int i = 0; i < reactions.size(); i++) {
            Reaction r = (Reaction) reactions.elementAt(i);
            if (r.indexOf(s) != -1) {
                found.addElement(r);
            }
        }
        return found;
    }
}
