/*
 * Singleton map item kind with id 14. Mask 188 makes it enabled, unselectable, shown and unlocked
 * with no callbacks, which matches SimpleMapItemKind's defaults.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public final class DefaultMapItemKind extends MapItemKind {
    public static final DefaultMapItemKind INSTANCE = new DefaultMapItemKind(14, false, false, null, null, 188);

    public DefaultMapItemKind(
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
