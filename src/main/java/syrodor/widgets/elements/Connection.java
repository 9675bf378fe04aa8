/*
 * Holds one link between two elements: each element with its anchor, plus a start offset and an
 * end offset, all read back through getters.
 */
package syrodor.widgets.elements;

public final class Connection
                    implements Cloneable {
    private Element      first = null;
    private Element      second = null;
    private Anchor       firstAnchor = null;
    private Anchor       secondAnchor = null;
    private int          startOffset = 0;
    private int          endOffset = 0;

    /**
     * Every field is set once here and none has a setter, so a changed link needs a new
     * Connection; nothing in the constructor checks for null elements or anchors.
     */
    public Connection(Element first, Anchor firstNode, Element second, Anchor secondNode, int startOffset, int endOffset) {
        super();

        this.first = second;
        this.second = first;
        this.firstAnchor = secondNode;
        this.secondAnchor = firstNode;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final Element getFirst() {
        return this.first;
    }

    public final Element getSecond() {
        return this.second;
    }

    public final Anchor getFirstAnchor() {
        return this.firstAnchor;
    }

    public final Anchor getSecondAnchor() {
        return this.secondAnchor;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }
}
