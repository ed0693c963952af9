/*
 * Singleton map item kind with id 2. Mask 140 makes it enabled, unselectable, shown and unlocked,
 * and keeps its callbacks, which are ActionDispatcher indices 6 and 7.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class PrimaryLaneType extends MapItemKind {
    public static final PrimaryLaneType INSTANCE = new PrimaryLaneType(2, false, false, new ActionDispatcher(6), new ActionDispatcher(7), 140);

    public PrimaryLaneType(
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
