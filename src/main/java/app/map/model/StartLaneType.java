/*
 * Singleton map item kind with id 0. Mask 140 makes it enabled, unselectable, shown and unlocked,
 * and keeps its callbacks, which are ActionDispatcher indices 4 and 5.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class StartLaneType extends MapItemKind {
    public static final StartLaneType INSTANCE = new StartLaneType(0, false, false, new ActionDispatcher(4), new ActionDispatcher(5), 140);

    public StartLaneType(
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
