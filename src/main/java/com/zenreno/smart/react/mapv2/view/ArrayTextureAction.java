/*
 * Holds a raw ArrayList of items and a libGDX Color under the shared DoorZoneType.INSTANCE kind;
 * both references are kept as passed, without copying or checks.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.DoorZoneType;
import app.map.model.MapItemKind;

import java.util.ArrayList;

public final class ArrayTextureAction implements RenderAction {

    public final DoorZoneType renderType;

    public final ArrayList items;

    public final com.badlogic.gdx.graphics.Color texture;


    public ArrayTextureAction(ArrayList arrayList, com.badlogic.gdx.graphics.Color texture) {
        this.items = arrayList;
        this.texture = texture;
        this.renderType = DoorZoneType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
