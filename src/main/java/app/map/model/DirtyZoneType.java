/*
 * Singleton map item kind with id 109. Mask 242 makes it disabled and locked with no callbacks,
 * but keeps the true selectable and hidden it is given.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class DirtyZoneType extends MapItemKind {
    public static final DirtyZoneType INSTANCE = new DirtyZoneType(109, true, true, null, null, 242);

    @Override
    public String toString() {
        return "Dirty";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Any DirtyZoneType is equal to any other, whatever its fields, which is why hashCode
        // below returns a constant.
        return other instanceof DirtyZoneType;
    }

    @Override
    public int hashCode() {
        return 200804691;
    }

    public DirtyZoneType(final int id, final boolean selectable, final boolean hidden, final Function0 onEnter, final Function0 onExit, int flags) {
        super(id, selectable, hidden, onEnter, onExit, flags);
    }
}
