package com.zenreno.smart.react.mapv2.view;

import kotlin.Unit;

/** The map parse's hand-over of each render action it builds to the view's renderer. */
public final class RR3DMapView$parseMapDataInternal$2 {
    private RR3DMapView$parseMapDataInternal$2() {
    }

    public static Object applyRenderAction(MapView3D view, RenderAction action) {
        view.dispatchAction(action);
        return Unit.INSTANCE;
    }
}
