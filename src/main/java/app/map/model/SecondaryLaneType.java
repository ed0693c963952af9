/*
 * Singleton map item kind with id 3. Mask 140 makes it enabled, unselectable, shown and unlocked,
 * and keeps its callbacks, which are ActionDispatcher indices 2 and 3.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class SecondaryLaneType extends MapItemKind {
    public static final SecondaryLaneType INSTANCE = new SecondaryLaneType(3, false, false, new ActionDispatcher(2), new ActionDispatcher(3), 140);

    public SecondaryLaneType(
            final int id,
            final boolean selectable,
            final boolean hidden,
            final Function0 onEnter,
            final Function0 onExit,
            final int flags
    ) {
        super(id, selectable, hidden, onEnter, onExit, flags);
    }
}
