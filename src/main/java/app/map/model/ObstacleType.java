/*
 * Singleton map object type with id 6 and both flags false. Any ObstacleType is equal to any
 * other, it has a constant hash and it prints as "Obstacles".
 */
package app.map.model;

public final class ObstacleType extends MapObjectType {
    public static final ObstacleType INSTANCE = new ObstacleType(6, false, false);

    @Override
    public String toString() {
        return "Obstacles";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores id and the flags.
        return other instanceof ObstacleType;
    }

    @Override
    public int hashCode() {
        return -340394352;
    }

    public ObstacleType(final int id, final boolean flagA, final boolean flagB) {
        super(id, flagA, flagB);
    }
}
