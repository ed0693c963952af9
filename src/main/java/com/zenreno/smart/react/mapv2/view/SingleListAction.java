/*
 * Wraps a raw ArrayList, kept as passed without copying, under the shared StartLaneType.INSTANCE
 * render kind.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.StartLaneType;

import java.util.ArrayList;

public final class SingleListAction implements RenderAction {

    public final StartLaneType renderType;

    public final ArrayList items;

    public SingleListAction(ArrayList arrayList) {
        this.items = arrayList;
        renderType = StartLaneType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
