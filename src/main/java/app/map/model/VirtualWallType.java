/*
 * Singleton map item kind with id 1. Mask 140 makes it enabled, unselectable, shown and unlocked,
 * and keeps DependencyFactory indices 28 and 29 as its onEnter and onExit.
 */
package app.map.model;

import com.zenreno.smart.sdk.bean.DependencyFactory;

import kotlin.jvm.functions.Function0;

public final class VirtualWallType extends MapItemKind {
    public static final VirtualWallType INSTANCE = new VirtualWallType(1, false, false, new DependencyFactory(28), new DependencyFactory(29), 140);

    public VirtualWallType(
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
