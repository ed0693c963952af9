/*
 * Map item kind with two shared instances, ids 105 and 110. Mask 242 makes both disabled and
 * locked with no callbacks, but keeps the true selectable and hidden they are given.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class RoomTagKind extends MapItemKind {
    public static final RoomTagKind INSTANCE = new RoomTagKind(105, true, true, null, null, 242);
    /** The highlighted tags of selected rooms, kept in a group of their own beside the normal ones. */
    public static final RoomTagKind HIGHLIGHTED = new RoomTagKind(110, true, true, null, null, 242);

    @Override
    public String toString() {
        return "RoomTag";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores id, so HIGHLIGHTED equals INSTANCE and both share the constant hash
        // below.
        return other instanceof RoomTagKind;
    }

    @Override
    public int hashCode() {
        return -591307264;
    }

    public RoomTagKind(final int id, final boolean selectable, final boolean hidden, final Function0 onEnter, final Function0 onExit, final int flags) {
        super(id, selectable, hidden, onEnter, onExit, flags);
    }
}
