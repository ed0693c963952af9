/*
 * Map item kind with id 100 whose supportTag becomes both selectable and hidden. Mask 242 keeps
 * those two but makes it disabled and locked with no callbacks.
 */
package app.map.model;

public final class SupportObstacleType extends MapItemKind {
    public final boolean supportTag;

    public SupportObstacleType(final boolean supportTag) {
        super(100, supportTag, supportTag, null, null, 242);
        this.supportTag = supportTag;
    }

    public String toString() {
        return "Obstacles(supportTag=" + this.supportTag + ")";
    }

    /**
     * Equality and hashing depend only on supportTag, so all instances fall into two groups, true
     * and false, however many are created.
     */
    public int hashCode() {
        return Boolean.hashCode(this.supportTag);
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof SupportObstacleType) {
            final SupportObstacleType otherType = (SupportObstacleType) other;
            return this.supportTag == otherType.supportTag;
        } else {
            return false;
        }
    }
}
