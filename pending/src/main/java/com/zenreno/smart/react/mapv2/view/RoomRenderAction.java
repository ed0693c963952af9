/*
 * Acts as the render action for an area: the flag goes to a new AreaRenderer that also serves as
 * the reported type, and disposing releases every element of the layer and overlay sets.
 */
package com.zenreno.smart.react.mapv2.view;

import com.zenreno.smart.react.mapv2.model.data.Disposable;

import java.util.Iterator;
import java.util.Set;

import maprender.AreaRenderer;
import maprender.RenderActionType;

public final class RoomRenderAction implements RenderAction {
    public final boolean enabled;
    public final Set layers;
    public final Set overlays;
    public final AreaRenderer renderer;

    public RoomRenderAction(boolean z, Set set, Set set2) {
        this.enabled = z;
        this.layers = set;
        this.overlays = set2;
        this.renderer = new AreaRenderer(z);
    }

    @Override
    public final RenderActionType getType() {
        return this.renderer;
    }

    @Override
    public final void dispose() {
        // Every element must be a Disposable or the cast throws; layers are released before
        // overlays, and empty sets are simply skipped.
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((Disposable) it.next()).dispose();
        }
        Iterator it2 = this.overlays.iterator();
        while (it2.hasNext()) {
            ((Disposable) it2.next()).dispose();
        }
    }
}
