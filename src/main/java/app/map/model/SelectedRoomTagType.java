/*
 * Singleton map item kind with id 106. Mask 242 makes it disabled and locked with no callbacks,
 * but keeps the true selectable and hidden it is given.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class SelectedRoomTagType extends MapItemKind {
    public static final SelectedRoomTagType INSTANCE = new SelectedRoomTagType(106, true, true, null, null, 242);

    @Override
    public String toString() {
        return "SelectedRoomTag";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Any SelectedRoomTagType is equal to any other, whatever its fields, which is why
        // hashCode below returns a constant.
        return other instanceof SelectedRoomTagType;
    }

    @Override
    public int hashCode() {
        return 643636709;
    }

    public SelectedRoomTagType(final int id, final boolean enabled, final boolean hidden, final Function0 onEnter, final Function0 onExit, final int idx) {
        super(id, enabled, hidden, onEnter, onExit, idx);
    }
}
