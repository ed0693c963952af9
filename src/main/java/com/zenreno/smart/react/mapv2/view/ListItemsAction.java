/*
 * Wraps a raw List, kept as passed without copying, under the shared CarpetType.INSTANCE render
 * kind.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.CarpetType;
import app.map.model.MapItemKind;

import java.util.List;

public final class ListItemsAction implements RenderAction {
    public final CarpetType renderType;
    public final List items;

    public ListItemsAction(List list) {
        this.items = list;
        this.renderType = CarpetType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
