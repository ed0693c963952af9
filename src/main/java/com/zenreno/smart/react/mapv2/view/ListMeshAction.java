/*
 * Holds a raw List and a libGDX Color, and reports whichever SimpleMapItemKind the caller supplies
 * as its render type.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.SimpleMapItemKind;

import java.util.List;

public final class ListMeshAction implements RenderAction {
    public final SimpleMapItemKind renderType;
    public final List items;

    public final com.badlogic.gdx.graphics.Color texture;

    public ListMeshAction(List list, com.badlogic.gdx.graphics.Color texture,
                          SimpleMapItemKind simpleMapItemKind) {
        this.items = list;
        this.texture = texture;
        // Unlike its sibling actions, the kind comes from the caller rather than a fixed
        // singleton.
        this.renderType = simpleMapItemKind;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
