/*
 * Wraps a raw List, kept as passed without copying, under the shared GlassZoneType.INSTANCE render
 * kind.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.GlassZoneType;
import app.map.model.MapItemKind;

import java.util.List;

public final class ListOnlyAction implements RenderAction {

    public final GlassZoneType renderType;

    public final List items;

    public ListOnlyAction(List list) {
        this.items = list;
        this.renderType = GlassZoneType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
