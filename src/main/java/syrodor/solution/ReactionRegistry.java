package syrodor.solution;

/**
 * Holds the one ReactionIndex the knowledge base fills and every solution reads.
 */
public final class ReactionRegistry {
    private static ReactionIndex index = new ReactionIndex();

    private ReactionRegistry() {
    }

    public static ReactionIndex getIndex() {
        return index;
    }

    /**
     * Same index as getIndex().
     */
    public static ReactionIndex getInstance() {
        return getIndex();
    }

    /**
     *  Forgets every species and reaction.
     */
    public static void reset() {
        // Installs a new index. A reference taken earlier from getIndex() keeps the old contents.
        index = new ReactionIndex();
    }
}
