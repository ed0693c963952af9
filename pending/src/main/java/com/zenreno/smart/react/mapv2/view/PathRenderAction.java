/*
 * Wraps a raw list of items as a render action whose type is always ItemRenderState.ITEM; the list
 * is kept by reference and dispose releases nothing.
 */
package com.zenreno.smart.react.mapv2.view;

import java.util.ArrayList;

import maprender.ItemRenderState;
import maprender.RenderActionType;

public final class PathRenderAction implements RenderAction {
    public final ArrayList items;
    public final ItemRenderState type;

    public PathRenderAction(ArrayList arrayList) {
        this.items = arrayList;
        this.type = ItemRenderState.ITEM;
    }

    @Override
    public final RenderActionType getType() {
        return this.type;
    }

    @Override
    public final void dispose() {
    }
}
