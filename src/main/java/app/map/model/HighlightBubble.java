/*
 * A shared marker type in which every instance counts as equal. One instance is built once with 1,
 * true and false passed to MapObjectType.
 */
package app.map.model;

public final class HighlightBubble extends MapObjectType {
    public static final HighlightBubble instance = new HighlightBubble(1, true, false);

    public HighlightBubble(int count, boolean x, boolean y) {
        super(count, x, y);
    }

    /**
     * Any two HighlightBubble objects are equal, which matches the constant hash code.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HighlightBubble)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1866568716;
    }

    public final String toString() {
        return "HighLightBubble";
    }
}
