/*
 * Singleton map item kind with id 102. Mask 254 leaves it disabled, unselectable, shown, locked
 * and without callbacks.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class WallZoneType extends MapItemKind {
    public static final WallZoneType INSTANCE = new WallZoneType(102, false, false, null, null, 254);

    public WallZoneType(
            final int id,
            final boolean enabled,
            final boolean hidden,
            final Function0 onEnter,
            final Function0 onExit,
            final int idx
    ) {
        super(id, enabled, hidden, onEnter, onExit, idx);
    }
}
