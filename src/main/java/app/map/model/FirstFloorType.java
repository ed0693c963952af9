/*
 * Singleton map item kind with id 9. Mask 140 makes it enabled, unselectable, shown and unlocked,
 * and keeps its callbacks, which are ActionDispatcher indices 0 and 1.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class FirstFloorType extends MapItemKind {
    public static final FirstFloorType INSTANCE = new FirstFloorType(9, false, false, new ActionDispatcher(0), new ActionDispatcher(1), 140);

    public FirstFloorType(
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
