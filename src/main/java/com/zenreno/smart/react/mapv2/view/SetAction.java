/*
 * Wraps a raw Set under the shared ForbiddenZoneType.INSTANCE kind. It pairs that set with a
 * second field that is always Kotlin's empty set singleton.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.ForbiddenZoneType;
import app.map.model.MapItemKind;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class SetAction implements RenderAction {

    public final ForbiddenZoneType renderType;

    public final Set items;

    public final Set emptyItems;

    public SetAction(Set set) {
        // EmptySet.INSTANCE is one shared immutable object, so every SetAction references the same
        // empty set.
        EmptySet emptySet = EmptySet.INSTANCE;
        emptySet.getClass();
        this.items = set;
        this.emptyItems = emptySet;
        this.renderType = ForbiddenZoneType.INSTANCE;
    }

    @Override
    public final MapItemKind getType() {
        return this.renderType;
    }
}
