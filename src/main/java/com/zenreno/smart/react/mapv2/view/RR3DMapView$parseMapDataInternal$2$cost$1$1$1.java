package com.zenreno.smart.react.mapv2.view;

import kotlin.Unit;

/** The map parse's hand-over of the render actions its timed steps build to the view's renderer. */
public final class RR3DMapView$parseMapDataInternal$2$cost$1$1$1 {
    private RR3DMapView$parseMapDataInternal$2$cost$1$1$1() {
    }

    public static Object applyCostRenderAction(MapView3D view, RenderAction action) {
        view.dispatchAction(action);
        return Unit.INSTANCE;
    }
}
