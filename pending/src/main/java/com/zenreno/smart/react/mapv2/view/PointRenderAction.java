/*
 * Carries point data and triangle indices as a render action reporting PointRenderState.POINT;
 * both lists are stored as given and dispose does nothing, so the caller keeps ownership of them.
 */
package com.zenreno.smart.react.mapv2.view;

import java.util.List;

import maprender.PointRenderState;
import maprender.RenderActionType;

public final class PointRenderAction implements RenderAction {
    public final List points;
    public final List triangleIndices;
    public final PointRenderState type = PointRenderState.POINT;

    public PointRenderAction(List list, List list2) {
        this.points = list;
        this.triangleIndices = list2;
    }

    @Override
    public final RenderActionType getType() {
        return this.type;
    }

    @Override
    public final void dispose() {
    }
}
