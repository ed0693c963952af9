/*
 * Singleton map object type with id 2 and both flags false. Any RoomTagType is equal to any other
 * and it has a constant hash. It sits apart from RoomTagKind even though both print "RoomTag".
 */
package app.map.model;

public final class RoomTagType extends MapObjectType {
    public static final RoomTagType INSTANCE = new RoomTagType(2, false, false);

    @Override
    public String toString() {
        return "RoomTag";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else return other instanceof RoomTagType;
    }

    @Override
    public int hashCode() {
        return -1483540853;
    }

    public RoomTagType(final int id, final boolean flagA, final boolean flagB) {
        super(id, flagA, flagB);
    }
}
