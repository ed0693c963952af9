package com.zenreno.smart.react.mapv2.view;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A tap on a block while blocks are edited, run in the map view's coroutine scope. */
public final class RR3DMapView$onMapClicked$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapView3D view;
    private final int blockId;

    public RR3DMapView$onMapClicked$1(MapView3D view, int blockId, Continuation<?> completion) {
        this.view = view;
        this.blockId = blockId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return MapViewFlowsKt.onBlockClicked(view, blockId, continuation);
    }
}
