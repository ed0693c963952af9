/*
 * Pairs two non-null iterables of RoomModel under the shared RoomTagKind.INSTANCE kind. dispose
 * walks both iterables and releases each room model they yield.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.RoomTagKind;

import com.zenreno.smart.react.mapv2.model.data.RoomModel;

import java.util.Iterator;

public final class IterablePairAction implements RenderAction {

    public final RoomTagKind renderType;

    public final Iterable<RoomModel> firstIterable;

    public final Iterable<RoomModel> secondIterable;

    public IterablePairAction(Iterable<RoomModel> iterable, Iterable<RoomModel> iterable2) {
        // Both getClass calls throw NullPointerException on a null iterable, so neither field can
        // be null.
        iterable.getClass();
        iterable2.getClass();
        this.firstIterable = iterable;
        this.secondIterable = iterable2;
        this.renderType = RoomTagKind.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final void dispose() {
        Iterator<RoomModel> it = this.firstIterable.iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
        Iterator<RoomModel> it2 = this.secondIterable.iterator();
        while (it2.hasNext()) {
            it2.next().dispose();
        }
    }
}
